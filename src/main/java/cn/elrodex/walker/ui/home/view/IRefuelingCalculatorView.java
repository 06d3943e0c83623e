/*
 * Callbacks that RefuelingCalculatorPerrsenter fills with a station's oil types and with
 * calculation results or failure messages; it extends no base view interface.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.ui.home.model.OilTypeBean;
import cn.elrodex.walker.ui.home.model.PreFuelCalculatorBean;

import java.util.List;

public interface IRefuelingCalculatorView {

    void getCalculationSuccess(PreFuelCalculatorBean preFuelCalculatorBeans);

    void getCalculationFailed(String msg);

    void getOilTypeSuccess(List<OilTypeBean> oilTypeBeans);

    void getOilTypeFailed(String msg);
}
