/*
 * Draws a column of index letters that share the view's height evenly and maps each touch to the
 * letter under the finger. Moving onto a new letter highlights it, reports it to the listener and
 * shows it in the bound TextView. Lifting or cancelling the touch clears the highlight and hides
 * that TextView. setIndexText replaces the list and redraws.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.elrodex.walker.R;

/**
 * 字母索引条：显示setIndexText给出的字母，触摸到的字母回调给监听，并显示在绑定的TextView中
 */
public class SideBar extends View {

    /**
     * Starts empty; setIndexText stores the caller's list itself, not a copy.
     */
    private List<String> mLetters = new ArrayList<>();
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * The index of the highlighted letter, or -1 when none is highlighted.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexText(List<String> letters) {
        mLetters = letters;
        invalidate();
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets a slot of height divided by count, with text at 0.7 of the slot and the
        // baseline at 0.8 of it. A 540 px bar with 27 letters gives 20 px slots and 14 px text.
        float single = getHeight() / (float) mLetters.size();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setTextSize(single * 0.7f);
            mPaint.setColor(getResources().getColor(i == mChoose ? R.color.c079FED : R.color.c999999));
            float x = (getWidth() - mPaint.measureText(mLetters.get(i))) / 2;
            canvas.drawText(mLetters.get(i), x, single * (i + 0.8f), mPaint);
        }
    }

    /**
     * Each move onto a new letter is reported once; lifting the finger hides the letter hint.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Scales the touch's y fraction to a letter index. At y 95 on a 540 px bar with 27
        // letters, 95 / 540 * 27 = 4.75, which truncates to 4.
        int index = (int) (event.getY() / getHeight() * mLetters.size());
        // Moves within the same letter are not reported again, and indexes outside the list from
        // touches off the view's ends are ignored.
        if (index != mChoose && index >= 0 && index < mLetters.size()) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(mLetters.get(index));
            }
            if (mTextDialog != null) {
                mTextDialog.setText(mLetters.get(index));
                mTextDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture's moves.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
