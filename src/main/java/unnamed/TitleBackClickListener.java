package unnamed;

import android.view.View;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/** Back in the pay password dialog: closes it. */
public class TitleBackClickListener implements View.OnClickListener {

    private final JKLibTowardsHimPayMentActivity activity;

    public TitleBackClickListener(JKLibTowardsHimPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.dismiss();
    }
}
