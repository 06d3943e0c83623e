/*
 * Routes a tap on an appointed card to JK_CardBagDetailsActivity by handing that class to the
 * shared card-bag item listener.
 */
package unnamed;

import com.alvoria.activity.JK_AppointCardBagActivity;
import com.alvoria.activity.JK_CardBagDetailsActivity;

/** An appointed card opens its details. */
public class AppointCardBagItemClickListener extends CardBagItemListener {

    public AppointCardBagItemClickListener(JK_AppointCardBagActivity activity) {
        super(activity, JK_CardBagDetailsActivity.class);
    }
}
