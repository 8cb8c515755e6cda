/*
 * Stand-in for the Kakao SDK v1 (com.kakao.auth.ISessionCallback): what a sign-in screen hears
 * from Session.open / checkAndImplicitOpen.
 */
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {

    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
