/*
 * Fetches the account and pages of balance changes through IPayHttpAPI and passes each result or
 * failure to the attached BalanceView. Both requests run through toSubscriber with an
 * HttpSubscriber. Each callback checks getView() first, so a response that arrives after the view
 * is detached is dropped instead of dereferencing null.
 */
package unnamed;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.model.PayBalanceBean;

import com.jalberen.walker.model.AccountBean;
import com.jalberen.walker.ui.pay.IPayHttpAPI;

import java.util.List;

public class BalancePresenter extends BaseMVPPresenter<BalanceView> {

    private final Context context;

    public BalancePresenter(Context context) {
        this.context = context;
    }

    public void loadAccount(String userId, String token) {
        // The false passed here is the flag that loadBalanceList exposes as showLoading, so the
        // account fetch never asks for the loading indicator.
        toSubscriber(getRequest(IPayHttpAPI.class).getAccount(userId, token), new HttpSubscriber<AccountBean>(context, false) {
            @Override
            public void onSuccess(AccountBean account) {
                if (getView() != null) {
                    getView().onAccountLoaded(account);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onRequestError(code, msg);
                }
            }
        });
    }

    /**
     * The page size is fixed at 10, and page is sent as given, so the caller tracks which page
     * comes next.
     */
    public void loadBalanceList(String userId, String token, int page, boolean showLoading) {
        toSubscriber(getRequest(IPayHttpAPI.class).getBalanceList(userId, token, page, 10),
                new HttpSubscriber<List<PayBalanceBean>>(context, showLoading) {
                    @Override
                    public void onSuccess(List<PayBalanceBean> list) {
                        if (getView() != null) {
                            getView().onBalanceListLoaded(list);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onRequestError(code, msg);
                        }
                    }
                });
    }
}
