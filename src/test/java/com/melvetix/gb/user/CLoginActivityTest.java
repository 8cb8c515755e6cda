/*
 * Tests each sign-in path of CLoginActivity: Kakao, Facebook, email and guest. setUp starts the
 * server, takes the context prepared by UserSteps.started, sets the kakao.account property and
 * closes the current Kakao session, so each test begins signed out. The Kakao, Facebook and email
 * tests expect ProfileActivity to start with a mode extra and the account's id, name and email.
 * The guest test expects MainActivity and a guest member stored on the server.
 */
package com.melvetix.gb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.kakao.auth.Session;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.SiteServer;

/** The sign-in screen Splash opens when the site asks for login. */
@RunWith(RobolectricTestRunner.class)
public class CLoginActivityTest {

    private Context app;

    @Before
    public void setUp() {
        SiteServer.start();
        app = UserSteps.started();
        // The four comma-separated fields are the id, name, email and image URL that the Kakao
        // test expects back as extras in that order.
        System.setProperty("kakao.account", "4242,카카오친구,friend@kakao.example,http://site.example/data/member/user02.png");
        // Closing the session keeps a sign-in from one test from carrying into the next.
        Session.getCurrentSession().close();
    }

    @After
    public void tearDown() {
        // Cleared so the Kakao account does not leak into other test classes that share the JVM's
        // system properties.
        System.clearProperty("kakao.account");
        SiteServer.stop();
    }

    @Test
    public void kakaoSignInHandsTheAccountToProfile() {
        Activity login = Robolectric.buildActivity(CLoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.fb_login).getVisibility());
        login.findViewById(R.id.kakao_login).performClick();
        Intent next = UserSteps.nextStarted(login);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kakao", next.getStringExtra("mode"));
        assertEquals("4242", next.getStringExtra("id"));
        assertEquals("카카오친구", next.getStringExtra("name"));
        assertEquals("friend@kakao.example", next.getStringExtra("email"));
        assertEquals("http://site.example/data/member/user02.png", next.getStringExtra("profileImgUrl"));
    }

    @Test
    @Config(shadows = ShadowGraphRequest.class)
    public void facebookSignInAsksGraphForTheAccount() throws Exception {
        Activity login = Robolectric.buildActivity(CLoginActivity.class).setup().get();
        login.findViewById(R.id.fb_login).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        // Facebook's part: FacebookActivity answers with the LoginClient.Result of the granted token.
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("EAAfbtoken4242", FacebookSdk.getApplicationId(), "10215551234567890",
                Arrays.asList("public_profile", "email"), null, AccessTokenSource.WEB_VIEW, null, null);
        // createTokenResult is reached through reflection with setAccessible. The result it
        // returns is sent back as the activity result under the LoginFragment result key.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        shadowOf(login).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        Intent next = UserSteps.nextStarted(login);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("facebook", next.getStringExtra("mode"));
        assertEquals("10215551234567890", next.getStringExtra("id"));
        assertEquals("김페북", next.getStringExtra("name"));
        assertEquals("fbfriend@mail.example", next.getStringExtra("email"));
        assertEquals("https://graph.facebook.com/10215551234567890/picture?type=large", next.getStringExtra("profileImgUrl"));
        // A Facebook sign-in also stores the login case "FB".
        assertEquals("FB", M.getLogin_case(app));
    }

    @Test
    public void emailSignInChecksThePassword() {
        // The Facebook setting is turned off before the screen is built, since the fb_login
        // button's visibility is checked right after creation.
        M.setLogin_fb("off", app);
        Activity login = Robolectric.buildActivity(CLoginActivity.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.fb_login).getVisibility());
        ((EditText) login.findViewById(R.id.login_email)).setText("reader@mail.example");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.email_login).performClick();
        // A wrong password shows the mismatch notice and starts no screen.
        assertTrue(UserSteps.shows(login, "이메일 또는 비밀번호가 맞지 않습니다"));
        assertNull(UserSteps.nextStarted(login));

        List<String> sent = new ArrayList<>();
        // getRequestQueue is called by reflection, and the listener records the URL of every
        // finished request. This lets the test assert that the password appears in no URL.
        RequestQueue queue = ReflectionHelpers.callInstanceMethod(AppController.getInstance(), "getRequestQueue");
        queue.addRequestFinishedListener(request -> sent.add(request.getUrl()));
        ((EditText) login.findViewById(R.id.login_password)).setText("read1234");
        login.findViewById(R.id.email_login).performClick();
        Intent next = UserSteps.nextStarted(login);
        assertFalse(sent.toString(), sent.toString().contains("read1234")); // the password goes in the body
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("email", next.getStringExtra("mode"));
        assertEquals("reader@mail.example", next.getStringExtra("id"));
        assertEquals("책읽는밤", next.getStringExtra("name"));
        assertEquals("reader@mail.example", next.getStringExtra("email"));
        // The checked password is passed on to ProfileActivity as an extra.
        assertEquals("read1234", next.getStringExtra("password"));
    }

    @Test
    public void guestEntryCreatesTheGuestMemberAndOpensMain() {
        Activity login = Robolectric.buildActivity(CLoginActivity.class).setup().get();
        // Guest entry stores an id containing GUEST and mode "guest", and UserSteps.member must
        // find that member on the server.
        login.findViewById(R.id.guest_login).performClick();
        Intent next = UserSteps.nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String id = M.getMB_ID(app);
        assertTrue(id.contains("GUEST"));
        assertEquals("guest", M.getLoginMode(app));
        assertNotNull(UserSteps.member(id));
    }
}
