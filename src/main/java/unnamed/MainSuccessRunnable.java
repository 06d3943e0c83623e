/*
 * Toasts the bean's message, disables the given send button and starts a 60-second CountDownTimer
 * that rewrites its label each second and, when done, restores 重新发送 and enables it again. The
 * public constructor takes the sign-in screen's button; the package-private one lets subclasses
 * pass another button.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.Toast;

import com.alvoria.activity.JK_MerchantSignInActivity;
import com.alvoria.bean.MainBean;

/** The SMS code was sent: says so, and the send button waits 60 s before it can send again. */
public class MainSuccessRunnable implements Runnable {

    private final Activity activity;
    private final Button sendButton;
    private final MainBean bean;

    public MainSuccessRunnable(JK_MerchantSignInActivity activity, MainBean bean) {
        this(activity, JK_MerchantSignInActivity.getSendSmsButton(activity), bean);
    }

    MainSuccessRunnable(Activity activity, Button sendButton, MainBean bean) {
        this.activity = activity;
        this.sendButton = sendButton;
        this.bean = bean;
    }

    @Override
    public void run() {
        Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
        sendButton.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                // left is in milliseconds and integer division floors it, so 59400 ms shows "59s".
                sendButton.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                sendButton.setText("重新发送");
                sendButton.setEnabled(true);
            }
        }.start();
    }
}
