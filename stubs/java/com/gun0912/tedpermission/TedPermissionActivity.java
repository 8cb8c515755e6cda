/*
 * Stand-in for TedPermission 2.x's TedPermissionActivity: a transparent activity that asks
 * Android for the permissions it is given and reports the grant results to the listener of the
 * check that started it. Declared in the manifest with a translucent, no-title theme.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

public class TedPermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_PERMISSIONS = 10;

    static PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<String>();
        String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        PermissionListener target = listener;
        listener = null;
        finish();
        overridePendingTransition(0, 0);
        if (target == null) {
            return;
        }
        if (denied.isEmpty()) {
            target.onPermissionGranted();
        } else {
            target.onPermissionDenied(denied);
        }
    }
}
