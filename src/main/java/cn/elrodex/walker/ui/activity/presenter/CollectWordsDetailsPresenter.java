/*
 * Requests the details of one collect-words activity by its string id through IHomeHttpAPI. It
 * reports either the CollectWordsDetailsBean or the error message to ICollectWordsDetailsView.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.CollectWordsDetailsBean;
import cn.elrodex.walker.ui.activity.view.ICollectWordsDetailsView;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;

import io.reactivex.Observable;

public class CollectWordsDetailsPresenter extends BaseMVPPresenter<ICollectWordsDetailsView> {
    public void getCollectWordsDetails(String activityId, Context context) {

        Observable<HttpBean<CollectWordsDetailsBean>> collectWordsDetails = getRequest(IHomeHttpAPI.class).getCollectWordsDetails(activityId);
        // The subscriber gets false as its second argument here, while ActivityDetailsPresenter
        // passes true for a similar single-item details call.
        toSubscriber(collectWordsDetails, new BaseSubscriber<CollectWordsDetailsBean>(context, false) {
            @Override
            public void onNext(CollectWordsDetailsBean collectWordsDetailsBean) {
                super.onNext(collectWordsDetailsBean);
                // Both callbacks call their super method first. They reach the view only if
                // getView() is not null, since no view may be attached when the result arrives.
                if (getView() != null) {
                    getView().getCollectWordsDetailsSuccess(collectWordsDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getCollectWordsDetailsFailed(ex.getMsg());
                }
            }
        });
    }
}
