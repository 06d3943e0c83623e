/*
 * Callbacks for a car certification upload screen, covering four operations, each with a success
 * and a failure method: saving the certification examination, loading the info page, loading the
 * result and uploading an image.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;
import cn.elrodex.walker.ui.home.model.UploadImage;

public interface ICarCertUploadView extends IBaseView {

    void saveCarCertifiedExamineSuccess();

    void saveCarCertifiedExamineFailed(String message);

    void getCarCertifiedInfoPageSuccess(CertifiedInfoPage certifiedInfoPage);

    void getCarCertifiedInfoPageFailed(String message);

    void getCarCertResultSuccess(CarCertResult carCertResult);

    void getCarCertResultFailed(String message);

    void uploadImageSuccess(UploadImage image);

    void uploadImageFail(String msg);
}
