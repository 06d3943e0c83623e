/*
 * Binds an activity's title bar views and exposes setters for the title, back button, right icon,
 * right text and location label. The views are found under a given root view, or else under the
 * activity window's decor view. The context must be an Activity, because init casts it and onClick
 * finishes it. A lookup yields null when the layout lacks that id, and every setter checks its
 * view first, so a title bar may contain only some of the views. Buttons shown without a listener
 * fall back to this object's onClick, which acts only on the back button.
 */
package cn.elrodex.walker.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrodex.walker.R;

import java.security.InvalidParameterException;

/**
 * 标题栏view，使用步骤：
 * 1，在所需要的布局文件中的根节点，引入标题布局文件，引入标签为：
 * <include layout = "@layout/title" />
 * 2.在对应的Activity中定义并且实例化该对象，并调用该对象的showBackButton()方法传入点击事件。最后调用setTitle("标题栏内容")设定标题栏内容。例如：
 * mTitleView = new TitleView(this);
 * mTitleView.showBackButton(this).setTitle("标题");
 * mTitleView.showRightButton(this, true, resId);
 * 3.在Activity类中复写OnClick(View v)，添加处理标题栏点击事件的对应逻辑。
 */
public final class TitleView implements View.OnClickListener {
    public Context mContext = null;
    public View mRootView = null;
    public Activity mActivity = null;
    public View mViewTitle = null;
    public View mViewBack = null;

    public View webClose;
    /**
     * This is used when setTitle gets a null title. Field initializers run before the constructor
     * bodies, so the constructors can already pass it on.
     */
    public String defaultTitle = "";
    public ImageView rightView;

    public ImageView mViewTitleIcon = null;
    public TextView location;
    public TextView rightTitle;
    public View mTitleLayout;

    public TitleView(Context context) {
        this.init(context, null, this.defaultTitle);
    }

    public TitleView(Context context, String title) {
        this.init(context, null, title);
    }

    public TitleView(Context context, View rootView) {
        this.init(context, rootView, this.defaultTitle);
    }

    public TitleView(Context context, View rootView, String title) {
        this.init(context, rootView, title);
    }

    private void init(Context context, View rootView, String title) {
        // A null context is rejected up front. A non-Activity context fails at the cast below with
        // ClassCastException.
        if (null == context) {
            throw new InvalidParameterException("Parameter context is null.");
        }

        this.mContext = context;
        this.mActivity = (Activity) this.mContext;
        if (null != rootView) {
            this.mRootView = rootView;
        } else {
            // Without an explicit root, the lookups search the whole activity window.
            this.mRootView = this.mActivity.getWindow().getDecorView();
        }

        // mViewTitle is bound before setTitle runs, because setTitle reads it. The other views are
        // looked up afterwards because setTitle does not need them.
        this.mViewTitle = this.mRootView.findViewById(R.id.tv_title);
        this.mViewTitleIcon = (ImageView) this.mRootView.findViewById(R.id.tv_title_icon);
        this.setTitle(title);

        this.mViewBack = this.mRootView.findViewById(R.id.btn_title_back);
        this.webClose = this.mRootView.findViewById(R.id.title_web_close);
        this.rightView = (ImageView) this.mRootView.findViewById(R.id.img_title_right);
        this.rightTitle = (TextView) this.mRootView.findViewById(R.id.title_right);
        this.mTitleLayout = this.mRootView.findViewById(R.id.layout_title);

        // The location label is optional, and setLocationText and showLocationView skip it when it
        // is absent.
        location = (TextView) mRootView.findViewById(R.id.mTvLocation);
    }

    public void setLocationText(String text) {
        if (location != null) {
            location.setText(text);
        }
    }

    /**
     * This form shows the back button wired to onClick, which hides the soft keyboard and finishes
     * the activity.
     */
    public TitleView showBackButton() {
        return this.showBackButton(null);
    }

    public TitleView showBackButton(View.OnClickListener listener) {
        return this.showBackButton(listener, true);
    }

    /**
     * The given listener is installed as is, with no fallback to this object.
     */
    public TitleView showWebTitleButton(View.OnClickListener listener) {

        if (null != this.webClose) {
            this.webClose.setVisibility(View.VISIBLE);
            this.webClose.setOnClickListener(listener);
        }

        return this;
    }

    public void setRightIcon(int res) {
        if (null != this.rightView) {
            this.rightView.setBackgroundResource(res);
        }
    }

    /**
     * 设置标题栏右侧按钮
     *
     * @param listener 点击事件，为空时使用本对象
     * @param show 是否显示
     * @param res 背景资源
     * @return 当前对象
     */
    public TitleView showRightButton(View.OnClickListener listener, boolean show, int res) {
        // When the layout has no right icon view, the whole call does nothing.
        if (null != this.rightView) {
            // A null listener routes clicks to onClick, which ignores this view, so taps have no
            // effect.
            if (null == listener) {
                this.rightView.setOnClickListener(this);
            } else {
                this.rightView.setOnClickListener(listener);
            }
            rightView.setBackgroundResource(res);
            this.rightView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public TitleView showLocationView(View.OnClickListener listener, boolean isShow) {
        if (null != this.location) {
            if (null == listener) {
                this.location.setOnClickListener(this);
            } else {
                this.location.setOnClickListener(listener);
            }
            location.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    /**
     * Unlike the other show methods, this passes the listener on as given, with no fallback to
     * this object.
     */
    public void showRightTitle(View.OnClickListener listener, String title, boolean show) {
        if (null != this.rightTitle) {
            this.rightTitle.setOnClickListener(listener);
            this.rightTitle.setText(title);
            this.rightTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightTitle(String title) {
        if (null != this.rightTitle) {
            this.rightTitle.setText(title);
        }
    }

    /**
     * This is shared by the public showBackButton overloads, and they always pass show as true.
     */
    private TitleView showBackButton(View.OnClickListener listener, boolean show) {
        if (null != this.mViewBack) {
            if (null == listener) {
                this.mViewBack.setOnClickListener(this);
            } else {
                this.mViewBack.setOnClickListener(listener);
            }

            this.mViewBack.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    /**
     * A null title becomes defaultTitle. The view is cast to TextView, so the tv_title id must
     * name a TextView.
     */
    public void setTitle(String title) {
        if (null != this.mViewTitle) {
            if (null == title) {
                title = this.defaultTitle;
            }
            ((TextView) this.mViewTitle).setText(title);
        }
    }

    public void setTitleBg(int res) {
        if (this.mViewTitleIcon != null) {
            this.mViewTitleIcon.setBackgroundResource(res);
        }
    }

    public void setTitleBgVisibility(int visibility) {
        if (this.mViewTitleIcon != null) {
            this.mViewTitleIcon.setVisibility(visibility);
        }
    }

    public void setBgColor(int color) {
        if (this.mTitleLayout != null) {
            this.mTitleLayout.setBackgroundColor(color);
        }
    }

    /**
     * Only the back button reacts. The soft keyboard is hidden using the decor view's window
     * token, and then the activity finishes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_back) {
            InputMethodManager imm = (InputMethodManager) this.mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(this.mActivity.getWindow()
                        .getDecorView().getWindowToken(), 0);
            }
            this.mActivity.finish();
        }
    }
}
