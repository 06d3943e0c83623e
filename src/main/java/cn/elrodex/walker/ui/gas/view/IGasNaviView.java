/*
 * Marker view type that adds no callbacks beyond those inherited from IBaseView.
 */
package cn.elrodex.walker.ui.gas.view;

import cn.elrodex.walker.base.IBaseView;

public interface IGasNaviView extends IBaseView {
}
