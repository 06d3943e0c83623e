package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jalberen.walker.ui.car.controller.AddCarActivity;

/** Keeps the mileage to two decimals. */
public class MileageTextWatcher implements TextWatcher {

    private final AddCarActivity activity;

    public MileageTextWatcher(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() > dot + 3) {
            EditText edit = AddCarActivity.getMileageEdit(activity);
            edit.setText(s.subSequence(0, dot + 3));
            edit.setSelection(dot + 3);
        }
    }
}
