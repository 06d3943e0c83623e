/*
 * Callback through which a text-input row reports each edit, passing the same form item it has
 * just updated with the new content.
 */
package cn.elrodex.walker.ui.home.widget;

import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;

/**
 * =========================================
 * <p>
 * 功    能： 车辆认证- 普通文本框
 * <p>
 * =========================================
 */

public interface CarCertEditTextViewListener {

    void onCarCertNormalTextViewFinish(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO);
}
