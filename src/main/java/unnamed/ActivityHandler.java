package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_MerchantTransactionDetailsActivity;
import com.alvoria.activity.JK_MyBankCardListActivity;

import java.util.function.Supplier;

/** The loading dialog of the merchant transactions or the bank card list (see DialogHandler). */
public class ActivityHandler extends DialogHandler {

    private final Supplier<Dialog> dialog;

    public ActivityHandler(JK_MerchantTransactionDetailsActivity activity) {
        dialog = () -> activity.loadingDialog;
    }

    public ActivityHandler(JK_MyBankCardListActivity activity) {
        dialog = () -> activity.waitDialog;
    }

    @Override
    Dialog dialog() {
        return dialog.get();
    }
}
