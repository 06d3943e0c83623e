package unnamed;

import com.alvoria.activity.JK_PayPassWordTypeActivity;

/** Back closes the password type screen. */
public class BackNavigationListener extends BackClickListener {

    public BackNavigationListener(JK_PayPassWordTypeActivity activity) {
        super(activity);
    }
}
