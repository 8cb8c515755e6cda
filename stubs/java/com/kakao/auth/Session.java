/*
 * Stand-in for the Kakao SDK v1 (com.kakao.auth.Session), which no registry serves. The sign-in
 * session: it is open when the system property kakao.account names an account
 * ("id,nickname,email,profileImageUrl") and no logout or unlink has closed it since. Callbacks run
 * on the main looper.
 */
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {

    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<ISessionCallback>();
    private boolean closed;

    public static Session getCurrentSession() {
        return currentSession;
    }

    public void addCallback(ISessionCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOpened() {
        return !closed && System.getProperty("kakao.account") != null;
    }

    /**
     * Opens without asking when the account is still signed in, as the SDK does with a stored token.
     */
    public boolean checkAndImplicitOpen() {
        if (!isOpened()) {
            return false;
        }
        notifyOpened();
        return true;
    }

    /**
     * Sign-in: succeeds for the account the setting names, fails when none is set.
     */
    public void open(AuthType authType, Activity activity) {
        if (System.getProperty("kakao.account") != null) {
            closed = false;
            notifyOpened();
        } else {
            final KakaoException exception = new KakaoException("no Kakao account (kakao.account is not set)");
            for (final ISessionCallback callback : new ArrayList<ISessionCallback>(callbacks)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSessionOpenFailed(exception);
                    }
                });
            }
        }
    }

    /**
     * Sign-in here never goes through another activity, so no result is ever the session's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void close() {
        closed = true;
    }

    private void notifyOpened() {
        for (final ISessionCallback callback : new ArrayList<ISessionCallback>(callbacks)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSessionOpened();
                }
            });
        }
    }
}
