/*
 * Sends the phone number, the device UUID as appId and the hashed password to the login API. On
 * success it writes the user's token, ids, names, station and bind status to Config and hands the
 * token to HttpHeaderUtil. Only then does it call the view. A failure is shown as a toast, and the
 * view is not called.
 */
package unnamed;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.utils.DeviceUuidFactoryUtils;
import cn.elrodex.walker.utils.ToastUitl;

import com.pisgah.common.util.Md5Encrypt;

import java.util.HashMap;
import java.util.Map;

/**
 * Password login on cn's login call (loginType 1, MD5 password). The user is stored as cn's
 * LoginActivity stores it, then the view is told.
 */
public class LoginPwdPresenter extends BaseMVPPresenter<LoginPwdView> {

    public void login(String phone, String password) {
        // The view must be attached and must be a Context, or this line throws before any request
        // is sent.
        Context context = (Context) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("loginType", 1);
        map.put("phoneNum", phone);
        // Each device sends its own UUID as the app id.
        map.put("appId", DeviceUuidFactoryUtils.getDeviceUuid(context));
        map.put("passWord", Md5Encrypt.md5(password));
        toSubscriber(getRequest(IMyHttpAPI.class).newLogin(map), new HttpSubscriber<GetUserInfoBean>(context, true) {
            @Override
            public void onSuccess(GetUserInfoBean user) {
                Config config = new Config(context);
                config.setUserToken(user.getToken());
                config.setUserId(user.getUserId());
                config.setPhoneNum(user.getPhoneNum());
                config.setNickName(user.getNickName());
                config.setTuyouUserId(user.getTuyouUserId());
                config.setEnterpriseId(user.getEnterpriseId());
                config.setStationId(user.getStationId());
                config.setStationName(user.getStationName());
                // The selected station starts out as the user's own station.
                config.setSelectStationId(user.getStationId());
                config.setSelectStationName(user.getStationName());
                config.setBindStationStatus(user.getBindStationStatus());
                // The token is stored both in Config and in HttpHeaderUtil.
                HttpHeaderUtil.INSTANCE.setToken(context, user.getToken());
                // The user is already stored at this point, even if no view remains to be told.
                if (getView() != null) {
                    getView().loginSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the server's message is shown; the view gets no failure callback.
                ToastUitl.showShort(msg);
            }
        });
    }
}
