/*
 * Reports the device's current city and loads the city data for a city picker view. loadLocation
 * first requests coarse and fine location permission through PermissionUtils, and only in
 * onGranted does it construct LocationUtils, whose listener sends the city name, latitude and
 * longitude from the AMapLocation to the view. Denied permission, a location failure and an
 * exception while creating LocationUtils all end in locationFailed with the same fixed message.
 * loadCity fetches the city data from the home API and passes the result or the failure message to
 * the view.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.Manifest;
import android.content.Context;

import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.CityBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.view.ISelectedCityView;
import cn.elrodex.walker.utils.LocationUtils;
import cn.elrodex.walker.utils.PermissionUtils;

import com.amap.api.location.AMapLocation;

import io.reactivex.Flowable;

public class SelectedCityPresenter extends BaseMVPPresenter<ISelectedCityView> {

    public void loadLocation(BaseMVPActivity context) {
        final String[] permissionList = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtils.request(context, permissionList, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onGranted() {
                try {
                    // The LocationUtils instance is not stored; its constructor takes the
                    // listener. The catch below covers only exceptions thrown while constructing
                    // it, not failures reported later through onFail.
                    new LocationUtils(context, new LocationUtils.OnLocationListener() {
                        @Override
                        public void onSuccess(AMapLocation aMapLocation) {
                            if (getView() != null) {
                                // City, latitude and longitude are passed in the order
                                // ISelectedCityView.locationSuccess declares.
                                getView().locationSuccess(aMapLocation.getCity(),aMapLocation.getLatitude(),aMapLocation.getLongitude());
                            }
                        }

                        @Override
                        public void onFail() {
                            if (getView() != null) {
                                getView().locationFailed("定位失败");
                            }
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().locationFailed("定位失败");
                    }
                }
            }

            @Override
            public void onDenied() {
                if (getView() != null) {
                    getView().locationFailed("定位失败");
                }
            }
        });
    }

    public void loadCity(Context context) {
        Flowable<HttpBean<CityBean>> bean = getRequest(IHomeHttpAPI.class).cities();
        toSubscriber(bean, new HttpSubscriber<CityBean>(context, true) {
            @Override
            public void onSuccess(CityBean s) {
                super.onSuccess(s);
                if (getView() != null) {
                    getView().citySuccess(s);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // Only msg reaches the view; the status code is not forwarded.
                    getView().cityFailed(msg);
                }
            }
        });
    }
}
