/*
 * Presenter for IPreferenceMainView that adds nothing beyond what BaseMVPPresenter already
 * provides.
 */
package cn.elrodex.walker.ui.preferences.presenter;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.ui.preferences.view.IPreferenceMainView;

public class PreferenceMainPresenter extends BaseMVPPresenter<IPreferenceMainView> {



}
