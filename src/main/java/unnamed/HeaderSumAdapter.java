package unnamed;

import android.app.Activity;

import com.alvoria.bean.SumListBean;

/** The merchant's total for each kind of payment. */
public class HeaderSumAdapter extends ListRowAdapter<SumListBean> {

    public HeaderSumAdapter(Activity context) {
        super(context);
    }

    @Override
    protected String text(SumListBean item) {
        return item.getOrderPayProductParentName() + "  " + item.getMoney();
    }
}
