package unnamed;

import android.app.Activity;

/** The filter's statuses (see TransactionTypeAdapter). */
public class TransactionStatusAdapter extends TransactionTypeAdapter {

    public TransactionStatusAdapter(Activity activity) {
        super(activity);
    }
}
