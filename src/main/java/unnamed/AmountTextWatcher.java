package unnamed;

import android.text.Editable;

import com.jalberen.walker.ui.pay.controller.AddFuelActivity;

/** The amount typed (or picked) is the amount to pay. */
public class AmountTextWatcher extends AfterTextWatcher {

    private final AddFuelActivity activity;

    public AmountTextWatcher(AddFuelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.amountInput = s.toString();
        activity.selectedAmountView.setText(s);
    }
}
