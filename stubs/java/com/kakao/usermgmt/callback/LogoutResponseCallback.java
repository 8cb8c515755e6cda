/*
 * Stand-in for the Kakao SDK v1 (com.kakao.usermgmt.callback.LogoutResponseCallback): told when
 * UserManagement.requestLogout has closed the session.
 */
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {

    public abstract void onCompleteLogout();
}
