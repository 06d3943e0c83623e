/*
 * Builds each card bag screen straight from an intent and checks what it loads. The bag shows a
 * stack of cards, a list and two count labels, and a tap on a stack card opens its details. The
 * all-cards and appointed-cards lists page their items. A card's details lead to its pay code,
 * which draws a bar code and a QR code and opens a bar code detail screen. Usage records and
 * received coupons also page. Paged lists load ten items at a time; an idle scroll report requests
 * the next page, and a visible footer marks the end of the list.
 */
package com.alvoria.activity;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.StandIn;

import com.alvoria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JK_CardBagActivityTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent and fails unless it targets screen. The intent is returned so
     * its extras can be checked.
     */
    private static Intent started(Class<?> screen) {
        Intent intent = StandIn.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void stackOfAppointedCardsAndListOfAllStationCards() throws Exception {
        JK_CardBagActivity bag = Robolectric.buildActivity(JK_CardBagActivity.class, JkStandIn.intent(JK_CardBagActivity.class)).setup().get();
        // The stack and the list each show three cards, while more_tv1 counts 12 and more_tv
        // counts 3.
        await(() -> bag.mCardStackView.getChildCount() == 3 && bag.cardBagListAdapter.getItemCount() == 3
                && "查看全部(12)".equals(bag.more_tv1.getText().toString()));
        assertEquals("查看全部(3)", bag.more_tv.getText().toString());
        bag.mCardStackView.getChildAt(0).performClick();
        // The first card in the stack opens details for coupon C1001.
        assertEquals("C1001", started(JK_CardBagDetailsActivity.class).getStringExtra("couponNo"));
    }

    @Test
    public void allStationCardsPaged() throws Exception {
        JK_AllCardBagActivity all = Robolectric.buildActivity(JK_AllCardBagActivity.class, JkStandIn.intent(JK_AllCardBagActivity.class)).setup().get();
        await(() -> all.adapter.getItemCount() == 10 && "全部(12)".equals(all.tvTotalCount.getText().toString()));
        all.recyclerView.onScrollStateChanged(0);
        // 12 = 10 from the first page + 2 from the second, after which the footer shows.
        await(() -> all.adapter.getItemCount() == 12 && all.footerView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void appointedCardsOnOnePage() throws Exception {
        JK_AppointCardBagActivity appointed = Robolectric.buildActivity(JK_AppointCardBagActivity.class,
                JkStandIn.intent(JK_AppointCardBagActivity.class)).setup().get();
        // All three cards fit on the first page, so the footer shows without any scroll.
        await(() -> appointed.adapter.getItemCount() == 3 && appointed.footerView.getVisibility() == View.VISIBLE);
        assertEquals("全部(3)", appointed.headerStatusView.getText().toString());
    }

    @Test
    public void cardDetailsThenItsPayCode() throws Exception {
        JK_CardBagDetailsActivity details = Robolectric.buildActivity(JK_CardBagDetailsActivity.class,
                JkStandIn.intent(JK_CardBagDetailsActivity.class, "couponNo", "C1002")).setup().get();
        await(() -> "城东加油站100元加油卡".equals(text(details, R.id.text_list_card_title)));
        assertEquals("100.00", text(details, R.id.mianzhi));
        details.findViewById(R.id.pay_ok).performClick();
        // pay_ok passes the same coupon number on to the pay code screen.
        assertEquals("C1002", started(JK_CardBagUseActivity.class).getStringExtra("couponNo"));
    }

    @Test
    public void payCodeDrawnThenBarCodeDetail() throws Exception {
        // The pay code screen needs only couponNo, so a bare intent is enough here.
        JK_CardBagUseActivity use = Robolectric.buildActivity(JK_CardBagUseActivity.class,
                new Intent().putExtra("couponNo", "C1002")).setup().get();
        await(() -> use.tiaomaImg.getDrawable() != null && use.erweimaImg.getDrawable() != null);
        assertEquals("C1002", use.contentTv.getText().toString());
        // A tap on the bar code image opens JK_BarCodeDetailsActivity, which draws the code again
        // and shows C1002 in verticalText.
        use.tiaomaImg.performClick();
        JK_BarCodeDetailsActivity bar = Robolectric.buildActivity(JK_BarCodeDetailsActivity.class, started(JK_BarCodeDetailsActivity.class)).setup().get();
        await(() -> bar.barCodeImage.getDrawable() != null);
        assertEquals("C1002", bar.verticalText.getText().toString());
    }

    @Test
    public void cardUsageRecordsPaged() throws Exception {
        JK_UserCardBagConsumeListActivity records = Robolectric.buildActivity(JK_UserCardBagConsumeListActivity.class,
                JkStandIn.intent(JK_UserCardBagConsumeListActivity.class, "couponNo", "C1001")).setup().get();
        await(() -> records.adapter.getItemCount() == 10);
        records.recyclerView.onScrollStateChanged(0);
        await(() -> records.adapter.getItemCount() == 12 && records.footerView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void couponsReceivedPaged() throws Exception {
        BusinessCreditCardDetailsActivity received = Robolectric.buildActivity(BusinessCreditCardDetailsActivity.class,
                JkStandIn.intent(BusinessCreditCardDetailsActivity.class, "merUserId", JkStandIn.MERCHANT, "couponId", "C1001")).setup().get();
        await(() -> received.adapter.getItemCount() == 10);
        received.recyclerView.onScrollStateChanged(0);
        // 13 = 10 from the first page + 3 from the second.
        await(() -> received.adapter.getItemCount() == 13 && received.footerView.getVisibility() == View.VISIBLE);
    }
}
