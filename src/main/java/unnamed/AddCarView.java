package unnamed;

import cn.elrodex.walker.base.IBaseView;

/** Results of adding and of updating a car. */
public interface AddCarView extends IBaseView {

    void onAddSuccess();

    void onAddError(String msg);

    void onUpdateSuccess();

    void onUpdateError(String msg);
}
