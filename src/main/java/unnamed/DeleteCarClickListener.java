package unnamed;

import android.view.View;

import com.jalberen.walker.model.GetUserCarListBean;
import com.jalberen.walker.ui.car.controller.MyCarsActivity;

/** Confirms the delete dialog: deletes the car at position of the list last loaded. */
public class DeleteCarClickListener implements View.OnClickListener {

    private final MyCarsActivity activity;
    private final int position;

    public DeleteCarClickListener(MyCarsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GetUserCarListBean car = (GetUserCarListBean) MyCarsActivity.getCarList(activity).get(position);
        activity.presenter.deleteCar(activity, car.getId());
    }
}
