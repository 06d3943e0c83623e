package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.alvoria.R;

/** The payment screens' dialogs. */
public class DialogUtils2 {

    public static Dialog createLoadingDialog(Context context, String msg) {
        return DialogUtil.createLoadingDialog(context, msg);
    }

    /** The pay method choice: the bound cards and a row to add one. */
    public static Dialog createSelectPayDialog(Activity activity) {
        return DialogUtil.create(activity, R.layout.jklib_dialog_select_pay);
    }
}
