package unnamed;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/** Back in the pay password dialog: closes it. */
public class DialogBackListener extends CancelClickListener {

    public DialogBackListener(JK_QuickPayOrderMentActivity activity) {
        super(activity);
    }
}
