/*
 * Runs the refueling calculator once. The test types a cost of 200, picks the first oil in the oil
 * dialog and calculates. It then reads the result dialog, which must name 92# and show the litres
 * and the amount to pay. Both dialogs are found through ShadowDialog.getLatestDialog, so the
 * result is read only once the newest dialog holds the result view.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RefuelingCalculatorActTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void chooseOilTypeAmountAndSeeTheResult() throws Exception {
        RefuelingCalculatorAct activity = Robolectric.buildActivity(RefuelingCalculatorAct.class).setup().get();
        ((EditText) activity.findViewById(R.id.total_cost)).setText("200");

        activity.findViewById(R.id.ll_oil).performClick();
        // The oil list dialog must be both created and showing before its list is read.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView oils = ShadowDialog.getLatestDialog().findViewById(R.id.lv_oil);
        assertNotNull(findText(oils, "95#"));
        // Item 0 is 92#, even though the list also holds 95#.
        shadowOf(oils).performItemClick(0);
        assertEquals("92#", ((TextView) activity.findViewById(R.id.tv_oil)).getText().toString());

        activity.findViewById(R.id.calculate).performClick();
        // The result is read only once the newest dialog holds the total view, so the oil dialog
        // is not mistaken for it.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_amount_total) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("92#", ((TextView) result.findViewById(R.id.tv_product_name)).getText().toString());
        // The figures agree with 200 / 7.50 = 26.67 litres and 26.67 × 7.15 = 190.67. On the home
        // screen, 7.15 is the price shown with a 0.35 drop.
        assertEquals("26.67升", ((TextView) result.findViewById(R.id.tv_sale_num)).getText().toString());
        assertEquals("￥190.67", ((TextView) result.findViewById(R.id.tv_amount_total)).getText().toString());
    }
}
