/*
 * Callbacks that deliver the list of certified car records, or a failure message, to the screen.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.CertifiedList;

import java.util.List;

public interface ICarCertListView extends IBaseView {

    void getCarCertListSuccess(List<CertifiedList> records);

    void getCarCertListFailed(String msg);
}
