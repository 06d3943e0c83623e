/*
 * Drives the payment code screen from the password prompt to the receipt under Robolectric. With a
 * pay password required, the screen first shows a password dialog. Once the password is entered it
 * draws the bar code, shows the member code area and the balance, and counts down to a refresh.
 * When the server side is then set to report a scan of this phone's code, the screen's timed
 * polling starts the receipt activity. The receipt's price, station and volume are checked, and
 * its OK button starts MainActivity.
 */
package cn.elrodex.walker.ui.pay.controller;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PaymentCodeActivityTest {

    /**
     * Reads the text of a TextView on the given activity, failing with a cast error if id names
     * another view type.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordThenBarCodeThenReceiptWhenScanned() throws Exception {
        Config config = StandIn.signIn();
        // Both password flags are set before the screen is built, because the prompt appears as
        // part of setup.
        config.setPassword(true);
        config.setCheckPassword(true);
        PaymentCodeActivity activity = Robolectric.buildActivity(PaymentCodeActivity.class,
                PaymentCodeActivity.getInstance(RuntimeEnvironment.getApplication())).setup().get();
        // The password dialog is the latest one shown, and its input layout's first child receives
        // the digits.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) password.findViewById(R.id.layout_pay_pwd_input)).getChildAt(0)).setText("123456");

        ImageView code = activity.findViewById(R.id.iv_payment_code_image);
        await(() -> code.getDrawable() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_member_code).getVisibility());
        await(() -> "500.00".equals(text(activity, R.id.tv_balance)));
        // One second on the main looper lets the countdown tick, so the hint's number reads 5
        // followed by one digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(activity, R.id.tv_payment_code_hint).matches("该条形码5\\ds后自动刷新"));

        // The station's POS scans the code.
        StandIn.set("gas", "codeScans", "{\"" + StandIn.PHONE + "\":{\"successPayMoney\":\"100\",\"xkAppDiscount\":\"5\","
                + "\"staticName\":\"A站\",\"oliGunNo\":\"3\",\"oliType\":\"92#\",\"oliLitres\":\"13.3\",\"payId\":2}}");
        // Each poll pushes the main looper three seconds so the screen's scheduled queries run,
        // until an activity start is queued. peek leaves that start queued for
        // getNextStartedActivity below.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent result = shadowOf(activity).getNextStartedActivity();

        PaymentCodeResultActivity receipt = Robolectric.buildActivity(PaymentCodeResultActivity.class, result).setup().get();
        // Expected price: successPayMoney 100 minus xkAppDiscount 5 gives 95.00.
        assertEquals("95.00", text(receipt, R.id.tv_payment_code_result_price));
        assertEquals("A站", text(receipt, R.id.tv_payment_code_result_station_name));
        assertEquals("13.3L", text(receipt, R.id.tv_payment_code_result_oil_volume));
        receipt.findViewById(R.id.tv_payment_code_result_ok).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(receipt).getNextStartedActivity().getComponent().getClassName());
    }
}
