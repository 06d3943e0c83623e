/*
 * Opens TransferAccountDetailActivity for the signed-in member with a transfer number and
 * transferType -3. It checks the amount, type label, counterpart phone and time once the detail
 * has loaded. The helper shown reads a TextView's text by id.
 */
package cn.elrodex.walker.ui.main.controller;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An outgoing transfer's detail from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferAccountDetailActivityTest {

    @Test
    public void showsAnOutgoingTransfer() {
        StandIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferAccountDetailActivity.class)
                .putExtra("transferNo", "TF202406260001").putExtra("transferType", -3);
        TransferAccountDetailActivity activity = Robolectric.buildActivity(TransferAccountDetailActivity.class, intent).setup().get();
        // The detail arrives after setup, so the amount view is awaited. The other fields are only
        // read after it shows ￥50.00.
        await(() -> "￥50.00".equals(shown(activity, R.id.tv_transfer_account_money)));
        assertEquals("￥50.00", shown(activity, R.id.tv_transfer_money));
        assertEquals("转账转出", shown(activity, R.id.tv_transfer_type));
        assertEquals("13900005678", shown(activity, R.id.tv_transfer_account));
        assertEquals("2024-06-26 15:30:00", shown(activity, R.id.tv_transfer_time));
    }

    private static String shown(TransferAccountDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
