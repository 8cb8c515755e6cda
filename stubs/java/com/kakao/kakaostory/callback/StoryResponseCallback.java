/*
 * Stand-in for the Kakao SDK v1 (com.kakao.kakaostory.callback.StoryResponseCallback): the result
 * of a KakaoStory request.
 */
package com.kakao.kakaostory.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class StoryResponseCallback<T> extends ApiResponseCallback<T> {

    public void onNotKakaoStoryUser() {
    }
}
