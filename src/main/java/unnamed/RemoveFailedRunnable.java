package unnamed;

import android.app.Activity;

import com.alvoria.bean.BankCardRemoveBean;

/** Shows why a card was not removed. */
public class RemoveFailedRunnable extends ShowMessageRunnable {

    public RemoveFailedRunnable(Activity activity, BankCardRemoveBean bean) {
        super(activity, bean.getMsg());
    }
}
