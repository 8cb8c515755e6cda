/*
 * Robolectric tests of SettingActivity against the local SiteServer, covering log-out, withdrawal,
 * the guest's login row, the text dialogs, the version, the contact and the push settings. setUp
 * starts the server, stores the start values through UserSteps.started and opens a Kakao session.
 * settings signs a member in through M with the token "token:" and then builds the screen.
 * dialogText waits until the latest dialog shows the expected text from the server. Results are
 * read from view visibility, the screen's result code, the values in M, the Kakao and Facebook
 * sign-in state and the server's member list.
 */
package com.melvetix.gb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.kakao.auth.Session;
import com.melvetix.gb.AppScreens;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import server.SiteServer;

/** The settings screen, opened from the main screen's gear. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The application context from UserSteps.started, used to read and write the values in M.
     */
    private Context app;

    @Before
    public void setUp() {
        SiteServer.start();
        app = UserSteps.started();
        // This account has no image URL, so the value ends after the last comma.
        System.setProperty("kakao.account", "4242,카카오친구,friend@kakao.example,");
        Session.getCurrentSession().open(null, null);
    }

    @After
    public void tearDown() {
        System.clearProperty("kakao.account");
        SiteServer.stop();
    }

    private Activity settings(String mbId) {
        // The member id and token are stored before the screen is built, because the rows it shows
        // depend on who is signed in, as the guest test shows.
        M.setMB_ID(mbId, app);
        M.setToken("token:", app);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Returns the view's visibility constant, which the tests compare with VISIBLE or GONE.
     */
    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** The text of the dialog on top, once it shows the expected text (it comes from the server). */
    private static String dialogText(int id, Object expected) {
        // The looper is stepped before and during the wait. The method returns the text once it
        // equals expected, or the text showing at that moment if the bounded wait runs out.
        MainStart.settle(2);
        AppScreens.until(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString().equals(expected));
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void logOutFromMainClearsTheSessionAndOpensLogin() {
        MainActivity main = MainStart.start("user03");
        main.findViewById(R.id.setting_icon).performClick();
        // The gear starts settings for a result, and the intent is kept so that the result can be
        // routed back to main.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        // The same start is also queued among the plain starts and is taken here so that the later
        // check reads only the CLoginActivity start.
        shadowOf(main).getNextStartedActivity();
        // Built from that intent; a member sees log-out and profile editing but not the login row.
        Activity s = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, shown(s, R.id.logout));
        assertEquals(View.VISIBLE, shown(s, R.id.modify_profile));
        assertEquals(View.GONE, shown(s, R.id.setting_login));

        s.findViewById(R.id.logout).performClick();
        // Log-out finishes with result 1 after setting the token and member id to the string
        // "null" and signing out of Kakao and Facebook; the member stays on the server.
        AppScreens.step(100);
        AppScreens.until(s::isFinishing);
        assertTrue(s.isFinishing());
        assertEquals(1, shadowOf(s).getResultCode());
        assertEquals("null", M.getToken(app));
        assertEquals("null", M.getMB_ID(app));
        assertFalse(Session.getCurrentSession().isOpened());
        assertNull(AccessToken.getCurrentAccessToken());
        assertNotNull(UserSteps.member("user03"));

        // Handing result 1 back to main makes main start CLoginActivity.
        shadowOf(main).receiveResult(open, 1, null);
        assertEquals(CLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalAsksFirstThenDeletesTheMember() {
        Activity s = settings("user04");
        s.findViewById(R.id.widthraw).performClick();
        // Cancelling leaves the member on the server and the screen open.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        MainStart.settle(2);
        assertNotNull(UserSteps.member("user04"));
        assertFalse(s.isFinishing());

        s.findViewById(R.id.widthraw).performClick();
        // Confirming deletes the member, clears the stored values and finishes with result 2,
        // which differs from log-out's 1.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        MainStart.settle(4);
        AppScreens.until(() -> UserSteps.member("user04") == null && s.isFinishing());
        assertNull(UserSteps.member("user04"));
        assertEquals("null", M.getToken(app));
        assertEquals("null", M.getMB_ID(app));
        assertTrue(s.isFinishing());
        assertEquals(2, shadowOf(s).getResultCode());
    }

    @Test
    public void aGuestGetsTheLoginRowWhichWithdrawsTheGuest() throws Exception {
        // GUEST77 is first registered on the server with the register_guest command, so there is a
        // guest to withdraw.
        InputStream in = new URL("http://site.example/api.php?cmd=register_guest&mb_id=GUEST77").openStream();
        in.close();
        Activity s = settings("GUEST77");
        // A guest sees only the login row; log-out, withdrawal and profile editing are hidden.
        assertEquals(View.VISIBLE, shown(s, R.id.setting_login));
        assertEquals(View.GONE, shown(s, R.id.logout));
        assertEquals(View.GONE, shown(s, R.id.widthraw));
        assertEquals(View.GONE, shown(s, R.id.modify_profile));

        // The login row withdraws the guest: the member is removed, its id is cleared, and the
        // result code is set to 1, the same as for log-out.
        s.findViewById(R.id.setting_login).performClick();
        MainStart.settle(4);
        AppScreens.until(() -> UserSteps.member("GUEST77") == null && shadowOf(s).getResultCode() == 1);
        assertNull(UserSteps.member("GUEST77"));
        assertEquals("null", M.getMB_ID(app));
        assertEquals(1, shadowOf(s).getResultCode());
    }

    @Test
    public void textsVersionContactAndPushSettings() {
        Activity s = settings("user03");
        @SuppressWarnings("unchecked")
        Map<String, Object> texts = (Map<String, Object>) SiteServer.start().api().data().get("texts");
        // privacy01, privacy02 and privacy03 open the stipulation, privacy and push-message texts
        // in turn.
        s.findViewById(R.id.privacy01).performClick();
        assertEquals(texts.get("cf_stipulation"), dialogText(R.id.textViewWithScroll, texts.get("cf_stipulation")));
        s.findViewById(R.id.privacy02).performClick();
        assertEquals(texts.get("cf_privacy"), dialogText(R.id.textViewWithScroll, texts.get("cf_privacy")));
        s.findViewById(R.id.privacy03).performClick();
        assertEquals(texts.get("cf_push_msg"), dialogText(R.id.textViewWithScroll, texts.get("cf_push_msg")));

        AppScreens.until(() -> ((TextView) s.findViewById(R.id.market_ver_text)).getText().toString().startsWith("1.0("));  // store page read by an AsyncTask
        assertTrue(((TextView) s.findViewById(R.id.market_ver_text)).getText().toString().startsWith("1.0("));

        // Shown because the admin contact is switched on in M; the click opens a view intent on
        // the stored tel: contact.
        assertEquals(View.VISIBLE, shown(s, R.id.setting_admin_contract));
        s.findViewById(R.id.setting_admin_contract).performClick();
        Intent call = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:0212345678", call.getDataString());

        // Both push values start as on, so push2 starts checked, and one click turns off only
        // push02.
        M.setPush01("on", app);
        M.setPush02("on", app);
        s.findViewById(R.id.push_chk).performClick();
        Activity push = AppScreens.startNext();
        assertEquals(Msg_checkActivity.class, push.getClass());
        SwitchCompat push2 = (SwitchCompat) push.findViewById(R.id.push2);
        assertTrue(push2.isChecked());
        push2.performClick();
        assertEquals("off", M.getPush02(app));
        assertEquals("on", M.getPush01(app));
    }
}
