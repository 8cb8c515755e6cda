/*
 * Stand-in for the Kakao SDK v1 (com.kakao.auth.AuthType): how Session.open signs in (the
 * stand-in signs in from the kakao.account setting).
 */
package com.kakao.auth;

public enum AuthType {
    KAKAO_LOGIN_ALL
}
