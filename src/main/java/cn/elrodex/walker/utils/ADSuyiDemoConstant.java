package cn.elrodex.walker.utils;

/**
 * Native (information flow) ad settings.
 */
public class ADSuyiDemoConstant {
    public static final boolean NATIVE_AD_PLAY_WITH_MUTE = true;
    /** null shows ads from every platform. */
    public static final String NATIVE_AD_ONLY_SUPPORT_PLATFORM = null;
    public static final String NATIVE_AD_SCENE_ID = "";
}
