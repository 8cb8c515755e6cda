/*
 * Opens post 3 of board01 through target_control and waits for the post's picture list. It then
 * calls the page's getimg bridge with page 2, builds PhotoActivity from the resulting intent, and
 * checks that its pager shows that page among the three pictures.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.melvetix.gb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.SiteServer;

/** The page's getimg(page) opens the full-screen photo pager at that page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class PhotoActivityTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @Test
    public void opensThePostsPhotosAtThePageAsked() {
        // Signs in user01 and stores the app URL and other settings the detail screen reads.
        DetailSteps.start("user01");
        SecondActivity_Webview_community post = (SecondActivity_Webview_community) DetailSteps.open(DetailSteps.row("board01", "3", "01"));
        // the post's pictures come with its info request (parseJson_info)
        DetailSteps.until(() -> org.robolectric.util.ReflectionHelpers.getField(post, "info_img_array") != null);
        // The page number arrives as a string, as it would from page script; index 2 is the third
        // picture.
        SecondActivity_Webview_communityTest.bridge(post).getimg("2");
        Intent toPhotos = shadowOf(post).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), toPhotos.getComponent().getClassName());

        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, toPhotos).setup().get();
        DetailSteps.settle();
        ViewPager pager = photos.findViewById(R.id.activity_main_fra_list);
        // There are three pages for three pictures, opened at index 2; the fragment at that index
        // holds board01_03_3.png.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        String shown = ((PhotoActivity.DesignDemoPagerAdapter) pager.getAdapter()).getItem(2).getArguments().getString("imageUrl");
        assertEquals(DetailSteps.APP + "data/file/board01/board01_03_3.png", shown);
        // At least one fragment must have been attached by the pager.
        assertTrue(photos.getSupportFragmentManager().getFragments().size() >= 1);
    }
}
