/*
 * Stand-in for the Kakao SDK v1 (com.kakao.kakaolink.v2.KakaoLinkResponse): the result of a
 * KakaoLink send; the app reads nothing from it.
 */
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
