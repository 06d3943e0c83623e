package unnamed;

import cn.elrodex.walker.model.AddFuelBean;
import cn.elrodex.walker.view.XFuelDialog;

import com.jalberen.walker.ui.pay.controller.AddFuelActivity;

/** The fuel picked in the dialog fills the labels and the order. */
public class FuelDialogOkListener implements XFuelDialog.OnOkListener {

    private final AddFuelActivity activity;

    public FuelDialogOkListener(AddFuelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okListener(AddFuelBean addfuel) {
        activity.fillFuelInfo(addfuel);
    }
}
