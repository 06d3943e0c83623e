/*
 * Covers the settings screen: the newer release mark, cache size and clearing, logout, and account
 * closing. The version data offers a newer release only while the screen loads and is restored in
 * finally. A running MainActivity is kept so the logout intent can be delivered to it. A second
 * account is created after logout so closing the account has a signed-in user.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.ui.main.MainActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileOutputStream;
import java.io.Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void newVersionCacheLogoutAndCancel() throws Exception {
        StandIn.newAccount("粤G" + StandIn.newPhone().substring(6), true);
        // Writes 4096 bytes to the cache dir, so the size reads 4096 / 1024 = 4.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp"))) {
            out.write(new byte[4096]);
        }
        // The stand-in's releases, with a newer one for the settings screen's type "1" until the check is seen.
        JsonObject versions;
        // Reads the release list from app.json so the original can be put back afterwards.
        try (Reader app = new FileReader("stubs/server/data/app.json")) {
            versions = new Gson().fromJson(app, JsonObject.class).getAsJsonObject("versions");
        }
        // A deep copy, so setting versionCode 2 leaves the default entry that is restored later
        // unchanged.
        JsonObject newer = versions.getAsJsonObject("default").deepCopy();
        newer.addProperty("versionCode", "2");
        StandIn.set("app", "versions", StandIn.map("1", newer, "default", versions.get("default")));
        // MainActivity is started first so the logout intent has a running instance to reach.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity activity;
        try {
            activity = Robolectric.setupActivity(SettingActivity.class);
            StandIn.await(() -> activity.findViewById(R.id.setting_version_new).getVisibility() == View.VISIBLE);
        } finally {
            // Restores the original versions even if the wait fails, so later steps and tests see
            // the unchanged data.
            StandIn.set("app", "versions", versions);
        }

        TextView cacheSize = activity.findViewById(R.id.setting_cache_size);
        assertEquals("4.00KB", cacheSize.getText().toString());
        activity.findViewById(R.id.setting_clear_cache).performClick();
        // After clearing, the size reads 0K and a toast confirms it.
        assertEquals("0K", cacheSize.getText().toString());
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.logout_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent logout = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        // 4100 is the tab switch value that logout puts in the intent; account closing sends the
        // same value.
        assertEquals(4100, logout.getIntExtra("switch_tab_key", 0));
        // MainActivity is single-task: the running one gets the intent.
        main.newIntent(logout);
        // Delivering the intent makes MainActivity start login, and the stored token is cleared to
        // the empty string.
        assertTrue(StandIn.started(LoginActivity.class));
        assertEquals("", activity.getSharedPreferences("http_sp", 0).getString("http_token", null));

        // Logout cleared the session, so a new account is needed before closing an account.
        StandIn.newAccount("粤G" + StandIn.newPhone().substring(6), true);
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        again.findViewById(R.id.layout_close_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        StandIn.await(again::isFinishing);
        assertEquals("账户注销成功！", ShadowToast.getTextOfLatestToast());
        // Account closing sends the same 4100 tab switch value as logout.
        assertEquals(4100, shadowOf(again).getNextStartedActivity().getIntExtra("switch_tab_key", 0));
    }
}
