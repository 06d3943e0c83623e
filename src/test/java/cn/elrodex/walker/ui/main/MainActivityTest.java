/*
 * Covers MainActivity for a returning user. The splash sends the user to the main screen or to
 * station binding, by the bind status. Tabs switch by tap and by newIntent extras, and a logout
 * extra leads to login. A third back press within two seconds exits the app. setUp resets StandIn
 * and stores a signed-in, already-agreed user in Config before each test, so every screen starts
 * past the agreement and guide. The exit is trapped with a SecurityManager so the JVM keeps
 * running.
 */
package cn.elrodex.walker.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.launcher.controller.SplashActivity;
import cn.elrodex.walker.ui.my.controller.BindStationActivity;
import cn.elrodex.walker.ui.my.controller.LoginActivity;
import cn.elrodex.walker.view.XNoScrollViewPager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set in setUp and shared by the tests, so they can change the stored user before building a
     * screen.
     */
    private Config config;

    @Before
    public void setUp() {
        StandIn.reset();
        config = new Config(RuntimeEnvironment.getApplication());
        // Agreement accepted and not first in, so the splash skips both the agreement dialog and
        // the guide.
        config.setAgreementStatu(true);
        config.setFirstIn(false);
        config.setFirstEntry(true);
        config.setUserToken("token-of-a-returning-user");
        config.setUserId("1");
        config.setPhoneNum("13800001234");
    }

    /**
     * Waits until the activity has started a screen, then takes that Intent off the queue and
     * returns its class name.
     */
    private static String started(android.app.Activity activity) {
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void returningUserGoesToMainOrToStationBinding() {
        config.setBindStationStatus("1");
        // Bind status "1" leads from the splash straight to MainActivity.
        assertEquals(MainActivity.class.getName(), started(Robolectric.buildActivity(SplashActivity.class).setup().get()));

        config.setBindStationStatus("0");
        // A second splash, built after the status is changed to "0", leads to station binding
        // instead.
        assertEquals(BindStationActivity.class.getName(), started(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void tabsSwitchByTapAndByIntent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        XNoScrollViewPager pager = main.findViewById(R.id.vp_main_content);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.ivMainHome).isSelected());

        // Each row holds the tab's container id, its icon id and the page index it selects. The
        // list ends on home, so the loop leaves the pager at page 0.
        int[][] tabs = {{R.id.linearLayoutActivity, R.id.ivActivity, 1}, {R.id.linearLayoutMainPetrolStation, R.id.ivMainPetrolStation, 2},
                {R.id.linearLayoutMainCarFriends, R.id.ivMainCarFriends, 3}, {R.id.linearLayoutMainMine, R.id.ivMainMine, 4},
                {R.id.linearLayoutMainHome, R.id.ivMainHome, 0}};
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            // Idling the looper runs posted work before the page and icon are checked.
            shadowOf(main.getMainLooper()).idle();
            assertEquals(tab[2], pager.getCurrentItem());
            assertTrue(main.findViewById(tab[1]).isSelected());
        }

        // Each row pairs a switch code with the page index it must select.
        int[][] switches = {{MainActivity.VALUE_INT_SWITCH_GAS_TAB, 2}, {MainActivity.VALUE_INT_SWITCH_FORUM_TAB, 3},
                {MainActivity.VALUE_INT_SWITCH_HOME_TAB, 0}};
        for (int[] s : switches) {
            // each switch comes from the 活动 tab, whose icon is then no longer selected
            main.findViewById(R.id.linearLayoutActivity).performClick();
            shadowOf(main.getMainLooper()).idle();
            // newIntent delivers the extra to the running activity, as onNewIntent would.
            controller.newIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.VALUE_STRING_SWITCH_TAB_KAY, s[0]));
            assertEquals(s[1], pager.getCurrentItem());
            assertFalse(main.findViewById(R.id.ivActivity).isSelected());
        }

        // The logout code must start LoginActivity, finish main, clear the login in Config and
        // empty the stored http token.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.VALUE_STRING_SWITCH_TAB_KAY, MainActivity.VALUE_INT_LOGIN_OUT));
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
        assertFalse(new Config(main).isLogged());
        assertEquals("", main.getSharedPreferences("http_sp", 0).getString("http_token", ""));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same key-down event is reused for all three presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next check see a new toast, not the first one.
        ShadowToast.reset();
        Thread.sleep(2100); // the app reads the wall clock
        // More than two seconds after the first press, this press counts as a first press again,
        // so it only toasts.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // As in the splash test, exit becomes an exception and every other permission check
        // passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // This press comes within two seconds of the previous one, so the app finishes and
            // asks the system to exit.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expected) {
            // the app asks the system to exit
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }
}
