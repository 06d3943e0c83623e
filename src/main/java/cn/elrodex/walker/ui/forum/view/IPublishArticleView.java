/*
 * Callbacks a publishing screen implements for topic lists, image upload and posting. Only the
 * publish failure receives an int code along with its message, and publish success passes back a
 * markId.
 */
package cn.elrodex.walker.ui.forum.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.PicResultBean;
import cn.elrodex.walker.model.TopicBean;

import java.util.List;

public interface IPublishArticleView extends IBaseView {
    void onGetTopicSuccess(List<TopicBean> result);  // 获取热门标签接口返回

    void onGetTopicFail(String value);  // 获取热门标签接口报错

    void onSetImageSuccess(List<PicResultBean> result);  // 上传图片接口返回

    void onSetImageFail(String value);  // 上传图片接口报错

    void onPublishArticleSuccess(long markId);  // 发布帖子接口返回

    void onPublishArticleFail(int code, String value);  // 发布帖子接口报错
}
