/*
 * Callback pair for loading lottery details: a LotteryDetailsModel on success, otherwise a message
 * string.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.LotteryDetailsModel;

public interface ILotteryDetailsView extends IBaseView {
    void getLotteryDetailsSuccess(LotteryDetailsModel model);

    void getLotteryDetailsFailed(String msg);
}
