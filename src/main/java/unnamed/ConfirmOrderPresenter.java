package unnamed;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;

import com.jalberen.walker.model.AccountBean;
import com.jalberen.walker.ui.pay.IPayHttpAPI;

/**
 * Fetches the user's account over the pay API and passes the result or the failure code and
 * message to the attached ConfirmOrderView. The view does the balance check itself.
 */
public class ConfirmOrderPresenter extends BaseMVPPresenter<ConfirmOrderView> {

    /**
     * Used for the HttpSubscriber of each request.
     */
    private final Context context;

    public ConfirmOrderPresenter(Context context) {
        this.context = context;
    }

    /** Loads the account, whose usable money the view checks against the amount to pay. */
    public void payByBalance(String userId, String token) {
        toSubscriber(getRequest(IPayHttpAPI.class).getAccount(userId, token), new HttpSubscriber<AccountBean>(context, true) {
            @Override
            public void onSuccess(AccountBean account) {
                // The reply can come after the view is gone; with no view, the result is dropped.
                if (getView() != null) {
                    getView().onAccountLoaded(account);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Same guard as onSuccess, so a failure with no view does nothing.
                if (getView() != null) {
                    getView().onRequestError(code, msg);
                }
            }
        });
    }
}
