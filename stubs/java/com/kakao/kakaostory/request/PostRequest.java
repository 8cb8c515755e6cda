/*
 * Stand-in for the Kakao SDK v1 (com.kakao.kakaostory.request.PostRequest): only its story
 * permission enum is used.
 */
package com.kakao.kakaostory.request;

public class PostRequest {

    public enum StoryPermission {
        PUBLIC
    }
}
