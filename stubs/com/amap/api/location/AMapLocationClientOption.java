// Stand-in for AMap's location request settings; a fix is always a single last-known one here.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Hight_Accuracy }

    boolean needAddress;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setHttpTimeOut(long timeOut) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }
}
