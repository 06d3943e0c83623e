/*
 * Wraps the platform DatePickerDialog behind a chained Builder. The builder gathers the context,
 * listener, title, range and first day, and build() passes the builder to the private constructor,
 * which makes the dialog at once. setRangDate and setDate must both be called before build(),
 * because the constructor reads start, end and date with no null check. A picked day reaches
 * OnTimeSelectListener as a Date along with the DatePicker view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Bigkoo's TimePickerView under its shrunk name, for picking a day: a date dialog within a range,
 * set up by its Builder.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final DatePickerDialog dialog;

    private TimePickerView(Builder builder) {
        Calendar date = builder.date;
        // Calendar.getInstance() starts at the current moment and set() changes only the year,
        // month and day. The Date the listener gets therefore carries the hour, minute and second
        // of the moment of picking, not midnight. Month is zero-based, so the fifth month arrives
        // as 4.
        dialog = new DatePickerDialog(builder.context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            builder.listener.onTimeSelect(picked.getTime(), picker);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(builder.title);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        // The picker refuses days before start or after end; both bounds are taken as epoch
        // milliseconds.
        dialog.getDatePicker().setMinDate(builder.start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(builder.end.getTimeInMillis());
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * Touching outside the dialog closes it unless this is set to false.
         */
        private boolean outSideCancelable = true;
        private String title;
        private Calendar start, end, date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** Year, month, day, hour, minute, second; the dialog shows the day only. */
        public Builder setType(boolean[] type) {
            return this;
        }

        /** The dialog's fields don't wrap around. */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
