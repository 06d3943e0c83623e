package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.alvoria.R;

/** The SDK screens' dialogs. */
public class DialogUtil {

    /** A dialog with the message, shown while a request runs. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(48, 48, 48, 48);
        dialog.setContentView(text);
        dialog.setCancelable(false);
        return dialog;
    }

    /** contentTextView with text_ok and text_qx. */
    public static Dialog createConfirmDialog(Activity activity) {
        return create(activity, R.layout.jklib_dialog_confirm);
    }

    /** Asks for real-name verification before a card is bound: close and btn_rna. */
    public static Dialog createBindCardDialog(Context context) {
        return create(context, R.layout.jklib_dialog_bind_card);
    }

    /** The merchant services help, closed by titlebar_right_textview. */
    public static Dialog createInfoDialog(Activity activity) {
        return create(activity, R.layout.jklib_dialog_info);
    }

    /** The merchant transaction filter. */
    public static Dialog createFilterDialog(Activity activity) {
        return create(activity, R.layout.jklib_dialog_filter);
    }

    static Dialog create(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        return dialog;
    }
}
