package cn.elrodex.walker.utils;

public class ClickUtils {

    private static long lastClickTime;

    /**
     * True for a tap within 500 ms of the previous one.
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
