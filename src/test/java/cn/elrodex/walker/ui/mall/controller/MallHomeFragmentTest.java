/*
 * Signs in, opens MainActivity, switches to the mall tab and waits for three section items. It
 * then checks two navigation paths: a product tile opens ProductDetailActivity with data.key M201,
 * and the first of two banner pages opens ForumDetailsActivity with articleId 101. startedAfter
 * drains Robolectric's queue of started intents until one targets the wanted screen, since other
 * intents may be queued first.
 */
package cn.elrodex.walker.ui.mall.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.ui.forum.controller.ForumDetailsActivity;
import cn.elrodex.walker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallHomeFragmentTest {

    @Test
    public void mallTabShowsBannerAndSectionsFromTheStandIn() throws Exception {
        StandIn.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Mall content loads after this tab click, so each section below is awaited rather than
        // asserted at once.
        main.findViewById(R.id.linearLayoutMainPetrolStation).performClick();
        View mall = main.findViewById(R.id.ll_mall);
        await(() -> findText(mall, "换购机油") != null);
        await(() -> findText(mall, "抽纸一提") != null);
        await(() -> findText(mall, "加油优惠礼包") != null);

        ((View) findText(mall, "玻璃水一桶").getParent()).performClick();
        assertEquals("M201", startedAfter(main, ProductDetailActivity.class).getStringExtra("data.key"));

        // The pager is child 0 of the banner view. Its adapter is checked for 2 pages before page
        // 0 is clicked.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_mall_banner)).getChildAt(0);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        banner.getChildAt(0).performClick(); // an article banner
        assertEquals("101", startedAfter(main, ForumDetailsActivity.class).getStringExtra("articleId"));
    }

    private static Intent startedAfter(MainActivity main, Class<?> screen) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // The loop only ends on a match. If the queue runs out, next becomes null and getComponent
        // throws, so the test fails instead of spinning.
        while (!screen.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }
}
