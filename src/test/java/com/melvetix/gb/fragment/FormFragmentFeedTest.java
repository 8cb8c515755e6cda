/*
 * Tests board01's content feed in FormFragment against the server replacement's data, plus static
 * helpers that FormFragmentCommTest also uses. list finds a board fragment's RecyclerView by class
 * and argument, row scrolls a position into view and returns its item view, and subject reads that
 * row's title. started waits for and takes the next started intent, and scrapped searches the
 * server's scraps list. The tests cover paging and pull-to-refresh, taps on rows, the notice
 * ticker and the banner, the admin's review filter, and the member's scrap star.
 */
package com.melvetix.gb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;
import com.melvetix.gb.open_target.target_control;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.SiteServer;

/** A content board's feed (FormFragment + Adapter_Recycler) and the scrap star. */
@RunWith(RobolectricTestRunner.class)
public class FormFragmentFeedTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Precondition: a fragment of cls with that argument must already exist with a view, since
     * MainStart.fragment returns null otherwise.
     */
    static RecyclerView list(MainActivity main, Class<? extends android.support.v4.app.Fragment> cls, String key, String value) {
        return (RecyclerView) MainStart.fragment(main, cls, key, value).getView().findViewById(R.id.skin_recyclerView);
    }

    /**
     * Scrolls and runs one settle step first, because findViewHolderForAdapterPosition returns
     * null for a position that is not laid out yet.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        MainStart.settle(1);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String subject(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.item_tv)).getText().toString();
    }

    /**
     * Peeks while waiting and only then takes the intent, so it is consumed once, when present.
     */
    static Intent started(MainActivity main) {
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the looper (bounded: AppScreens.until) until the condition holds. */
    static void until(java.util.function.BooleanSupplier done) {
        AppScreens.until(done);
    }

    @Test
    public void feedPagesOnAndRefreshesToPageOne() {
        MainActivity main = MainStart.start("user01");
        // 22 rows: banner, ticker and the 20 posts of page one.
        until(() -> list(main, FormFragment.class, "bo_table", "board01").getAdapter().getItemCount() == 22);  // its first page
        RecyclerView list = list(main, FormFragment.class, "bo_table", "board01");
        // header banner, notice ticker, then 20 posts of skin "01" (view type 11)
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(999, list.getAdapter().getItemViewType(1));
        assertEquals(11, list.getAdapter().getItemViewType(2));

        // Scrolling to the last row and then 100 px further reaches the end of the list; the count
        // going from 22 to 24 shows the next page appended two rows.
        list.scrollToPosition(21);
        MainStart.settle(2);
        list.scrollBy(0, 100);
        until(() -> list.getAdapter().getItemCount() == 24);
        assertEquals(24, list.getAdapter().getItemCount());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // A refresh reloads from page one, so the count falls back to 22.
        until(() -> list.getAdapter().getItemCount() == 22);
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void bannerNoticeAndRowOpenTheirPosts() {
        MainActivity main = MainStart.start(null);
        until(() -> list(main, FormFragment.class, "bo_table", "board01").getAdapter().getItemCount() == 22);  // its first page
        RecyclerView list = list(main, FormFragment.class, "bo_table", "board01");
        // Discards an intent started during loading so the taps below are checked alone.
        shadowOf(main).getNextStartedActivity();

        row(list, 2).performClick();
        Intent open = started(main);
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        // Row 2 is the first post, the newest, wr_id 45.
        assertEquals("45", open.getStringExtra("wr_id"));
        assertEquals("01", open.getStringExtra("target_skin"));
        assertEquals("http://site.example/bbs/board.php?bo_table=board01&wr_id=45&p=y", open.getStringExtra("CALLBACK_URL"));

        // the ticker flips through the two notices (newest first: wr_id 2, 1); a tap opens the one shown
        android.widget.ViewFlipper ticker = (android.widget.ViewFlipper) row(list, 1).findViewById(R.id.marqueeView1);
        assertEquals(2, ticker.getChildCount());
        android.widget.TextView shown = (android.widget.TextView) ticker.getChildAt(ticker.getDisplayedChild());
        shown.performClick();
        open = started(main);
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        assertEquals(shown.getText().toString(), open.getStringExtra("subject"));
        // Newest first puts wr_id 2 in child 0 and wr_id 1 in child 1, so the id is 2 minus the
        // displayed index: index 1 gives "1".
        assertEquals(String.valueOf(2 - ticker.getDisplayedChild()), open.getStringExtra("wr_id"));
        assertEquals("board01", open.getStringExtra("bo_table"));

        // a tap on the banner row itself, outside its pictures, opens nothing
        row(list, 0).performClick();
        MainStart.settle(1);
        // Peeking leaves any intent in place, so null means the tap started nothing.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // the banner shows board01's three top images (posts 1, 2, 3) and rolls on by itself
        until(() -> ((ViewPager) row(list, 0).findViewById(R.id.pager)).getAdapter().getCount() == 3);
        ViewPager banner = (ViewPager) row(list, 0).findViewById(R.id.pager);
        assertEquals(3, banner.getAdapter().getCount());
        // ViewPager children are not kept in page order, so each child's private LayoutParams
        // "position" field is read to find and tap the page shown now.
        int shownPage = banner.getCurrentItem();
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            if ((int) ReflectionHelpers.getField(page.getLayoutParams(), "position") == shownPage) {
                page.findViewById(R.id.image).performClick();
            }
        }
        open = started(main);
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        // Pages are 0-based and show posts 1, 2, 3, so page 0 opens wr_id 1.
        assertEquals(String.valueOf(shownPage + 1), open.getStringExtra("wr_id"));
        assertEquals("board01", open.getStringExtra("bo_table"));
    }

    @Test
    public void adminReviewFilterShowsPostsAwaitingReview() {
        MainActivity main = MainStart.start("admin");
        // More than two rows means posts have arrived beyond the banner and ticker.
        until(() -> list(main, FormFragment.class, "bo_table", "board01").getAdapter().getItemCount() > 2);  // its first page
        FormFragment feed = MainStart.fragment(main, FormFragment.class, "bo_table", "board01");
        View review = feed.getView().findViewById(R.id.admin_rev_icon);
        assertEquals(View.VISIBLE, review.getVisibility());
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.skin_recyclerView);
        shadowOf(main).getNextStartedActivity();

        // The first tap switches to posts awaiting review, with 46 at row 2; the second switches
        // back to the normal list, with 45 at row 2.
        review.performClick();
        until(() -> subject(list, 2).equals("오늘의 글 검토 대기 글 46"));
        row(list, 2).performClick();
        assertEquals("46", started(main).getStringExtra("wr_id"));

        review.performClick();
        until(() -> subject(list, 2).equals("오늘의 글 기차 이야기 45"));
        row(list, 2).performClick();
        assertEquals("45", started(main).getStringExtra("wr_id"));
    }

    @Test
    public void scrapStarShowsAndTogglesTheMembersScrap() {
        MainActivity main = MainStart.start("user01");
        until(() -> list(main, FormFragment.class, "bo_table", "board01").getAdapter().getItemCount() == 22);  // its first page
        RecyclerView list = list(main, FormFragment.class, "bo_table", "board01");
        // posts run 45, 44, ... so wr_id 3 (scrapped by user01 in the data) is row 21 on page 1;
        // wr_id 43 (row 4) is not scrapped yet
        android.widget.ImageView star = (android.widget.ImageView) row(list, 4).findViewById(R.id.star);
        assertEquals(View.VISIBLE, star.getVisibility());
        // The star's tag holds its state: "normal" or "selected".
        assertEquals("normal", star.getTag());
        star.performClick();
        // The wait is on the server's data rather than the tag, so the request has reached the
        // server before the tag is checked.
        until(() -> scrapped("board01", "43", "user01"));
        assertEquals("selected", star.getTag());
        assertTrue(scrapped("board01", "43", "user01"));
        star.performClick();
        until(() -> !scrapped("board01", "43", "user01"));
        assertEquals("normal", star.getTag());
        assertEquals(false, scrapped("board01", "43", "user01"));
    }

    @SuppressWarnings("unchecked")
    static boolean scrapped(String bo, String wrId, String mb) {
        for (java.util.Map<String, Object> s : (java.util.List<java.util.Map<String, Object>>) SiteServer.start().api().data().get("scraps")) {
            if (bo.equals(s.get("bo_table")) && wrId.equals(s.get("wr_id")) && mb.equals(s.get("mb_id"))) {
                return true;
            }
        }
        return false;
    }
}
