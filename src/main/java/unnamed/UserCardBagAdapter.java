/*
 * Builds card usage rows from the merchant name, amount and creation time, separated by two
 * spaces; a null field shows as "null".
 */
package unnamed;

import android.content.Context;

import com.alvoria.bean.UserCardTradingBean;

/** Where and when the card was used. */
public class UserCardBagAdapter extends ListRowAdapter<UserCardTradingBean.RecordsBean> {

    public UserCardBagAdapter(Context context) {
        super(context);
    }

    @Override
    protected String text(UserCardTradingBean.RecordsBean item) {
        return item.merchantName + "  " + item.money + "  " + item.createTime;
    }
}
