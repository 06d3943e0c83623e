/*
 * Looks up the activities attached to an order in two ways and reports back through
 * IQueryAttendActivityView. queryUserAttendActivities sends only the order id and signals failure
 * without a message. queryUserAttendActivity adds an activity type and rewrites some error
 * messages before passing them on. Both skip the view call when getView() returns null.
 */
package cn.elrodex.walker.ui.gas.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.UserAttendActivities;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.gas.bean.UserAttendActivityBean;
import cn.elrodex.walker.ui.gas.view.IQueryAttendActivityView;

import io.reactivex.Observable;

import java.util.List;

public class QueryAttendActivityPresenter extends BaseMVPPresenter<IQueryAttendActivityView> {

    /**
     * 查询用户参与的活动
     * @param orderId 订单号
     */
    public void queryUserAttendActivities(String orderId, Context context) {
        Observable<HttpBean<List<UserAttendActivities>>> observable = getRequest(IGasHttpAPI.class).queryUserAttendActivities(orderId);
        toSubscriber(observable, new BaseSubscriber<List<UserAttendActivities>>(context, false) {
            @Override
            public void onNext(List<UserAttendActivities> bean) {
                super.onNext(bean);

                if (getView() != null) {
                    getView().queryAttendActivitySuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

                if (getView() != null) {
                    // Failure here carries no text, so the view cannot show the server's message.
                    getView().queryAttendActivityFailed();
                }
            }
        });
    }


    /**
     * 查询活动
     * @param orderId 订单号
     * @param activityType 活动类型
     */
    public void queryUserAttendActivity(String orderId, int activityType, Context context) {
        Observable<HttpBean<List<UserAttendActivityBean>>> observable = getRequest(IGasHttpAPI.class).queryUserAttendActivity(orderId, activityType);
        // This query passes true as the BaseSubscriber flag, the other one false.
        toSubscriber(observable, new BaseSubscriber<List<UserAttendActivityBean>>(context, true) {
            @Override
            public void onNext(List<UserAttendActivityBean> bean) {
                super.onNext(bean);

                if (getView() != null) {
                    getView().queryUserAttendActivitySuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

                if (getView() != null) {
                    // Code 1008 is handled apart from others: with message "没有该优惠" the view gets
                    // "尚未选择奖励", and with any other message it gets an empty string; for example,
                    // code 1008 with message "x" yields "", while any other code passes e.getMsg()
                    // through unchanged.
                    if (e.getCode() == 1008) {
                        if (TextUtils.equals("没有该优惠", e.getMsg())) {
                            getView().queryUserAttendActivityFailed("尚未选择奖励");
                        } else {
                            getView().queryUserAttendActivityFailed("");
                        }
                    } else {
                        getView().queryUserAttendActivityFailed(e.getMsg());
                    }
                }
            }
        });
    }

}
