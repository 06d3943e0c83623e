/*
 * Callbacks a report screen implements: report types arrive as a TipOffTypeBean list, submitting a
 * report succeeds with no data, and each failure gets a message.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.TipOffTypeBean;

import java.util.List;

public interface ITipOffView extends IBaseView {
    void onGetTipOffTypeSuccess(List<TipOffTypeBean> result);  // 获取举报类型接口返回

    void onGetTipOffTypeFail(String msg);  // 获取举报类型接口报错

    void onSetTipOffSuccess();  // 设置举报接口返回

    void onSetTipOffFail(String msg);  // 设置举报接口报错
}
