package unnamed;

import cn.elrodex.walker.base.IBaseView;

/** Password login: the user is stored by the presenter before this is called. */
public interface LoginPwdView extends IBaseView {

    void loginSuccess();
}
