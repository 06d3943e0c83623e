// Stand-in for ADSuyi's per-request ad settings; no ad loads here.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiExtraParams {

    /**
     * Every setting is dropped here and build gives an empty object, whereas the real builder
     * carries them into the ad request.
     */
    public static class Builder {

        public Builder adSize(ADSuyiAdSize size) {
            return this;
        }

        public Builder nativeAdMediaViewSize(ADSuyiAdSize size) {
            return this;
        }

        public Builder nativeStyle(ADSuyiAdNativeStyle style) {
            return this;
        }

        public Builder nativeAdPlayWithMute(boolean mute) {
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams();
        }
    }
}
