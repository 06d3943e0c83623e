/*
 * Bottom sheet dialog that holds only the share panel, with a transparent window background so the
 * panel's own layout shows through. The constructors inflate the panel and then style the window.
 * showShare passes the activity, content and listener to the embedded ShareView and shows the
 * dialog. cancelLoading lets callers close the loading dialog that ShareView's share helper
 * opened.
 */
package cn.elrodex.walker.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.utils.share.model.ShareContentBean;

/**
 * 分享
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private ShareView mShareLayout;

    public ShareDialog(Context context) {
        super(context);
        mContext = context;
        init();
        setting();
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
        setting();
    }

    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
        setting();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.pop_share, null);
        mShareLayout = view.findViewById(R.id.sv_share_layout);
        setContentView(view);
    }

    public void showShare(FragmentActivity activity, ShareContentBean shareContentBean, IShareListener shareListener) {
        // Returns silently, showing nothing, when any argument is null.
        if (activity == null) return;
        if (shareContentBean == null) return;
        if (shareListener == null) return;

        mShareLayout.initShare(activity, shareContentBean, shareListener);

        show();
    }

    private void setting() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width and content-wrapping height, as -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        window.setLayout(-1, -2);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 关闭加载显示投影
     */
    public void cancelLoading() {
        // This is a no-op when the inflated layout had no view with the share panel id.
        if (mShareLayout == null) return;
        mShareLayout.cancelLoading();
    }


}
