/*
 * Sends the user-profile requests for a screen bound to IUserInfoView: updating profile fields,
 * uploading one picture and fetching user info. Each method builds a request from its arguments,
 * gets a typed API from getRequest and hands the call to toSubscriber with an anonymous
 * subscriber. That subscriber runs its superclass handler first, then passes the result or the
 * error message to the view, and skips the view call when getView() returns null. The three
 * methods share no state beyond the view, so they can be called in any order.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.model.PicResultBean;
import cn.elrodex.walker.model.UpLoadUserRequest;
import cn.elrodex.walker.ui.forum.IForumHttpAPI;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IUserInfoView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenter extends BaseMVPPresenter<IUserInfoView> {

    /**
     * Sends userId, nickname, birthday and gender in one UpLoadUserRequest. The path argument must
     * be non-null because equals is called on it.
     */
    public void updateUser(Context context, String userId, String name, String birthDay, String sex, String path){

        UpLoadUserRequest bean = new UpLoadUserRequest();
        bean.setUserId(userId);
        bean.setNickName(name);
        bean.setBirthday(birthDay);
        bean.setGender(sex);
        // An empty path leaves setUserAvatar uncalled, so only a non-empty path is set as the
        // avatar.
        if (!path.equals("")) {
            bean.setUserAvatar(path);
        }

        Observable<HttpBean<String>> ob = getRequest(IMyHttpAPI.class).upLoadUser(bean);
        // BaseSubscriber reports through onNext and onError(ApiException), unlike the
        // HttpSubscriber used below. The view gets only ex.getMsg().
        toSubscriber(ob, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String success) {
                super.onNext(success);

                if (null != getView()){
                    getView().upLoadSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (null != getView()){
                    getView().upLoadFailed(ex.getMsg());
                }
            }
        });

    }

    /**
     * 上传图片
     * @param file
     */
    public void setImageData(Context context, String strUserId, File file) {

        // These form fields go alongside the file part; type is always "1" here.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", strUserId);
        map.put("type", "1");

        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The single file becomes a part named files, carrying its own file name, and the list
        // holds only this one part.
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        parts.add(body);

        // Uses the forum API's upload endpoint. The returned PicResultBean list is passed to the
        // view unchanged.
        Flowable<HttpBean<List<PicResultBean>>> flowable = getRequest(IForumHttpAPI.class).setImageList(map, parts);
        toSubscriber(flowable, new HttpSubscriber<List<PicResultBean>>(context,true) {
            @Override
            public void onSuccess(List<PicResultBean> bean) {
                super.onSuccess(bean);
                if (getView() == null) {
                    return;
                }
                getView().onSetImageSuccess(bean);

            }

            @Override
            public void onFail(int code, String msg) {
                // Only msg reaches the view; the numeric code is dropped.
                super.onFail(code, msg);
                if (getView() == null) {
                    return;
                }
                getView().onSetImageFail(msg);
            }
        });
    }

    /**
     * 获取用户信息
     * @param enterpriseId
     * @param phone
     * @param context
     */
    public void getUserInfo(String enterpriseId, String phone, Context context){
        // The request keys are enterpriseId and phoneNumber. Null arguments go into the HashMap as
        // null values.
        Map<String,Object> map = new HashMap<>();
        map.put("enterpriseId",enterpriseId);
        map.put("phoneNumber",phone);
        Flowable<HttpBean<GetUserInfoBean>> flowable = getRequest(IMyHttpAPI.class).getUserInfo(map);
        toSubscriber(flowable, new HttpSubscriber<GetUserInfoBean>(context, true) {
            @Override
            public void onSuccess(GetUserInfoBean bean) {
                super.onSuccess(bean);
                if (getView() != null) {
                    getView().getUserInfoSuccess(bean);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (getView() != null) {
                    getView().getUserInfoFailed(msg);
                }
            }
        });
    }


}
