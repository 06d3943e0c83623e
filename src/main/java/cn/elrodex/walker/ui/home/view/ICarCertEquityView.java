/*
 * Callbacks for a car certification equity screen, which receives the certified info page or a
 * failure message.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;

public interface ICarCertEquityView extends IBaseView {

    void getCarCertifiedInfoPageSuccess(CertifiedInfoPage certifiedInfoPage);

    void getCarCertifiedInfoPageFailed(String message);
}
