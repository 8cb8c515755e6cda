/*
 * Launches the intro activity somansa against SiteServer and checks the three ends of its site
 * look-up: storing the site settings and starting Splash, a maintenance notice, and a network
 * error. Each test edits the server's API data, returned by site(), before launch() builds the
 * activity. launch() returns as soon as an activity start or a dialog appears. The server starts
 * inside site() and stops after each test, so every test calls site() first.
 */
package com.melvetix.gb.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.SiteServer;

/** The site look-up of intro.somansa (somansa_update, getSomansa_menu_web). */
@RunWith(RobolectricTestRunner.class)
public class SomansaStartTest {

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> site() {
        // Starting the server and getting its API data is one call; the tests change this map
        // before launch to steer what the look-up receives.
        return (Map<String, Object>) SiteServer.start().api().data();
    }

    /** Launches somansa as the launcher does (permissions already granted) and runs until it starts a screen or shows a dialog (bounded). */
    private static Activity launch() {
        // With permission stored as on, somansa skips asking for it and goes straight to the
        // look-up.
        M.setPermit("on", RuntimeEnvironment.getApplication());
        Activity somansa = Robolectric.buildActivity(somansa.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Polling ends on whichever result comes first: the next screen or a dialog.
        AppScreens.until(() -> shadowOf(somansa).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return somansa;
    }

    /** A value M holds under its key (some are written here and read by no getter). */
    private static String stored(Activity a, String key) {
        // A missing key reads as the string "null", so a test can tell an absent value from an
        // empty one.
        return a.getSharedPreferences("M", 0).getString(key, "null");
    }

    @Test
    public void looksUpTheSiteStoresItAndOpensTheSplash() {
        // Called only to start the server; the data is used unchanged.
        site();
        Activity somansa = launch();
        Intent next = shadowOf(somansa).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertEquals("http://site.example/data/app/theme/splash.png", next.getStringExtra("splash_img"));
        assertEquals("1500", next.getStringExtra("s_splash_time"));
        // No target_url was given, so the extra is the string "null".
        assertEquals("null", next.getStringExtra("target_url"));
        assertEquals("http://site.example/", M.getProfile_app_url(somansa));
        assertEquals("http://site.example/data/app/", stored(somansa, "Profile_app_image_url"));
        assertEquals("http://site.example/", M.getDomain(somansa));
        assertEquals("01", stored(somansa, "Cate"));
        assertEquals("off", M.getCrewMode(somansa));
        assertEquals("0.3", stored(somansa, "CrewP"));
        assertEquals("http://site.example/data/app/theme/splash.png", stored(somansa, "Splash_IMG"));
        assertEquals("off", M.getAdmob_01_on(somansa));
        // Having started Splash, somansa finishes itself.
        assertTrue(somansa.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void maintenanceShowsTheNoticeAndStopsThere() {
        ((Map<String, Object>) site().get("menu_web")).put("app_fixing", "on");
        Activity somansa = launch();
        AppScreens.step(500);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("서버 점검 중입니다. 잠시 후 다시 이용해주세요.", ((TextView) notice.findViewById(R.id.content_text)).getText().toString());
        assertNull(shadowOf(somansa).getNextStartedActivity());
        notice.findViewById(R.id.confirm_button).performClick();
        // Confirming the notice closes somansa without starting a next screen.
        assertTrue(somansa.isFinishing());
    }

    @Test
    public void aServerErrorShowsTheNetworkErrorAndOkCloses() {
        ((List<String>) site().get("hosts")).remove("site.example");
        Activity somansa = launch();
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(somansa.getString(R.string.net_error_msg), ((TextView) error.findViewById(R.id.content_text)).getText().toString());
        assertNull(shadowOf(somansa).getNextStartedActivity());
        error.findViewById(R.id.confirm_button).performClick();
        assertTrue(somansa.isFinishing());
    }
}
