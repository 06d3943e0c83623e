package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.alvoria.bean.BankCardRemoveBean;

/** Shows why a card was not removed. */
public class RemoveFailedRunnable implements Runnable {

    private final Activity activity;
    private final String msg;

    public RemoveFailedRunnable(Activity activity, BankCardRemoveBean bean) {
        this.activity = activity;
        this.msg = bean.getMsg();
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
