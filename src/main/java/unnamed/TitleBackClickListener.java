package unnamed;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/** Back in the pay password dialog: closes it. */
public class TitleBackClickListener extends CancelClickListener {

    public TitleBackClickListener(JKLibTowardsHimPayMentActivity activity) {
        super(activity);
    }
}
