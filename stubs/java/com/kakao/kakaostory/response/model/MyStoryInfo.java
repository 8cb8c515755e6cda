/*
 * Stand-in for the Kakao SDK v1 (com.kakao.kakaostory.response.model.MyStoryInfo): the story a
 * KakaoStory post made, by id.
 */
package com.kakao.kakaostory.response.model;

public class MyStoryInfo {

    private final String id;

    public MyStoryInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
