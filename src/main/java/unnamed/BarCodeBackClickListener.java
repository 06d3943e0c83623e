package unnamed;

import android.view.View;

import com.alvoria.activity.JK_BarCodeDetailsActivity;

/** A tap closes the bar code. */
public class BarCodeBackClickListener implements View.OnClickListener {

    private final JK_BarCodeDetailsActivity activity;

    public BarCodeBackClickListener(JK_BarCodeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
