/*
 * Callback for an image-upload row's button, receiving the row's form item and the row itself so a
 * picture can be shown on it.
 */
package cn.elrodex.walker.ui.home.widget;

import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;

/**
 * =========================================
 * <p>
 * 功    能：车辆认证- 图片上传
 * <p>
 * =========================================
 */

public interface CarCertUploadImageViewListener {

    void onUploadButtonClick(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO, CarCertUploadImageViewForm carCertUploadImageViewForm);
}
