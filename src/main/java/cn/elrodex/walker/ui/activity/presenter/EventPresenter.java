/*
 * Binds IEventView to the base presenter and adds no requests.
 */
package cn.elrodex.walker.ui.activity.presenter;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.ui.activity.view.IEventView;

public class EventPresenter extends BaseMVPPresenter<IEventView> {
}
