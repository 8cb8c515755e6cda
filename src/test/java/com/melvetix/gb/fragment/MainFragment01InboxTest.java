/*
 * Exercises the message box opened from the header's bell by feeding it pushes as OneSignal
 * notifications handed straight to AppController. Before each test the server starts and
 * BookDatabase's static instance is cleared by reflection. After each test the server stops. One
 * test checks that opening the box hides the unread badge. The other follows two messages through
 * listing, opening one, marking all read and deleting all, polling with AppScreens.until wherever
 * the screen updates later.
 */
package com.melvetix.gb.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainPageViews;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.msgbox.BookDatabase;
import com.melvetix.gb.open_target.target_control;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.SiteServer;

/** The message box from the header's bell. */
@RunWith(RobolectricTestRunner.class)
public class MainFragment01InboxTest {

    @Before
    public void startServer() throws Exception {
        SiteServer.start();
        // A new process: no BookDatabase instance is left over from an earlier test's MainActivity
        // (the shared instance keeps the context it was made with until that activity's onDestroy).
        Field shared = BookDatabase.class.getDeclaredField("database");
        // The field is private, so access has to be opened before it can be cleared.
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Builds a notification as OneSignal would deliver it: the id, a title, and additional data of
     * type "01" with the post's target_url, which the box later opens.
     */
    private static void push(int id, String title, String targetUrl) throws Exception {
        OSNotification n = new OSNotification();
        n.androidNotificationId = id;
        n.payload = new OSNotificationPayload();
        n.payload.title = title;
        n.payload.additionalData = new JSONObject().put("type", "01").put("target_url", targetUrl);
        AppController.getInstance().notificationReceived(n);
    }

    /**
     * Read rows are drawn grey (#b4b4b4) and unread rows black, so this colour stands for a row's
     * read state.
     */
    private static int textColor(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textView)).getCurrentTextColor();
    }

    @Test
    public void openingTheBoxClearsTheBadge() throws Exception {
        MainActivity main = MainStart.start(null);
        push(103, "새 글: 칼럼 야경 이야기", "http://site.example/bbs/board.php?bo_table=board03&wr_id=1");
        View badge = main.findViewById(R.id.badge_text);
        // The badge appears only once the push has been counted, which happens asynchronously.
        AppScreens.until(() -> badge.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.noti_icon).performClick();
        // Opening the box should hide the badge within this half second.
        AppScreens.step(500);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void messagesAreListedReadOpenedMarkedAndDeleted() throws Exception {
        MainActivity main = MainStart.start(null);
        main.findViewById(R.id.noti_icon).performClick();
        AppScreens.until(() -> MainPageViews.shownPage(main).findViewById(R.id.listView) != null);
        View page = MainPageViews.shownPage(main);
        ListView list = (ListView) page.findViewById(R.id.listView);
        // The box starts empty because the shared database instance was cleared in setup.
        assertEquals(0, list.getCount());

        // pushes that come while the box is open show in it
        push(101, "새 글: 칼럼 야경 이야기", "http://site.example/bbs/board.php?bo_table=board03&wr_id=1");
        push(102, "새 글: 인터뷰 산책 이야기", "http://site.example/bbs/board.php?bo_table=board02&wr_id=1");
        View badge = main.findViewById(R.id.badge_text);
        AppScreens.until(() -> badge.getVisibility() == View.VISIBLE && list.getChildCount() == 2);   // count() redraws it from a thread of its own
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", M.getBadge(main));
        assertEquals(2, list.getCount());
        // Row 0 holds the later push, 102, so the newest message is on top.
        assertEquals("새 글: 인터뷰 산책 이야기", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals(Color.BLACK, textColor(list, 0));

        // Opening a message starts target_control with the board and post id from its target_url,
        // drops the badge count from 2 to 1 and greys its row; all three happen later, so the wait
        // covers each.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppScreens.until(() -> shadowOf(main).peekNextStartedActivity() != null && M.getBadge(main).equals("1")
                && textColor(list, 0) == Color.parseColor("#b4b4b4"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        assertEquals("board02", open.getStringExtra("bo_table"));
        assertEquals("1", open.getStringExtra("wr_id"));
        assertEquals("1", M.getBadge(main));
        assertEquals(Color.parseColor("#b4b4b4"), textColor(list, 0));
        // Row 1, push 101, is still unread.
        assertEquals(Color.BLACK, textColor(list, 1));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // action_a marks every message read, so the badge count reaches 0 and the badge is hidden.
        page.findViewById(R.id.action_a).performClick();
        AppScreens.until(() -> badge.getVisibility() == View.GONE && textColor(list, 1) == Color.parseColor("#b4b4b4"));
        assertEquals(Color.parseColor("#b4b4b4"), textColor(list, 1));
        assertEquals("0", M.getBadge(main));
        assertEquals(View.GONE, badge.getVisibility());

        // action_b deletes all messages, and the empty list gives way to the no_msg view.
        page.findViewById(R.id.action_b).performClick();
        AppScreens.until(() -> list.getCount() == 0 && page.findViewById(R.id.no_msg).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_msg).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.list_msg).getVisibility());
    }
}
