package unnamed;

import cn.elrodex.walker.base.IBaseView;

import com.jalberen.walker.model.GetUserCarListBean;

import java.util.List;

/** The user's cars: loaded, failed to load, a failed change, and a change that asks for a reload. */
public interface MyCarsView extends IBaseView {

    void onCarsLoaded(List<GetUserCarListBean> data);

    void onLoadCarsError(String msg);

    void onError(String msg);

    void onRefreshRequested();
}
