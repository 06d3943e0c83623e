/*
 * Opens ForumDetailsActivity through its own startAction2 helper from a plain host activity.
 * Because the started intent is built into the screen as it is, the test covers exactly the extras
 * startAction2 writes. A post by the signed-in user that is not yet published should show its
 * content, its author and 未发布 in place of a time.
 */
package cn.elrodex.walker.ui.forum.controller;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailsActivityTest {

    @Test
    public void ownUnpublishedPostShowsItsContent() throws Exception {
        StandIn.signIn();
        Activity host = Robolectric.setupActivity(Activity.class);
        ForumDetailsActivity.startAction2(host, "1", -1); // as 我的发布 opens a post not published yet
        ForumDetailsActivity activity = Robolectric.buildActivity(ForumDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView content = activity.findViewById(R.id.tv_forum_content);
        // The content arrives asynchronously, so the wait for non-empty text comes before the
        // exact match.
        await(() -> content.getText().length() > 0);
        assertEquals("今天加油很顺利", content.getText().toString());
        assertEquals("加油用户", ((TextView) activity.findViewById(R.id.tv_forum_author)).getText().toString());
        assertEquals("未发布", ((TextView) activity.findViewById(R.id.tv_forum_time)).getText().toString());
    }
}
