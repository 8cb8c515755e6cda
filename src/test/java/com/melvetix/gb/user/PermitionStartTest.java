/*
 * Robolectric tests of the first-run permission screen, driven from the launcher activity somansa
 * against the local SiteServer, which is started before and stopped after each test. firstRun
 * builds somansa with a MAIN intent, waits until it starts another activity and asserts that this
 * activity is PermitionActivity. nextAfter does the same wait for any screen and returns whatever
 * started next. The tests cover three paths: the granted path, which stores Permit and restarts
 * through somansa to Splash; the denied path through TedPermissionActivity; and the exit on a
 * second back press.
 */
package com.melvetix.gb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.melvetix.gb.AppScreens;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.intro.Splash;
import com.melvetix.gb.intro.somansa;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SiteServer;

/** The permission screen of the first run (user.PermitionActivity). */
@RunWith(RobolectricTestRunner.class)
public class PermitionStartTest {

    /**
     * The two permissions that are either granted up front or answered in the request result.
     * Their order matches the grant-results array in the denied test.
     */
    private static final String[] ASKED = {Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /** The first run: somansa looks the site up and, with no Permit stored, opens the permission screen. */
    private static Activity firstRun() {
        Activity somansa = Robolectric.buildActivity(somansa.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // somansa starts the next screen only after the site lookup, so the test waits for the
        // start instead of reading it at once.
        AppScreens.until(() -> shadowOf(somansa).peekNextStartedActivity() != null);
        Activity screen = AppScreens.startNext();
        assertEquals(PermitionActivity.class, screen.getClass());
        return screen;
    }

    private static Activity nextAfter(Activity from) {
        AppScreens.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppScreens.startNext();
    }

    @Test
    public void grantedStoresPermitAndTheRestartGoesOnToTheSplash() {
        Activity screen = firstRun();
        // The permissions are granted on the application's shadow before the click. The agree
        // button therefore finds both already held, and no TedPermissionActivity is expected,
        // unlike in the denied test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        screen.findViewById(R.id.agree_btn).performClick();
        Activity again = nextAfter(screen);
        // Permit is stored as "on", the screen finishes, and somansa starts again; this time it
        // goes on to Splash.
        assertEquals("on", M.getPermit(screen));
        assertTrue(screen.isFinishing());
        assertEquals(somansa.class, again.getClass());
        assertEquals(Splash.class, nextAfter(again).getClass());
    }

    @Test
    public void deniedShowsTheNoticeAndCloses() {
        Activity screen = firstRun();
        // Nothing has been granted, so the click goes through TedPermissionActivity to ask.
        screen.findViewById(R.id.agree_btn).performClick();
        Activity asking = nextAfter(screen);
        assertEquals(TedPermissionActivity.class, asking.getClass());
        // The result is delivered by hand with request code 10. A single denial is enough for the
        // notice even though the second permission is granted.
        asking.onRequestPermissionsResult(10, ASKED,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // After step(100) the notice is visible, but the screen has not finished yet.
        AppScreens.step(100);
        assertTrue(AppScreens.visibleTexts(screen.getWindow().getDecorView()).contains("권한이 허용되지 않아 앱을 종료합니다"));
        assertFalse(screen.isFinishing());
        // The close comes later: after step(600) the screen has finished, and Permit reads as the
        // string "null", not a Java null, because nothing was stored.
        AppScreens.step(600);
        assertTrue(screen.isFinishing());
        assertEquals("null", M.getPermit(screen));
    }

    @Test
    public void backTwiceExits() {
        // Resetting the flag makes the first press the one that arms the exit, so the second press
        // finishes the screen.
        org.robolectric.util.ReflectionHelpers.setStaticField(PermitionActivity.class, "EXITBack", false);  // static: outlives an earlier run of the screen
        Activity screen = firstRun();
        pressBack(screen);
        assertFalse(screen.isFinishing());
        pressBack(screen);
        assertTrue(screen.isFinishing());
    }

    private static void pressBack(Activity a) {
        // A full back press takes both a down and an up event, and each call sends one of them.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
