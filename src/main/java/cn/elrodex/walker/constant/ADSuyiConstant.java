package cn.elrodex.walker.constant;

/**
 * Banner ad settings.
 */
public class ADSuyiConstant {
    /** Refresh interval in seconds; 0 does not refresh. */
    public static final long BANNER_AD_AUTO_REFRESH_INTERVAL = 0;
    /** null shows ads from every platform. */
    public static final String BANNER_AD_ONLY_SUPPORT_PLATFORM = null;
    public static final String BANNER_AD_SCENE_ID = "";
}
