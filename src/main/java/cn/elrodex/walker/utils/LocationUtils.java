/*
 * Wraps an AMap location client configured for one high-accuracy fix, with the address included, a
 * 15-second network timeout and caching turned off. The first constructor registers the internal
 * listener, starts locating at once and forwards the result to an OnLocationListener. The second
 * constructor installs a caller-supplied AMapLocationListener and leaves starting to
 * startLocation(). Both constructors mark privacy consent before creating the client, and both
 * build the client on the application context rather than the context that was passed in.
 */
package cn.elrodex.walker.utils;

import android.content.Context;
import android.util.Log;

import cn.elrodex.walker.AppApplication;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.ServiceSettings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationUtils {

    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    private OnLocationListener mOnLocationListener;
    private LatLng mUserLatLng;
    private LatLng mStationLatLng;

    public LocationUtils(Context context, OnLocationListener onLocationListener) throws Exception {

        //隐私合规设置
        ServiceSettings.updatePrivacyAgree(context,true);
        // The consent flags are set before the client is created. The client constructor can throw
        // a checked exception, which is why both constructors declare throws Exception.
        ServiceSettings.updatePrivacyShow(context,true,true);

        //初始化定位
        mLocationClient = new AMapLocationClient(AppApplication.Companion.getAppApplication());

        // mLocationListener is a field initializer, so it already exists here. mOnLocationListener
        // is assigned before startLocation so that the first callback has a target.
        mOnLocationListener = onLocationListener;
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // The options must be applied before startLocation; otherwise the first request would run
        // with the client's defaults.
        initLocation();

        //启动定位
        mLocationClient.startLocation();
    }

    public LocationUtils(Context context, AMapLocationListener aMapLocationListener) throws Exception {

        //隐私合规设置
        ServiceSettings.updatePrivacyAgree(context,true);
        ServiceSettings.updatePrivacyShow(context,true,true);

        //初始化定位
        mLocationClient = new AMapLocationClient(AppApplication.Companion.getAppApplication());

        //设置定位回调监听
        mLocationClient.setLocationListener(aMapLocationListener);
        // This constructor neither starts locating nor sets mOnLocationListener, so the supplied
        // listener receives results only after startLocation() is called.
        initLocation();
    }

    private void initLocation() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置返回地址信息
        mLocationOption.setNeedAddress(true);

        //设置只定位一次
        mLocationOption.setOnceLocation(true);

        //设置定位请求超时时间
        mLocationOption.setHttpTimeOut(15000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            // A null location skips both callbacks. A non-zero error code reports onFail and logs
            // the code and message.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    if (null == mOnLocationListener) {
                        // Returning here when no OnLocationListener is set also skips the stop and
                        // destroy calls at the end.
                        return;
                    }
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间
                    mOnLocationListener.onSuccess(amapLocation);
                } else {
                    if (null == mOnLocationListener) {
                        return;
                    }
                    // 定位失败回调
                    mOnLocationListener.onFail();
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
            // After any callback that gets this far, including one with a null location, the
            // client is stopped and destroyed, so this wrapper delivers a single fix.
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
        }
    };

    /**
     * 开启定位
     */
    public void startLocation() {
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    /**
     * 销毁位置
     */
    public void destoryLocation() {
        mLocationClient.stopLocation();//停止定位
        mLocationClient.onDestroy();//销毁定位客户端。
    }

    /**
     * Result callback used only by the first constructor's internal listener.
     */
    public interface OnLocationListener {
        void onSuccess(AMapLocation aMapLocation);

        void onFail();
    }

    /**
     * The user and station positions are plain holders; nothing in this class sets them from
     * location results.
     */
    public LatLng getmUserLatLng() {
        return mUserLatLng;
    }

    public void setmUserLatLng(LatLng mUserLatLng) {
        this.mUserLatLng = mUserLatLng;
    }

    public LatLng getmStationLatLng() {
        return mStationLatLng;
    }

    public void setmStationLatLng(LatLng mStationLatLng) {
        this.mStationLatLng = mStationLatLng;
    }
}
