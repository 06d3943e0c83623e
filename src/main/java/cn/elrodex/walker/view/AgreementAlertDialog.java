/*
 * Builds and shows a full-screen, non-cancelable agreement prompt from a fixed layout, turning two
 * keyword phrases in its text into links that open a web page activity. Calls must go constructor,
 * builder(), then any setters, then show(), because builder() creates the dialog, its window and
 * the button views that every later method touches. The positive and negative setters wrap the
 * caller's listener so the dialog closes after it runs. show() applies the fade animation and
 * centre gravity just before display.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.TitleWebActivity;
import cn.elrodex.walker.utils.StringUtil;

/** 用户协议 数据协议提示**/
public class AgreementAlertDialog {

    private Dialog dialog;
    private Button tv_cancel;
    private Button bt_sure;
    private TextView tv_agreement_content ;
    private Display display;
    private Context context;
    protected Window mWindow;

    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    private int mGravity = Gravity.CENTER;
    private int mAnimationStyle = R.style.dialog_fade_animStyle;

    /**
     * Only stores the context and reads the default display; no views or dialog exist until
     * builder() runs.
     */
    public AgreementAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AgreementAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_agreement_alertdialog, null);

        tv_agreement_content = view.findViewById(R.id.tv_agreement_content);
        bt_sure = view.findViewById(R.id.bt_sure);
        tv_cancel = view.findViewById(R.id.tv_cancel);

        // Each KeyWordClick pairs a phrase, a highlight colour and a click action; here the action
        // starts TitleWebActivity through the dialog's context, passing loadUrl and urlTitle
        // extras.
        StringUtil.KeyWordClick userPolicySpan = new StringUtil.KeyWordClick("《用户协议》", 0xffEFC015, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TitleWebActivity.class);
                intent.putExtra("loadUrl", "http://static.app.example/appnew/pages/privacyProtocol.html");
                intent.putExtra("urlTitle", "用户协议");
                context.startActivity(intent);
            }
        });
        StringUtil.KeyWordClick privacyPolicySpan = new StringUtil.KeyWordClick("《隐私政策》", 0xffEFC015, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TitleWebActivity.class);
                intent.putExtra("loadUrl", "http://static.app.example/appnew/pages/privacyProtocol.html");
                intent.putExtra("urlTitle", "隐私政策");
                context.startActivity(intent);
            }
        });
        // The spans are built over the text already set in the layout resource, read back here
        // with getText().
        StringUtil.setCustomKeyWordClickSpan(tv_agreement_content,tv_agreement_content.getText().toString(),userPolicySpan,privacyPolicySpan);

        // The window is fetched from the new Dialog so its background can be cleared to
        // transparent and its size set to match the whole screen.
        dialog = new Dialog(context, R.style.BaseDialog);
        mWindow = dialog.getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.setContentView(view);
        // Back presses and outside touches are ignored by default, so the user has to press one of
        // the two buttons; the setters below can relax this after builder().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    public AgreementAlertDialog setVersionName(String versionName) {
        return this;
    }

    public AgreementAlertDialog setMsg(String msg) {
        return this;
    }

    public AgreementAlertDialog setMessageGravity(int gravity) {
        return this;
    }

    public AgreementAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AgreementAlertDialog setCanceledOnTouchOutside(boolean cancelTouch) {
        dialog.setCanceledOnTouchOutside(cancelTouch);
        return this;
    }

    /**
     * The wrapper runs the caller's listener first and then dismisses, so the listener still sees
     * the dialog open; the listener must not be null, as it is called without a check.
     */
    public AgreementAlertDialog setPositiveButton(final View.OnClickListener listener) {
        showPosBtn = true;
            bt_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
            });
        return this;
    }

    public AgreementAlertDialog setNegativeButton(final View.OnClickListener listener) {
        showNegBtn = true;
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
            });

        return this;
    }

    /**
     * Animation and gravity are applied to the window at this point; builder() must have run or
     * mWindow is still null.
     */
    public void show() {
        mWindow.setWindowAnimations(mAnimationStyle);
        mWindow.setGravity(mGravity);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
