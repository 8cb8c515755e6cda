/*
 * Drives MainActivity's Back handling for each app_exit value and checks which exit screen appears
 * and when the activity finishes. Every test starts the local site server and stops it afterwards.
 * Before launch it sets app_exit and exit_ad_p in the site menu, then presses Back through the
 * window path in back(). It then inspects the last toast, the latest dialog, the started intents
 * and isFinishing.
 */
package com.melvetix.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvetix.gb.dialog.ExitPopup;
import com.melvetix.gb.open_target.target_control;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.SiteServer;

/** Back on the main screen, by the site's app_exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExitTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * The menu entries are put before MainStart.start, so they are in place when the main screen
     * loads. exit_ad_p is "1" for every mode.
     */
    private static MainActivity startWithExit(String mode) {
        MainPageViews.siteMenu().put("app_exit", mode);
        MainPageViews.siteMenu().put("exit_ad_p", "1");
        return MainStart.start(null);
    }

    /**
     * A Back press as the window hands it to the activity (on a phone in touch mode no view holds
     * the focus; under Robolectric the pages' TabLayout does and would take the key first). When
     * the key down opened a dialog, the key up goes to the dialog's window, which now has the focus.
     */
    private static void back(MainActivity main) {
        // Down and up share the decor view's dispatcher state, so the up is seen as the end of a
        // tracked press. Back acts on a tracked key up.
        KeyEvent.DispatcherState state = main.getWindow().getDecorView().getKeyDispatcherState();
        // Remembering the earlier dialog keeps one left over from a previous press from being
        // mistaken for one this press opened.
        Dialog before = ShadowDialog.getLatestDialog();
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(main, state, main);
        Dialog opened = ShadowDialog.getLatestDialog();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        if (opened != null && opened != before && opened.isShowing()) {
            opened.dispatchKeyEvent(up);
        } else {
            up.dispatch(main, state, main);
        }
        // Runs posted work, such as a toast or dialog shown after the key, before the test checks
        // the result.
        AppScreens.step(300);
    }

    @Test
    public void mode01AsksForASecondBackWithinTwoSeconds() {
        org.robolectric.util.ReflectionHelpers.setStaticField(MainActivity.class, "EXITBack", false);  // static: an earlier test's Back may have left it set
        MainActivity main = startWithExit("01");
        // Trace: the first Back only toasts. Stepping 2000 ms after it, on top of the 300 ms
        // inside back(), lets the window lapse, so the next Back toasts again instead of exiting.
        // Only the Back right after that one finishes the screen.
        back(main);
        assertEquals("'뒤로'버튼을 한번 더 누르시면 종료됩니다.", MainPageViews.lastToast());
        assertFalse(main.isFinishing());
        AppScreens.step(2000);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        AppScreens.step(2000);   // the window closes again (EXITBack is static and outlives the screen)
    }

    @Test
    public void mode02ShowsTheExitImageWhichOpensItsPostOrExits() {
        MainActivity main = startWithExit("02");
        back(main);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        // OK starts target_control for the post the server names (board01, wr_id 2). The exit
        // dialog stays open, and its close button then finishes the main screen.
        exit.findViewById(R.id.btnDialogOk).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        assertEquals("board01", open.getStringExtra("bo_table"));
        assertEquals("2", open.getStringExtra("wr_id"));
        exit.findViewById(R.id.btnDialogClose).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mode03OpensTheExitPopup() {
        MainActivity main = startWithExit("03");
        back(main);
        // Mode 03 hands off to the ExitPopup activity and finishes the main screen in the same
        // press.
        assertEquals(ExitPopup.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void modes04And05AskToExitWithoutAnAd() {
        // Each mode gets a fresh MainActivity. The ad view that is checked differs by mode: one id
        // for 04, another for 05.
        for (String mode : new String[] {"04", "05"}) {
            MainActivity main = startWithExit(mode);
            back(main);
            MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            View ad = ask.getCustomView().findViewById("04".equals(mode) ? R.id.facebook_ad : R.id.NativeAppInstallAdView_l);
            // The ad view is hidden, so the dialog asks only the exit question, and its positive
            // button closes the screen.
            assertEquals(View.GONE, ad.getVisibility());
            ask.getActionButton(DialogAction.POSITIVE).performClick();
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void modeAdmobWithoutALoadedAdLeavesOnBack() {
        // Without a loaded ad there is no toast and no dialog: a single Back finishes the screen.
        MainActivity main = startWithExit("admob");
        back(main);
        assertNull(MainPageViews.lastToast());
        assertTrue(main.isFinishing());
    }
}

