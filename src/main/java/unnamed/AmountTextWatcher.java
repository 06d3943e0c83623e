package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalberen.walker.ui.pay.controller.AddFuelActivity;

/** The amount typed (or picked) is the amount to pay. */
public class AmountTextWatcher implements TextWatcher {

    private final AddFuelActivity activity;

    public AmountTextWatcher(AddFuelActivity activity) {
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
        activity.amountInput = s.toString();
        activity.selectedAmountView.setText(s);
    }
}
