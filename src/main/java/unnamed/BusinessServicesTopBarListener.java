package unnamed;

import com.alvoria.activity.JK_BusinessServicesActivity;
import com.alvoria.view.MyTopBar;

/** Merchant services' title bar: back closes it; 退出登录 signs the merchant out (forgets it) and closes it. */
public class BusinessServicesTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final JK_BusinessServicesActivity activity;

    public BusinessServicesTopBarListener(JK_BusinessServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClick() {
        activity.finish();
    }

    @Override
    public void onRightButtonClick() {
        UserInfoCache.setUserInfo(activity.getApplicationContext(), "");
        activity.finish();
    }
}
