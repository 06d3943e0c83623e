/*
 * Bottom sheet dialog that hosts the share panel plus delete, back and report icons. Each
 * constructor inflates the layout and then styles the window, so the views exist before showShare
 * hands the activity, content and listener to the embedded ShareView and shows the dialog. Icon
 * taps go to the item listener set through setOnItemClickListener, which must be registered before
 * the user taps, and then close the dialog.
 */
package cn.elrodex.walker.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.utils.share.model.ShareContentBean;

/**
 * 分享，举报
 */
public class ShareAndReportDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ShareView mShareLayout;
    private ShareAndReportDialog.onItemClickListener mListener;

    public ShareAndReportDialog(Context context) {
        super(context);
        mContext = context;
        init();
        setting();
    }

    public ShareAndReportDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
        setting();
    }

    protected ShareAndReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
        setting();
    }

    /**
     * Only the three icons are wired to this dialog; the share and cancel buttons are handled
     * inside ShareView itself.
     */
    private void init() {
        View view = View.inflate(mContext, R.layout.pop_share_report, null);
        mShareLayout = view.findViewById(R.id.sv_share_layout);
        view.findViewById(R.id.iv_delete).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_report).setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Any null argument makes this return silently without showing the dialog, since ShareView
     * needs all three to share.
     */
    public void showShare(FragmentActivity activity, ShareContentBean shareContentBean, IShareListener shareListener) {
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
        // Full screen width (-1, MATCH_PARENT) with a height that wraps the content (-2,
        // WRAP_CONTENT).
        window.setLayout(-1, -2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                mListener.onDelete();
                dismiss();
                break;
            case R.id.iv_back:
                mListener.onBack();
                dismiss();
                break;
            case R.id.iv_report:
                mListener.onReport();
                dismiss();
                break;
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onDelete();

        void onBack();

        void onReport();
    }

    /**
     * Takes a View visibility constant such as View.GONE. The lookup works because init has
     * already set the content view.
     */
    public void setDeleteVisibility(int isVisible) {
        findViewById(R.id.iv_delete).setVisibility(isVisible);
    }
}
