/*
 * Starts the image preview from a plain host Activity with three URLs and a start index of 1. It
 * checks that the page counter shows the current position over the count and follows page changes.
 */
package cn.elrodex.walker.ui.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.elrodex.walker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImgPreviewActivityTest {

    @Test
    public void counterFollowsThePage() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // startAction starts the preview from host, and the started Intent is then taken from
        // host's shadow to build the screen.
        ImgPreviewActivity.startAction(host, new ArrayList<>(Arrays.asList(
                "https://static.cdn.example/a.png", "https://static.cdn.example/b.png", "https://static.cdn.example/c.png")), 1);
        ImgPreviewActivity activity = Robolectric.buildActivity(ImgPreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView counter = activity.findViewById(R.id.tv_des);
        // The counter shows index + 1 over the count: start index 1 of 3 images reads 2/3.
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Moving the pager to index 2 updates the counter to 3/3.
        assertEquals("3/3", counter.getText().toString());
    }
}
