/*
 * Stand-in for the Kakao SDK v1 (com.kakao.message.template.ContentObject): the title, image,
 * description and link of a KakaoLink message.
 */
package com.kakao.message.template;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentObject {

    private final String title;
    private final String imageUrl;
    private final LinkObject link;
    private final String description;

    ContentObject(Builder builder) {
        this.title = builder.title;
        this.imageUrl = builder.imageUrl;
        this.link = builder.link;
        this.description = builder.description;
    }

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder(title, imageUrl, link);
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("title", title);
        json.put("image_url", imageUrl);
        json.put("link", link.toJSONObject());
        json.put("description", description);
        return json;
    }

    public static class Builder {

        private final String title;
        private final String imageUrl;
        private final LinkObject link;
        private String description;

        Builder(String title, String imageUrl, LinkObject link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }

        /** The SDK's own spelling. */
        public Builder setDescrption(String description) {
            this.description = description;
            return this;
        }

        public ContentObject build() {
            return new ContentObject(this);
        }
    }
}
