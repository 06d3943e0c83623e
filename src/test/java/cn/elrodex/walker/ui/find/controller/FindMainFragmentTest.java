/*
 * Checks the find tab of MainActivity in a 320 by 360 dp window set by the @Config qualifiers. The
 * hot list loads an article title, and tapping it starts ForumDetailsActivity, whose content then
 * loads. Scrolling the page hides the bottom navigation, and a back key press shows it again,
 * scrolls back to the top and leaves the activity running.
 */
package cn.elrodex.walker.ui.find.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.ui.forum.controller.ForumDetailsActivity;
import cn.elrodex.walker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h360dp")
public class FindMainFragmentTest {

    @Test
    public void hotListOpensAnArticleAndBackComesThroughTheTab() throws Exception {
        StandIn.signIn().hasApplets(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainCarFriends).performClick();
        View list = main.findViewById(R.id.rv_find_article);
        await(() -> findText(list, "夏季用车小贴士") != null);

        ((View) findText(list, "夏季用车小贴士").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The tap may queue more than one intent, so the earlier ones are skipped until the
        // ForumDetailsActivity one. If none matches, getNextStartedActivity returns null and the
        // loop ends in a NullPointerException.
        while (!ForumDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        ForumDetailsActivity detail = Robolectric.buildActivity(ForumDetailsActivity.class, next).setup().get();
        TextView content = detail.findViewById(R.id.tv_forum_content);
        await(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().startsWith("高温天气请检查胎压。"));

        View bottom = main.findViewById(R.id.linearMainBottom);
        main.findViewById(R.id.sv_find_content).scrollTo(0, 200); // reading down hides the navigation
        assertEquals(View.GONE, bottom.getVisibility());
        // true means MainActivity handled back itself; the asserts after it show that it restored
        // the bar and the scroll position instead of finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(0, main.findViewById(R.id.sv_find_content).getScrollY());
        assertFalse(main.isFinishing());
    }
}
