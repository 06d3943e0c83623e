/*
 * Stores one theme id and names the known theme values, with -1 as the default constant; the
 * getter and setter wrap the id field under the name themeId. A new instance holds 0 until
 * setThemeId is called.
 */
package cn.elrodex.walker.model;

public class ThemeBean {
    public static final int THEME_CHRIST = 1;
    public static final int THEME_SPRING = 2;
    public static final int THEME_LABOUT_DAY = 3;
    public static final int THEME_MID_AUTUMN = 4;
    public static final int THEME_DEFAULT = -1;

    private int id;

    public int getThemeId() {
        return id;
    }

    public void setThemeId(int id) {
        this.id = id;
    }
}
