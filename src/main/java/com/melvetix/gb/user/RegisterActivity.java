/*
 * Validates a sign-up form on the device, then asks the server whether the e-mail is already taken
 * before moving on to ProfileActivity. The checks run in order: an "@" in the trimmed e-mail, a
 * password of at least 4 characters, and both password fields equal. The first check that fails
 * shows an alert and stops. Only when all three pass does check_id send a Volley GET. A reply of
 * "true" keeps the user here with an alert. Any other reply forwards the address and password and
 * closes this screen.
 */
package com.melvetix.gb.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melvetix.gb.app.AppConst;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

/**
 * E-mail sign-up, opened over the terms screen: e-mail and a password typed twice; an address that
 * is not yet a member's goes on to ProfileActivity (mode "email"), which sets up the profile and
 * registers the member.
 */
public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        final EditText register_email = (EditText) findViewById(R.id.register_email);
        final EditText register_password = (EditText) findViewById(R.id.register_password);
        final EditText register_password2 = (EditText) findViewById(R.id.register_password2);

        Button register_btn = (Button) findViewById(R.id.register_btn);
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the e-mail is trimmed. Passwords are taken as typed, so spaces count toward
                // the 4-character minimum and must match exactly; " abc" has length 4 and passes.
                String email = register_email.getText().toString().trim();
                String password = register_password.getText().toString();
                // The only e-mail check is for an '@', so something like "a@" gets through to the
                // server query.
                if (!email.contains("@")) {
                    GlobalFunctions.Alerter_Custom(RegisterActivity.this, "이메일을 입력해주세요", 700);
                } else if (password.length() < 4) {
                    GlobalFunctions.Alerter_Custom(RegisterActivity.this, "비밀번호를 4자 이상 입력해주세요", 700);
                } else if (!password.equals(register_password2.getText().toString())) {
                    GlobalFunctions.Alerter_Custom(RegisterActivity.this, "비밀번호가 일치하지 않습니다", 700);
                } else {
                    check_id(email, password);
                }
            }
        });
    }

    /**
     * Builds the URL from the stored base URL, the check path and the raw address appended
     * unencoded. The ":token:" placeholder is then replaced with the stored token. The reply is
     * handled on Volley's callback, not in this method.
     */
    public void check_id(final String email, final String password) {
        String url = M.getProfile_app_url(RegisterActivity.this) + AppConst.POSTS_CHECK_ID_IN_REGISTER + email;

        StringRequest req = new StringRequest(Request.Method.GET, url.replace(":token:", M.getToken(RegisterActivity.this)),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only the exact body "true" counts as taken. "false", an empty body or
                        // any other text all continue to ProfileActivity.
                        if (response.equals("true")) {
                            GlobalFunctions.Alerter_Custom(RegisterActivity.this, "이미 가입된 이메일입니다", 700);
                        } else {
                            Intent intent = new Intent(RegisterActivity.this, ProfileActivity.class);
                            // The address is passed as both id and email. Name and image URL are
                            // empty strings, and the unhashed password travels in the intent.
                            intent.putExtra("mode", "email");
                            intent.putExtra("id", email);
                            intent.putExtra("name", "");
                            intent.putExtra("email", email);
                            intent.putExtra("profileImgUrl", "");
                            intent.putExtra("password", password);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from the
                            // profile screen does not return to the filled-in form.
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this on network failures and on error status codes. The
                        // form stays filled, so the user can tap again.
                        GlobalFunctions.Alerter_Custom(RegisterActivity.this, "네트워크 오류가 발생했습니다. 다시 시도해주세요", 700);
                    }
                });
        AppController.getInstance().addToRequestQueue(req);
    }
}
