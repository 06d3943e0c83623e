// Stand-in for ADSuyi's native ad: no ad network here, so every load reports "no ad".
package cn.admobiletop.adsuyi.ad;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeAd {

    private ADSuyiNativeAdListener listener;

    public ADSuyiNativeAd(Fragment fragment) {
    }

    /**
     * The extra params, platform and scene id are all ignored here, since no request is made; the
     * real SDK applies them to its ad request.
     */
    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
    }

    public void setOnlySupportPlatform(String platform) {
    }

    public void setSceneId(String sceneId) {
    }

    public void setListener(ADSuyiNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId, int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed(new ADSuyiError(ADSuyiError.NO_AD, "no ad for " + posId));
            }
        });
    }

    public void release() {
        listener = null;
    }
}
