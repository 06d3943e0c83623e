/*
 * Seeds one word gift with no receiver and opens TransferRecordActivity. Once the share-link text
 * appears in the message list, a tap on it opens the share dialog. The test checks the dialog's
 * type and its name field, the toast shown when the WeChat option is tapped, and that cancel
 * dismisses the dialog.
 */
package cn.elrodex.walker.utils.share;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static cn.elrodex.walker.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.ui.activity.controller.TransferRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The share sheet from a word gift's share link, on a device without WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void shareWithoutWeChat() {
        StandIn.signIn();
        StandIn.set("words", "gifts", "{\"5001\":{\"userId\":\"T1\",\"createTime\":\"2024-06-02 10:00:00\",\"receiverId\":null}}");
        // Both storage permissions are granted before the activity is built, so the flow runs with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TransferRecordActivity activity = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        await(() -> findText(activity.findViewById(R.id.rv_message), "分享链接") != null);
        // The text is looked up again because await only confirms that the row exists.
        tap(findText(activity.findViewById(R.id.rv_message), "分享链接"));

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(ShareDialog.class, sheet.getClass());
        // The name field shows "加" for this gift.
        assertEquals("加", ((TextView) sheet.findViewById(R.id.tv_setwords_name)).getText().toString());
        tap(sheet.findViewById(R.id.layout_wechat));
        // The toast's text is read from the message view inside its layout rather than from
        // ShadowToast's own text.
        assertEquals("请安装微信客户端", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        tap(sheet.findViewById(R.id.btn_cancel));
        assertFalse(sheet.isShowing());
    }
}
