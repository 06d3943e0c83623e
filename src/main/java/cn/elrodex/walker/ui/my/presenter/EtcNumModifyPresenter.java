/*
 * Updates a number tied to the user through one of two endpoints and reports the outcome to the
 * same pair of view callbacks. etcNumModify sends the number and user id as separate arguments,
 * while modifyLicenceNum wraps them in an UpLoadUserRequest for the user-upload endpoint. Because
 * both report through etcNumModifySuccess and etcNumModifyFailed, the view cannot tell which
 * request finished.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.UpLoadUserRequest;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IEtcNumModifyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EtcNumModifyPresenter extends BaseMVPPresenter<IEtcNumModifyView> {

    public void etcNumModify(String etcNum, String userId, Context context){

        Map<String, Object> map = new HashMap<>();
        map.put("carNo", etcNum);

        // The raw etcNum and userId strings go straight to the API call.
        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).etcNumModify(etcNum, userId);


        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView()!=null){

                    getView().etcNumModifySuccess();

                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);

                if (getView()!=null){

                    getView().etcNumModifyFailed(ex.getMsg());

                }

            }
        });

    }

    public void modifyLicenceNum(String licenceNum, String userId, Context context){

        // Only userId and carNo are set on the request object; its other fields keep whatever
        // defaults that class gives them.
        UpLoadUserRequest uploadUserRequest = new UpLoadUserRequest();

        uploadUserRequest.setUserId(userId);

        uploadUserRequest.setCarNo(licenceNum);

        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).upLoadUser(uploadUserRequest);

        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String b) {
                super.onNext(b);
                // The returned string is ignored; success carries no data.
                if (getView()!=null){

                    getView().etcNumModifySuccess();

                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView()!=null){

                    getView().etcNumModifyFailed(ex.getMsg());

                }
            }
        });

    }
}
