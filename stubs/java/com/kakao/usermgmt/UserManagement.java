/*
 * Stand-in for the Kakao SDK v1 (com.kakao.usermgmt.UserManagement), which no registry serves.
 * The user requests answer from the account of the open Session (the kakao.account setting,
 * "id,nickname,email,profileImageUrl"): me gives that profile, logout and unlink succeed and close
 * the session. Without an open session the requests report onSessionClosed, as the SDK does.
 * Callbacks run on the main looper.
 */
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

public class UserManagement {

    public static void requestMe(final MeResponseCallback callback) {
        final boolean opened = Session.getCurrentSession().isOpened();
        final String[] account = (System.getProperty("kakao.account", "") + ",,,").split(",", -1);
        post(new Runnable() {
            @Override
            public void run() {
                if (opened) {
                    callback.onSuccess(new UserProfile(Long.parseLong(account[0].trim()), account[1],
                            account[2], account[3]));
                } else {
                    callback.onSessionClosed(new ErrorResult("session is closed"));
                }
            }
        });
    }

    public static void requestLogout(final LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleteLogout();
            }
        });
    }

    public static void requestUnlink(final UnLinkResponseCallback callback) {
        final boolean opened = Session.getCurrentSession().isOpened();
        final String id = System.getProperty("kakao.account", "").split(",")[0].trim();
        Session.getCurrentSession().close();
        post(new Runnable() {
            @Override
            public void run() {
                if (opened) {
                    callback.onSuccess(Long.parseLong(id));
                } else {
                    callback.onSessionClosed(new ErrorResult("session is closed"));
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
