/*
 * Submits feedback as a new account with a title, text and one picked photo, and checks a submit
 * made while logged out. Tapping the first image cell starts ImageGridActivity for a result. A
 * small file is written to the cache dir, and a one-item ImageItem list is handed back under
 * extra_result_items, after which the image list holds two cells. Submitting then finishes the
 * screen with a success toast. Without an account, submit starts LoginActivity and the form stays
 * open.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.imagepicker.bean.ImageItem;
import cn.elrodex.walker.ui.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        Config account = StandIn.newAccount("粤L" + StandIn.newPhone().substring(6), true);
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.et_feed_back_title)).setText(account.getPhoneNum());
        ((EditText) activity.findViewById(R.id.et_feed_back_content)).setText("油站的洗手间很干净");

        RecyclerView images = activity.findViewById(R.id.rv_feed_back_image);
        // Before any photo is chosen, child 0 is the cell that opens the picker.
        images.getChildAt(0).performClick();
        // Runs pending main-thread work so the picker start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file holds only four bytes: 0x89 followed by the letters P, N and G.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> chosen = new ArrayList<>();
        chosen.add(item);
        // receiveResult matches pick.intent to its request and delivers 1004 as the result code,
        // with the chosen list as data.
        shadowOf(activity).receiveResult(pick.intent, 1004, new Intent().putExtra("extra_result_items", chosen));
        // The list grows from one cell to two once the photo has been added.
        StandIn.await(() -> images.getChildCount() == 2);

        activity.findViewById(R.id.tv_feed_back_submit).performClick();
        StandIn.await(activity::isFinishing);
        assertEquals("反馈内容提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutSubmitOpensLoginAndKeepsTheForm() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        // No account exists in this test, so submit is expected to go to login rather than send.
        activity.findViewById(R.id.tv_feed_back_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandIn.started(LoginActivity.class));
        assertFalse(activity.isFinishing());
    }
}
