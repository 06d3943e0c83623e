package unnamed;

import android.app.Activity;

import java.util.Calendar;

/** Picks a day between two times; the chosen day's millis go to the callback. */
public class DatePickerDialog {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final android.app.DatePickerDialog dialog;

    public DatePickerDialog(Activity activity, Callback callback, long beginMillis, long endMillis) {
        dialog = new android.app.DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, day, 0, 0, 0);
            chosen.set(Calendar.MILLISECOND, 0);
            callback.onTimeSelected(chosen.getTimeInMillis());
        }, 2000, 0, 1);
        dialog.getDatePicker().setMinDate(beginMillis);
        dialog.getDatePicker().setMaxDate(endMillis);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /** Days only: the picker has no time of day. */
    public void setCanShowPreciseTime(boolean canShow) {
    }

    /** The day picker has no wheels to loop. */
    public void setScrollLoop(boolean loop) {
    }

    /** The system dialog keeps its own animation. */
    public void setCanShowAnim(boolean canShow) {
    }

    /** Opens on the given time (yyyy-MM-dd, then anything). */
    public void show(String time) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(TimeUtils.dateToMillis(time.substring(0, 10), false));
        dialog.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
