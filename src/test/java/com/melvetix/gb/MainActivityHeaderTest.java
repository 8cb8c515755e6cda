/*
 * Checks the main header's icons. The cart icon starts hidden and becomes visible only after
 * bottom-bar position 2 is tapped. Tapping it then starts ShopPayWebView with the shop's cart page
 * as CALLBACK_URL. The settings icon starts SettingActivity. The test builds that activity, taps
 * its login entry, and returns its result code 1 to the main screen, which then starts
 * CLoginActivity and finishes.
 */
package com.melvetix.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.melvetix.gb.open_target.ShopPayWebView;
import com.melvetix.gb.user.CLoginActivity;
import com.melvetix.gb.user.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SiteServer;

/** The header's cart and settings icons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHeaderTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @Test
    public void cartOpensTheCartPageAndSettingsLoginLeadsToTheLoginScreen() {
        MainActivity main = MainStart.start(null);
        View cart = main.findViewById(R.id.jang_icon);
        assertEquals(View.GONE, cart.getVisibility());
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(2).performClick();
        // Lets the section change run on the looper before the cart icon's visibility is read.
        AppScreens.step(300);
        assertEquals(View.VISIBLE, cart.getVisibility());
        cart.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopPayWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("http://site.example/shop/cart.php", web.getStringExtra("CALLBACK_URL"));

        main.findViewById(R.id.setting_icon).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the settings screen
        // is built from the captured intent.
        Activity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.setting_login).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(1, shadowOf(setting).getResultCode());

        // The result is delivered against the same intent that started SettingActivity, so
        // Robolectric can route it to the main screen's result handler.
        shadowOf(main).receiveResult(settings, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(CLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
