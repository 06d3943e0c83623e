/*
 * Opens the forum profile of user "2" through ForumPersonalCenterActivity.startAction and checks
 * that the user's posts, name and follow counts load. It then checks that tapping a post starts a
 * screen with that post's articleId. The post list and the name each get their own wait.
 */
package cn.elrodex.walker.ui.forum.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumPersonalCenterActivityTest {

    @Test
    public void profileAndPostsOfTheUser() throws Exception {
        StandIn.signIn();
        Activity host = Robolectric.setupActivity(Activity.class);
        ForumPersonalCenterActivity.startAction(host, "2");
        ForumPersonalCenterActivity activity = Robolectric.buildActivity(ForumPersonalCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View posts = activity.findViewById(R.id.rv_center_forum);
        await(() -> findText(posts, "请问哪个站的洗车券最划算？") != null);
        await(() -> "车友小王".equals(((TextView) activity.findViewById(R.id.tv_center_name)).getText().toString()));
        // Follow and fan counts share one TextView, with two spaces before 粉丝.
        assertEquals("关注 3  粉丝 12", ((TextView) activity.findViewById(R.id.tv_center_follow)).getText().toString());
        ((View) findText(posts, "周末自驾去海边，一路油耗不错").getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // Only the extra is checked: the started screen is neither matched by class nor created.
        assertEquals("102", detail.getStringExtra("articleId"));
    }
}
