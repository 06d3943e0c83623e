package unnamed;

import android.content.Context;
import android.view.View;

/** Keeps a password screen from taking taps through windows drawn over it. */
public class SecureScreenHelper {

    /** Every device can filter obscured touches. */
    public static boolean shouldApply(Context context) {
        return true;
    }

    public static void apply(View content) {
        content.setFilterTouchesWhenObscured(true);
    }
}
