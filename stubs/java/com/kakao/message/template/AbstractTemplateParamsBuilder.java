/*
 * Stand-in for the Kakao SDK v1 (com.kakao.message.template.AbstractTemplateParamsBuilder): the
 * base of the message template builders, including the app's own TemplateParams.Builder.
 */
package com.kakao.message.template;

public abstract class AbstractTemplateParamsBuilder {

    public abstract AbstractTemplateParamsBuilder setSocial(SocialObject social);

    public abstract AbstractTemplateParamsBuilder addButton(ButtonObject button);
}
