/*
 * View with no methods beyond those it inherits from IBaseView.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;

public interface IEventView extends IBaseView {
}
