/*
 * Tests how AppController handles OneSignal pushes while MainActivity runs. notificationReceived
 * stores a row in the BookDatabase message box and raises the badge count kept through M.
 * notificationOpened starts the launcher activity somansa. A push whose additional data carries
 * type "02" and a target_url is stored with both and, once somansa runs, leads to target_control
 * for the post's board and id. A push without data is stored with empty type and target, and
 * somansa goes on to Splash. setUp clears BookDatabase's static database field so each test starts
 * with an empty box.
 */
package com.melvetix.gb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.intro.Splash;
import com.melvetix.gb.intro.somansa;
import com.melvetix.gb.msgbox.BookDatabase;
import com.melvetix.gb.msgbox.BookInfo;
import com.melvetix.gb.open_target.target_control;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.SiteServer;

/** A push while the app runs goes to the message box and the badge; opening it leads to the post. */
@RunWith(RobolectricTestRunner.class)
public class AppControllerPushTest {

    private static final String TARGET = "http://site.example/bbs/board.php?bo_table=board03&wr_id=1";

    @Before
    public void setUp() {
        SiteServer.start();
        // the message box's shared BookDatabase outlives an earlier test's MainActivity (and its files)
        org.robolectric.util.ReflectionHelpers.setStaticField(BookDatabase.class, "database", null);
    }

    @After
    public void tearDown() {
        SiteServer.stop();
    }

    @Test
    public void receivedPushIsStoredRaisesTheBadgeAndOpensItsPost() throws Exception {
        MainActivity main = MainStart.start(null);
        assertEquals(View.GONE, main.findViewById(R.id.badge_text).getVisibility());

        // The notification is built by hand with just the fields the handlers read: the Android
        // id, the payload title and the JSON additional data.
        final OSNotification n = new OSNotification();
        n.androidNotificationId = 7;
        n.payload = new OSNotificationPayload();
        n.payload.title = "새 글: 칼럼 야경 이야기";
        n.payload.additionalData = new JSONObject().put("type", "02").put("target_url", TARGET);
        Thread receiver = new Thread(new Runnable() {   // OneSignal calls it from its service's worker thread
            public void run() {
                AppController.getInstance().notificationReceived(n);
            }
        });
        receiver.start();
        // The join is bounded at 5000 ms so a handler that never returns cannot hang the test.
        receiver.join(5000);
        // count() redraws the badge through a thread of its own
        AppScreens.until(() -> main.findViewById(R.id.badge_text).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.badge_text).getVisibility());
        // One unread push gives a badge count of "1", stored as a string.
        assertEquals("1", M.getBadge(main));

        // The box is read through a fresh BookDatabase on main's context and closed before the
        // asserts.
        BookDatabase box = new BookDatabase(main);
        box.open();
        List<BookInfo> rows = box.selectAll();
        box.close();
        assertEquals(1, rows.size());
        BookInfo row = rows.get(0);
        assertEquals("02", row.getType());
        assertEquals("새 글: 칼럼 야경 이야기", row.getTitle());
        assertEquals(TARGET, row.getTargeturl());
        // The read flag is stored as the string "false", and push_id is androidNotificationId 7 as
        // text.
        assertEquals("false", row.getRead());
        assertEquals("7", row.getPush_id());
        // The stored date is a four-digit year, then two-digit month and day separated by slashes,
        // a space, and hour and minute separated by a colon.
        assertTrue(row.getDate().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));

        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification = n;
        AppController.getInstance().notificationOpened(opened);
        // notificationOpened starts somansa from the application, so the intent is taken from the
        // application's shadow rather than main's.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(somansa.class.getName(), start.getComponent().getClassName());
        assertEquals(TARGET, start.getStringExtra("target_url"));

        Robolectric.buildActivity(somansa.class, start).setup();
        Intent post = null;
        // Up to 200 steps of 250 ms. peekNextStartedActivity leaves the target_control intent in
        // place once it appears, and any other started screen goes through AppScreens.startNext so
        // the start chain moves on.
        for (int i = 0; i < 200 && post == null; i++) {
            AppScreens.step(250);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(target_control.class.getName())) {
                post = next;
            } else {
                AppScreens.startNext();
            }
        }
        assertNotNull(post);
        assertEquals("board03", post.getStringExtra("bo_table"));
        assertEquals("1", post.getStringExtra("wr_id"));
    }

    @Test
    public void aPushWithoutDataIsStoredCountedAndOpensTheAppsNextScreen() {
        MainActivity main = MainStart.start(null);
        OSNotification n = new OSNotification();
        n.androidNotificationId = 8;
        n.payload = new OSNotificationPayload();
        n.payload.title = "이번 주 소식";
        // Called on the test thread here, unlike the first test's worker thread.
        AppController.getInstance().notificationReceived(n);
        AppScreens.until(() -> main.findViewById(R.id.badge_text).getVisibility() == View.VISIBLE);
        assertEquals("1", M.getBadge(main));
        BookDatabase box = new BookDatabase(main);
        box.open();
        List<BookInfo> rows = box.selectAll();
        box.close();
        assertEquals(1, rows.size());
        // Without additional data, type and target are stored as empty strings rather than null.
        assertEquals("", rows.get(0).getType());
        assertEquals("", rows.get(0).getTargeturl());

        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification = n;
        AppController.getInstance().notificationOpened(opened);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertFalse(start.hasExtra("target_url"));
        Robolectric.buildActivity(somansa.class, start).setup();
        AppScreens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // With no target_url, somansa runs its plain start and moves to Splash.
        assertEquals(Splash.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
