/*
 * Receives the results of UserInfoPresenter. upLoadSuccess and upLoadFailed answer updateUser, the
 * onSetImage pair answers setImageData, and the getUserInfo pair answers getUserInfo.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.model.PicResultBean;

import java.util.List;

public interface IUserInfoView extends IBaseView {

    /**
     * 上传用户信息成功
     */
    void upLoadSuccess();

    /**
     * 上传用户信息失败
     * @param msg
     */
    void upLoadFailed(String msg);

    void onSetImageSuccess(List<PicResultBean> picResultBeanList);

    void onSetImageFail(String msg);

    void getUserInfoSuccess(GetUserInfoBean userInfoBean);

    void getUserInfoFailed(String msg);

}
