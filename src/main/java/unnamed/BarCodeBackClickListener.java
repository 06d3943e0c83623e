package unnamed;

import com.alvoria.activity.JK_BarCodeDetailsActivity;

/** A tap closes the bar code. */
public class BarCodeBackClickListener extends BackClickListener {

    public BarCodeBackClickListener(JK_BarCodeDetailsActivity activity) {
        super(activity);
    }
}
