/*
 * Stand-in for the Kakao SDK v1 (com.kakao.util.KakaoParameterException): the checked exception
 * KakaoStoryService.requestPostLink throws for a link that is not an http(s) URL.
 */
package com.kakao.util;

public class KakaoParameterException extends Exception {

    public KakaoParameterException(String message) {
        super(message);
    }
}
