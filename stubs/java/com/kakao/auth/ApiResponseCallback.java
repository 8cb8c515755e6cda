/*
 * Stand-in for the Kakao SDK v1 (com.kakao.auth.ApiResponseCallback): the callback of requests
 * that need an open session, with the session-closed and not-signed-up outcomes.
 */
package com.kakao.auth;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public abstract class ApiResponseCallback<T> extends ResponseCallback<T> {

    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onNotSignedUp();
}
