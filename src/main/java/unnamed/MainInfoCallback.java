package unnamed;

import com.alvoria.activity.JK_MerchantUnBindMerchantActivity;
import com.alvoria.bean.MainBean;

/** The unbinding SMS code was sent (see MainSuccessRunnable). */
public class MainInfoCallback extends MainSuccessRunnable {

    public MainInfoCallback(JK_MerchantUnBindMerchantActivity activity, MainBean bean) {
        super(activity, activity.sendSmsButton, bean);
    }
}
