/*
 * Handles the add-card tap in the pay method dialog by closing that dialog and opening quick-pay
 * card binding.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;
import com.alvoria.openapi.QuickPayBindingBankCardsAPI;

/** 添加银行卡 in the pay method dialog: opens the quick-pay card binding for the payer. */
public class AddNewBankListener implements View.OnClickListener {

    private final JK_QuickPayOrderMentActivity activity;

    public AddNewBankListener(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it does not stay open over the binding screen.
        JK_QuickPayOrderMentActivity.getSelectPayDialog(activity).dismiss();
        // The merchant's org number and user id, the keys and the return code are all read from
        // the order screen through its static accessors.
        QuickPayBindingBankCardsAPI.startActivity(activity, JK_QuickPayOrderMentActivity.getMerchOrgNo(activity),
                JK_QuickPayOrderMentActivity.getMerchUserId(activity), JK_QuickPayOrderMentActivity.getPrivateKey(activity),
                JK_QuickPayOrderMentActivity.getPublicKey(activity), JK_QuickPayOrderMentActivity.getReturnCode(activity));
    }
}
