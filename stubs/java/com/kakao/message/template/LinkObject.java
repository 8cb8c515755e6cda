/*
 * Stand-in for the Kakao SDK v1 (com.kakao.message.template.LinkObject): where a KakaoLink
 * message or button leads (web URLs, Android execution parameters).
 */
package com.kakao.message.template;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the SDK's LinkObject, whose builder also sets iOS execution parameters, this stub's
 * builder holds only the web, mobile web and Android values.
 */
public class LinkObject {

    private final String webUrl;
    private final String mobileWebUrl;
    private final String androidExecutionParams;

    LinkObject(Builder builder) {
        this.webUrl = builder.webUrl;
        this.mobileWebUrl = builder.mobileWebUrl;
        this.androidExecutionParams = builder.androidExecutionParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("web_url", webUrl);
        json.put("mobile_web_url", mobileWebUrl);
        json.put("android_execution_params", androidExecutionParams);
        return json;
    }

    public static class Builder {

        private String webUrl;
        private String mobileWebUrl;
        private String androidExecutionParams;

        public Builder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public Builder setMobileWebUrl(String mobileWebUrl) {
            this.mobileWebUrl = mobileWebUrl;
            return this;
        }

        public Builder setAndroidExecutionParams(String androidExecutionParams) {
            this.androidExecutionParams = androidExecutionParams;
            return this;
        }

        public LinkObject build() {
            return new LinkObject(this);
        }
    }
}
