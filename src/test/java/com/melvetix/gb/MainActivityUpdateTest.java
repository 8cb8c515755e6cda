/*
 * Tests of the update prompt that MainActivity shows from the app_update_popup setting, by
 * comparing the installed version with the one the store page reports. In mode "02" the prompt
 * keeps its cancel button. In mode "03" the cancel button is hidden and the dialog cannot be
 * cancelled. In both modes the confirm button must start the store's market URL and finish
 * MainActivity. When the installed versionName already equals the store's, no prompt appears and
 * MainActivity stays open.
 */
package com.melvetix.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.SiteServer;

/**
 * The update prompt from the store's version (helper.MarketVersionCheck; the
 * server replacement answers the store page with version 1.1; the app is 1.0).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Yields null unless the latest dialog is a SweetAlertDialog that is still showing, so a popup
     * of another kind or a dismissed prompt counts as no prompt.
     */
    private static Dialog updatePrompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof SweetAlertDialog && d.isShowing() ? d : null;
    }

    /**
     * Shared check for both modes: confirm must start ACTION_VIEW on the market URL and leave
     * MainActivity finishing, so the app does not stay open on the old version.
     */
    private static void assertOpensTheStore(MainActivity main, Dialog prompt) {
        prompt.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.melvetix.gb", store.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void mode02OffersTheNewerStoreVersion() {
        MainPageViews.siteMenu().put("app_update_popup", "02");
        MainActivity main = MainStart.start(null);
        // Checks the installed side of the comparison before waiting for the prompt.
        assertEquals("1.0", M.getApp_version(main));
        AppScreens.until(() -> updatePrompt() != null);   // the store page is read on a worker thread
        Dialog prompt = updatePrompt();
        assertTrue(prompt.isShowing());
        assertEquals(View.VISIBLE, prompt.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).getVisibility());
        assertOpensTheStore(main, prompt);
    }

    @Test
    public void mode03ForcesTheUpdate() {
        MainPageViews.siteMenu().put("app_update_popup", "03");
        MainActivity main = MainStart.start(null);
        AppScreens.until(() -> updatePrompt() != null);
        Dialog prompt = updatePrompt();
        assertNotEquals(View.VISIBLE, prompt.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).getVisibility());
        // Mode "03" also blocks the back key and outside taps, so confirm is the only way out.
        assertFalse(shadowOf(prompt).isCancelable());
        assertOpensTheStore(main, prompt);
    }

    @Test
    public void theStoresOwnVersionAsksNothing() {
        MainPageViews.siteMenu().put("app_update_popup", "03");
        // Raising the installed versionName to 1.1 before the start makes both sides of the
        // comparison equal.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.melvetix.gb").versionName = "1.1";
        MainActivity main = MainStart.start(null);
        // The check runs right after MainStart.start, without a wait for a prompt.
        assertEquals(null, updatePrompt());
        assertFalse(main.isFinishing());
    }
}
