/*
 * Stand-in for the Kakao SDK v1 (com.kakao.message.template.ButtonObject): a titled button of a
 * KakaoLink message and where it leads.
 */
package com.kakao.message.template;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonObject {

    private final String title;
    private final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("title", title);
        json.put("link", link.toJSONObject());
        return json;
    }
}
