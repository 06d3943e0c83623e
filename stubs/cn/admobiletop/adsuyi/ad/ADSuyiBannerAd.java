// Stand-in for ADSuyi's banner ad: no ad network here, so every load reports "no ad".
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADSuyiBannerAd {

    private ADSuyiBannerAdListener listener;

    /**
     * The container is ignored here because no banner is ever shown, whereas the real SDK places
     * its banner in that container.
     */
    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
    }

    public ADSuyiBannerAd(Fragment fragment, ViewGroup container) {
    }

    public void setAutoRefreshInterval(long interval) {
    }

    public void setOnlySupportPlatform(String platform) {
    }

    public void setSceneId(String sceneId) {
    }

    public void setListener(ADSuyiBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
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
