/*
 * Stand-in for the Kakao SDK v1 (com.kakao.message.template.FeedTemplate): the KakaoLink "feed"
 * message (content, social counts, buttons), built on the app's own TemplateParams.
 */
package com.kakao.message.template;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedTemplate extends TemplateParams {

    private final ContentObject content;

    FeedTemplate(Builder builder) {
        super(builder.parentBuilder);
        this.content = builder.content;
        this.objectType = "feed";
    }

    public static Builder newBuilder(ContentObject content) {
        return new Builder(content);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        json.put("content", content.toJSONObject());
        return json;
    }

    public static class Builder extends AbstractTemplateParamsBuilder {

        private final ContentObject content;
        private final TemplateParams.Builder parentBuilder = new TemplateParams.Builder();

        Builder(ContentObject content) {
            this.content = content;
        }

        @Override
        public Builder setSocial(SocialObject social) {
            parentBuilder.setSocial(social);
            return this;
        }

        @Override
        public Builder addButton(ButtonObject button) {
            parentBuilder.addButton(button);
            return this;
        }

        public FeedTemplate build() {
            return new FeedTemplate(this);
        }
    }
}
