package unnamed;

import android.content.Context;

import cn.elrodex.walker.general.Config;

/**
 * The signed-in user as com.jalberen's screens read it (their appComponent), kept in cn's Config.
 */
public class BindCardParams extends Config {

    public BindCardParams(Context context) {
        super(context);
    }

    public String getToken() {
        return getUserToken();
    }

    public boolean isLogin() {
        return isLogged();
    }

    /** "1" once a payment password is set. */
    public String getPayPasswordStatus() {
        return isSetPassword() ? "1" : "0";
    }
}
