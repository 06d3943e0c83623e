/*
 * Drives NoticeMessageActivity under Robolectric. One test signs in the sample member, waits for a
 * first page of 20 notices and loads more until 22 are held. It then taps rows by their visible
 * text and checks which screen each tap starts. The other test uses a freshly made account and
 * expects the placeholder text with an empty adapter. The helper opened turns each tap into the
 * class of the next recorded intent, so taps and reads must alternate in order.
 */
package cn.elrodex.walker.ui.main.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static cn.elrodex.walker.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.ui.activity.controller.CollectWordDetailActivity;
import cn.elrodex.walker.ui.activity.controller.CouponDetailsActivity;
import cn.elrodex.walker.ui.activity.controller.LotteryDetailsActivity;
import cn.elrodex.walker.ui.gas.controller.RefuelOrderDetailActivity;
import cn.elrodex.walker.ui.my.controller.CouponsActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notice list pages through the sample member's 22 messages, and each kind opens its screen; another member has none.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeMessageActivityTest {

    @Test
    public void pagesAndOpensEachKind() {
        StandIn.signIn();
        NoticeMessageActivity activity = Robolectric.buildActivity(NoticeMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_message);
        // The first page holds 20 items, and autoLoadMore is only triggered after it has arrived.
        // The extra page then raises the count by 2, to 22.
        await(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_message_content_refresh)).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 22);

        // Each label is text from one notice row, and the expected class is the screen that row's
        // kind opens.
        assertEquals(RefuelOrderDetailActivity.class, opened(activity, list, "200.00元"));
        assertEquals(LotteryDetailsActivity.class, opened(activity, list, "加油抽大奖"));
        assertEquals(CouponDetailsActivity.class, opened(activity, list, "充值送券"));
        assertEquals(TransferAccountDetailActivity.class, opened(activity, list, "-50.00元"));
        assertEquals(CollectWordDetailActivity.class, opened(activity, list, "集“加油中国”赢好礼"));
        assertEquals(CouponsActivity.class, opened(activity, list, "满100减10元X2已发送到您的账户"));
    }

    @Test
    public void aMemberWithoutNoticesSeesThePlaceholder() {
        // The plate ends in the phone's digits from index 6 on, so each run gets its own member
        // rather than the sample one.
        StandIn.newAccount("粤N" + StandIn.newPhone().substring(6), true);
        NoticeMessageActivity activity = Robolectric.buildActivity(NoticeMessageActivity.class).setup().get();
        await(() -> findText(activity.getWindow().getDecorView(), "暂无新消息") != null);
        // The placeholder text alone is not enough: the adapter must also report zero rows.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_message)).getAdapter().getItemCount());
    }

    /**
     * Returns the activity class started by tapping the view that shows the given text.
     * ClassNotFoundException is checked, so it is wrapped in an AssertionError to fail the test
     * without a throws clause.
     */
    private static Class<?> opened(NoticeMessageActivity activity, View list, String shown) {
        tap(findText(list, shown));
        // getNextStartedActivity pops one intent from Robolectric's queue, so each tap's intent is
        // read before the next tap. If the tap started nothing it returns null, and the next line
        // throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
