/*
 * Covers the splash screen's agreement dialog. Accepting it leads through the guide to login, or
 * to AvailableActivity when the app is marked unavailable. Declining finishes the app without
 * storing consent. setUp resets StandIn and grants the permissions up front. The decline test
 * installs a SecurityManager around the click so that the app's exit call turns into an exception
 * and the JVM keeps running.
 */
package cn.elrodex.walker.ui.launcher.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import androidx.viewpager.widget.ViewPager;
import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.my.controller.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // The four permissions are granted by name before the splash is built, so its permission
        // checks pass.
        StandIn.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Waits until any dialog exists and returns the newest one, which is the agreement dialog
     * here.
     */
    private static Dialog agreement() {
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartAcceptsThenGuideThenLogin() {
        // themeId is set as the string "2" before the splash starts; it is later read back through
        // Config as the int 2.
        StandIn.set("app", "themeId", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreement().findViewById(R.id.bt_sure).performClick();

        StandIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it starts the guide.
        assertTrue(splash.isFinishing());
        Config config = new Config(splash);
        assertTrue(config.getAgreementStatu());
        // The theme id may be stored after the guide starts, so it is awaited, not asserted at
        // once.
        StandIn.await(() -> config.getThemeId() == 2);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        View nextButton = guide.findViewById(R.id.bt_next);
        // The next button stays hidden on the first page and turns visible on the third, index 2.
        assertEquals(View.INVISIBLE, nextButton.getVisibility());
        ((ViewPager) guide.findViewById(R.id.in_viewpager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, nextButton.getVisibility());
        nextButton.performClick();
        StandIn.await(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = agreement();
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so a System.exit from the app becomes an exception. The empty
        // checkPermission lets every other check pass, including restoring the old manager in
        // finally.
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
            // Declining triggers the exit, which shows up here as the caught SecurityException.
            dialog.findViewById(R.id.tv_cancel).performClick();
        } catch (SecurityException expected) {
            // the app asks the system to exit
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(splash.isFinishing());
        // Declining leaves the agreement flag unset.
        assertTrue(!new Config(splash).getAgreementStatu());
    }

    @Test
    public void maintenanceOpensAvailablePage() {
        // The value includes the quotes, so it is read as the string "0", which sends the splash
        // to AvailableActivity.
        StandIn.set("app", "available", "\"0\"");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreement().findViewById(R.id.bt_sure).performClick();

        StandIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(AvailableActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
