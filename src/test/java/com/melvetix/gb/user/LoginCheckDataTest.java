/*
 * Robolectric tests for the two account screens, kakao_login_check_data and fb_login_check_data.
 * Each test opens a screen through open, which builds it with the account extras and asserts they
 * are shown. It then clicks logout01 or logout02 and checks which activity starts and whether the
 * Kakao session is still open. setUp writes an account into the kakao.account system property and
 * opens the current Kakao session before each test, and tearDown clears the property. The session
 * is a shared static one, so the unlink test has to reopen it for each screen in its loop.
 */
package com.melvetix.gb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.kakao.auth.Session;
import com.melvetix.gb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account screens kakao_login_check_data and fb_login_check_data. */
@RunWith(RobolectricTestRunner.class)
public class LoginCheckDataTest {

    @Before
    public void setUp() {
        // The id, name, e-mail and image URL are separated by commas and match the extras that
        // open passes and asserts on the screen.
        System.setProperty("kakao.account", "4242,카카오친구,friend@kakao.example,http://k.example/p.png");
        // Opened with null arguments so that each test starts signed in, which lets the logout
        // tests assert that the session was closed.
        Session.getCurrentSession().open(null, null);
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the account is cleared to keep it out of other test
        // classes run in the same JVM.
        System.clearProperty("kakao.account");
    }

    /**
     * Builds the given screen through create, start and resume with the account extras. It checks
     * that each of the five text views shows its extra, including the thumbnail URL, which the
     * system property does not carry, and returns the running activity.
     */
    private static Activity open(Class<? extends Activity> screen) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        i.putExtra("id", "4242");
        i.putExtra("name", "카카오친구");
        i.putExtra("email", "friend@kakao.example");
        i.putExtra("profileImgUrl", "http://k.example/p.png");
        i.putExtra("profileImgUrlThumb", "http://k.example/p_thumb.png");
        Activity a = Robolectric.buildActivity(screen, i).setup().get();
        assertEquals("4242", ((TextView) a.findViewById(R.id.U_ID)).getText().toString());
        assertEquals("카카오친구", ((TextView) a.findViewById(R.id.U_Nick)).getText().toString());
        assertEquals("friend@kakao.example", ((TextView) a.findViewById(R.id.U_Email)).getText().toString());
        assertEquals("http://k.example/p.png", ((TextView) a.findViewById(R.id.U_ImagePath)).getText().toString());
        assertEquals("http://k.example/p_thumb.png", ((TextView) a.findViewById(R.id.U_ThumbImagePath)).getText().toString());
        return a;
    }

    @Test
    public void kakaoAccountLogsOutToLogin() {
        Activity a = open(kakao_login_check_data.class);
        // logout01 is the plain log-out: no dialog is expected, and the screen starts
        // CLoginActivity, closes the Kakao session and finishes.
        a.findViewById(R.id.logout01).performClick();
        assertEquals(CLoginActivity.class.getName(), UserSteps.nextStarted(a).getComponent().getClassName());
        assertFalse(Session.getCurrentSession().isOpened());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unlinkAsksFirstOnBothScreens() {
        // The array is a raw Class array, so the loop variable's generic type is unchecked; both
        // screens must behave the same.
        for (Class<? extends Activity> screen : new Class[] {kakao_login_check_data.class, fb_login_check_data.class}) {
            // Reopened because the confirmed unlink in the previous iteration closed the shared
            // session.
            Session.getCurrentSession().open(null, null);
            Activity a = open(screen);
            a.findViewById(R.id.logout02).performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(R.string.com_kakao_confirm_unlink), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
            // Cancelling starts nothing and leaves the session open.
            ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertNull(UserSteps.nextStarted(a));
            assertTrue(Session.getCurrentSession().isOpened());

            a.findViewById(R.id.logout02).performClick();
            // The second click is confirmed with the positive button, so the unlink goes ahead:
            // CLoginActivity starts and the session closes.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(CLoginActivity.class.getName(), UserSteps.nextStarted(a).getComponent().getClassName());
            assertFalse(Session.getCurrentSession().isOpened());
        }
        // Once both screens have unlinked, no Facebook access token remains.
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
