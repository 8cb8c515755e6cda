/*
 * Stand-in for the Kakao SDK v1 (com.kakao.util.helper.log.Logger): writes to android.util.Log
 * under the tag "KakaoSDK".
 */
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "KakaoSDK";

    public static int e(String message) {
        return Log.e(TAG, message);
    }

    public static int e(Throwable throwable) {
        return Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static int e(String format, Object... args) {
        return Log.e(TAG, String.format(format, args));
    }

    public static int w(String message) {
        return Log.w(TAG, message);
    }
}
