/*
 * Walks the message center through three signed-in screens. The center's notification badge must
 * read 1, and tapping the notification entry must start MessageActivity with messageType 2. That
 * list must hold both expected messages, and tapping one must open WebActivity on that message's
 * page. Each later screen is built by Robolectric from the Intent the previous screen started, so
 * the chain holds only if every hop passes its extras on.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.ui.home.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so every screen here starts signed in.
        StandIn.signIn();
    }

    @Test
    public void categoryThenItsMessagesThenTheMessagePage() throws Exception {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        TextView notifyCount = center.findViewById(R.id.message_notify_count);
        // The badge stays hidden until its count is known, so the test waits for it to turn
        // visible before reading its text.
        await(() -> notifyCount.getVisibility() == View.VISIBLE);
        assertEquals("1", notifyCount.getText().toString());

        center.findViewById(R.id.message_notify).performClick();
        // getNextStartedActivity takes the Intent off the shadow's queue, so it can be read this
        // once only.
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("messageType", 0));

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        View list = messages.findViewById(R.id.rv_message);
        // The rows fill in asynchronously. The message text sits directly inside the clickable row
        // view, which is why the click below goes to its parent.
        await(() -> findText(list, "您的充值已到账") != null);
        assertNotNull(findText(list, "系统维护通知"));

        ((View) findText(list, "您的充值已到账").getParent()).performClick();
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        // The loaded address carries the message's advertId, 5 here, so a wrong row or a lost
        // extra changes the URL and fails this check.
        assertEquals("https://static.app.example/appnew/pages/artDetail.html?advertId=5",
                shadowOf(web.webView).getLastLoadedUrl());
    }
}
