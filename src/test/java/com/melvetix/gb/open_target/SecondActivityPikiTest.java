/*
 * Opens the piki story screen of board06 post 1 through target_control, with signed-in settings
 * stored in M. The test drives its pager, like, comment, share, gallery and more-stories parts
 * against the site server replacement. Like records and share counts are read straight from the
 * server's data lists, so the checks see which requests reached it. The ad setting decides the
 * layout: with "0" there are six pages (cover, four pictures, more stories), and with "1" there
 * are eight, with the sponsor page at index 1. One test tears the screen down through
 * Instrumentation while its like requests are pending and compares the server's likes with a
 * baseline.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityPikiTest {

    /**
     * Kept from setup so post and count read the same server instance the app talks to.
     */
    private SiteServer server;

    @Before
    public void startServer() {
        server = SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Each step moves the looper 200 ms, so n steps give n×200 ms; for example, steps(6) is 1.2 s.
     */
    private static void steps(int n) {
        for (int i = 0; i < n; i++) {
            AppScreens.step(200);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The pager's page at that position (FragmentPagerAdapter tags its fragments by position). */
    private static View page(Activity a, int position) {
        android.support.v4.app.FragmentActivity f = (android.support.v4.app.FragmentActivity) a;
        // FragmentPagerAdapter tags are "android:switcher:" + pager id + ":" + position. A page
        // not yet created gives a null fragment, and getView then throws.
        return f.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_main_fra_list + ":" + position).getView();
    }

    private Map<String, Object> post(String bo, String wr) {
        for (Map<String, Object> p : (List<Map<String, Object>>) server.api().data().get("posts")) {
            if (bo.equals(p.get("bo_table")) && wr.equals(p.get("wr_id"))) {
                return p;
            }
        }
        return null;
    }

    /**
     * Counts the entries of a server list (for example goods) that belong to that post; each
     * duplicate adds one.
     */
    private int count(String list, String bo, String wr) {
        int n = 0;
        for (Map<String, Object> g : (List<Map<String, Object>>) server.api().data().get(list)) {
            if (bo.equals(g.get("bo_table")) && wr.equals(g.get("wr_id"))) {
                n++;
            }
        }
        return n;
    }

    /** A board row of the story board (Adapter_Recycler) opens post 1 through target_control. */
    private static Activity openStory(String adPages) {
        Context app = RuntimeEnvironment.getApplication();
        M.setProfile_app_url("http://site.example/", app);
        M.setDomain("http://site.example", app);
        M.setProfile_primary("#3F51B5", app);
        M.setProfile_primary_dark("#303F9F", app);
        // The value "0" or "1" decides the page layout the two tests below expect: six pages or
        // eight with sponsor pages.
        M.setS_detail_story_ad_custom(adPages, app);
        M.setKakao_Tamp_key("7041", app);
        M.setMB_ID("user03", app);
        M.setToken("token:", app);
        Intent row = new Intent(app, target_control.class);
        row.putExtra("bo_name", "write_board06");
        row.putExtra("bo_table", "board06");
        row.putExtra("wr_id", "1");
        row.putExtra("target_skin", "piki");
        row.putExtra("subject", "포토스토리 전시 이야기 1");
        row.putExtra("background", "board06_01_p1.png");
        row.putExtra("CALLBACK_URL", "http://site.example/bbs/board.php?bo_table=board06&wr_id=1&p=y");
        // setup runs target_control, which only forwards; startNext builds the screen it asked
        // for.
        Robolectric.buildActivity(target_control.class, row).setup();
        Activity piki = AppScreens.startNext();
        assertEquals(SecondActivity_piki.class, piki.getClass());
        // Six 200 ms steps let the first requests answer before the tests look at pages.
        steps(6);
        return piki;
    }

    @Test
    public void storyPagesLikeCommentShareGalleryAndMoreStories() {
        Activity piki = openStory("0");
        ViewPager pager = (ViewPager) piki.findViewById(R.id.activity_main_fra_list);
        // Waits, within AppScreens.until's bound, until the post info has filled the pager and the
        // first two pages' texts.
        AppScreens.until(() -> pager.getAdapter().getCount() == 6 && text(page(piki, 0), R.id.piki_edit_name).equals("하늘별")
                && text(page(piki, 1), R.id.sub_text).equals("전시 장면 1"));
        assertEquals(6, pager.getAdapter().getCount()); // cover, 4 pictures, more stories
        assertEquals("포토스토리 전시 이야기 1", text(page(piki, 0), R.id.piki_title));
        assertEquals("하늘별", text(page(piki, 0), R.id.piki_edit_name));
        View first = page(piki, 1);
        // Page 1 is the first of four pictures, hence "1/4".
        assertEquals("1/4", text(first, R.id.page));
        assertEquals("전시 장면 1", text(first, R.id.sub_text));
        assertEquals("더보기", text(first, R.id.link_text));
        first.findViewById(R.id.url_link).performClick();
        // The link opens the post's board URL without the trailing p=y parameter of CALLBACK_URL.
        assertEquals("http://site.example/bbs/board.php?bo_table=board06&wr_id=1", shadowOf(piki).getNextStartedActivity().getDataString());

        piki.findViewById(R.id.heart_good).performClick();
        // After one tap, both the server's like records for the post and the shown counter must
        // reach 2.
        AppScreens.until(() -> "2".equals(text(piki.getWindow().getDecorView(), R.id.heart_int)) && count("goods", "board06", "1") == 2);
        assertEquals(2, count("goods", "board06", "1"));
        assertEquals("2", text(piki.getWindow().getDecorView(), R.id.heart_int));

        piki.findViewById(R.id.reply_li).performClick();
        Intent comment = shadowOf(piki).getNextStartedActivity();
        assertEquals(SecondActivity_Webview_comment.class.getName(), comment.getComponent().getClassName());
        assertEquals("write_board06", comment.getStringExtra("bo_name"));

        piki.findViewById(R.id.share_li).performClick();
        // The share button shows a dialog; its Kakao item must raise the share count both on the
        // server and on screen.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_kakao).performClick();
        steps(3);
        AppScreens.until(() -> "2".equals(post("board06", "1").get("share_cnt")) && text(piki.getWindow().getDecorView(), R.id.share_int).equals("2"));
        assertEquals("2", post("board06", "1").get("share_cnt"));
        assertEquals("2", text(piki.getWindow().getDecorView(), R.id.share_int));

        // "see all": the grid's third picture moves the story to its page
        piki.findViewById(R.id.gallery).performClick();
        Intent all = shadowOf(piki).getNextStartedActivity();
        // image_array is comma separated, with four entries for the four picture pages.
        assertEquals(4, all.getStringExtra("image_array").split(",").length);
        Activity gallery = Robolectric.buildActivity(Activity_Gallery.class, all).setup().get();
        steps(1);
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.list);
        View third = grid.getChildAt(2);
        float x = third.getLeft() + third.getWidth() / 2f;
        float y = third.getTop() + third.getHeight() / 2f;
        // A down and an up 50 ms apart at the centre of the third cell form a tap on that cell.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The answer is index 3 because page 0 is the cover, so the third picture sits at index 3.
        // The gallery finishes after the choice.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(gallery.isFinishing());

        // the last page: more stories of the board; a tap opens that story
        pager.setCurrentItem(5, false);
        steps(3);
        // Waits for the more-stories list to report three rows and lay out at least one child
        // before tapping.
        AppScreens.until(() -> ((RecyclerView) page(piki, 5).findViewById(R.id.more_story_view)).getAdapter().getItemCount() == 3
                && ((RecyclerView) page(piki, 5).findViewById(R.id.more_story_view)).getChildCount() > 0);
        RecyclerView more = (RecyclerView) page(piki, 5).findViewById(R.id.more_story_view);
        assertEquals(3, more.getAdapter().getItemCount());
        more.getChildAt(0).findViewById(R.id.item_background).performClick();
        Intent open = shadowOf(piki).getNextStartedActivity();
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        assertEquals("piki", open.getStringExtra("target_skin"));
        assertEquals("board06", open.getStringExtra("bo_table"));
        // Opening another story also finishes this screen.
        assertTrue(piki.isFinishing());
    }

    @Test
    public void answersThatComeAfterTheStoryIsLeftAreDropped() {
        Activity piki = openStory("1");
        // The baseline is taken before the taps, so the check compares against the server's own
        // starting count.
        int goods = count("goods", "board06", "1");
        // liked on the cover, taken back on a picture page: both answers come after the user has left
        page(piki, 0).findViewById(R.id.good_btn).performClick();
        page(piki, 2).findViewById(R.id.good).performClick();
        // Pause, stop and destroy run in lifecycle order while both like requests are still
        // unanswered; the later steps then let those answers come in.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(piki);
        system.callActivityOnStop(piki);
        system.callActivityOnDestroy(piki);
        steps(6);
        // The server's count for the post is compared with the baseline after the answers have had
        // time to arrive.
        assertEquals(goods, count("goods", "board06", "1"));
    }

    @Test
    public void withCustomAdPagesTheSponsorPageOpensItsLink() {
        Activity piki = openStory("1");
        ViewPager pager = (ViewPager) piki.findViewById(R.id.activity_main_fra_list);
        // With ad pages on, two more pages make eight. The sponsor page takes index 1 and pushes
        // the first picture to index 2, and the wait also covers the sponsor image getting its
        // click listener.
        AppScreens.until(() -> pager.getAdapter().getCount() == 8 && text(page(piki, 2), R.id.page).equals("1/4")
                && page(piki, 1).findViewById(R.id.piki_custom_ad_img).hasOnClickListeners());
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("1/4", text(page(piki, 2), R.id.page));
        page(piki, 1).findViewById(R.id.piki_custom_ad_img).performClick();
        // Only the data string of the started intent is checked.
        assertEquals("http://site.example/bbs/board.php?bo_table=board10&wr_id=1", shadowOf(piki).getNextStartedActivity().getDataString());
    }
}
