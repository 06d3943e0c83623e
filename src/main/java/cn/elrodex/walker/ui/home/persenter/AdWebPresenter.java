/*
 * Presenter that locates the device and loads a station's details and recharge strategy count for
 * an IAdWebView. loadLocation asks for coarse and fine location permission, then starts a
 * LocationUtils fix; a fix is written into the app config as latitude and longitude strings before
 * the view hears of it. getStationInfor and getRechargeStrategyCount each send one HTTP request
 * through toSubscriber and pass the data or the error message on. Each callback checks getView()
 * for null first, so results that arrive while it returns null are dropped.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.elrodex.walker.AppApplication;
import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.forum.IForumHttpAPI;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.home.view.IAdWebView;
import cn.elrodex.walker.utils.LocationUtils;
import cn.elrodex.walker.utils.PermissionUtils;

import com.amap.api.location.AMapLocation;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public class AdWebPresenter extends BaseMVPPresenter<IAdWebView> {

    /**
     * 获取用户当前位置，先判断权限
     */
    public void loadLocation(FragmentActivity activity) {
        // Both permissions go in one request with one listener, so a single outcome decides
        // between onGranted and onDenied.
        String[] permissionList = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        PermissionUtils.request(activity, permissionList, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onGranted() {
                // An exception while building LocationUtils is printed and reported as a failed fix.
                try {
                    // The LocationUtils instance is not stored; its listener is the only route by
                    // which a fix or a failure reaches this presenter.
                    new LocationUtils(activity, new LocationUtils.OnLocationListener() {
                        @Override
                        public void onSuccess(AMapLocation aMapLocation) {
                            if (getView() == null)
                                return;
                            // String concatenation turns the doubles into text, e.g. latitude
                            // 31.23 becomes "31.23"; the config is updated before locationSuccess,
                            // so the view can already read the new values there.
                            AppApplication.Companion.getAppApplication().getConfig().setLat("" + aMapLocation.getLatitude());
                            AppApplication.Companion.getAppApplication().getConfig().setLng("" + aMapLocation.getLongitude());

                            getView().locationSuccess(aMapLocation.getCity(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        }

                        @Override
                        public void onFail() {
                            if (getView() == null)
                                return;
                            getView().locationFailed("定位失败");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().locationFailed("定位失败");
                    }
                }


            }

            @Override
            public void onDenied() {
                if (getView() == null)
                    return;
                // Denied permission, a failed fix and an exception all report the same message, so
                // the view cannot tell them apart.
                getView().locationFailed("定位失败");
            }
        });
    }

    /**
     * isOneClickPay and isWalkRecharge are not sent to the server; they are only handed back to
     * getStationInforSuccess along with the station data.
     */
    public void getStationInfor(boolean isOneClickPay, boolean isWalkRecharge, String stationId, Context context) {
        Observable<HttpBean<SwitchStationBean.ListBean>> observable = getRequest(IForumHttpAPI.class)
                .getStationInfor(stationId);
        toSubscriber(observable, new BaseSubscriber<SwitchStationBean.ListBean>(context, true) {

            @Override
            public void onNext(SwitchStationBean.ListBean data) {
                super.onNext(data);
                if (getView() == null)
                    return;
                getView().getStationInforSuccess(isOneClickPay, isWalkRecharge, data);
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() == null)
                    return;
                getView().getStationInforFailed(ex.getMsg());
            }
        });
    }

    public void getRechargeStrategyCount(Context context, String stationId) {
        // Unlike getStationInfor, this uses a Flowable with HttpSubscriber, whose onFail also
        // gives a status code that is dropped before reaching the view.
        Flowable<HttpBean<Integer>> bean = getRequest(IHomeHttpAPI.class).rechargeStationStrategyCount(stationId);
        toSubscriber(bean, new HttpSubscriber<Integer>(context, true) {
            @Override
            public void onSuccess(Integer data) {
                super.onSuccess(data);
                if (getView() == null)
                    return;
                getView().rechargeStrategyCountSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null)
                    return;
                getView().rechargeStrategyCountFailed(msg);
            }
        });
    }

}
