/*
 * Stand-in for Facebook Audience Network (com.facebook.ads.AdChoicesView): the "AdChoices" badge
 * of a native ad. The app only declares a field of this type.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdChoicesView extends RelativeLayout {

    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
