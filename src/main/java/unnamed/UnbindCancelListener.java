package unnamed;

import android.app.Dialog;
import android.view.View;

import com.alvoria.activity.JK_BusinessServicesActivity;

/** Keeps the merchant bound. */
public class UnbindCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    public UnbindCancelListener(JK_BusinessServicesActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
