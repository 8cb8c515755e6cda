/*
 * Holds the social block and button list common to message templates and writes them into one JSON
 * object under the keys object_type, social and buttons. Values are gathered through the nested
 * Builder, whose setters return the builder for chaining. The constructor keeps the builder's own
 * button list rather than a copy.
 */
package com.kakao.message.template;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 메시지가 가지는 기본 파라미터를 나타낸다.<br/>
 * */
public class TemplateParams {


    /**
     * Nothing in this class or its constructor assigns it, and toJSONObject writes whatever value
     * it holds as object_type.
     */
    protected String objectType;
    private final SocialObject social;
    private final List<ButtonObject> buttons;


    public String getObjectType() {
        return objectType;
    }



    public SocialObject getSocial() {
        return social;
    }

    public List<ButtonObject> getButtons() {
        return buttons;
    }

    TemplateParams(Builder builder) {
        this.social = builder.social;
        this.buttons = builder.buttons;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject response = new JSONObject();
        response.put("object_type", objectType);

        if (social != null)
            response.put("social", social.toJSONObject());

        // Builder starts with an empty list, not null, so a built object always writes buttons, as
        // an empty array when none were added, with elements in the order added.
        if (buttons != null) {
            JSONArray buttonArray = new JSONArray();

            for(ButtonObject button : buttons) {
                buttonArray.put(button.toJSONObject());
            }
            response.put("buttons", buttonArray);
        }

        return response;
    }

    @Override
    public String toString() {
        try {
            return toJSONObject().toString();
        } catch (JSONException e) {
            // Any JSONException from a nested toJSONObject call turns into a null string instead
            // of propagating.
            return null;
        }
    }


    public static class Builder extends AbstractTemplateParamsBuilder {

        SocialObject social;
        List<ButtonObject> buttons = new ArrayList<ButtonObject>();

        @Override
        public Builder setSocial(SocialObject social) {
            this.social = social;
            return this;
        }

        @Override
        public Builder addButton(ButtonObject button) {
            this.buttons.add(button);
            return this;
        }
    }
}
