/*
 * Drives the station-binding screen through three independent requests. loadLocation asks for
 * coarse and fine location permission, then reads a position, saves latitude and longitude into
 * the application config and hands city and coordinates to the view. getStations takes coordinates
 * as arguments, such as those locationSuccess delivers, and bindingStation binds a chosen station
 * to the user and returns refreshed user info. Results reach the view only through getView() null
 * checks, and error codes 4004 and 1008 are mapped to dedicated view callbacks.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.elrodex.walker.AppApplication;
import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.CurrentStationResult;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IBindStationView;
import cn.elrodex.walker.utils.LocationUtils;
import cn.elrodex.walker.utils.PermissionUtils;

import com.amap.api.location.AMapLocation;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BindStationPresenter extends BaseMVPPresenter<IBindStationView> {

    public void loadLocation(FragmentActivity activity) {

        String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

        PermissionUtils.request(activity, locationPermissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onGranted() {

                // A failure while setting up the location request is caught and reported with the
                // same message as a denied permission or a failed fix, so the view sees one
                // failure case for all three.
                try {

                    new LocationUtils(activity,new LocationUtils.OnLocationListener() {

                        @Override
                        public void onSuccess(AMapLocation aMapLocation) {

                            // The config is only updated while a view is attached; if the view is
                            // gone when the fix arrives, the coordinates are not saved.
                            if (getView() != null) {

                                // Coordinates are stored as strings through string concatenation,
                                // so a latitude of 31.5 is saved as "31.5".
                                AppApplication.Companion.getAppApplication().getConfig().setLat("" + aMapLocation.getLatitude());
                                AppApplication.Companion.getAppApplication().getConfig().setLng("" + aMapLocation.getLongitude());

                                getView().locationSuccess(aMapLocation.getCity(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            }

                        }

                        @Override
                        public void onFail() {

                            if (getView() != null) {
                                getView().locationFailed("定位失败");
                            }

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

                if (getView() != null) {
                    getView().locationFailed("定位失败");
                }

            }
        });


    }



    public void getStations(double lat, double lng, Context context){

        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);

        // The two trailing arguments are fixed at 1 and 5, so each call makes one request and
        // nothing here fetches further results.
        Observable<HttpListBean<CurrentStationResult>> observable = getRequest(IMyHttpAPI.class).getStations(map, 1, 5);

        toListSubscriber(observable,new BaseSubscriber<BaseListBean<CurrentStationResult>>(context,true){
            @Override
            public void onNext(BaseListBean<CurrentStationResult> currentStationBean) {
                super.onNext(currentStationBean);

                if (getView()!=null){
                    getView().getStationSuccess(currentStationBean.getList());
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);

                if (getView()!=null){

                    // Code 4004 is routed to noStation with no message; every other code passes
                    // the server message to getStationFail.
                    if (ex.getCode() == 4004) {

                        getView().noStation();

                    } else {
                        getView().getStationFail(ex.getMsg());
                    }

                }



            }
        });


    }

    public void bindingStation(String stationId, String userId, Context context){

        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("userId", userId);

        Observable<HttpBean<GetUserInfoBean>> observable = getRequest(IMyHttpAPI.class).bindingStation(map);

        toSubscriber(observable, new BaseSubscriber<GetUserInfoBean>(context, true) {

            @Override
            public void onNext(GetUserInfoBean getUserInfoBean) {
                super.onNext(getUserInfoBean);

                if (getView() != null) {

                    getView().bindStationSuccess(getUserInfoBean);
                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);

                if (getView() != null) {

                    // Only code 1008 whose message begins with the given prefix goes to
                    // licenceNumHasUseFail; a 1008 with any other message and every other code
                    // both end in bindStationFail with the server text.
                    if (ex.getCode()==1008){

                        if (ex.getMsg().startsWith("车牌号已经使用过")){

                            getView().licenceNumHasUseFail();

                        }else {

                            getView().bindStationFail(ex.getMsg());
                        }

                    }else {

                        getView().bindStationFail(ex.getMsg());

                    }


                }

            }
        });

    }
}
