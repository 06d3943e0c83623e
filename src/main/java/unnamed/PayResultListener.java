package unnamed;

import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;

/**
 * PayerInfoQuery's answers: the payer (UserInfoBean) and the payee (MerchUserInfoBean). Each screen
 * names them its own way and overrides its pair; the rest do nothing.
 */
public interface PayResultListener {

    default void onPayerInfoLoaded(UserInfoBean userInfo) {
    }

    default void onMerchantInfoLoaded(MerchUserInfoBean merchUserInfo) {
    }

    default void onUserInfoLoaded(UserInfoBean userInfo) {
    }

    default void onMerchUserInfoLoaded(MerchUserInfoBean merchUserInfo) {
    }

    default void onUserInfo(UserInfoBean userInfo) {
    }

    default void onMerchUserInfo(MerchUserInfoBean merchUserInfo) {
    }
}
