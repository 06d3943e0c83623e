// Stand-in for AMap location (AMapLocationClient): reports the device's last known fix from LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private static final int ERROR_CODE_FAILURE_NOLOCATION = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    // The fix is reported once, on the main looper.
    public void startLocation() {
        // One fix, the device's last known one, is posted per call, whatever the option says; AMap
        // locates afresh and, unless set to locate once, keeps reporting.
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last;
        try {
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage());
        }
        if (last == null) {
            return new AMapLocation(ERROR_CODE_FAILURE_NOLOCATION, "no known location");
        }
        AMapLocation location = new AMapLocation(last);
        // The city comes only from the platform Geocoder and stays empty without it; AMap fills it
        // from its own lookup.
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    location.city = addresses.get(0).getLocality();
                }
            } catch (IOException ignored) {
            }
        }
        return location;
    }
}
