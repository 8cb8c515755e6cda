/*
 * Signs a user in one of four ways and hands the account to ProfileActivity or, for a guest,
 * straight to the main screen. Kakao and Facebook work through callbacks: SessionCallback fetches
 * the Kakao profile when a session opens, and the Facebook callback runs a Graph "me" request;
 * both SDKs need the activity results that onActivityResult forwards to them. E-mail sign-in has
 * the site check the password first, and guest entry registers a new guest id with the site and
 * stores it. Every path that succeeds closes this screen without a transition.
 */
package com.melvetix.gb.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;
import com.kakao.util.helper.log.Logger;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sign-in screen: Kakao, Facebook and e-mail sign-in, and guest entry, as the site's settings
 * allow. A signed-in account goes on to ProfileActivity (extras mode, id, name, email,
 * profileImgUrl, and password for e-mail), which logs a known member in or signs a new one up.
 */
public class CLoginActivity extends AppCompatActivity {

    /**
     * Added to the Kakao session in onCreate and removed in onDestroy, so a session opening after
     * this screen is gone does not call into it.
     */
    private SessionCallback callback;
    /**
     * Receives the Facebook sign-in result, which onActivityResult feeds to it.
     */
    private CallbackManager callbackManager;
    private EditText login_email;
    private EditText login_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clogin);

        login_email = (EditText) findViewById(R.id.login_email);
        login_password = (EditText) findViewById(R.id.login_password);

        Button kakao_login = (Button) findViewById(R.id.kakao_login);
        Button fb_login = (Button) findViewById(R.id.fb_login);
        Button email_login = (Button) findViewById(R.id.email_login);
        Button guest_login = (Button) findViewById(R.id.guest_login);

        // Only the exact value "on" shows a button; any other value hides it, and the e-mail
        // button is always shown.
        kakao_login.setVisibility(M.getLogin_kakao(this).equals("on") ? View.VISIBLE : View.GONE);
        fb_login.setVisibility(M.getLogin_fb(this).equals("on") ? View.VISIBLE : View.GONE);
        guest_login.setVisibility(M.getGuestMode(this).equals("on") ? View.VISIBLE : View.GONE);

        // Kakao: an account still signed in opens the session at once.
        callback = new SessionCallback();
        // Added before checkAndImplicitOpen, so a session opened right away still reaches
        // requestKakaoMe.
        Session.getCurrentSession().addCallback(callback);
        if (M.getLogin_kakao(this).equals("on")) {
            Session.getCurrentSession().checkAndImplicitOpen();
        }
        kakao_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome comes back to SessionCallback once onActivityResult hands the result
                // to the session.
                Session.getCurrentSession().open(AuthType.KAKAO_LOGIN_ALL, CLoginActivity.this);
            }
        });

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The result carries only the access token; the profile is fetched next.
                requestFacebookMe(loginResult.getAccessToken());
            }

            // A cancelled Facebook sign-in leaves the screen as it is, with no message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // The error's own text is shown.
                GlobalFunctions.Alerter_Custom(CLoginActivity.this, error.toString(), 700);
            }
        });
        fb_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The e-mail permission is asked for so that the Graph "me" request can return the
                // address.
                LoginManager.getInstance().logInWithReadPermissions(CLoginActivity.this, Arrays.asList("public_profile", "email"));
            }
        });

        email_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = login_email.getText().toString().trim();
                String password = login_password.getText().toString();
                // Only a basic check: an "@" and a non-empty password, so "a@" with any password
                // passes.
                if (!email.contains("@") || password.length() == 0) {
                    GlobalFunctions.Alerter_Custom(CLoginActivity.this, "이메일과 비밀번호를 입력해주세요", 700);
                } else {
                    email_login(email, password);
                }
            }
        });

        guest_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guest_login();
            }
        });
    }

    /** E-mail: the server checks the password (cmd=login, the password in the POST body); a member goes on with the name it answers. */
    private void email_login(final String email, final String password) {
        // The e-mail is encoded into the query; the password goes in the POST body through
        // getParams.
        String url = M.getProfile_app_url(this) + "api.php?cmd=login&mb_id=" + Uri.encode(email);
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object = null;
                try {
                    // A body that is not JSON leaves object null and counts as a failed sign-in.
                    object = new JSONObject(response);
                } catch (Exception e) {
                }
                // Only statusCode 1 is success; optInt gives 0 when the field is missing.
                if (object == null || object.optInt("statusCode") != 1) {
                    GlobalFunctions.Alerter_Custom(CLoginActivity.this, "이메일 또는 비밀번호가 맞지 않습니다", 700);
                    return;
                }
                Intent intent = new Intent(CLoginActivity.this, ProfileActivity.class);
                intent.putExtra("mode", "email");
                intent.putExtra("id", email);
                // The name is the one the server answered; optString gives "" if it is missing.
                intent.putExtra("name", object.optString("mb_name"));
                intent.putExtra("email", email);
                // E-mail accounts have no picture, so the URL is empty.
                intent.putExtra("profileImgUrl", "");
                // The password goes on to ProfileActivity with the other account details.
                intent.putExtra("password", password);
                redirectProfileActivity(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalFunctions.Alerter_Custom(CLoginActivity.this, getString(R.string.net_error_msg), 700);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the body of the POST.
                return Collections.singletonMap("mb_password", password);
            }
        };
        AppController.getInstance().addToRequestQueue(req);
    }

    /** Facebook: the account's id, name and e-mail; the picture is the Graph picture of the id. */
    private void requestFacebookMe(AccessToken accessToken) {
        // The callback runs when executeAsync finishes; a null object means the request failed,
        // and then nothing happens.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object == null) {
                    return;
                }
                String id = object.optString("id");
                // The login case is recorded here only for Facebook.
                M.setLogin_case("FB", CLoginActivity.this);
                Intent intent = new Intent(CLoginActivity.this, ProfileActivity.class);
                intent.putExtra("mode", "facebook");
                intent.putExtra("id", id);
                intent.putExtra("name", object.optString("name"));
                intent.putExtra("email", object.optString("email"));
                // The picture URL is built from the account id, asking for the large size.
                intent.putExtra("profileImgUrl", "https://graph.facebook.com/" + id + "/picture?type=large");
                redirectProfileActivity(intent);
            }
        });
        Bundle parameters = new Bundle();
        // Only these three fields are requested.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /** Kakao: the signed-in account's profile. */
    private void requestKakaoMe() {
        // Failures and closed sessions are only logged, and the screen stays as it is.
        UserManagement.requestMe(new MeResponseCallback() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                Logger.e(errorResult.toString());
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                Logger.e(errorResult.toString());
            }

            // An account not signed up to this app does nothing.
            @Override
            public void onNotSignedUp() {
            }

            @Override
            public void onSuccess(UserProfile userProfile) {
                Intent intent = new Intent(CLoginActivity.this, ProfileActivity.class);
                intent.putExtra("mode", "kakao");
                // The numeric Kakao id is passed as a string, like the other modes' ids.
                intent.putExtra("id", String.valueOf(userProfile.getId()));
                intent.putExtra("name", userProfile.getNickname());
                intent.putExtra("email", userProfile.getEmail());
                intent.putExtra("profileImgUrl", userProfile.getProfileImagePath());
                redirectProfileActivity(intent);
            }
        });
    }

    /** Guest entry: the server signs up a guest member (an id with "GUEST"), who goes straight to the main screen. */
    private void guest_login() {
        // The guest id is "GUEST" followed by the current milliseconds, for example
        // "GUEST1700000000000"; the comment screen recognises guests by that "GUEST".
        final String mb_id = "GUEST" + System.currentTimeMillis();
        String url = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=register_guest&mb_id=", this) + mb_id;
        // Any ":token:" left in the URL is removed, as for the post editor.
        StringRequest req = new StringRequest(Request.Method.GET, url.replace(":token:", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                } catch (Exception e) {
                }
                // Success uses the same rule as e-mail sign-in: only statusCode 1.
                if (object == null || object.optInt("statusCode") != 1) {
                    GlobalFunctions.Alerter_Custom(CLoginActivity.this, getString(R.string.net_error_msg), 700);
                    return;
                }
                // Mode, id and token are stored before the main screen starts.
                M.setLoginMode("guest", CLoginActivity.this);
                M.setMB_ID(mb_id, CLoginActivity.this);
                // The stored token is "token:", not the "null" that the comment screen treats as
                // signed out.
                M.setToken("token:", CLoginActivity.this);
                // Guests skip ProfileActivity.
                startActivity(new Intent(CLoginActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(0, 0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalFunctions.Alerter_Custom(CLoginActivity.this, getString(R.string.net_error_msg), 700);
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Shared exit of the Kakao, Facebook and e-mail paths: finishing means Back does not come back
     * here, and the transition is turned off.
     */
    private void redirectProfileActivity(Intent intent) {
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Kakao session sees the result first; when it takes the request, Facebook does not
        // see it.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Otherwise the result goes to the Facebook CallbackManager, which calls the callback
        // registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed so the session no longer calls this finished screen.
        Session.getCurrentSession().removeCallback(callback);
    }

    private class SessionCallback implements ISessionCallback {

        @Override
        public void onSessionOpened() {
            // Runs for a session opened by the Kakao button or by the implicit open in onCreate.
            requestKakaoMe();
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            // A failed Kakao sign-in is only logged; the user sees no message.
            if (exception != null) {
                Logger.e(exception.toString());
            }
        }
    }
}
