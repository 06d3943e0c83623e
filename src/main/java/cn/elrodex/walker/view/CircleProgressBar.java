/*
 * Draws a ring-shaped progress indicator: a full background circle plus a foreground arc that
 * starts at the top and sweeps clockwise in proportion to progress out of a fixed maximum of 100.
 * Both paints are strokes of width 10 around a radius of 60; setViewTheme() only swaps their
 * colours, while setProgress() stores the value and redraws. Under wrap_content or an unspecified
 * size the view measures itself just large enough for the ring.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.elrodex.walker.R;

public class CircleProgressBar extends View {

    private int mWidth;
    private int mHeight;
    private Paint mBackPaint;
    private Paint mFrontPaint;
    private Paint mTextPaint;
    private RectF mRect;
    /**
     * Stroke width and radius are fixed pixel values; the wrap size and the arc bounds are both
     * derived from them.
     */
    private float mStrokeWidth = 10;
    private float mRadius = 60;
    private float mProgress = 0;
    private int mMax = 100;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mBackPaint = new Paint();
        mBackPaint.setColor(getResources().getColor(R.color.circle_pb_over));
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mStrokeWidth);

        mFrontPaint = new Paint();
        mFrontPaint.setColor(getResources().getColor(R.color.circle_pb_on));
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * Types 2, 3 and 4 all give a white track and the over colour for the arc; any other value
     * restores the defaults from init(). No invalidate is called, so new colours appear on the
     * next draw.
     */
    public void setViewTheme(int colorType){

        switch (colorType){
            case 2:
                mBackPaint.setColor(getResources().getColor(R.color.cFFFFFF));
                mFrontPaint.setColor(getResources().getColor(R.color.circle_pb_over));
                break;
            case 3:
                mBackPaint.setColor(getResources().getColor(R.color.cFFFFFF));
                mFrontPaint.setColor(getResources().getColor(R.color.circle_pb_over));
                break;
            case 4:
                mBackPaint.setColor(getResources().getColor(R.color.cFFFFFF));
                mFrontPaint.setColor(getResources().getColor(R.color.circle_pb_over));
                break;
            default:
                mBackPaint.setColor(getResources().getColor(R.color.circle_pb_over));
                mFrontPaint.setColor(getResources().getColor(R.color.circle_pb_on));
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.mWidth = getRealSize(widthMeasureSpec);
        this.mHeight = getRealSize(heightMeasureSpec);
        setMeasuredDimension(mWidth,mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initRect();
        // Example: progress 25 gives 360 * 25 / 100 = 90 degrees; values are not clamped, so
        // anything above 100 sweeps a full turn or more.
        float swipeAngle = 360 * (mProgress / (float) mMax);
        canvas.drawCircle(this.mWidth/2,this.mHeight/2, mRadius, mBackPaint);
        // A start of -90 degrees puts the arc's beginning at twelve o'clock.
        canvas.drawArc(mRect,-90,swipeAngle,false,mFrontPaint);
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public int getRealSize(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY: //完全确定大小(也有可能是 MATCH_PARENT)
            default:
                result = size;
                break;
            case MeasureSpec.UNSPECIFIED: //不确定大小
            case MeasureSpec.AT_MOST: // 在什么范围内(WRAP_CONTENT)
                // Wrap size is the diameter plus one stroke width, 60 * 2 + 10 = 130 px, leaving
                // half a stroke on each side of the ring.
                result = (int) ((mRadius * 2) + mStrokeWidth);
                break;
        }
        return result;
    }

    private void initRect(){
        // The arc bounds are computed once, on first draw, from the size measured then; a 130 px
        // view gives (130 - 120) / 2 = 5, so the rect runs from 5,5 to 125,125.
        if (mRect == null){
            mRect = new RectF();
            int radiusWidth = (int) (mRadius * 2);
            int left = (this.mWidth - radiusWidth) / 2;
            int top = (this.mHeight - radiusWidth) / 2;
            int right = left + radiusWidth;
            int bottom = top + radiusWidth;
            mRect.set(left,top,right,bottom);
        }
    }
}
