package unnamed;

import com.alvoria.activity.JK_BusinessServicesActivity;

/** Merchant services' title bar: back closes it; 退出登录 signs the merchant out (forgets it) and closes it. */
public class BusinessServicesTopBarListener extends TopBarListener {

    public BusinessServicesTopBarListener(JK_BusinessServicesActivity activity) {
        super(activity);
    }

    @Override
    public void onRightButtonClick() {
        UserInfoCache.setUserInfo(activity.getApplicationContext(), "");
        activity.finish();
    }
}
