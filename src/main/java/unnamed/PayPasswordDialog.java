package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.alvoria.R;

/** Asks for the 6-digit pay password: pw_EditText, pay, quxiao and titlebar_back_textview. */
public class PayPasswordDialog extends Dialog {

    public PayPasswordDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.jklib_dialog_pay_password);
    }
}
