/*
 * Stand-in for Facebook Audience Network (com.facebook.ads.AdView): a banner ad view. The app
 * only declares fields of this type and calls destroy().
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
