package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.utils.LocationUtils;

import com.amap.api.location.AMapLocation;
import com.jalberen.walker.model.GasOutBean;
import com.jalberen.walker.ui.gas.IGasHttpAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Station search. One location fix is started on creation; it reaches the view once the screen is
 * laid out, and the view then asks for its first page.
 */
public class SearchResultPresenter extends BaseMVPPresenter<SearchResultView> implements LocationUtils.OnLocationListener {

    private final Context context;

    public SearchResultPresenter(Context context) {
        this.context = context;
        try {
            new LocationUtils(context, this);
        } catch (Exception e) {
            // The view is attached only after creation, so the failure reaches it on the main
            // looper, as a fix does.
            new Handler(Looper.getMainLooper()).post(this::onFail);
        }
    }

    @Override
    public void onSuccess(AMapLocation location) {
        if (getView() != null) {
            getView().onLocated(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onFail() {
        if (getView() != null) {
            getView().onLocationFailed("定位失败");
        }
    }

    public void loadResults(String keyWord, double longitude, double latitude, int page, boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyWord", keyWord);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("currPage", page);
        params.put("pageSize", 10);
        toSubscriber(getRequest(IGasHttpAPI.class).searchStations(params), new HttpSubscriber<GasOutBean>(context, showLoading) {
            @Override
            public void onSuccess(GasOutBean bean) {
                if (getView() != null) {
                    getView().showResults(bean);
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
