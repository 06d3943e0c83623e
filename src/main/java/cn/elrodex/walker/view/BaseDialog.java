/*
 * Base for dialogs whose subclass supplies the content view: each constructor asks getLayoutView()
 * for it, installs it, hands it to initView() and then makes the dialog non-cancelable with a
 * transparent, full-width, wrap-height window. Animation and gravity are stored by the setters and
 * applied to the window only in show(), so they must be set before showing.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    protected View contentView;
    protected Window mWindow;

    // Dialog动画
    private int mAnimationStyle;
    private int mGravity = Gravity.CENTER;

    public BaseDialog(Context context){
        super(context);
        this.mContext = context;
        // These hooks run inside the BaseDialog constructor, before any subclass field
        // initialisers, so subclass overrides cannot rely on their own fields yet.
        View view = getLayoutView();
        setContentView(view);
        initView(view);
        setting();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        View view = getLayoutView();
        setContentView(view);
        initView(view);
        setting();
    }

    protected abstract View getLayoutView();
    protected void initView(View view) {

    }

    public void setAnimationStyle(int animation){
        mAnimationStyle = animation;
    }
    public void setGravity(int gravity){
        mGravity = gravity;
    }

    private void setting() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mWindow = getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    public void show() {
        mWindow.setWindowAnimations(mAnimationStyle);
        mWindow.setGravity(mGravity);
        super.show();
    }
}
