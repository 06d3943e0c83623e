/*
 * Exercises the merchant hub JK_BusinessServicesActivity and the screens its views start. follow
 * pops the intent a tap queued, checks its target and builds that screen from it. Most tests seed
 * the cache with JkStandIn.signedIn(true) and read the bound merchant's balances, bank cards,
 * transactions, shelf QR code and card trading tabs. The sign-in test starts from signedIn(false),
 * where opening the hub starts merchant sign-in itself. It then binds the merchant by SMS code and
 * unbinds it again through a confirmation dialog, checking the cached user info after each step.
 */
package com.alvoria.activity;

import static cn.elrodex.walker.StandIn.await;
import static com.alvoria.activity.JkStandIn.MERCHANT;
import static com.alvoria.activity.JkStandIn.MERCHANT_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.elrodex.walker.StandIn;

import com.alvoria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserInfoCache;

@RunWith(RobolectricTestRunner.class)
public class JK_BusinessServicesActivityTest {

    /**
     * Builds the hub from JkStandIn's launch intent and runs it through setup, so its loading
     * starts at once.
     */
    private static JK_BusinessServicesActivity open() throws Exception {
        return Robolectric.buildActivity(JK_BusinessServicesActivity.class, JkStandIn.intent(JK_BusinessServicesActivity.class)).setup().get();
    }

    /** Opens what a tap on the hub's view started. */
    private static <T extends android.app.Activity> T follow(Class<T> screen) {
        // StandIn.nextStarted supplies the intent; the assertion fails if the tap started a
        // different screen.
        Intent started = StandIn.nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void balancesOfTheBoundMerchant() throws Exception {
        JkStandIn.signedIn(true);
        JK_BusinessServicesActivity hub = open();
        // 8650.00 usable + 2000.00 fixed + 500.00 agent; frozen is shown apart.
        await(() -> "11150.00".equals(text(hub, R.id.allMoney)));
        // Frozen money is shown on its own and is left out of the 11150.00 total.
        assertEquals("150.00", text(hub, R.id.frozenMoney));
    }

    @Test
    public void bankCardsListedAndCountedOnBack() throws Exception {
        JkStandIn.signedIn(true);
        open().findViewById(R.id.bank_list).performClick();
        JK_MyBankCardListActivity cards = follow(JK_MyBankCardListActivity.class);
        await(() -> cards.recyclerView.getAdapter() != null && cards.recyclerView.getAdapter().getItemCount() == 2);
        // Back goes through onKeyDown, and the card list answers with isCard "2", matching the two
        // cards listed, and resultCode 10000.
        cards.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("2", shadowOf(cards).getResultIntent().getStringExtra("isCard"));
        assertEquals(10000, shadowOf(cards).getResultIntent().getIntExtra("resultCode", 0));
    }

    @Test
    public void merchantSignInThenUnbind() throws Exception {
        JkStandIn.signedIn(false);
        // With no merchant bound, the hub starts the merchant sign-in screen during setup without
        // any tap.
        open();
        JK_MerchantSignInActivity signIn = follow(JK_MerchantSignInActivity.class);
        signIn.merchantNoInput.setText(MERCHANT);
        signIn.findViewById(R.id.send_sms_code).performClick();
        // The code is read only after the send button has been disabled following the tap.
        await(() -> !signIn.sendSmsButton.isEnabled());
        signIn.smsCodeInput.setText(StandIn.smsCode(MERCHANT_PHONE));
        signIn.findViewById(R.id.btn_register).performClick();
        await(signIn::isFinishing);
        // Sign-in answers 99, and the merchant number is then present in the cached merchant info.
        assertEquals(99, shadowOf(signIn).getResultCode());
        assertTrue(UserInfoCache.getMerchantUserInfo(RuntimeEnvironment.getApplication()).contains(MERCHANT));

        // A fresh hub is built so that it reads the newly bound merchant from the cache.
        JK_BusinessServicesActivity hub = open();
        hub.findViewById(R.id.business_un_bind).performClick();
        // Unbinding first shows a confirmation dialog, and text_ok accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        JK_MerchantUnBindMerchantActivity unbind = follow(JK_MerchantUnBindMerchantActivity.class);
        await(() -> MERCHANT.equals(unbind.phoneView.getText().toString()));
        unbind.findViewById(R.id.send_sms_code).performClick();
        await(() -> !unbind.sendSmsButton.isEnabled());
        unbind.smsCodeEdit.setText(StandIn.smsCode(MERCHANT_PHONE));
        unbind.findViewById(R.id.btn_register).performClick();
        await(unbind::isFinishing);
        assertEquals(10000, shadowOf(unbind).getResultCode());
        // After unbinding, the cached user info no longer holds merUserId.
        assertFalse(UserInfoCache.getUserInfo(RuntimeEnvironment.getApplication()).contains("merUserId"));
    }

    @Test
    public void merchantTransactionsFilteredByKind() throws Exception {
        JkStandIn.signedIn(true);
        open().findViewById(R.id.login_out_services).performClick();
        JK_MerchantTransactionDetailsActivity list = follow(JK_MerchantTransactionDetailsActivity.class);
        // The first page holds ten transactions, and the header adapter holds five items.
        await(() -> list.transactionAdapter.getItemCount() == 10 && list.headerAdapter.getItemCount() == 5);

        list.findViewById(R.id.rightButton).performClick();
        // rightButton opens the filter, which lays out five kind rows. The third row is chosen,
        // and add_new_bank confirms the choice.
        await(() -> list.transactionTypeRecyclerView.getChildCount() == 5);
        list.transactionTypeRecyclerView.getChildAt(2).performClick();
        list.filterDialog.findViewById(R.id.add_new_bank).performClick();
        // The three H5 payments: 110.50 + 160.50 + 210.50.
        await(() -> list.transactionAdapter.getItemCount() == 3 && "481.50".equals(list.merchantMoneyView.getText().toString()));
        // The chosen kind is kept as parentProductCode, which here is h5Pay.
        assertEquals("h5Pay", list.parentProductCode);
    }

    @Test
    public void shelfQrCodeShown() throws Exception {
        JkStandIn.signedIn(true);
        open().findViewById(R.id.kaquanma).performClick();
        JK_CreateBusinessQCRActivity qcr = follow(JK_CreateBusinessQCRActivity.class);
        await(() -> qcr.qcrImg.getDrawable() != null);
    }

    @Test
    public void cardTradingTabsSwitch() throws Exception {
        JkStandIn.signedIn(true);
        open().findViewById(R.id.business_kaquan).performClick();
        JK_CardTradingDetailsActivity trading = follow(JK_CardTradingDetailsActivity.class);
        // The first fragment is shown on open. radio_fkmx switches to the second, hides the first
        // and marks itself selected.
        await(() -> trading.fragments.get(0).isVisible());
        trading.findViewById(R.id.radio_fkmx).performClick();
        await(() -> trading.fragments.get(1).isVisible());
        assertFalse(trading.fragments.get(0).isVisible());
        assertTrue(trading.radio_fkmx.isSelected());
    }
}
