/*
 * A toggle drawn as a rounded track with a white knob, which starts in the opened state.
 * performClick flips the state before passing on to super, so a click listener already reads the
 * new value from isOpened.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.elrodex.walker.R;

/**
 * 开关：每次点击切换开/关，点击监听收到时状态已切换；初始为开，如充值页默认使用的激励券
 */
public class SwitchView extends View {

    private boolean opened = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made clickable so taps reach performClick and toggle the state.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean performClick() {
        opened = !opened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // r is half the height, so the track's ends are full semicircles. The knob sits at x = r
        // when off and at w - r when on, with radius 0.8r.
        float r = getHeight() / 2f;
        mPaint.setColor(getResources().getColor(opened ? R.color.c15BF26 : R.color.cBBBBBB));
        canvas.drawRoundRect(0, 0, w, getHeight(), r, r, mPaint);
        mPaint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(opened ? w - r : r, r, r * 0.8f, mPaint);
    }
}
