/*
 * Callbacks for submitting feedback and uploading images. The image pair has the same signatures
 * as the one in IUserInfoView.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.PicResultBean;

import java.util.List;

public interface IFeedbackView extends IBaseView {
    /**
     * 提交意见反馈成功
     */
    void onSetFeedbackSuccess();

    /**
     * 提交意见反馈失败
     */
    void onSetFeedbackFailed(String msg);

    void onSetImageSuccess(List<PicResultBean> picResultBeanList);

    void onSetImageFail(String msg);
}
