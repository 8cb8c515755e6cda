/*
 * Starts the app from its launcher entry with a local site server replacement running around each
 * test, then checks where the first start leads. somansa looks up the site's settings, keeps the
 * app URL and splash time through M, and then starts the permissions screen. The tests step the
 * looper until that start is queued and read the stored values afterwards.
 */
package com.melvetix.gb.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.user.PermitionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class SomansaTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @Test
    public void firstStartLooksUpTheSiteAndAsksForPermissions() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity somansa = Robolectric.buildActivity(somansa.class, launcher).setup().get();
        // Bounded looper stepping is needed because the lookup answers asynchronously, so the next
        // activity is only queued once its result has been handled.
        AppScreens.until(() -> shadowOf(somansa).peekNextStartedActivity() != null);
        Intent next = shadowOf(somansa).getNextStartedActivity();
        assertEquals(PermitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://site.example/", M.getProfile_app_url(somansa));
        assertEquals("1500", M.getProfile_app_splash_time(somansa));
    }

    @Test
    public void theSiteLookupGoesOverHttps() {
        System.setProperty("http.proxyPort", "1"); // plain HTTP reaches no server now (restored by SiteServer.stop)
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity somansa = Robolectric.buildActivity(somansa.class, launcher).setup().get();
        AppScreens.until(() -> shadowOf(somansa).peekNextStartedActivity() != null);
        // Java's http.proxyPort setting applies to plain HTTP only, so the URL arriving here means
        // the lookup did not take the plain HTTP route.
        assertEquals("http://site.example/", M.getProfile_app_url(somansa));
    }
}
