/*
 * Runs a 60-second resend countdown on a TextView. Each tick shows the remaining whole seconds,
 * and finishing restores the send-code label, makes the view clickable and swaps its background.
 * Nothing in this class makes the view unclickable, so only onFinish changes that state.
 */
package cn.elrodex.walker.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.elrodex.walker.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mView;
    private Context mContext;

    /**
     * 60秒倒计时，每秒调用一次 onTick
     */
    public CountDownTimerUtils(TextView textview, Context mContext) {
        super(60000, 1000);
        this.mView = textview;
        this.mContext = mContext;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms shows as "59s".
        mView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mView.setText("发送验证码");
        mView.setClickable(true);
        mView.setBackgroundResource(R.drawable.shape_register_code_clickable_bg);
    }

}
