package unnamed;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.AddFuelBean;
import cn.elrodex.walker.model.MerchantBean;

import java.util.List;

/** A station's fuels and its merchant, or an error. */
public interface AddFuelView extends IBaseView {

    void onFuelListLoaded(List<AddFuelBean> beans);

    void onMerchantLoaded(MerchantBean merchantBean);

    void onRequestError(int errCode, String msg);
}
