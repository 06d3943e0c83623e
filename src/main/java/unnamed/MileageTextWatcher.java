/*
 * After each edit, text with more than two characters past the dot is cut to two places and the
 * cursor moved to the end.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.jalberen.walker.ui.car.controller.AddCarActivity;

/** Keeps the mileage to two decimals. */
public class MileageTextWatcher extends AfterTextWatcher {

    private final AddCarActivity activity;

    public MileageTextWatcher(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int dot = s.toString().indexOf('.');
        // For "12.345", dot is 2 and the length 6 exceeds 5, so "12.34" is set and the cursor goes
        // to 5.
        if (dot >= 0 && s.length() > dot + 3) {
            EditText edit = AddCarActivity.getMileageEdit(activity);
            edit.setText(s.subSequence(0, dot + 3));
            edit.setSelection(dot + 3);
        }
    }
}
