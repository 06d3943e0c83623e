/*
 * Drives the gift card screen from bind to history for a new account. A card key is registered
 * with StandIn and the card list must start empty. Typing the key and tapping bind must make
 * exactly one row appear, showing the card number. That row's arrow must open a dialog, and
 * switching to history must empty the list and change the title.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftCardActivityTest {

    @Test
    public void bindACardThenSeeRecordsAndHistory() throws Exception {
        // The plate is a province prefix plus the tail of a new phone number, taken from index 6,
        // so the plate follows the number of this account.
        Config account = StandIn.newAccount("粤N" + StandIn.newPhone().substring(6), true);
        String key = "KEY-" + account.getPhoneNum();
        // The key and the card number both embed the phone number, which ties them to this
        // account; the row must later show G followed by the phone number.
        StandIn.set("my", "giftCardKeys", StandIn.map(key, StandIn.map("cardNum", "G" + account.getPhoneNum(), "cardName", "加油礼品卡",
                "balance", 80, "productTypeIds", new int[]{92}, "hasCoupon", true, "hasTimeLimitDiscount", true, "endTime", "2099-12-31")));
        GiftCardActivity activity = Robolectric.setupActivity(GiftCardActivity.class);
        RecyclerView cards = activity.findViewById(R.id.recyclerView);
        // Pending work is settled before counting, so the zero count reflects a finished load and
        // not one still running.
        StandIn.settle();
        assertEquals(0, cards.getChildCount());

        ((EditText) activity.findViewById(R.id.edt_secret_key)).setText(key);
        activity.findViewById(R.id.btn_bind).performClick();
        StandIn.await(() -> cards.getChildCount() == 1);
        assertEquals("卡号：G" + account.getPhoneNum(), ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card_num)).getText().toString());
        cards.getChildAt(0).findViewById(R.id.iv_right).performClick();
        // The arrow on the row opens a dialog, and finding its positive button proves the dialog
        // is showing.
        StandIn.await(() -> StandIn.dialogWith(android.R.id.button1) != null);

        // The title's right button switches to the history view, where the list empties and the
        // title text changes.
        activity.findViewById(R.id.title_right).performClick();
        StandIn.await(() -> cards.getChildCount() == 0);
        assertEquals("历史礼品卡", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
