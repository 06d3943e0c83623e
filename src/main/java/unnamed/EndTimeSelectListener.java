/*
 * Writes the picked day, with the last second of that day, into the transaction filter's end-time
 * view.
 */
package unnamed;

import com.alvoria.activity.JK_MerchantTransactionDetailsActivity;

/** The filter's end: the picked day up to 23:59:59. */
public class EndTimeSelectListener implements DatePickerDialog.Callback {

    private final JK_MerchantTransactionDetailsActivity activity;

    public EndTimeSelectListener(JK_MerchantTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(long timestamp) {
        // DatePickerDialog hands over the day's midnight millis; appending 23:59:59 makes the
        // shown end cover that whole day.
        activity.endTimeView.setText(TimeUtils.millisToDate(timestamp, false) + " 23:59:59");
    }
}
