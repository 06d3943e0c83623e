/*
 * RecyclerView whose nested pre-scroll can zero the vertical on-screen offset when a registered
 * listener asks.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that can force the vertical window offset to 0 once a nested pre-scroll has been
 * dispatched.
 */
public class MyRecyclerView extends RecyclerView {

    private static final String TAG = "MyNestedScrollView";

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnClampPrescrollOffsetListener {

        /**
         * Polled on every nested pre-scroll; returning true requests the clamp.
         */
        boolean clampPrescrollOffsetListener();
    }

    private OnClampPrescrollOffsetListener mPatchListener;


    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        // super records in offsetInWindow how far this view moved because a nested parent
        // scrolled, and RecyclerView shifts its touch tracking by that amount; zeroing index 1
        // stops that vertical shift.
        boolean val = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
        int mCurrentOffset = offsetInWindow[1];
        Log.d(TAG, "<<<<dispatchNestedPreScroll: " + mCurrentOffset);
        // Only y is cleared; x, consumed and the return value pass through unchanged.
        if (mPatchListener != null && mPatchListener.clampPrescrollOffsetListener()) {//要阻止外部View收起时设置offsetInWindow[1]=0
            if (offsetInWindow[1] != 0) {
                Log.d(TAG, "<<<<dispatchNestedPreScroll: " + mCurrentOffset + " -> 0");
                offsetInWindow[1] = 0;
            }
        }

        return val;
    }

    /**
     * A null listener turns the clamp off.
     */
    public void setOnClampPrescrollOffsetListener(OnClampPrescrollOffsetListener patchListener) {
        mPatchListener = patchListener;
    }
}
