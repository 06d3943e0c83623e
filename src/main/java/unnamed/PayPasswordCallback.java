package unnamed;

import cn.elrodex.walker.utils.VerifyPayPassWordUtils;

import com.jalberen.walker.ui.pay.controller.ConfirmOrderActivity;

/** A balance payment needs a payment password: once there is one, the balance is checked. */
public class PayPasswordCallback implements VerifyPayPassWordUtils.OnVerifyResultListener {

    private final ConfirmOrderActivity activity;

    public PayPasswordCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void verifySuccess() {
        activity.presenter.payByBalance(activity.appComponent.getUserId(), activity.appComponent.getToken());
    }

    @Override
    public void verifyCancel() {
    }
}
