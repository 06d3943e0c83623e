/*
 * Checks the home tab of MainActivity against StandIn data. openHome signs in, grants location,
 * sets a last known GPS fix and waits until the balance reads 500.00, which marks the dashboard as
 * loaded. The tests then read the dashboard, follow the station and city pickers back into
 * MainActivity through receiveResult, and look for the birthday dialog. Before every click that
 * starts a screen, the test drains the activity's queue of started Intents. The other tabs also
 * start screens while loading, and a leftover Intent would otherwise be read in place of the one
 * under test.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.gas.controller.SimpleOneClickPayActivity;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.pay.controller.PaymentCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    /**
     * main and top are set in openHome and shared by each test; top is the signed-in header of the
     * home page.
     */
    private MainActivity main;
    private View top;

    @Before
    public void openHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StandIn.signIn();
        // Both location permissions are granted before MainActivity is built, so the home page can
        // read the fix set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The phone stands at the sample station.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2305);
        here.setLongitude(121.4738);
        // Setting the shadow's last known location makes getLastKnownLocation for GPS return this
        // fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        top = main.findViewById(R.id.v_home_login_top);
        TextView balance = top.findViewById(R.id.tv_balance);
        // contentEquals is used because getText returns a CharSequence, which need not be a
        // String.
        await(() -> "500.00".contentEquals(balance.getText()));
    }

    @Test
    public void dashboardComesFromTheStandInAndEachQuickEntryOpensItsScreen() throws Exception {
        assertEquals("800", ((TextView) top.findViewById(R.id.tv_intergral)).getText().toString());
        assertEquals("示例加油站", ((TextView) top.findViewById(R.id.tv_home_page_station_name)).getText().toString());
        View prices = top.findViewById(R.id.rv_oil_price);
        // The price rows load after the header, so the test waits for the price-drop label before
        // checking the price 7.15 next to it.
        await(() -> findText(prices, "↓已降0.35") != null);
        assertNotNull(findText(prices, "7.15"));
        await(() -> findText(top.findViewById(R.id.rv_user_attend), "金卡会员") != null);
        View products = main.findViewById(R.id.v_home_quality_recommendation);
        await(() -> findText(products, "换购机油") != null);
        // The station's AIBANK_PAY adds the knight-card banner before the two of the stand-in.
        ViewPager banner = findPager((ViewGroup) top.findViewById(R.id.main_banner));
        await(() -> banner.getAdapter().getCount() == 3);
        TextView article = main.findViewById(R.id.tv_home_oil_station_detail);
        await(() -> "92#汽油今日降价".contentEquals(article.getText()));
        View messages = main.findViewById(R.id.img_title_right);
        // getCreatedFromResId tells which drawable resource the background came from; the test
        // expects the has-messages icon.
        await(() -> shadowOf(messages.getBackground()).getCreatedFromResId() == R.mipmap.icon_message_has);

        assertOpens(top.findViewById(R.id.ll_member_code), PaymentCodeActivity.class);
        assertOpens(top.findViewById(R.id.tv_check_station), ChooseStationActivity.class);
        assertOpens(top.findViewById(R.id.ll_calculator), RefuelingCalculatorAct.class);
        View carCert = top.findViewById(R.id.iv_car_cert);
        // The car-certificate entry is clicked only once it has turned visible.
        await(() -> carCert.getVisibility() == View.VISIBLE);
        assertOpens(carCert, CarCertListActivity.class);
        // These two look the station up and fix the phone's place first.
        assertOpens(top.findViewById(R.id.tv_home_oilcard_recharge), OilCardRechargeActivity.class);
        assertOpens(top.findViewById(R.id.tv_home_key_refuel), SimpleOneClickPayActivity.class);
    }

    @Test
    public void switchStationThenPickACityFromTheSortedList() throws Exception {
        // Started-for-result Intents sit in their own queue. Emptying it makes the next call
        // return the station picker's request.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // Drops what the other tabs opened.
        }
        top.findViewById(R.id.tv_check_station).performClick();
        // IntentForResult keeps the request Intent, which receiveResult needs later to route the
        // picker's answer back to main.
        ShadowActivity.IntentForResult choose = shadowOf(main).getNextStartedActivityForResult();
        ChooseStationActivity stations = Robolectric.buildActivity(ChooseStationActivity.class, choose.intent).setup().get();
        View list = stations.findViewById(R.id.rv_message);
        await(() -> findText(list, "二号加油站") != null);
        assertNotNull(findText(list, "示例加油站"));
        ((View) findText(list, "二号加油站").getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stations).getResultCode());
        // Hands the picker's result Intent to main as if the picker had returned, with the request
        // Intent naming which request it answers.
        shadowOf(main).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(stations).getResultIntent());

        // The choice is persisted through Config, and the header label shows the new name.
        assertEquals("S002", new Config(main).getSelectStationId());
        TextView name = top.findViewById(R.id.tv_home_page_station_name);
        assertEquals("二号加油站", name.getText().toString());
        // The reload shows the new station's article.
        TextView article = main.findViewById(R.id.tv_home_oil_station_detail);
        await(() -> "二号站开业".contentEquals(article.getText()));

        main.findViewById(R.id.main_location).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        SelectedCityActivity cities = Robolectric.buildActivity(SelectedCityActivity.class, pick.intent).setup().get();
        ListView rows = cities.findViewById(R.id.country_lvcountry);
        await(() -> rows.getAdapter() != null && findText(rows, "北京") != null);
        View side = cities.findViewById(R.id.sidrbar);
        // Letters B C G H N S T W X: the fourth is H.
        float y = side.getHeight() * 3.5f / 9;
        // The arguments are downTime 0, eventTime now, ACTION_DOWN, x 5, y and metaState 0: a
        // press near the bar's left edge at the band's height.
        side.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        await(() -> true);
        // After the jump, the first visible row must be 杭州, the first city under H.
        assertEquals("杭州", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());

        findText(rows, "杭州").performClick();
        // The city picker finishes with the result code 888, not RESULT_OK.
        assertEquals(888, shadowOf(cities).getResultCode());
        // The chosen city is stored under locationCity in the "config" preferences.
        assertEquals("杭州", main.getSharedPreferences("config", Context.MODE_PRIVATE).getString("locationCity", null));
    }

    @Test
    public void birthdayGiftsDialog() throws Exception {
        // The dialog appears only after loading, so the test polls birthdayDialog until it returns
        // one.
        await(() -> birthdayDialog() != null);
        Dialog gifts = birthdayDialog();
        View list = gifts.findViewById(R.id.rv_birthday_weal);
        await(() -> findText(list, "加油券") != null);
        // Besides the gift name, the row shows its count and the points line.
        assertNotNull(findText(list, "X2"));
        assertNotNull(findText(list, "积分+100"));
        assertEquals("亲爱的会员！示例加油站 祝您生日快乐！心想事成！现已将以下生日福利发送至您的账户，期待您的光临！",
                ((TextView) gifts.findViewById(R.id.tv_birthday_title)).getText().toString());
    }

    /**
     * Drains the started queue, pauses 600 ms of wall time and clicks. Some entries start their
     * screen only after a lookup, so the test waits with peek, which leaves the Intent queued, and
     * then takes it with get to compare the class name.
     */
    private void assertOpens(View entry, Class<?> screen) throws InterruptedException {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Drops what the other tabs opened.
        }
        Thread.sleep(600);
        entry.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /**
     * Scans every shown dialog and returns the first one holding the birthday title view, or null
     * when none does, which lets callers poll it.
     */
    private static Dialog birthdayDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_birthday_title) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Searches only the direct children of group and returns the first ViewPager, or null if there
     * is none.
     */
    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        return null;
    }
}
