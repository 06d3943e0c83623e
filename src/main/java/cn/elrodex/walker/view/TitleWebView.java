/*
 * Binds a title bar that already sits in a layout (title text, title icon, back button, close
 * view, right icon and right text) to a WebView page. Every constructor goes through init, which
 * looks each view up by id once, either under the given root view or under the activity's decor
 * view. Every later setter checks its view for null, so a layout that lacks a piece is tolerated.
 * When no listener is given, the back and right views use this object's onClick, which hides the
 * soft keyboard and then steps back in the WebView history or finishes the activity.
 */
package cn.elrodex.walker.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;

import java.security.InvalidParameterException;

/**
 * The show methods return this so calls can be chained, e.g. new TitleWebView(ctx,
 * webView).showBackButton().showWebTitleButton(l).
 */
public final class TitleWebView implements View.OnClickListener {
    private Context mContext = null;
    private View mRootView = null;
    private Activity mActivity = null;
    private TextView mViewTitle = null;
    private ImageView mViewTitleIcon = null;
    private ImageView mViewBack = null;
    private ImageView rightView = null;
    private View webClose;
    private TextView rightTitle = null;
    private RelativeLayout rlTitle;

    /**
     * setTitle substitutes this when it is given null.
     */
    String emptyTitle = "";
    private WebView mWebView;

    public TitleWebView(Context context, View rootView, WebView webView) {
        init(context, rootView, "", webView);
    }

    public TitleWebView(Context context, View rootView, String title,
                        WebView webView) {
        init(context, rootView, title, webView);
    }

    public TitleWebView(Context context, WebView webView) {
        init(context, null, "", webView);
    }

    public TitleWebView(Context context, String title, WebView webView) {
        init(context, null, title, webView);
    }

    /**
     * Requires a non-null context that is an Activity: a null context throws
     * InvalidParameterException and any other kind of Context fails the cast. With a null rootView
     * the ids are searched in the whole window's decor view.
     */
    private void init(Context context, View rootView, String defaultTitle,
                      WebView webView) {
        if (context == null) {
            throw new InvalidParameterException(
                    "Parameter context is null.");
        }
        mContext = context;
        mWebView = webView;
        mActivity = (Activity) mContext;
        if (rootView != null) {
            mRootView = rootView;
        } else {
            mRootView = mActivity.getWindow().getDecorView();
        }
        // findViewById returns null for an id that is absent from the layout, which is why each
        // setter below guards its view.
        mViewTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mViewTitleIcon = (ImageView) mRootView.findViewById(R.id.tv_title_icon);
        // Runs before the remaining lookups because it needs only mViewTitle, which is found just
        // above.
        setTitle(defaultTitle);
        mViewBack = (ImageView) mRootView.findViewById(R.id.btn_title_back);
        webClose = mRootView.findViewById(R.id.title_web_close);
        rightView = mRootView.findViewById(R.id.img_title_right);
        rightTitle = mRootView.findViewById(R.id.title_right);
        rlTitle = mRootView.findViewById(R.id.layout_title);
    }

    public void setTitle(String title) {
        if (mViewTitle != null) {
            mViewTitle.setText(title == null ? emptyTitle : title);
        }
    }

    /**
     * A false status hides the text with GONE, so it gives up its space, but the listener and text
     * are still stored for a later show.
     */
    public void showRightTitle(View.OnClickListener listener, String title, boolean status) {
        if (rightTitle != null) {
            rightTitle.setOnClickListener(listener);
            rightTitle.setText(title);
            rightTitle.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightTitle(String title) {
        if (rightTitle != null) {
            rightTitle.setText(title == null ? "" : title);
        }
    }


    /**
     * 设置标题图标背景
     */
    public void setTitleBg(int res) {
        if (mViewTitleIcon != null) {
            mViewTitleIcon.setBackgroundResource(res);
        }
    }


    /**
     * 设置标题栏背景
     */
    public void setBgColor(int res) {
        // res goes to setBackgroundColor, so it is read as an ARGB color value, not as a color
        // resource id.
        if (rlTitle != null) {
            rlTitle.setBackgroundColor(res);
        }
    }

    /**
     * Passing null makes the back button use this class's onClick handler.
     */
    public TitleWebView showBackButton() {
        return showBackButton(null);
    }

    public TitleWebView showBackButton(View.OnClickListener listener) {
        return showBackButton(listener, true);
    }

    private TitleWebView showBackButton(View.OnClickListener listener,
                                        boolean status) {
        if (mViewBack != null) {
            if (listener == null) {
                mViewBack.setOnClickListener(TitleWebView.this);
            } else {
                mViewBack.setOnClickListener(listener);
            }
            mViewBack.setVisibility(status ? View.VISIBLE : View.GONE);
        }
        return this;
    }


    /**
     * Only changes visibility; whatever click listener was set earlier stays in place.
     */
    public TitleWebView showBackButton(boolean status) {
        if (mViewBack != null) {
            mViewBack.setVisibility(status ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Makes the close view visible every time it is called; none of these methods hides it again.
     */
    public TitleWebView showWebTitleButton(View.OnClickListener listener) {
        if (webClose != null) {
            webClose.setVisibility(View.VISIBLE);
            webClose.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * The icon is applied even when status is false, so a hidden button keeps its image for a
     * later show.
     */
    public TitleWebView showRightButton(View.OnClickListener listener, boolean status, int icon) {
        if (rightView != null) {
            if (listener == null) {
                rightView.setOnClickListener(TitleWebView.this);
            } else {
                rightView.setOnClickListener(listener);
            }
            rightView.setImageResource(icon);
            rightView.setVisibility(status ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public void setRightIcon(int id) {
        if (rightView != null) {
            rightView.setImageResource(id);
        }
    }

    public void setLeftIcon(int id) {
        if (mViewBack != null) {
            mViewBack.setImageResource(id);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id is handled; a click from any other view that falls back to
        // this listener does nothing here.
        if (v.getId() == R.id.btn_title_back) {
            // Hides the keyboard using the decor view's window token before any navigation
            // happens.
            InputMethodManager imm = (InputMethodManager) mActivity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mActivity.getWindow()
                        .getDecorView().getWindowToken(), 0);
            }
            // Example: after the WebView loads page A and then page B, the first click returns to
            // A; the next click finishes the activity because canGoBack is false. With a null
            // WebView it finishes at once.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mActivity.finish();
            }
        }
    }
}
