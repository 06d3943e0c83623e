/*
 * Incentives view that declares nothing beyond IBaseView.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;

public interface IIncentivesView extends IBaseView {
}
