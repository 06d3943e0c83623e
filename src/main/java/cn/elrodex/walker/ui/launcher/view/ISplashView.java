/*
 * Callbacks the splash presenter uses to report version-check and theme results or failures.
 */
package cn.elrodex.walker.ui.launcher.view;

import cn.elrodex.walker.model.ThemeBean;

public interface ISplashView {
    void onAvailableByVersionSuccess(String isAvailable);
    void onError(int code, String msg);
    void getThemeFailed(String message);
    void getThemeSuccess(ThemeBean themeBean);
}
