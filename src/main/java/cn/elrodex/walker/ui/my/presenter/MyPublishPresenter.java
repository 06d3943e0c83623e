/*
 * Handles the user's own forum posts: paging through them, deleting, collecting an article and
 * sending a share call to the server. Each method gets a Flowable from IMyHttpAPI or IForumHttpAPI
 * through getRequest and passes it to toSubscriber with an anonymous HttpSubscriber. On success,
 * delete and collect also record a status through
 * ArticleOperationModel.updateArticleOperationStatus before calling the view. sharePush sends
 * nothing to a view.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.CollectRequest;
import cn.elrodex.walker.model.DeleteRequest;
import cn.elrodex.walker.model.GetMyReplyRequest;
import cn.elrodex.walker.model.MyPublishBean;
import cn.elrodex.walker.model.SharePushBean;
import cn.elrodex.walker.ui.forum.IForumHttpAPI;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IMyPublishView;
import cn.elrodex.walker.utils.ArticleOperationModel;

import io.reactivex.Flowable;

public class MyPublishPresenter extends BaseMVPPresenter<IMyPublishView> {

    public void getMyPublish(Context context, String userId, int page) {

        GetMyReplyRequest request = new GetMyReplyRequest();
        request.setUserId(userId);
        // Page number and size are sent as strings, so page 3 becomes pageNum "3", with pageSize
        // fixed at "10".
        request.setPageNum("" + page);
        request.setPageSize("10");

        Flowable<HttpBean<MyPublishBean>> bean = getRequest(IMyHttpAPI.class).getMyPublish(request);

        toSubscriber(bean, new HttpSubscriber<MyPublishBean>(context, true) {
            @Override
            public void onSuccess(MyPublishBean s) {
                super.onSuccess(s);
                if (getView() != null) {
                    getView().getMyPublishSuccess(s);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                if (getView() != null) {
                    getView().getMyPublishFailed(errorMsg);
                }
            }
        });
    }

    /**
     * ids and changStatus are final so the anonymous subscriber can use them. changStatus is not
     * sent to the server; it only comes back to the view through deleteSuccess.
     */
    public void deletePublish(Context context, final String ids, final boolean changStatus) {

        DeleteRequest request = new DeleteRequest();
        request.setId(ids);

        Flowable<HttpBean<String>> bean = getRequest(IMyHttpAPI.class).deletePublish(request);

        toSubscriber(bean, new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (getView() != null) {
                    // The status update sits inside the view check, so it happens only while
                    // getView() returns a view. ids is passed exactly as it was sent in the
                    // request.
                    ArticleOperationModel.updateArticleOperationStatus(ids, 2);
                    getView().deleteSuccess(changStatus);

                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                if (getView() != null) {
                    getView().deleteFailed(errorMsg);

                }
            }
        });
    }


    public void collect(Context context, String userId, final long articleId, String actionType) {
        CollectRequest body = new CollectRequest();
        body.setUserId(userId);
        // articleId is a long but is sent as its decimal string, and the same string is used for
        // the local status update.
        body.setArticleId(String.valueOf(articleId));
        body.setType(actionType);

        Flowable<HttpBean<Object>> bean = getRequest(IMyHttpAPI.class).collect(body);

        toSubscriber(bean, new HttpSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object s) {
                super.onSuccess(s);
                if (getView() != null) {
                    ArticleOperationModel.updateArticleOperationStatus(String.valueOf(articleId), 1);
                    getView().collectSuccess();
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                if (getView() != null) {
                    // A failure with code 500 is reported to the view as collectSuccess, like a
                    // success but without the ArticleOperationModel update. Any other code reaches
                    // collectFailed with the message.
                    if (code == 500) {
                        getView().collectSuccess();
                    } else {
                        getView().collectFailed(errorMsg);
                    }
                }
            }
        });
    }


    /**
     * 分享接口
     */
    public void sharePush(String articleId, Context context) {
        // Only articleId is sent. The SharePushBean reply and any error go no further than the
        // HttpSubscriber base methods.
        Flowable<HttpBean<SharePushBean>> bean = getRequest(IForumHttpAPI.class).sharePush(articleId);

        toSubscriber(bean, new HttpSubscriber<SharePushBean>(context, false) {
            @Override
            public void onSuccess(SharePushBean data) {
                super.onSuccess(data);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
            }
        });
    }
}
