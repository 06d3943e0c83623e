/*
 * Shows an ad layout in a focusable popup that is as tall as the default display and anchored at
 * the bottom of a parent view. Taps on the ad image and on the close button both go through
 * onClick. It reports the tapped view's id to the registered OnADClickListener and then closes the
 * popup.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.elrodex.walker.R;

public class HomeADWindow implements View.OnClickListener {
    private Context               mContext  = null;
    private WindowManager         mManager  = null;
    private View                  mView     = null;
    private ImageView             mImageView;
    private PopupWindow           mWindow   = null;
    private OnADClickListener     mListener = null;

    public HomeADWindow(Context context) {
        mContext      = context;
        mManager      = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mView         = View.inflate(mContext, R.layout.layout_home_ad, null);
        mImageView    = mView.findViewById(R.id.home_ad_iv);
        mImageView.setOnClickListener(this);
        mView.findViewById(R.id.home_close_ad).setOnClickListener(this);
        // The height is read from the display once, at construction, so the popup keeps that
        // height for its whole life.
        int height    = mManager.getDefaultDisplay().getHeight();
        mWindow       = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mWindow.setAnimationStyle(R.style.myPopWindow_anim_style);
    }

    public void show(View parent) {
        mWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both ids reach the same callback, so the listener tells them apart by the id it
        // receives. When no listener is set, neither tap does anything, and the popup is not
        // dismissed either.
        if (id == R.id.home_ad_iv || id == R.id.home_close_ad) {
            if (mListener != null) {
                mListener.onADClick(v.getId());
                mWindow.dismiss();
            }
        }
    }

    public void setOnADClickListener(OnADClickListener listener) {
        this.mListener = listener;
    }

    public interface OnADClickListener {
        void onADClick(int buttonId);
    }
}
