package unnamed;

import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.bean.BankCardListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of the bank card list. */
public class BankCardListTypeToken extends TypeToken<List<BankCardListBean>> {

    public BankCardListTypeToken(JK_MyBankCardListActivity activity) {
    }
}
