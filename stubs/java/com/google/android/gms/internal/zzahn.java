/*
 * Stand-in for com.google.android.gms.internal.zzahn, an obfuscated Play services class the app
 * imports by accident and that no served Play services artifact holds: runs a Runnable on the
 * main looper.
 */
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class zzahn {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
