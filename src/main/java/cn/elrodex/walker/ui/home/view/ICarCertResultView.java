/*
 * Callbacks that deliver a car certification result or a failure message to the screen.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.CarCertResult;

public interface ICarCertResultView extends IBaseView {

    void getCarCertResultSuccess(CarCertResult carCertResult);

    void getCarCertResultFailed(String message);
}
