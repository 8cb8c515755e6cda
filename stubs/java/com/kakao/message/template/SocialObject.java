/*
 * Stand-in for the Kakao SDK v1 (com.kakao.message.template.SocialObject): the view, like and
 * comment counts shown under a KakaoLink message.
 */
package com.kakao.message.template;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the SDK's SocialObject, whose builder also sets shared and subscriber counts, this stub
 * carries only the view, like and comment counts.
 */
public class SocialObject {

    private final int viewCount;
    private final int likeCount;
    private final int commentCount;

    SocialObject(Builder builder) {
        this.viewCount = builder.viewCount;
        this.likeCount = builder.likeCount;
        this.commentCount = builder.commentCount;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("view_count", viewCount);
        json.put("like_count", likeCount);
        json.put("comment_count", commentCount);
        return json;
    }

    public static class Builder {

        private int viewCount;
        private int likeCount;
        private int commentCount;

        public Builder setViewCount(int viewCount) {
            this.viewCount = viewCount;
            return this;
        }

        public Builder setLikeCount(int likeCount) {
            this.likeCount = likeCount;
            return this;
        }

        public Builder setCommentCount(int commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public SocialObject build() {
            return new SocialObject(this);
        }
    }
}
