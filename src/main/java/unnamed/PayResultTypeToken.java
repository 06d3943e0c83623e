/*
 * Subclasses TypeToken with ConfirmOrderSuccessBean fixed as its type argument, so that argument
 * stays readable from the class at runtime.
 */
package unnamed;

import cn.elrodex.walker.model.ConfirmOrderSuccessBean;

import com.jalberen.walker.ui.pay.controller.ConfirmOrderActivity;

/** A payment's result JSON. */
public class PayResultTypeToken extends TypeToken<ConfirmOrderSuccessBean> {

    public PayResultTypeToken(ConfirmOrderActivity activity) {
    }
}
