/*
 * Callbacks for the transfer-record screen: a page of records, a gift's share data, and a gifted
 * word's detail, each paired with a failure callback that receives a message.
 * TransferRecordPresenter calls only the record pair.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.activity.model.GiftTextDetail;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;
import cn.elrodex.walker.ui.activity.model.TransferRecord;

import java.util.List;

public interface ITransferRecordView extends IBaseView {
    void showTransferRecordSuccess(List<TransferRecord> list);

    void showTransferRecordFailed(String msg);

    void getShareWordsSuccess(ShareWordBean bean);

    void getShareWordsFailed(String msg);

    void getGiftTextDetailSuccess(GiftTextDetail bean);

    void getGiftTextDetailFailed(String msg);
}
