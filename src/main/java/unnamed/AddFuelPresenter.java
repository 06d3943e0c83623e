/*
 * Loads a station's fuel list and its merchant through IPayHttpAPI and hands each result to the
 * attached AddFuelView.
 */
package unnamed;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.model.AddFuelBean;
import cn.elrodex.walker.model.MerchantBean;

import com.jalberen.walker.ui.pay.IPayHttpAPI;

import java.util.List;

public class AddFuelPresenter extends BaseMVPPresenter<AddFuelView> {

    /**
     * Kept from construction and given to every HttpSubscriber this presenter creates.
     */
    private final Context context;

    public AddFuelPresenter(Context context) {
        this.context = context;
    }

    /**
     * Always passes true as HttpSubscriber's second argument, whereas loadMerchant passes the
     * caller's showLoading there.
     */
    public void loadFuelList(String stationId) {
        toSubscriber(getRequest(IPayHttpAPI.class).getFuelList(stationId), new HttpSubscriber<List<AddFuelBean>>(context, true) {
            @Override
            public void onSuccess(List<AddFuelBean> beans) {
                // If no view is attached, the loaded list is dropped.
                if (getView() != null) {
                    getView().onFuelListLoaded(beans);
                }
            }

            // Both loads report failures through the same onRequestError, so the view cannot tell
            // from the call which request failed.
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onRequestError(code, msg);
                }
            }
        });
    }

    public void loadMerchant(String stationId, boolean showLoading) {
        toSubscriber(getRequest(IPayHttpAPI.class).getMerchant(stationId), new HttpSubscriber<MerchantBean>(context, showLoading) {
            @Override
            public void onSuccess(MerchantBean merchant) {
                if (getView() != null) {
                    getView().onMerchantLoaded(merchant);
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
