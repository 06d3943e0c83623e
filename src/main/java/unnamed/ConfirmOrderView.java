package unnamed;

import cn.elrodex.walker.base.IBaseView;

import com.jalberen.walker.model.AccountBean;

/** The account a balance payment is checked against, or an error. */
public interface ConfirmOrderView extends IBaseView {

    void onAccountLoaded(AccountBean accountBean);

    void onRequestError(int requestCode, String msg);
}
