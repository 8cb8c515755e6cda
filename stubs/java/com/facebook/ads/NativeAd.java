/*
 * Stand-in for Facebook Audience Network (com.facebook.ads.NativeAd): a native ad that never
 * fills. loadAd reports onError to the listener on the main looper, so the app's no-ad paths run;
 * the getters have nothing to give.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.EnumSet;

public class NativeAd implements Ad {

    public enum MediaCacheFlag {
        ;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }

    /** An ad image; never made, since no ad loads. */
    public static class Image {
    }

    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(EnumSet<MediaCacheFlag> mediaCacheFlags) {
        final AdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(NativeAd.this, new AdError("No fill: " + placementId));
            }
        });
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }
}
