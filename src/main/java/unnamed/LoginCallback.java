package unnamed;

import cn.elrodex.walker.utils.VerifyLoginUtils;

import com.jalberen.walker.ui.pay.controller.ConfirmOrderActivity;

/** Paying needs a login: once logged in, the payment goes on. */
public class LoginCallback implements VerifyLoginUtils.OnLoginResultListener {

    private final ConfirmOrderActivity activity;

    public LoginCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginSuccess() {
        activity.pay();
    }

    @Override
    public void loginCancel() {
    }
}
