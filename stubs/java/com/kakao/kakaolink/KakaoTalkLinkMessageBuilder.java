/*
 * Stand-in for the Kakao SDK v1 (com.kakao.kakaolink.KakaoTalkLinkMessageBuilder, KakaoLink v1):
 * the app only declares fields of this type and never calls it.
 */
package com.kakao.kakaolink;

public class KakaoTalkLinkMessageBuilder {
}
