/*
 * List-screen callbacks that deliver gift-card records. Its members match IGiftCardView exactly,
 * and both extend IBaseRecyclerView.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseRecyclerView;
import cn.elrodex.walker.model.GiftCardRecordBean;

import java.util.List;

public interface IGiftCardHistoryView extends IBaseRecyclerView {

    void getGiftCardRecordSuccess(List<GiftCardRecordBean> list);

    void getGiftCardRecordFailed(String msg);

}
