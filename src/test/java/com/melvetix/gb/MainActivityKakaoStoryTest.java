/*
 * Tests the KakaoStory promo for a member whose login mode is "kakao". Before each test the promo
 * is switched on with kas_ad_p "1". With the session open and kas_ad_mode left unchanged,
 * launching posts at once: Share becomes "yes" and no screen starts. With the session closed,
 * launch sends the member to CLoginActivity. With kas_ad_mode "02", nothing is posted at launch;
 * Back shows a dialog, and confirming it posts and closes the screen.
 */
package com.melvetix.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kakao.auth.AuthType;
import com.kakao.auth.Session;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.user.CLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.SiteServer;

/**
 * The KakaoStory promo (kas_ad_*) for a member signed in with Kakao
 * (ProfileActivity stored LoginMode "kakao"; the Kakao stand-in's session is the kakao.account
 * setting).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityKakaoStoryTest {

    @Before
    public void startServer() {
        SiteServer.start();
        Map<String, Object> menu = MainPageViews.siteMenu();
        menu.put("kas_ad_on", "on");
        menu.put("kas_ad_p", "1");
        // The login mode is stored before any test launches the main screen, so the screen sees a
        // Kakao member from the start.
        M.setLoginMode("kakao", RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // Clearing the account setting keeps a later test from finding a signed-in account.
        System.clearProperty("kakao.account");
        SiteServer.stop();
    }

    /** The Kakao account the member signed in with (CLoginActivity opened the session). */
    private static void signInWithKakao() {
        // The account setting is in place before the session opens on the next line.
        System.setProperty("kakao.account", "1234567,카카오친구,kakao@mail.example,http://site.example/data/member/user01.png");
        Session.getCurrentSession().open(AuthType.KAKAO_LOGIN_ALL, null);
    }

    @Test
    public void mode01PostsTheAppToKakaoStoryAtLaunch() {
        signInWithKakao();
        MainActivity main = MainStart.start("user01");
        // The post completes asynchronously, so the test polls for Share; the asserts then confirm
        // it and that launch started no other screen.
        AppScreens.until(() -> M.getShare(main).equals("yes"));
        assertEquals("yes", M.getShare(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aClosedKakaoSessionLeadsToTheLoginScreen() {
        Session.getCurrentSession().close();   // the stand-in's session is static: an earlier test may have opened it
        MainActivity main = MainStart.start("user01");
        // peek leaves the intent queued, so the assert below can still take it.
        AppScreens.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mode02AsksOnExitAndPostsThenCloses() {
        signInWithKakao();
        MainPageViews.siteMenu().put("kas_ad_mode", "02");
        MainActivity main = MainStart.start("user01");
        // Before Back, Share is the string "null", so mode 02 has posted nothing at launch.
        assertEquals("null", M.getShare(main));
        KeyEvent.DispatcherState state = main.getWindow().getDecorView().getKeyDispatcherState();
        // Only the key down is sent; it is enough to bring up the question dialog.
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(main, state, main);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // The post and the close both happen after the click, so the test waits until both have
        // taken effect.
        AppScreens.until(() -> M.getShare(main).equals("yes") && main.isFinishing());
        assertEquals("yes", M.getShare(main));
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
