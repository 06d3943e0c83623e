/*
 * Logs in through the password call, then writes the user id, enterprise id and token where the
 * screen reads them. The recharge list must then show the member's paid recharge.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;

import com.google.gson.JsonObject;
import com.pisgah.common.util.Md5Encrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeOrderActivityTest {

    @Test
    public void showsThePaidRecharges() throws Exception {
        // The stand-in's member T1 has one paid recharge: 100 with 5 given on a balance of 400.
        JsonObject user = StandIn.call("/ucenter/user/login", StandIn.map("loginType", 1, "phoneNum", "13800001234",
                "passWord", Md5Encrypt.md5("123456"))).getAsJsonObject("data");
        Config config = new Config(RuntimeEnvironment.getApplication());
        // These ids are set directly, not taken from the login response.
        config.setTuyouUserId("T1");
        config.setEnterpriseId("E001");
        HttpHeaderUtil.INSTANCE.setToken(RuntimeEnvironment.getApplication(), user.get("token").getAsString());

        RechargeOrderActivity activity = Robolectric.setupActivity(RechargeOrderActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getChildCount() > 0);
        // The last row shows 400 + 100 paid + 5 given = 505.00 as the balance.
        assertEquals("充值￥100  赠送￥5  余额￥505.00",
                ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(android.R.id.text1)).getText().toString());
    }
}
