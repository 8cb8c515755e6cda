/*
 * Shows a permission screen whose button asks the user for CALL_PHONE and WRITE_EXTERNAL_STORAGE
 * through TedPermission. If every permission is granted, M.setPermit is called with "on", the
 * somansa activity opens, and this screen finishes. A denial shows an alert, and this screen
 * finishes once the alert hides. The back key needs two presses within two seconds, using this
 * class's own static flag and handler.
 */
package com.melvetix.gb.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetix.gb.R;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.intro.somansa;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;

import java.util.ArrayList;

public class PermitionActivity  extends AppCompatActivity{

    private Activity activity = this;
    RelativeLayout agree_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permition);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ // 상태바
            // A fixed colour is used here instead of a stored profile value, so this screen's
            // status bar looks the same for every profile.
            String profile_primary_dark = "#363841";
            int color = Color.parseColor(profile_primary_dark);
            getWindow().setStatusBarColor(color);
        }

        setCustomActionBar();

        // Built before the button listener so the anonymous click handler can capture it, which
        // requires it to be effectively final.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                M.setPermit("on", PermitionActivity.this);
                Intent intent = new Intent(PermitionActivity.this, somansa.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // The alert's hide callback runs after 700 ms and finishes only this activity.
                // Other activities on the back stack are left as they are.
                Alerter.create(PermitionActivity.this)
                        .setText("권한이 허용되지 않아 앱을 종료합니다")
                        .setBackgroundColor(R.color.red)
                        .setDuration(700)
                        .setOnHideListener(new OnHideAlertListener() {
                            @Override
                            public void onHide() {
                                finish();
                            }
                        })
                        .show();
            }
        };

        agree_btn = (RelativeLayout) findViewById(R.id.agree_btn);
        agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap runs a new check, so the user can retry after a denial if the screen is
                // still open.
                TedPermission.with(PermitionActivity.this)
                        .setPermissionListener(permissionlistener)
                        .setPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            }
        });

        // Message 0 clears EXITBack after the two-second window. These statics are separate from
        // those in AgreementActivity.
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

    private static boolean EXITBack = false;
    public static Handler MyHandler;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean used = true;
        // The first back press shows the exit toast and schedules the reset. A second press within
        // 2000 ms goes to super.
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
     * Same toolbar setup as AgreementActivity, except that no close button is wired.
     */
    private void setCustomActionBar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0,0);
        toolbar.setContentInsetsRelative(0,0);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.layout_actionbar);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        int pri_dark = Color.parseColor("#878787");
        actionBar.setBackgroundDrawable(new ColorDrawable(pri_dark));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(pri_dark));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("권한설정");
        int profile_text_color = Color.parseColor("#ffffff");
        title.setTextColor(profile_text_color);
    }
}
