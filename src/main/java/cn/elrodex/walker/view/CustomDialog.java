/*
 * Base for full-screen dialogs built from a layout resource id: the constructor inflates it,
 * installs it as content, passes it to onBindView() for the subclass to find views and attach
 * listeners, and then makes the dialog non-cancelable with a transparent, match-parent window.
 * Animation, defaulting to a pop style, and gravity are kept in fields and applied only in show().
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.elrodex.walker.R;

public abstract class CustomDialog extends Dialog {

    protected Context mContext;

    protected View contentView;
    protected Window mWindow;
    // Dialog动画
    private int mAnimationStyle = R.style.myPopWindow_anim_style;
    private int mGravity = Gravity.CENTER;

    public CustomDialog(Context context,int layoutId){
        super(context);
        this.mContext = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        // onBindView runs within this constructor, before subclass field initialisers, so subclass
        // fields are not yet assigned there.
        onBindView(contentView);

        setting();
    }

    protected abstract void onBindView(View view);

    public void setAnimationStyle(int animation){
        this.mAnimationStyle = animation;
    }
    public void setGravity(int gravity){
        this.mGravity = gravity;
    }

    private void setting() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mWindow = getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }
    @Override
    public void show() {
        mWindow.setWindowAnimations(mAnimationStyle);
        mWindow.setGravity(mGravity);

        super.show();
    }

}
