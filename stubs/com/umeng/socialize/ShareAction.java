// Stand-in for Umeng share (ShareAction): reports "app not installed" (onError) or a cancelled share.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    // The share panel: it closes with no platform chosen.
    public void open() {
        if (listener != null) {
            listener.onCancel(null);
        }
    }

    /**
     * Unlike Umeng, no app opens and onStart and onResult never fire: an installed app gives
     * onCancel and a missing one gives onError.
     */
    public void share() {
        if (listener == null) return;
        if (UMShareAPI.get(activity).isInstall(activity, platform)) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new Throwable(platform + " app not installed"));
        }
    }
}
