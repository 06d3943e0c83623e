/*
 * Share panel view that inflates its layout into itself and turns taps on the WeChat friends,
 * WeChat moments and cancel buttons into shares through ShareUtils. initShare must run before the
 * buttons work: it stores the activity, content and listener, creates a fresh ShareUtils, and
 * fills in the title and badge. A share tap records an Umeng tracking event chosen by the host
 * activity's simple class name. It then requests storage permissions, checks that WeChat is
 * installed and calls ShareUtils.toShare. cancelLoading can close the loading dialog that toShare
 * opens.
 */
package cn.elrodex.walker.utils.share;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.utils.PermissionUtils;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.share.model.ShareContentBean;
import cn.elrodex.walker.view.CommonToast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享view
 */
public class ShareView extends LinearLayout implements View.OnClickListener {

    private LinearLayout layout_wechat, layout_friends;
    private Button tvCancel;
    private TextView tvTop;
    private TextView tvTitle;
    /**
     * These stay null until initShare runs; each share button returns early while any of the three
     * is unset.
     */
    private FragmentActivity mActivity = null;
    private ShareContentBean mShareContentBean = null;
    private IShareListener mIShareListener = null;
    /**
     * Replaced on each initShare call, so cancelLoading reaches only the latest helper's loading
     * dialog.
     */
    private ShareUtils mShareUtils;

    public ShareView(Context context) {
        super(context);

        _init(context);
    }

    public ShareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        _init(context);
    }

    private void _init(Context context) {

        // The inflated layout fills this view in both directions. It is inflated without a parent,
        // so these params are the ones applied on addView.
        LayoutParams paramsLayout = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_share, null);

        tvTop = view.findViewById(R.id.tv_setwords_name);
        tvTitle = view.findViewById(R.id.tv_title);
        tvCancel = view.findViewById(R.id.btn_cancel);
        layout_wechat = view.findViewById(R.id.layout_wechat);
        layout_friends = view.findViewById(R.id.layout_friends);

        layout_wechat.setOnClickListener(this);
        layout_friends.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        addView(view, paramsLayout);
    }

    public void initShare(FragmentActivity activity, ShareContentBean shareContentBean, IShareListener shareListener) {
        mActivity = activity;
        mShareContentBean = shareContentBean;
        mIShareListener = shareListener;

        mShareUtils = new ShareUtils();

        initData();
    }

    /**
     * Needs the content set by initShare. The title is replaced only when dialogTitle is non-null.
     * giftType picks the top badge: 3 shows the setWords text on the set-card background when
     * setWords exists, 2 shows the wash icon, 0 and 1 show the coupon icon, and any other value
     * hides it. For example, giftType 3 with a null setWords hides the badge.
     */
    private void initData() {
        if (mShareContentBean.dialogTitle != null)
            tvTitle.setText(mShareContentBean.dialogTitle);
        if (mShareContentBean.giftType == 3) {
            if (mShareContentBean.setWords != null) {
                tvTop.setVisibility(VISIBLE);
                tvTop.setText(mShareContentBean.setWords);
                tvTop.setBackgroundResource(R.mipmap.set_words_set_card); //来源于语言设置的
            } else {
                tvTop.setVisibility(GONE);
            }
        } else if (mShareContentBean.giftType == 2) {
            //来源于礼物
            tvTop.setVisibility(VISIBLE);
            tvTop.setBackgroundResource(R.mipmap.icon_wash);
        } else if (mShareContentBean.giftType == 0) {
            //来源于礼物
            tvTop.setVisibility(VISIBLE);
            tvTop.setBackgroundResource(R.mipmap.icon_coupon2);
        } else if (mShareContentBean.giftType == 1) {
            //来源于礼物
            tvTop.setVisibility(VISIBLE);
            tvTop.setBackgroundResource(R.mipmap.icon_coupon2);
        } else {
            tvTop.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Computed before the switch so both share cases can match the host activity for tracking.
        // It stays empty when there is no activity.
        String activityName = "";
        if (mActivity != null && mActivity.getClass() != null)
            activityName = mActivity.getClass().getSimpleName();
        switch (v.getId()) {
            case R.id.layout_wechat: //分享好友

                // Before initShare these are null, and the tap does nothing.
                if (mActivity == null) return;
                if (mShareContentBean == null) return;
                if (mIShareListener == null) return;

                //友盟统计
                if ("MainActivity".equals(activityName)
                        || "ForumPersonalCenterActivity".equals(activityName)
                        || "ForumThemeDetailsActivity".equals(activityName)
                        || "MyPublishActivity".equals(activityName)
                        || "SearchForumActivity".equals(activityName)) {
                    UmTrackUtils.umTrackHaveParameter(mActivity, "index_listShareWechat", "列表分享到微信");
                }
                // The detail screen logs its own event id. An activity outside both lists logs no
                // event.
                if ("ForumDetailsActivity".equals(activityName)) {
                    UmTrackUtils.umTrackHaveParameter(mActivity, "index_ShareWechat", "分享到微信");
                }

                // The share runs only after storage read and write permissions are granted. A
                // denial just shows a toast, and the listener hears nothing.
                PermissionUtils.request(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onGranted() {
                        // 判断是否安装
                        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {

                            // Runs inside the permission callback and reads the fields as they are
                            // at that moment, not at tap time.
                            mShareUtils.toShare(mActivity, mShareContentBean, SHARE_MEDIA.WEIXIN, mIShareListener);

                        } else {
                            // Without WeChat installed, a toast appears and no listener callback
                            // fires.
                            CommonToast.getInstance().showToast("请安装微信客户端");
                        }
                    }

                    @Override
                    public void onDenied() {

                        CommonToast.getInstance().showToast("取消授权");

                    }
                });

                break;
            case R.id.layout_friends: //分享朋友圈

                if (mActivity == null) return;
                if (mShareContentBean == null) return;
                if (mIShareListener == null) return;

                //友盟统计
                if ("MainActivity".equals(activityName)
                        || "ForumPersonalCenterActivity".equals(activityName)
                        || "ForumThemeDetailsActivity".equals(activityName)
                        || "MyPublishActivity".equals(activityName)
                        || "SearchForumActivity".equals(activityName)) {
                    UmTrackUtils.umTrackHaveParameter(mActivity, "index_listSharecircle", "列表分享到朋友圈");
                }
                if ("ForumDetailsActivity".equals(activityName)) {
                    UmTrackUtils.umTrackHaveParameter(mActivity, "index_Sharecircle", "分享到朋友圈");
                }

                PermissionUtils.request(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onGranted() {
                        // 判断是否安装
                        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {

                            // WEIXIN_CIRCLE makes ShareUtils use friendCircleContent as the
                            // description.
                            mShareUtils.toShare(mActivity, mShareContentBean, SHARE_MEDIA.WEIXIN_CIRCLE, mIShareListener);

                        } else {
                            CommonToast.getInstance().showToast("请安装微信客户端");
                        }
                    }

                    @Override
                    public void onDenied() {

                        CommonToast.getInstance().showToast("取消授权");

                    }
                });

                break;
            case R.id.btn_cancel:

                // Cancel only notifies the listener; closing the enclosing dialog is left to
                // whoever handles onShareCancel.
                if (mIShareListener == null) return;
                mIShareListener.onShareCancel();

                break;
        }
    }


    /**
     * 关闭加载显示投影
     */
    public void cancelLoading() {
        // No-op until initShare has created a ShareUtils.
        if (mShareUtils == null) return;
        mShareUtils.cancelLoading();
    }

}
