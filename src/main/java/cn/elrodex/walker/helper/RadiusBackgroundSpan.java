/*
 * Draws a span's text over a filled rounded rectangle: getSize measures the text and pads it by
 * one radius on each side, storing that width, and draw paints the rectangle at that stored width
 * before drawing the text shifted right by the radius.
 */
package cn.elrodex.walker.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.Log;

/**
 * 自定义Span，显示圆角背景
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    /**
     * Set by getSize and read by draw, so draw relies on the span being measured first; e.g. text
     * 40px wide with radius 8 gives 56.
     */
    private int mSize;//当前文本绘制的矩形 宽度
    private int mTextColor;//当前文本的文字颜色
    private int mRadiusBgColor;//当前文本的背景颜色
    private int mRadius;//当前背景的半径

    /**
     * 自定义Span，显示圆角背景
     * @param textColor 当前文本的颜色
     * @param radiusBgColor 当前文本的 背景的背景色
     * @param radius 背景的半径
     */
    public RadiusBackgroundSpan(int textColor, int radiusBgColor, int radius) {
        this.mTextColor = textColor;
        this.mRadiusBgColor = radiusBgColor;
        this.mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);//计算当前文本的宽度，两侧各加一个半径
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();//获取原先的属性
        paint.setColor(this.mRadiusBgColor);//设置背景颜色
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        Log.i("pyt", "" + y);
        // The rectangle runs from the paint's ascent to its descent around baseline y, not from
        // line top to bottom.
        RectF oval = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());//背景矩形
        canvas.drawRoundRect(oval, mRadius, mRadius, paint);//第二个参数是x半径，第三个参数是y半径
        paint.setColor(this.mTextColor);
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
