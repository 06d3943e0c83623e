/*
 * Runs after a card removal succeeds: it toasts the server's message, then asks the card list
 * screen to load its cards again.
 */
package unnamed;

import android.widget.Toast;

import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.bean.BankCardRemoveBean;

/** A card was removed: says so and lists the cards again. */
public class RemoveSucceededRunnable implements Runnable {

    private final JK_MyBankCardListActivity activity;
    private final BankCardRemoveBean bean;

    public RemoveSucceededRunnable(JK_MyBankCardListActivity activity, BankCardRemoveBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Both steps touch the UI, so this runnable belongs on the main thread.
        Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
        activity.loadBankCards();
    }
}
