/*
 * Builds a web-link share through the Umeng share SDK and reports its outcome to an
 * IShareListener. toShare validates the content and shows a loading dialog. It then assembles a
 * UMWeb with a title, a platform-specific description and a thumbnail, and starts the ShareAction.
 * Every SDK callback closes the loading dialog before forwarding to the listener. The activity
 * field is set on each call, while the loading dialog is created once and reused.
 */
package cn.elrodex.walker.utils.share;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.http.utils.DialogUtils;
import cn.elrodex.walker.utils.HtmlUtils;
import cn.elrodex.walker.utils.share.model.ShareContentBean;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 第三方分享
 */
public class ShareUtils {

    private FragmentActivity mActivity;
    private Dialog mLoadingDialog;

    /**
     * With no listener or no activity it returns without any feedback. A missing content bean,
     * title or URL is reported through onShareError instead, before any loading dialog appears.
     */
    public void toShare(FragmentActivity activity, ShareContentBean shareContentBean, SHARE_MEDIA share_media, final IShareListener listener) {
        if (listener == null) return;
        if (activity == null) return;
        if (shareContentBean == null) {
            listener.onShareError("参数异常-分享内容为空");
            return;
        }
        if (shareContentBean.title == null) {
            listener.onShareError("参数异常-分享标题为空");
            return;
        }
        if (shareContentBean.shareUrl == null) {
            listener.onShareError("参数异常-分享链接为空");
            return;
        }

        mActivity = activity;

        showLoading();

        UMWeb web = new UMWeb(shareContentBean.shareUrl); //分享链接

        // Only SHARE_MEDIA.WEIXIN takes friendContent as the description; any other platform, such
        // as WEIXIN_CIRCLE, takes friendCircleContent, with HTML stripped in both cases.
        web.setTitle(shareContentBean.title);//标题

        //描述
        if (share_media == SHARE_MEDIA.WEIXIN) {
            //微信好友
            web.setDescription(HtmlUtils.stripHtml(shareContentBean.friendContent));
        } else {
            //朋友圈
            web.setDescription(HtmlUtils.stripHtml(shareContentBean.friendCircleContent));
        }

        //设置缩略图
        if (!TextUtils.isEmpty(shareContentBean.shareImg)) {
            UMImage thumb = new UMImage(mActivity, shareContentBean.shareImg);
            web.setThumb(thumb);
        } else {
            // Without a shareImg URL, the bundled launcher share icon becomes the thumbnail.
            UMImage thumb = new UMImage(mActivity, R.mipmap.ic_launcher_share);
            web.setThumb(thumb);
        }


        new ShareAction(mActivity).withMedia(web)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // Loading closes here at start, so it covers only the wait until the SDK
                        // begins; the later callbacks cancel the already closed dialog again.
                        cancelLoading();
                        if (listener == null) return;
                        listener.onShareStart();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        cancelLoading();
                        if (listener == null) return;
                        listener.onShareSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        cancelLoading();
                        if (listener == null) return;
                        listener.onShareError(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        cancelLoading();
                        if (listener == null) return;
                        listener.onShareCancel();
                    }
                }).share();


    }


    private void showLoading() {

        // The dialog is built once, bound to the activity current at the first call, and shown
        // again on later calls.
        if (mLoadingDialog == null)
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "请稍后");
        mLoadingDialog.show();

    }

    public void cancelLoading() {

        // No-op until a first toShare has created the loading dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }

    }

}
