package unnamed;

import android.view.View;

import com.alvoria.activity.JK_PayPassWordTypeActivity;

/** Back closes the password type screen. */
public class BackNavigationListener implements View.OnClickListener {

    private final JK_PayPassWordTypeActivity activity;

    public BackNavigationListener(JK_PayPassWordTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
