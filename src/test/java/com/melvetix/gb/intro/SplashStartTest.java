package com.melvetix.gb.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.melvetix.gb.AppScreens;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.user.AgreementActivity;
import com.melvetix.gb.user.CLoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;
import java.util.Map;

import server.SiteServer;

/** intro.Splash (settings, push defaults, badge, ads) and its routing (gotoMain). */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    private Activity splash;
    private long started;
    private long waited;

    @Before
    public void startServer() {
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");  // Glide outlives the test's application
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> server(String part) {
        return (Map<String, Object>) SiteServer.start().api().data().get(part);
    }

    /** Starts the app (permissions granted earlier), follows somansa to the Splash. */
    private void toSplash() {
        M.setPermit("on", RuntimeEnvironment.getApplication());
        Activity somansa = Robolectric.buildActivity(somansa.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        AppScreens.until(() -> shadowOf(somansa).peekNextStartedActivity() != null);
        started = SystemClock.uptimeMillis();
        splash = AppScreens.startNext();
        assertEquals(Splash.class, splash.getClass());
        // gotoMain reads the site settings, so their answer must be in before the splash time runs
        // out, and the splash time starts only once SplashAsync's worker has run: wait for both
        // with the looper's clock held (step(0)) so the measured splash time stays the app's own
        for (int i = 0; i < 250 && (M.getLogin(splash).equals("null") || M.getFirstCheck(splash).equals("null")); i++) {
            AppScreens.step(0);
        }
    }

    /** Runs the Splash in small steps (at most ~20 s) until it starts the next screen; waited = looper time since its start. */
    private Intent splashToNext() {
        for (int i = 0; i < 500 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            AppScreens.step(20);
        }
        waited = SystemClock.uptimeMillis() - started;
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void storesTheSiteSettingsSetsPushDefaultsAndGoesOnAfterTheSplashTime() throws Exception {
        Map<String, Object> menu = server("menu");
        for (Map.Entry<String, Object> e : menu.entrySet()) {
            e.setValue("m-" + e.getKey());
        }
        toSplash();
        Intent next = splashToNext();
        assertEquals(CLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("went on after " + waited + " ms", waited >= 1500 && waited < 2500);

        // every getSomansa_menu value is kept in M (images as theme/popup URLs)
        Collection<?> stored = splash.getSharedPreferences("M", 0).getAll().values();
        for (String key : menu.keySet()) {
            if (!key.equals("fb_marketing_on") && !key.equals("agreement_on")) {  // read, not stored as such
                assertTrue(key, stored.contains("m-" + key) || stored.contains("http://site.example/data/app/theme/m-" + key)
                        || stored.contains("http://site.example/data/app/popup/m-" + key));
            }
        }
        ImageView image = (ImageView) splash.findViewById(R.id.splash_img);
        AppScreens.until(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());  // the site's splash picture
        assertNull(ShadowDialog.getLatestDialog());  // no old-Android notice
        assertTrue((splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0);

        assertEquals("first", M.getFirstCheck(splash));
        for (String n : new String[]{"Push01", "Push02", "Push03", "Push04"}) {
            assertEquals("on", stored(n));
        }
        String toSync = "{}";  // OneSignal keeps the tags to send in its own store once its sync timer runs
        for (int i = 0; i < 60 && !toSync.contains("tags"); i++) {
            AppScreens.step(1000);
            toSync = splash.getSharedPreferences("OneSignal", 0).getString("ONESIGNAL_USERSTATE_SYNCVALYES_TOSYNC_STATE", "{}");
        }
        JSONObject tags = new JSONObject(toSync).getJSONObject("tags");
        for (String n : new String[]{"Push1", "Push2", "Push3", "Push4"}) {
            assertEquals("on", tags.getString(n));
        }
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertEquals("0", stored("Badge"));
    }

    private String stored(String key) {
        return splash.getSharedPreferences("M", 0).getString(key, "null");
    }

    @Test
    public void withTheSplashAdOnAnAdMobAdThatFailsGoesOn() {
        server("menu_web").put("s_admob_01_on", "on");
        server("menu_web").put("s_admob_key_01", "ca-app-pub-3940256099942544/1033173712");
        toSplash();
        InterstitialAd admob = ReflectionHelpers.getStaticField(Splash.class, "mInterstitialAd");
        for (int i = 0; i < 500 && (admob.getAdListener() == null || M.getLogin(splash).equals("null")); i++) {
            AppScreens.step(20);
            admob = ReflectionHelpers.getStaticField(Splash.class, "mInterstitialAd");
        }
        admob.getAdListener().onAdFailedToLoad(3);  // AdMob's answer: no fill
        assertEquals(AgreementActivity.class.getName(), splashToNext().getComponent().getClassName());
    }

    @Test
    public void whenAdMobLoadsAFacebookAdThatFailsGoesOn() {
        server("menu_web").put("s_admob_01_on", "on");
        server("menu_web").put("s_admob_key_01", "ca-app-pub-3940256099942544/1033173712");
        server("menu").put("fb_ad_p", "1");
        Splash.ad_result = false;  // static: may be left over from an earlier Splash
        toSplash();
        InterstitialAd admob = ReflectionHelpers.getStaticField(Splash.class, "mInterstitialAd");
        // until load_ad_admob has run and the site settings are in (gotoMain reads them)
        for (int i = 0; i < 500 && (admob.getAdListener() == null || M.getLogin(splash).equals("null")); i++) {
            AppScreens.step(20);
            admob = ReflectionHelpers.getStaticField(Splash.class, "mInterstitialAd");
        }
        admob.getAdListener().onAdLoaded();  // AdMob's answer
        for (int i = 0; i < 500 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            AppScreens.step(20);
        }
        assertEquals(AgreementActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Splash.ad_result);
    }

    // ---- routing after the splash (gotoMain)

    @Test
    public void termsNotAgreedAndTermsOnGoesToTheTermsScreen() {
        toSplash();
        assertEquals(AgreementActivity.class.getName(), splashToNext().getComponent().getClassName());
        assertEquals("null", M.getProfile_agreement(splash));
    }

    @Test
    public void termsOffAndLoginOnGoesToLogin() {
        server("menu").put("agreement_on", "off");
        server("menu").put("login", "on");
        toSplash();
        assertEquals(CLoginActivity.class.getName(), splashToNext().getComponent().getClassName());
        assertEquals("agreement", M.getProfile_agreement(splash));
    }

    @Test
    public void termsAgreedAndLoginOffGoesToMain() {
        M.setProfile_agreement("agreement", RuntimeEnvironment.getApplication());
        toSplash();
        Intent next = splashToNext();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://site.example/", next.getStringExtra(Splash.EXTRA_CALLBACK_URL));
        assertTrue(splash.isFinishing());
    }
}
