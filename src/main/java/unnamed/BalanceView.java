package unnamed;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.PayBalanceBean;

import com.jalberen.walker.model.AccountBean;

import java.util.List;

/** The account, one page of its balance changes, or an error. */
public interface BalanceView extends IBaseView {

    void onAccountLoaded(AccountBean account);

    void onBalanceListLoaded(List<PayBalanceBean> balanceList);

    void onRequestError(int errCode, String msg);
}
