/*
 * Sends user feedback in two separate requests: setImageData uploads a list of image files as one
 * multipart request and gives the server's PicResultBean list to the view, and setFeedback posts
 * the user id, phone number, text and an optional picture id string. The two methods share only
 * the stored Context, and setFeedback takes the picture ids as a ready string, so building that
 * string is left to the caller. Each response goes through an HttpSubscriber whose callbacks call
 * super first and then forward to the view only while one is attached.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.PicResultBean;
import cn.elrodex.walker.ui.forum.IForumHttpAPI;
import cn.elrodex.walker.ui.my.view.IFeedbackView;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BaseMVPPresenter<IFeedbackView> {
    /**
     * Set once in the constructor and handed to every HttpSubscriber this presenter creates.
     */
    private Context mContext;

    public FeedbackPresenter(Context context) {
        super();
        this.mContext = context;
    }

    public void setImageData(String strUserId, List<File> fileList, boolean isShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        // The upload request sends userId and a fixed type of "3" in the body map, next to the
        // file parts.
        bodyMap.put("userId", strUserId);
        bodyMap.put("type", "3");
        List<MultipartBody.Part> requestBodyList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            // Each file becomes one form-data part named "files" that carries its own file name,
            // so the server gets a repeated field in list order. An empty list still sends the
            // request, with only userId and type.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            if (body != null) {
                requestBodyList.add(body);
            }
        }
        // The map and the list of parts are separate arguments to setImageList, so the text fields
        // are not mixed into the parts list.
        Flowable<HttpBean<List<PicResultBean>>> bean = getRequest(IForumHttpAPI.class).setImageList(bodyMap, requestBodyList);
        toSubscriber(bean, new HttpSubscriber<List<PicResultBean>>(mContext, isShowLoading) {
            @Override
            public void onSuccess(List<PicResultBean> data) {
                super.onSuccess(data);
                // The view can be detached before the response arrives, so the result is dropped
                // instead of being sent to a null view.
                if (getView() == null) {
                    return;
                }
                getView().onSetImageSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                // Only msg reaches the view; status goes to super and no further.
                getView().onSetImageFail(msg);
            }
        });

    }

    public void setFeedback(String strUserId, String strPhoneNum, String strContent, String strPicIds, boolean isShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", strUserId);
        bodyMap.put("phoneNum", strPhoneNum);
        bodyMap.put("content", strContent);
        // TextUtils.isEmpty is true for both null and "", so feedback without pictures sends no
        // picIds key at all rather than an empty value.
        if (!TextUtils.isEmpty(strPicIds)) {
            bodyMap.put("picIds", strPicIds);
        }
        Flowable<HttpBean<Object>> bean = getRequest(IForumHttpAPI.class).setFeedback(bodyMap);
        toSubscriber(bean, new HttpSubscriber<Object>(mContext, isShowLoading) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (getView() == null) {
                    return;
                }
                getView().onSetFeedbackSuccess();
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().onSetFeedbackFailed(msg);
            }
        });
    }
}
