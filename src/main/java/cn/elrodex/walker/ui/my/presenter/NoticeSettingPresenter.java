/*
 * Drives a notice-settings screen through three requests: one loads the closed notices for a phone
 * number within an enterprise, and the other two switch a single notice type on or off. Each
 * method builds a parameter map, asks getRequest for an IGasHttpAPI instance and hands the
 * resulting Flowable to toSubscriber. The HttpSubscriber's onSuccess and onFail then forward the
 * outcome to the attached INoticeSettingView. The open and close calls also pass msgType back to
 * the view, so each reply can be matched to the notice it concerns.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.OpenedNoticesBean;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.my.view.INoticeSettingView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeSettingPresenter extends BaseMVPPresenter<INoticeSettingView> {


    /**
     * The result arrives through getNoticeBlackListsSuccess or getNoticeBlackListsFail; on failure
     * only the message reaches the view and the status code stays with the subscriber.
     */
    public void requestClosedNoticesTask(Context context, String phoneNumber, String enterpriseId) {

        // Both keys are always put, even when a value is null, because HashMap accepts null
        // values; the keys must match the server's parameter names.
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("phoneNumber", phoneNumber);

        Flowable<HttpBean<List<OpenedNoticesBean>>> observable = getRequest(IGasHttpAPI.class).getHasClosedNotices(map);
        toSubscriber(observable, new HttpSubscriber<List<OpenedNoticesBean>>(context, true) {
            @Override
            public void onSuccess(List<OpenedNoticesBean> openedNoticesBean) {
                super.onSuccess(openedNoticesBean);
                // The reply is asynchronous, so a view may no longer be attached when it arrives;
                // in that case the list is dropped instead of dereferencing null.
                if (getView() != null) {
                    getView().getNoticeBlackListsSuccess(openedNoticesBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().getNoticeBlackListsFail(msg);
                }
            }
        });
    }


    /**
     * 开启通知
     */
    public void openNotice(Context context, String phoneNumber, String enterpriseId, int msgType) {

        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("phoneNumber", phoneNumber);
        // msgType is sent to pick the notice and is also captured by the subscriber below, so it
        // can be handed back with the result.
        map.put("msgType", msgType);

        Flowable<HttpBean<String>> observable = getRequest(IGasHttpAPI.class).openNotice(map);
        toSubscriber(observable, new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                if (getView() != null) {
                    // Echoes msgType, so openNotice(ctx, phone, ent, 3) ends in
                    // openNoticeSuccess(reply, 3) and the view knows which switch to update.
                    getView().openNoticeSuccess(string, msgType);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // Failure also carries msgType, letting the view revert only the switch for
                    // that notice type.
                    getView().openNoticeFail(msg, msgType);
                }
            }
        });
    }


    /**
     * 关闭通知
     */
    public void closeNotice(Context context, String phoneNumber, String enterpriseId, int msgType) {

        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("phoneNumber", phoneNumber);
        // The map is built the same way as in openNotice; only the endpoint and the view callbacks
        // differ, so a change to one map's keys likely belongs in both.
        map.put("msgType", msgType);

        Flowable<HttpBean<String>> observable = getRequest(IGasHttpAPI.class).closeNotice(map);
        toSubscriber(observable, new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                if (getView() != null) {
                    getView().closeNoticeSuccess(string, msgType);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // Like the success path, msgType identifies which notice failed to close.
                    getView().closeNoticeFail(msg, msgType);
                }
            }
        });
    }

}
