/*
 * Adds user-detail success and failure callbacks to the shared IBaseRecyclerView contract.
 */
package cn.elrodex.walker.ui.mall.view;

import cn.elrodex.walker.base.IBaseRecyclerView;
import cn.elrodex.walker.model.UserDetailBean;

public interface IMallProductAllView extends IBaseRecyclerView {
    void getUserDetailSuccess(UserDetailBean userDetailBean);

    void getUserDetailFailed(String msg);

}
