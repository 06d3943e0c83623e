/*
 * Centers a left or top compound drawable together with its text by shifting the canvas before the
 * normal TextView drawing runs. The offset is half the space left over after the drawable, its
 * padding, the text and the view's own padding.
 */
package com.jalberen.walker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 用于使textview的drawableLeft或drawableTop居中
 */
public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft;
        Drawable drawableTop;
        // Without compound drawables, both stay null and the canvas is not moved.
        if(drawables!=null){
            drawableLeft = drawables[0];
            drawableTop = drawables[1];
        }else{
            drawableLeft =null;
            drawableTop =null;
        }

        // The left drawable wins when both are set, and the shift is horizontal. For example,
        // width 300, text 100, drawable 24, drawable padding 8 and side paddings of 10 each give a
        // body of 152 and a shift of 74.
        if (drawableLeft != null) {
            float textWidth = getPaint().measureText(getText().toString()); //文本宽度
            int drawablePadding = getCompoundDrawablePadding(); //图片与文本间隔
            int drawableWidth = drawableLeft.getIntrinsicWidth(); //图片宽度
            float bodyWidth = textWidth + drawableWidth + drawablePadding+getPaddingLeft() + getPaddingRight(); //整个Drawable图片宽度和文本间隔、文本之和
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else if (drawableTop != null) {
            // Text height comes from font metrics as descent minus ascent, which measures a single
            // line.
            float textHeight = getPaint().descent() - getPaint().ascent();
            int drawablePadding = getCompoundDrawablePadding(); //图片与文本间隔
            int drawableHeight = drawableTop.getIntrinsicHeight(); //图片高度
            float bodyHeight = textHeight + drawableHeight + drawablePadding+getPaddingTop() + getPaddingBottom(); //整个Drawable图片高度和文本间隔、文本之和
            canvas.translate(0, (getHeight() - bodyHeight) / 2);
        }
        // The normal drawing then happens on the translated canvas.
        super.onDraw(canvas);
    }
    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DrawableCenterTextView(Context context) {
        super(context);
    }
}
