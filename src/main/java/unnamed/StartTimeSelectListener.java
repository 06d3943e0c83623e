/*
 * Writes the day picked in the merchant transaction filter into that screen's start-time field.
 */
package unnamed;

import com.alvoria.activity.JK_MerchantTransactionDetailsActivity;

/** The filter's start: the picked day from 00:00:00. */
public class StartTimeSelectListener implements DatePickerDialog.Callback {

    private final JK_MerchantTransactionDetailsActivity activity;

    public StartTimeSelectListener(JK_MerchantTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(long timestamp) {
        // The day alone comes back as yyyy-MM-dd, so appending midnight makes the range begin at
        // that day's first second.
        activity.startTimeView.setText(TimeUtils.millisToDate(timestamp, false) + " 00:00:00");
    }
}
