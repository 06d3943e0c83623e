package unnamed;

import android.app.Activity;

/** Asks for the pay password of a financing transfer (see PayPasswordDialog). */
public class PasswordDialog extends PayPasswordDialog {

    public PasswordDialog(Activity activity) {
        super(activity);
    }
}
