package unnamed;

import android.view.View;

import com.jalberen.walker.ui.car.controller.MyCarsActivity;

/** Cancels the delete dialog, which closes itself; the car stays. */
public class CancelDeleteClickListener implements View.OnClickListener {

    public CancelDeleteClickListener(MyCarsActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
