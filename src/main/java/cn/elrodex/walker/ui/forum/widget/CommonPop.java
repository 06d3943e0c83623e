/*
 * Full-screen modal dialog built on PopupWindow that is shown as soon as it is constructed. The
 * constructor inflates the layout, binds the title, message and button views, sizes the window to
 * match its parent over a translucent black background, wires the buttons to listeners, and
 * finally centers it on the activity's decor view. So setTitle, setMessage and the button style
 * setters all change a dialog already on screen. Which button row shows depends on whether
 * setBtnSingleStyle or setBtnTwoStyle ran last, and the matching listener interface receives the
 * taps.
 */
package cn.elrodex.walker.ui.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.elrodex.walker.R;

import java.lang.reflect.Field;

//自定义的弹出框类
public class CommonPop extends PopupWindow {

    private LinearLayout mLlCommonPop = null;
    private TextView mTvCommonPopTitle = null;
    private TextView mTvCommonPopContent = null;
    private TextView mBtnSingle = null;
    private LinearLayout mLlCommonPopSingle = null;
    private TextView mBtnLeft = null;
    private TextView mBtnRight = null;
    private LinearLayout mLlCommonPopDouble = null;
    private View mMenuView = null;
    private Activity mActivity = null;

    public CommonPop(Activity context) {
        super(context);
        // With a null activity, every view field stays null and the popup is never shown.
        if (context == null) {
            return;
        }
        mActivity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        mMenuView = inflater.inflate(R.layout.pop_common_layout, null);
        if (mMenuView == null) {
            return;
        }
        mTvCommonPopTitle = mMenuView
                .findViewById(R.id.tv_common_pop_title);
        mTvCommonPopContent = mMenuView
                .findViewById(R.id.tv_common_pop_content);
        mBtnSingle = mMenuView
                .findViewById(R.id.btn_single);
        mBtnLeft = mMenuView
                .findViewById(R.id.btn_left);
        mBtnRight = mMenuView
                .findViewById(R.id.btn_right);
        mLlCommonPopSingle = mMenuView
                .findViewById(R.id.ll_common_pop_single);
        mLlCommonPopDouble = mMenuView
                .findViewById(R.id.ll_common_pop_double);
        mLlCommonPop = mMenuView
                .findViewById(R.id.ll_common_pop);

        // 设置弹出窗体的View
        setContentView(mMenuView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setOutsideTouchable(true);
        // Focusable so the popup window, not the activity beneath, receives key events such as
        // Back.
        setFocusable(true);
        // ColorDrawable takes ARGB, so alpha 0x80 (128 of 255) over black dims about half of what
        // lies behind the full-screen window.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

        //添加按钮点击事件
        mBtnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time rather than captured here, because the
                // popup is already shown inside the constructor before any setter can run; until
                // one is set, taps do nothing.
                if (mOnItemPopSingleClickListener == null) {
                    return;
                }
                mOnItemPopSingleClickListener.onItemSingle();
            }
        });
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemPopDoubleClickListener == null) {
                    return;
                }
                mOnItemPopDoubleClickListener.onItemLeftBtn();
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemPopDoubleClickListener == null) {
                    return;
                }
                mOnItemPopDoubleClickListener.onItemRightBtn();
            }
        });

        /** 设置popview的点击事件 */
        mLlCommonPop.setOnClickListener(new View.OnClickListener() {

            // Tapping the root container dismisses the popup; the isShowing check avoids
            // dismissing a window that is already gone.
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        /*====使用PopupWindow覆盖状态栏，确保popupWindow宽高充满全屏====*/
        fitPopupWindowOverStatusBar(this,true);
        // This runs after fitPopupWindowOverStatusBar because the layout-in-screen flag must
        // already be on the popup when showAtLocation creates its window. Since it runs in the
        // constructor, the activity must already have a window to anchor to.
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Pairs with setBtnSingleStyle; onItemSingle fires when the single button is tapped.
     */
    public interface OnItemPopSingleClickListener {
        public void onItemSingle();
    }
    /**
     * Pairs with setBtnTwoStyle: onItemLeftBtn fires for the button showing strYes and
     * onItemRightBtn for the one showing strNo.
     */
    public interface OnItemPopDoubleClickListener {
        public void onItemLeftBtn();
        public void onItemRightBtn();
    }

    /**
     * Both start null, so taps are ignored until the matching setter is called.
     */
    private OnItemPopSingleClickListener mOnItemPopSingleClickListener = null;
    private OnItemPopDoubleClickListener mOnItemPopDoubleClickListener = null;
    /**
     * 设置单按钮点击事件监听
     */
    public void setOnItemPopSingleClickListener(OnItemPopSingleClickListener onItemPopClickListener) {
        mOnItemPopSingleClickListener = onItemPopClickListener;
    }
    /**
     * 设置双按钮点击事件监听
     */
    public void setOnItemPopDoubleClickListener(OnItemPopDoubleClickListener onItemPopDoubleClickListener) {
        mOnItemPopDoubleClickListener = onItemPopDoubleClickListener;
    }
    /**
     * 设置标题
     */
    public void setTitle(String strTitle) {
        mTvCommonPopTitle.setVisibility(View.VISIBLE);
        mTvCommonPopTitle.setText(strTitle);
    }
    /**
     * 设置提示信息
     */
    public void setMessage(String strMessage) {
        mTvCommonPopContent.setText(strMessage);
    }

    /**
     * 设置单个button的文字和颜色
     */
    public void setBtnSingleStyle(String strMessage, int textColor) {
        // The color arguments are color resource ids resolved through ContextCompat.getColor, not
        // ARGB values; a raw color int fails the resource lookup and throws. Nothing changes if
        // construction got a null activity.
        if (mActivity == null) {
            return;
        }
        // Showing one row hides the other, so the last style call decides which buttons, and which
        // listener interface, are active.
        mLlCommonPopSingle.setVisibility(View.VISIBLE);
        mLlCommonPopDouble.setVisibility(View.GONE);
        mBtnSingle.setText(strMessage);
        mBtnSingle.setTextColor(ContextCompat.getColor(mActivity, textColor));
    }
    /**
     * 设置左右两个button的文字和颜色
     */
    public void setBtnTwoStyle(String strYes, int textYesColor, String strNo, int textNoColor) {
        if (mActivity == null) {
            return;
        }
        mLlCommonPopSingle.setVisibility(View.GONE);
        mLlCommonPopDouble.setVisibility(View.VISIBLE);
        mBtnLeft.setText(strYes);
        mBtnLeft.setTextColor(ContextCompat.getColor(mActivity, textYesColor));
        mBtnRight.setText(strNo);
        mBtnRight.setTextColor(ContextCompat.getColor(mActivity, textNoColor));
    }
    /**
     * Sets the alpha of the whole activity window, from 0 transparent to 1 opaque, and adds the
     * dim-behind flag to that window.
     */
    private void changeWindowAlpha(Activity activity, float alpha){
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 使用PopupWindow覆盖状态栏，确保popupWindow宽高充满全屏
     * @param needFullScreen 是否需要覆盖状态栏 true-覆盖 false-不覆盖
     */
    public void fitPopupWindowOverStatusBar(PopupWindow mPopupWindow, boolean needFullScreen) {
        //   低于5.0版本返回
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 this returns without touching the popup.
            return;
        }

        try {
            // The field is private to the framework PopupWindow, so it is looked up on
            // PopupWindow.class; getDeclaredField would not find it on this subclass. If the
            // platform lacks it, the exception is printed and the popup is shown without covering
            // the status bar.
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            // Access is granted only when needFullScreen is true; with false, the set below may
            // throw IllegalAccessException, which is caught and printed.
            mLayoutInScreen.setAccessible(needFullScreen);
            mLayoutInScreen.set(mPopupWindow, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
