/*
 * Writes the day picked in the time picker into AddCarActivity's due-time text.
 */
package unnamed;

import android.view.View;

import com.jalberen.walker.ui.car.controller.AddCarActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The picked insurance due day, as yyyy-MM-dd. */
public class DueTimeSelectListener implements TimePickerView.OnTimeSelectListener {

    private final AddCarActivity activity;

    public DueTimeSelectListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The month and day are zero-padded to two digits; a new formatter is made on each pick.
        AddCarActivity.getDueTimeText(activity).setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
    }
}
