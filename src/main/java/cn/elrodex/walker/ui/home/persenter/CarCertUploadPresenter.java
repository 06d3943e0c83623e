/*
 * Presenter for the car certification upload screen, offering four independent requests: load the
 * certified config page, save a filled-in CertifiedExamine, upload one image file and fetch the
 * certification result. Three use Observable with BaseSubscriber and report ApiException messages;
 * the image upload uses Flowable with HttpSubscriber and reports the message from onFail. Each
 * result goes to the ICarCertUploadView only when getView() is non-null, after the base
 * subscriber's own callback has run.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.model.CertifiedExamine;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;
import cn.elrodex.walker.ui.home.model.UploadImage;
import cn.elrodex.walker.ui.home.view.ICarCertUploadView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarCertUploadPresenter extends BaseMVPPresenter<ICarCertUploadView> {

    public void getCarCertifiedInfoPage(Context context, String certifiedConfigId) {
        Observable<HttpBean<CertifiedInfoPage>> observable = getRequest(IHomeHttpAPI.class).getCarCertifiedInfoPage(certifiedConfigId);
        // The config page is looked up by certifiedConfigId alone, through getCarCertifiedInfoPage
        // rather than the user-specific getCertifiedConfigInfo.
        toSubscriber(observable, new BaseSubscriber<CertifiedInfoPage>(context, true) {
            @Override
            public void onNext(CertifiedInfoPage data) {
                super.onNext(data);
                if (getView() != null) {
                    getView().getCarCertifiedInfoPageSuccess(data);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getCarCertifiedInfoPageFailed(ex.getMsg());
                }
            }
        });
    }


    public void saveCarCertifiedExamine(Context context, CertifiedExamine certifiedExamine) {
        // The String returned on save is ignored; saveCarCertifiedExamineSuccess takes no
        // arguments, so only the fact of success reaches the view.
        Observable<HttpBean<String>> observable = getRequest(IHomeHttpAPI.class).saveCarCertifiedExamine(certifiedExamine);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String data) {
                super.onNext(data);
                if (getView() != null) {
                    getView().saveCarCertifiedExamineSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().saveCarCertifiedExamineFailed(ex.getMsg());
                }
            }
        });
    }


    public void uploadImageData(Context context, String strUserId, File sign) {
        // The upload endpoint takes a list of parts, though this method always sends exactly one.
        List<MultipartBody.Part> requestBodyList = new ArrayList<MultipartBody.Part>();
        // The whole file becomes the body with media type multipart/form-data; a null sign throws
        // before any request is sent, at the latest on sign.getName().
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), sign);

        // The form field is always named file and carries the file's own name, e.g. a File at
        // /cache/sign.png gives field file with filename sign.png.
        MultipartBody.Part requestBody = MultipartBody.Part.createFormData("file", sign.getName(), requestFile);
        requestBodyList.add(requestBody);
        Flowable<HttpBean<UploadImage>> bean = getRequest(IHomeHttpAPI.class).uploadImage(requestBodyList);
        toSubscriber(bean, new HttpSubscriber<UploadImage>(context, true) {
            @Override
            public void onSuccess(UploadImage data) {
                super.onSuccess(data);
                if (getView() == null) {
                    return;
                }
                getView().uploadImageSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                // Only msg is forwarded; status is left to the base onFail.
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().uploadImageFail(msg);
            }
        });
    }

    /**
     * 获取认证结果
     *
     * @param context
     */
    public void getCarCertResult(Context context, String stationId, String userId, String enterpriseId) {
        // Same argument reordering as CarCertResultPresenter: stationId, userId, enterpriseId come
        // in, userId, enterpriseId, stationId go out to the API.
        Observable<HttpBean<CarCertResult>> observable = getRequest(IHomeHttpAPI.class).getCarCertResult(userId, enterpriseId, stationId);
        // Built with false where the other calls in this class pass true.
        toSubscriber(observable, new BaseSubscriber<CarCertResult>(context, false) {
            @Override
            public void onNext(CarCertResult data) {
                super.onNext(data);
                if (getView() != null) {
                    getView().getCarCertResultSuccess(data);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getCarCertResultFailed(ex.getMsg());
                }
            }
        });
    }
}
