/*
 * View interface for the preference main screen that adds no methods to IBaseView.
 */
package cn.elrodex.walker.ui.preferences.view;

import cn.elrodex.walker.base.IBaseView;

public interface IPreferenceMainView extends IBaseView {



}
