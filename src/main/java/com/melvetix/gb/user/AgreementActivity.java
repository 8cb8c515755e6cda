/*
 * Shows the terms-agreement screen: three text views are filled with terms fetched from the
 * server, and four image checkboxes are tracked by the boolean flags check01 to check04. The
 * fourth checkbox sets or clears all four. Each of the other three can be toggled on its own, and
 * unchecking any of them also clears the fourth. The agree button needs boxes 1 and 2. Box 3
 * decides whether push agreement is saved as "agree" with a timestamp or as "none", after which an
 * alert is shown and CLoginActivity opens once it hides. The back key must be pressed twice within
 * two seconds, using a static flag and a static handler that clears it.
 */
package com.melvetix.gb.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementActivity  extends AppCompatActivity{

    /**
     * Kept as the Activity context passed to GlobalFunctions alerts from inside anonymous
     * listeners, where "this" would be the listener.
     */
    private Activity activity = this;
    /**
     * Each flag mirrors the drawable currently shown on the matching checkbox, so every branch
     * that swaps a drawable also updates its flag. check04 is only set by tapping box 4. For
     * example, ticking boxes 1, 2 and 3 one by one leaves check04 false, so the next tap on box 4
     * ticks all four rather than clearing them.
     */
    boolean check01 = false;
    boolean check02 = false;
    boolean check03 = false;
    boolean check04 = false;

    RelativeLayout agree_btn;
    ImageView checkbox_1, checkbox_2, checkbox_3, checkbox_4;
    ImageButton v_1, v_2;
    TextView textViewWithScroll01, textViewWithScroll02, textViewWithScroll03;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement);

        // Window.setStatusBarColor exists only from API 21. Color.parseColor throws
        // IllegalArgumentException if the stored colour string cannot be parsed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ // 상태바
            String profile_primary_dark = M.getProfile_primary_dark(this);
            int color = Color.parseColor(profile_primary_dark);
            getWindow().setStatusBarColor(color);
        }

        setCustomActionBar();

        checkbox_1 = (ImageView) findViewById(R.id.checkbox_1);

        checkbox_2 = (ImageView) findViewById(R.id.checkbox_2);
        checkbox_3 = (ImageView) findViewById(R.id.checkbox_3);
        checkbox_4 = (ImageView) findViewById(R.id.checkbox_4);
        // The three text views must be assigned before the requests below are queued, because
        // their response callbacks write straight into these fields.
        textViewWithScroll01 = (TextView) findViewById(R.id.textViewWithScroll01);
        textViewWithScroll02 = (TextView) findViewById(R.id.textViewWithScroll02);
        textViewWithScroll03 = (TextView) findViewById(R.id.textViewWithScroll03);

        // All three requests are asynchronous, and Volley delivers each response on the main
        // thread. They can finish in any order, and the screen stays usable while they load.
        alertScrollView_privacy01();
        alertScrollView_privacy02();
        alertScrollView_privacy03();

        agree_btn = (RelativeLayout) findViewById(R.id.agree_btn);
        checkbox_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking one required box also clears the "all" box, so box 4 never stays
                // ticked while a box under it is empty.
                if(check01)
                {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkno);
                    checkbox_1.setImageDrawable(drawable);
                    check01 = false;
                    checkbox_4.setImageDrawable(drawable);
                    check04 = false;
                }
                else
                {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkok);
                    checkbox_1.setImageDrawable(drawable);
                    check01 = true;
                }
            }
        });
        checkbox_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check02) {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkno);
                    checkbox_2.setImageDrawable(drawable);
                    check02 = false;
                    checkbox_4.setImageDrawable(drawable);
                    check04 = false;
                }
                else {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkok);
                    checkbox_2.setImageDrawable(drawable);
                    check02 = true;
                }
            }
        });
        checkbox_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check03) {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkno);
                    checkbox_3.setImageDrawable(drawable);
                    check03 = false;
                    checkbox_4.setImageDrawable(drawable);
                    check04 = false;
                }
                else {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkok);
                    checkbox_3.setImageDrawable(drawable);
                    check03 = true;
                }
            }
        });
        checkbox_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outcome depends only on check04. If it is set, all four are cleared.
                // Otherwise all four are ticked, whatever boxes 1 to 3 showed before.
                if(check04) {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkno);
                    checkbox_1.setImageDrawable(drawable);
                    check01 = false;
                    checkbox_2.setImageDrawable(drawable);
                    check02 = false;
                    checkbox_3.setImageDrawable(drawable);
                    check03 = false;
                    checkbox_4.setImageDrawable(drawable);
                    check04 = false;
                }
                else {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkok);
                    checkbox_1.setImageDrawable(drawable);
                    check01 = true;
                    checkbox_2.setImageDrawable(drawable);
                    check02 = true;
                    checkbox_3.setImageDrawable(drawable);
                    check03 = true;
                    checkbox_4.setImageDrawable(drawable);
                    check04 = true;
                }
            }
        });

        agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only check01 to check03 are read here, never check04. With 1 and 2 ticked and 3
                // empty, this branch saves push agreement as "none". With all three ticked, the
                // next branch saves "agree". Any state with 1 or 2 empty falls through to the
                // warning.
                if(check01 && check02 && !check03) {
                    String text = "동의가 완료되었습니다.\n" +
                            "메세지 수신 설정은 '설정'에서 변경 가능합니다.";
                    // The alert's hide callback runs after its 700 ms duration. The two setters
                    // below run right after show(), so the values are written before the login
                    // screen starts.
                    Alerter.create(AgreementActivity.this)
                            .setText(text)
                            .setBackgroundColor(R.color.red)
                            .setDuration(700)
                            .setOnHideListener(new OnHideAlertListener() {
                                @Override
                                public void onHide() {
                                    Intent intent_notify = new Intent(AgreementActivity.this, CLoginActivity.class);
                                    startActivity(intent_notify);
                                    finish();
                                    // Passing 0 for both animations makes the switch to the login
                                    // screen happen without a transition.
                                    overridePendingTransition(0, 0);
                                }
                            })
                            .show();

                    M.setPushAgreement("none", AgreementActivity.this);
                    M.setProfile_agreement("agreement", AgreementActivity.this);
                }
                else if (check01 && check02 && check03) {
                    // Formatted with the device's default time zone and locale as "yyyy/MM/dd
                    // HH:mm". The same string is both saved and shown in the alert text, so the
                    // user sees exactly the stored time.
                    Date mDate = new Date(System.currentTimeMillis());
                    SimpleDateFormat mFormat = new SimpleDateFormat( "yyyy/MM/dd HH:mm" );
                    String getTime = mFormat.format(mDate);

                    M.setPushAgreement("agree", AgreementActivity.this);
                    M.setPushAgreementTime(getTime, AgreementActivity.this);

                    M.setProfile_agreement("agreement", AgreementActivity.this);
                    String text =   "모든 항목에 동의하셨습니다.\n" +
                                    getTime + "\n" +
                                    "메세지 수신에 동의하였습니다.\n" +
                                    "수신 거부는 '설정'에서 가능합니다.";
                    Alerter.create(AgreementActivity.this)
                            .setText(text)
                            .setDuration(700)
                            .setBackgroundColor(R.color.red)
                            .setOnHideListener(new OnHideAlertListener() {
                                @Override
                                public void onHide() {
                                    Intent intent_notify = new Intent(AgreementActivity.this, CLoginActivity.class);
                                    startActivity(intent_notify);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            })
                            .show();
                }
                else {
                    // Reached whenever box 1 or box 2 is unchecked. Nothing is saved, and the user
                    // stays on this screen.
                    String Message = "필수항목에 동의해주세요";
                    GlobalFunctions.Alerter_Custom(activity, Message, 700);
                }
            }
        });

        // Message 0 clears EXITBack, reopening the two-press window. Each onCreate replaces this
        // static handler with a new one.
        MyHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        EXITBack = false;
                        break;
                }
            }
        };
    }

    /**
     * Static, so the flag and handler are shared by every instance of this activity rather than
     * held per screen.
     */
    private static boolean EXITBack = false;
    public static Handler MyHandler;

    /**
     * Shows the R.string.Agreement_ok_msg alert only when boxes 1 to 3 are all ticked, and does
     * nothing otherwise.
     */
    private void checkAllToast()
    {
        if (check01 && check02 && check03) {
            String Message = getString(R.string.Agreement_ok_msg);
            GlobalFunctions.Alerter_Custom(activity, Message, 700);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press the toast is shown, EXITBack is set and message 0 is posted for
        // 2000 ms later. A second press within those two seconds goes to super, which performs the
        // normal back action. After the message clears the flag, the next press starts over. Other
        // keys always go to super.
        boolean used = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && !EXITBack) {
            String Message = getString(R.string.snackbar_exit_msg);
            GlobalFunctions.Toast_Bottom(this, Message);
            EXITBack = true;
            MyHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            used = super.onKeyDown(keyCode, event);
        }
        return used;
    }

    /**
     * Appends "api.php?cmd=privacy" to the app URL from M and reads the "cf_stipulation" field
     * into the first text view. If that key is missing, the error string is shown instead. A null
     * response or a network error leaves the view unchanged.
     */
    public void alertScrollView_privacy01()
    {
        String get_url = M.getProfile_app_url(this) + "api.php?cmd=privacy";
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                get_url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null) {
                            try {
                                String dis = response.getString("cf_stipulation");
                                textViewWithScroll01.setText(dis);
                            } catch (JSONException e) {
                                textViewWithScroll01.setText(getString(R.string.Agreement_privacy_error));
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Same pattern as alertScrollView_privacy01, but with cmd=provision, the "cf_privacy" key and
     * the second text view.
     */
    public void alertScrollView_privacy02()
    {
        String get_url = M.getProfile_app_url(this) + "api.php?cmd=provision";
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                get_url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null) {
                            try {
                                String dis = response.getString("cf_privacy");
                                textViewWithScroll02.setText(dis);
                            } catch (JSONException e) {
                                textViewWithScroll02.setText(getString(R.string.Agreement_privacy_error));
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Same pattern again, with cmd=push_msg, the "cf_push_msg" key and the third text view, which
     * holds the optional terms tied to box 3.
     */
    public void alertScrollView_privacy03()
    {
        String get_url = M.getProfile_app_url(this) + "api.php?cmd=push_msg";
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                get_url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null) {
                            try {
                                String dis = response.getString("cf_push_msg");
                                textViewWithScroll03.setText(dis);
                            } catch (JSONException e) {
                                textViewWithScroll03.setText(getString(R.string.Agreement_privacy_error));
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Installs the layout's toolbar as the support action bar and replaces its contents with
     * layout_actionbar. The custom view is shown, and the title and home items are hidden.
     */
    private void setCustomActionBar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Zeroing both inset pairs removes the toolbar's default start padding, so the custom view
        // can span the full width.
        toolbar.setContentInsetsAbsolute(0,0);
        toolbar.setContentInsetsRelative(0,0);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        actionBar.setCustomView(R.layout.layout_actionbar);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        int pri = Color.parseColor("#878787");
        actionBar.setBackgroundDrawable(new ColorDrawable(pri));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(pri));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("계정 정보");
        int profile_text_color = Color.parseColor("#ffffff");
        title.setTextColor(profile_text_color);

        LinearLayout close_btn = (LinearLayout) findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() is not called, so this agreement screen stays on the back stack under
                // RegisterActivity.
                Intent intent_notify = new Intent(AgreementActivity.this, RegisterActivity.class);
                startActivity(intent_notify);
            }
        });
    }

}
