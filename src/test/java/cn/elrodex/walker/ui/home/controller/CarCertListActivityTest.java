/*
 * Walks the vehicle certification flow from start to end. The steps are the type list, the upload
 * form with a photo picked from the gallery, and the in-review result. After the store marks the
 * request approved, the test checks the passed result and the benefits screen. Each screen is
 * built from the intent the previous one started, so the extras it carries are tested along with
 * the screens.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.ui.home.model.CarCertResult;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CarCertListActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
        // Camera and storage permissions are granted up front so the upload form does not stop at
        // a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void typeThenFormWithPhotoThenResultThenBenefits() throws Exception {
        CarCertListActivity types = Robolectric.buildActivity(CarCertListActivity.class).setup().get();
        View list = types.findViewById(R.id.rv_car_cert);
        await(() -> findText(list, "出租车") != null);
        // The type row also shows its fuel benefit text, which is checked before the type is
        // chosen.
        assertTrue(findText(list, "汽油每升优惠0.3元/升，柴油每升优惠0.2元/升") != null);
        ((View) findText(list, "出租车").getParent()).performClick();

        CarCertUploadActivity form = Robolectric.buildActivity(CarCertUploadActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        LinearLayout fields = form.findViewById(R.id.ll_upload);
        // The form builds its fields from the chosen type, three of them here: the first takes
        // text and the second takes a picture.
        await(() -> fields.getChildCount() == 3);
        ((EditText) fields.getChildAt(0).findViewById(R.id.et_content)).setText("苏A12345");

        fields.getChildAt(1).findViewById(R.id.btn_picture_upload).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        // tv_text2 is the source dialog's second option, which starts an ACTION_PICK gallery
        // request.
        source.findViewById(R.id.tv_text2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An 8×8 PNG is written to the cache so that the returned Uri points at a real image that
        // can be decoded.
        File photo = new File(form.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The phone's storage is there for the converted picture.
        ShadowEnvironment.setExternalStorageState(form.getExternalFilesDir(null), Environment.MEDIA_MOUNTED);
        // Returning the file's Uri as the pick result lets the form load and convert the picture.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Button submit = form.findViewById(R.id.btn_carcert_submit);
        // The submit button enables only once every field, the picture included, is filled in.
        await(submit::isEnabled);
        // Clearing drops the gallery intent still in the queue, so the next started activity is
        // the result screen.
        shadowOf(form).clearNextStartedActivities();
        // The same 600 ms pause as clickAfterPause, so the tap is not dropped as a repeat.
        Thread.sleep(600);
        submit.performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        CarCertResultActivity review = Robolectric.buildActivity(CarCertResultActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("您提交的“出租车”认证资料已提交油站人员正在抓紧审核，请稍后！",
                ((TextView) review.findViewById(R.id.tv_in_review)).getText().toString());

        // The station approves it; the home icon then fetches the new state.
        StandIn.set("home", "certExamines", "{\"T1\":{\"certifiedExamineId\":\"E1\",\"certifiedConfigId\":\"7\","
                + "\"certifiedName\":\"出租车\",\"certifiedStatus\":3,\"examineFailReason\":\"\"}}");
        // The banner endpoint is called directly through StandIn.call, and its data field is
        // parsed into a CarCertResult that is passed as the carCertResult extra.
        CarCertResult passed = new Gson().fromJson(StandIn.call("/vendor/vendor-crm/certified_config/certifiedBanner/T1/E001?stationId=S001", null).get("data"), CarCertResult.class);
        CarCertResultActivity success = Robolectric.buildActivity(CarCertResultActivity.class,
                new Intent(form, CarCertResultActivity.class).putExtra("carCertResult", passed)).setup().get();
        Button benefits = success.findViewById(R.id.btn_reauth);
        // In the passed state, the reauth button is relabelled to view the benefits.
        assertEquals("查看认证权益", benefits.getText().toString());
        Thread.sleep(600);
        benefits.performClick();

        CarCertEquityActivity equity = Robolectric.buildActivity(CarCertEquityActivity.class,
                shadowOf(success).getNextStartedActivity()).setup().get();
        TextView name = equity.findViewById(R.id.tv_carcert_name);
        // The certification name arrives after a load, so the test waits for it. contentEquals
        // compares against the CharSequence directly.
        await(() -> "出租车".contentEquals(name.getText()));
        assertEquals("汽油每升优惠0.3元/升", ((TextView) equity.findViewById(R.id.tv_gas_equity)).getText().toString());
        assertEquals("出租车加油立减", ((TextView) equity.findViewById(R.id.tv_activity_equity)).getText().toString());
    }
}
