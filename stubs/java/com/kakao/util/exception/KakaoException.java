/*
 * Stand-in for the Kakao SDK v1 (com.kakao.util.exception.KakaoException): the reason handed to
 * ISessionCallback.onSessionOpenFailed.
 */
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {

    public KakaoException(String message) {
        super(message);
    }
}
