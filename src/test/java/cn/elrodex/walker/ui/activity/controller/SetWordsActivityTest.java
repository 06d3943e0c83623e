/*
 * Robolectric tests of the collect-words screen: drawing a word, giving one away and finding it in
 * the transfer records, receiving a given word from share-link extras, and trading a full set for
 * the reward. Each test signs in and opens the screen through open, which waits for sv_content to
 * turn visible before anything is read. chances reads the remaining draws and count reads a word's
 * badge. combineAFullSet writes the words logs through StandIn.set before opening, so it starts
 * from a different set of held words than the other tests.
 */
package cn.elrodex.walker.ui.activity.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static cn.elrodex.walker.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.utils.share.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The collect-words game against the stand-in: T1 starts with 加 and 油 and two draws.
 */
@RunWith(RobolectricTestRunner.class)
public class SetWordsActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    private static SetWordsActivity open(Intent intent) {
        SetWordsActivity activity = Robolectric.buildActivity(SetWordsActivity.class, intent).setup().get();
        // sv_content turning VISIBLE is the readiness signal every test here relies on before
        // reading counts or tapping words.
        await(() -> activity.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static SetWordsActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), SetWordsActivity.class));
    }

    private static String chances(SetWordsActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_setwords_lottery_num)).getText().toString();
    }

    /** The word's count badge, or "" while it is not held. */
    private static String count(SetWordsActivity activity, String word) {
        // The word's TextView and its iv_count badge share a parent card, so the badge is looked
        // up from the matched word's parent.
        View card = (View) findText(activity.findViewById(R.id.rv_setwords), word).getParent();
        TextView badge = card.findViewById(R.id.iv_count);
        // A hidden badge reads as "" whatever text it holds, so "" means the word is not held and
        // "1" means one copy.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static void tapIn(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    @Test
    public void drawAWord() {
        SetWordsActivity activity = open();
        assertEquals("你还有 2 次集字机会", chances(activity));
        assertEquals("", count(activity, "中"));
        tap(activity.findViewById(R.id.btn_chou_word));
        // The card flips for about four seconds before the draw is sent.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_receive) != null);
        assertEquals("中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_word)).getText().toString());
        tapIn(ShadowDialog.getLatestDialog(), R.id.btn_receive);
        // The count drops from 2 to 1 only after btn_receive, so this wait also shows that the
        // receive has gone through before the badge is checked.
        await(() -> "你还有 1 次集字机会".equals(chances(activity)));
        assertEquals("1", count(activity, "中"));
    }

    @Test
    public void giveAWord() {
        SetWordsActivity activity = open();
        tap(findText(activity.findViewById(R.id.rv_setwords), "加"));
        // getLatestDialog is read again for each tap: the first btn_give is in the word's dialog,
        // and the second is in the dialog that tap opened.
        tapIn(ShadowDialog.getLatestDialog(), R.id.btn_give);
        tapIn(ShadowDialog.getLatestDialog(), R.id.btn_give);
        // The type is checked as well as isShowing, because until the share dialog appears the
        // latest dialog may still be the earlier give dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("加", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_setwords_name)).getText().toString());
        // The gift shows in the transfer records, waiting to be received.
        tapIn(ShadowDialog.getLatestDialog(), R.id.btn_cancel);
        tap(activity.findViewById(R.id.btn_give_record));
        // The records screen is built from the started intent itself, so it gets the extras the
        // game screen wrote.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferRecordActivity.class.getName(), next.getComponent().getClassName());
        TransferRecordActivity records = Robolectric.buildActivity(TransferRecordActivity.class, next).setup().get();
        await(() -> findText(records.findViewById(R.id.rv_message), "\"加\"字转赠成功") != null);
        assertNotNull(findText(records.findViewById(R.id.rv_message), "未领取"));
    }

    @Test
    public void noGiftsShowTheEmptyRecords() {
        // Built without extras and with no gift made in this test, the list is expected to show
        // its empty text.
        TransferRecordActivity records = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        await(() -> findText(records.getWindow().getDecorView(), "暂无转赠记录") != null);
    }

    @Test
    public void receiveAGivenWord() {
        // The share link's query becomes these extras (giftType=3&giftId=9001&activityId=109).
        SetWordsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SetWordsActivity.class)
                .putExtra("giftType", "3").putExtra("giftId", "9001").putExtra("activityId", "109").putExtra("flag", 1));
        // No tap comes before this wait: the claim dialog is expected to open from the extras
        // alone.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_receive) != null);
        Dialog claim = ShadowDialog.getLatestDialog();
        assertEquals("领取", ((TextView) claim.findViewById(R.id.btn_receive)).getText().toString());
        tapIn(claim, R.id.btn_receive);
        await(() -> "恭喜！文字领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The badge gets its own wait rather than an assert, since the word list may still be
        // updating when the toast shows.
        await(() -> "1".equals(count(activity, "中")));
    }

    @Test
    public void combineAFullSet() {
        // Four held records for user T1, one each of 加, 油, 中 and 国; with all four held,
        // btn_complete is expected to be visible as soon as the screen opens.
        StandIn.set("words", "logs", "[{\"id\":5001,\"userId\":\"T1\",\"word\":\"加\",\"state\":\"own\"},"
                + "{\"id\":5002,\"userId\":\"T1\",\"word\":\"油\",\"state\":\"own\"},{\"id\":5003,\"userId\":\"T1\",\"word\":\"中\",\"state\":\"own\"},"
                + "{\"id\":5004,\"userId\":\"T1\",\"word\":\"国\",\"state\":\"own\"}]");
        SetWordsActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_complete).getVisibility());
        tap(activity.findViewById(R.id.btn_complete));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_more) != null);
        assertEquals("恭喜，集齐奖励领取成功！请前往“我的”页面查看。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // The set is spent: after the reload no word is held and the button is gone.
        tapIn(ShadowDialog.getLatestDialog(), R.id.btn_more);
        await(() -> activity.findViewById(R.id.btn_complete).getVisibility() == View.GONE);
        assertEquals("", count(activity, "国"));
    }
}
