/*
 * Opens the article list for the signed-in station and one of its articles. The list must hold
 * both of this station's articles and none of the second station's. Clicking a row must pass its
 * id, A1, to StationArticleDetailActivity, whose WebView must load the detail address ending in
 * that id.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StationArticleListActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void stationArticlesThenOneArticle() throws Exception {
        StationArticleListActivity activity = Robolectric.buildActivity(StationArticleListActivity.class).setup().get();
        View list = activity.findViewById(R.id.rv_station_article);
        await(() -> findText(list, "92#汽油今日降价") != null);
        assertNotNull(findText(list, "便利店新品上架"));
        // This article belongs to the second station, so it is absent here: the list is limited to
        // the selected station.
        assertNull(findText(list, "二号站开业"));

        ((View) findText(list, "便利店新品上架").getParent().getParent()).performClick();
        // The title sits two levels below the clickable row, hence the click on its grandparent.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("A1", open.getStringExtra("id"));
        StationArticleDetailActivity detail = Robolectric.buildActivity(StationArticleDetailActivity.class, open).setup().get();
        WebView page = detail.findViewById(R.id.wv_view);
        // The detail address ends in the id from the extra.
        assertEquals("https://api.app.example/carclub/bbs/api/article/getFrontDetail/A1", shadowOf(page).getLastLoadedUrl());
    }
}
