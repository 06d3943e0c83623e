package cn.elrodex.walker;

/**
 * Build constants; this build is not a debug one.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
