/*
 * Sends a gift card's secretKey with the user id to the bind endpoint and tells the attached view
 * whether binding succeeded. The request goes through getRequest and toSubscriber from the base
 * presenter; the subscriber's onNext and onError report back, and each does so only when getView()
 * is non-null.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IBindGiftCardView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BindGiftCardPresenter extends BaseMVPPresenter<IBindGiftCardView> {


    public void bindGiftCard(String secretKey, String userId, Context context){

        Map<String, Object> param = new HashMap<>();
        param.put("secretKey", secretKey);
        param.put("userId", userId);

        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).bindGiftCard(param);

        toSubscriber(observable, new BaseSubscriber<String>(context, true) {


            @Override
            public void onNext(String s) {
                // The string payload is discarded; success carries no data to the view.
                super.onNext(s);

                if (getView() != null) {
                    getView().bindGiftCardSuccess();
                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);

                if (getView() != null) {

                    getView().bindGiftCardFailed(ex.getMsg());

                }

            }
        });

    }


}
