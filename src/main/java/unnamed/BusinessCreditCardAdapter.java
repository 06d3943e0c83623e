/*
 * Formats each coupon receipt record as one ListRowAdapter row: phone, coupon name and creation
 * time, joined by two spaces.
 */
package unnamed;

import android.content.Context;

import com.alvoria.bean.BusinessCreditCardDetailsBean;

/** Who received the coupon, and when. */
public class BusinessCreditCardAdapter extends ListRowAdapter<BusinessCreditCardDetailsBean.RecordsBean> {

    public BusinessCreditCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected String text(BusinessCreditCardDetailsBean.RecordsBean item) {
        // A null field shows as "null", because string concatenation converts it that way.
        return item.phone + "  " + item.couponName + "  " + item.createTime;
    }
}
