/*
 * Subclasses TypeToken with ConfirmOrderSuccessBean as its type argument, so a recharge reply can
 * be read as that bean.
 */
package unnamed;

import cn.elrodex.walker.model.ConfirmOrderSuccessBean;

import com.jalberen.walker.ui.pay.controller.ConfirmOrderActivity;

/** A recharge's result JSON. */
public class ConfirmOrderSuccessTypeToken extends TypeToken<ConfirmOrderSuccessBean> {

    public ConfirmOrderSuccessTypeToken(ConfirmOrderActivity activity) {
    }
}
