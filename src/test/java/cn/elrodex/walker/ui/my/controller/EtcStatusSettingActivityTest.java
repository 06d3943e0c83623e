/*
 * Opens EtcStatusSettingActivity in TYPE_ETC mode for a new account whose plate is stored in
 * Config. It switches ETC pay from 已关闭 to 已开启 by touching the status row, then changes the plate
 * through EtcNumModifyActivity. The new plate must end up both in Config and in the setting
 * screen's number view.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EtcStatusSettingActivityTest {

    @Test
    public void switchEtcPayThenChangeThePlate() throws Exception {
        String plate = "粤J" + StandIn.newPhone().substring(6);
        StandIn.newAccount(plate, true);
        // The plate is stored before the screen starts, since its number view is asserted to show
        // it.
        new Config(RuntimeEnvironment.getApplication()).setCarNo(plate);
        EtcStatusSettingActivity activity = Robolectric.buildActivity(EtcStatusSettingActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), EtcStatusSettingActivity.class)
                        .putExtra("data.key", EtcStatusSettingActivity.TYPE_ETC)).setup().get();
        TextView status = activity.findViewById(R.id.tv_open_status);
        StandIn.settle();
        assertEquals("已关闭", status.getText().toString());
        // getGlobalVisibleRect gives the row's window coordinates, and the touch is sent to their
        // centre.
        Rect row = new Rect();
        activity.findViewById(R.id.rl_open_status).getGlobalVisibleRect(row);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is dispatched, through the activity and with no ACTION_UP, and the
        // switch to 已开启 is awaited from that alone.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.centerX(), row.centerY(), 0));
        StandIn.await(() -> "已开启".equals(status.getText().toString()));

        TextView number = activity.findViewById(R.id.tv_etc_number);
        assertEquals(plate, number.getText().toString());
        number.performClick();
        EtcNumModifyActivity modify = Robolectric.buildActivity(EtcNumModifyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Keeps everything after the two-character prefix and swaps in 粤K. For example, 粤J12345
        // becomes 粤K12345.
        String newPlate = "粤K" + plate.substring(2);
        ((TextView) modify.findViewById(R.id.tv_etc_number)).setText(newPlate);
        modify.findViewById(R.id.btn_modify_etc_num).performClick();
        StandIn.await(modify::isFinishing);
        // Config must hold the new plate once the modify screen has finished.
        assertEquals(newPlate, new Config(activity).getCarNo());
        // The setting screen's view updates after the modify screen closes, so it is awaited
        // rather than asserted.
        StandIn.await(() -> newPlate.equals(number.getText().toString()));
    }
}
