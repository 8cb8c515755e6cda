/*
 * Robolectric tests of the start popup that the site's menu settings switch on, run against the
 * server replacement that is started before and stopped after every test. The first test starts
 * the app three times on the same stored preferences. A tap on the image popup opens
 * target_control for the post. The close button leaves the target URL in M's popup check. The
 * third start then shows no dialog at all. The second test turns on the full-screen variant with
 * browser mode "out" and follows popup_full to an ACTION_VIEW intent for the same target.
 */
package com.melvetix.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.melvetix.gb.dialog.popup_full;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.target_control;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.SiteServer;

/** The start popup the site sets (app_popup*). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartPopupTest {

    private static final String TARGET = "http://site.example/bbs/board.php?bo_table=board01&wr_id=1";

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @Test
    public void imagePopupOpensItsPostAndNotTodayIsRemembered() {
        MainPageViews.siteMenu().put("app_popup", "on");
        MainActivity main = MainStart.start(null);
        // The popup comes up after the start has loaded, so the looper runs until a showing dialog
        // exists.
        AppScreens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.imgDialog).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        assertEquals("board01", open.getStringExtra("bo_table"));
        assertEquals("1", open.getStringExtra("wr_id"));
        // The callback is the target with "&p=y" appended, i.e. ...bo_table=board01&wr_id=1&p=y.
        assertEquals(TARGET + "&p=y", open.getStringExtra("CALLBACK_URL"));

        Dialog first = popup;
        main = MainStart.start(null);
        // Comparing against the first dialog makes the wait end only on the second start's own
        // popup, not on the one still recorded from the first start.
        AppScreens.until(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btnDialogClose).performClick();
        assertFalse(popup.isShowing());
        assertEquals(TARGET, M.getPopup_url_check(main));

        // Counting shown dialogs before the third start and again after it proves that no popup
        // showed once its URL was stored.
        int shown = ShadowDialog.getShownDialogs().size();
        MainStart.start(null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void fullPopupOpensItsTargetInTheBrowser() {
        Map<String, Object> menu = MainPageViews.siteMenu();
        menu.put("app_popup", "on");
        menu.put("app_popup_full", "on");
        menu.put("app_popup_browser", "out");
        MainActivity main = MainStart.start(null);
        // The full variant is an activity rather than a dialog, so the wait is on a started
        // intent.
        AppScreens.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(popup_full.class.getName(), full.getComponent().getClassName());
        // Robolectric only records started intents, so popup_full is built by hand from the
        // captured one.
        popup_full popup = Robolectric.buildActivity(popup_full.class, full).setup().get();
        AppScreens.step(300);
        popup.findViewById(R.id.imgDialog).performClick();
        Intent browser = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(TARGET, browser.getDataString());
    }
}
