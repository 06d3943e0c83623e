/*
 * Edits the nickname on UserInfoActivity and checks the new value in two places: the local Config,
 * and the server record read back through the query-by-user endpoint with the account's phone
 * number.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void editedNicknameIsSavedAndKept() throws Exception {
        Config account = StandIn.newAccount("粤M" + StandIn.newPhone().substring(6), true);
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        // Editing starts only once the activity has filled userInfo, so the edit and save act on a
        // loaded profile.
        StandIn.await(() -> activity.userInfo != null);
        activity.findViewById(R.id.tvEdit).performClick();
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("加满油");
        activity.findViewById(R.id.btn_save).performClick();
        // Saving ends by finishing the activity, so waiting for isFinishing lets the save complete
        // before either store is read.
        StandIn.await(activity::isFinishing);
        assertEquals("加满油", new Config(activity).getNickName());
        assertEquals("加满油", StandIn.call("/app/api/mobileuser/queryMobileUserByUserId",
                StandIn.map("phoneNumber", account.getPhoneNum())).getAsJsonObject("data").get("nickName").getAsString());
    }
}
