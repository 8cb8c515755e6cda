/*
 * Follows a KakaoTalk deep link from KakaoUrl through every screen the app starts until one asks
 * for target_control. The tests then check the extras that intent carries and the detail screen
 * target_control opens. Before each test the server replacement's post list is taken, and the
 * permit flag and app URL are stored so the run starts like a later one. openLink and opened share
 * the application's queue of started activities: the first stops short of starting target_control,
 * and the second starts it and reads the next screen.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.SiteServer;

/**
 * A KakaoTalk link (open_target.KakaoUrl) goes through somansa and the Splash, which
 * fetches the post, to target_control and the screen the post's target_skin names.
 */
@RunWith(RobolectricTestRunner.class)
public class KakaoUrlStartTest {

    /**
     * This is the same list the server answers from, so the expected subject is the one the app
     * received.
     */
    private List<Map<String, Object>> posts;

    @Before
    @SuppressWarnings("unchecked")
    public void earlierRun() {
        posts = (List<Map<String, Object>>) SiteServer.start().api().data().get("posts");
        Context app = RuntimeEnvironment.getApplication();
        M.setPermit("on", app);
        M.setProfile_app_url("http://site.example/", app);
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /** Opens the link and follows the screens the app starts until it asks for target_control; returns that intent. */
    private static Intent openLink(String link) {
        Activity kakao = Robolectric.buildActivity(KakaoUrl.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Up to 300 rounds: a queued screen is started so the chain (somansa, Splash) moves on,
        // otherwise the looper moves 20 ms. That is about 6 s of looper time at most.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(kakao.getApplication()).peekNextStartedActivity();
            // The target_control request is only peeked, not consumed, so opened() can still start
            // it.
            if (next != null && next.getComponent().getClassName().equals(target_control.class.getName())) {
                return next;
            }
            if (next != null) {
                AppScreens.startNext();
            } else {
                AppScreens.step(20);
            }
        }
        // Returns null when target_control was never requested within the bound; the callers'
        // assertions then fail.
        return null;
    }

    /** Runs target_control with the intent and returns the screen it opens. */
    private static Intent opened() {
        AppScreens.startNext();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPostLinkOpensThePostDetailWithThePostsExtras() {
        Intent toTarget = openLink("kakao0000://kakaolink?bo_table=board01&wr_id=3");
        assertNotNull(toTarget);
        Map<String, Object> post = null;
        // There is no break, so the last matching entry wins; post stays null if none matches and
        // the subject check throws.
        for (Map<String, Object> p : posts) {
            if (p.get("bo_table").equals("board01") && p.get("wr_id").equals("3")) {
                post = p;
            }
        }
        assertEquals("write_board01", toTarget.getStringExtra("bo_name"));
        assertEquals("board01", toTarget.getStringExtra("bo_table"));
        assertEquals("3", toTarget.getStringExtra("wr_id"));
        assertEquals("01", toTarget.getStringExtra("target_skin"));
        assertEquals(post.get("wr_subject"), toTarget.getStringExtra("subject"));
        // startsWith is used because the image extra may list more files after the first.
        assertTrue(toTarget.getStringExtra("image_array").startsWith("http://site.example/data/file/board01/board01_03.png"));
        assertNotNull(toTarget.getStringExtra("string_array"));
        assertNotNull(toTarget.getStringExtra("link1"));
        assertNotNull(toTarget.getStringExtra("background"));
        assertEquals("http://site.example/bbs/board.php?bo_table=board01&wr_id=3&p=y", toTarget.getStringExtra("CALLBACK_URL"));
        // The link path adds firstrun, which DetailSteps.row does not put into a board row's
        // intent.
        assertEquals("true", toTarget.getStringExtra("firstrun"));

        Intent detail = opened();
        assertEquals(SecondActivity_Webview_community.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("wr_id"));
        assertEquals("write_board01", detail.getStringExtra("bo_name"));
    }

    @Test
    public void aShopItemLinkOpensTheShopItemScreen() {
        Intent toTarget = openLink("kakao0000://kakaolink?bo_table=item&wr_id=1003");
        // For the item table, the skin and callback point at the shop item page instead of a board
        // URL.
        assertEquals("shop01", toTarget.getStringExtra("target_skin"));
        assertEquals("1003", toTarget.getStringExtra("wr_id"));
        assertEquals("http://site.example/shop/item.php?it_id=1003", toTarget.getStringExtra("CALLBACK_URL"));

        Intent item = opened();
        assertEquals(ShopActivity01.class.getName(), item.getComponent().getClassName());
        assertEquals("1003", item.getStringExtra("wr_id"));
        assertEquals("true", item.getStringExtra("firstrun"));
    }
}
