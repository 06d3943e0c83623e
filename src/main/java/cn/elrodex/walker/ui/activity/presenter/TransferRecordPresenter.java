/*
 * Fetches one page of transfer records for a user and forwards either the list or an error message
 * to ITransferRecordView. The request goes through toListSubscriber, whose subscriber receives a
 * BaseListBean rather than the raw HttpListBean. Both callbacks call super before touching the
 * view and skip the view when it is null.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.ui.activity.IActivityHttpAPI;
import cn.elrodex.walker.ui.activity.model.TransferRecord;
import cn.elrodex.walker.ui.activity.view.ITransferRecordView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 转赠记录
 */
public class TransferRecordPresenter extends BaseMVPPresenter<ITransferRecordView> {

    /**
     * Requests one page of the user's word gifts (giftType 3), 20 per page.
     */
    public void loadTransferRecordList(Context context, String userId, int pageNum) {
        // The filters go in a map body, while the page number and page size are passed as separate
        // arguments.
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        // giftType is fixed at 3, so only that gift type is listed; other types would need a
        // separate request.
        param.put("giftType", 3);
        // The page size is fixed at 20, and pageNum is passed through unchanged, so the caller
        // decides which page is requested.
        Observable<HttpListBean<TransferRecord>> observable = getRequest(IActivityHttpAPI.class).getTrnasferRecordList(param, pageNum, 20);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<TransferRecord>>(context, false) {
            @Override
            public void onNext(BaseListBean<TransferRecord> listBean) {
                super.onNext(listBean);
                if (getView() != null) {
                    // Only the page's list is sent on, so the view never sees any other field of
                    // the list bean.
                    getView().showTransferRecordSuccess(listBean.getList());
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().showTransferRecordFailed(ex.getMsg());
                }
            }
        });
    }
}
