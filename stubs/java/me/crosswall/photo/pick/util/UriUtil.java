/*
 * Stand-in for Android-PickPhotos' UriUtil (me.crosswall.photo.pick.util): makes a Uri of the
 * given scheme from a picked file path.
 */
package me.crosswall.photo.pick.util;

import android.net.Uri;

public class UriUtil {

    public static Uri generatorUri(String path, String scheme) {
        return new Uri.Builder().scheme(scheme).path(path).build();
    }
}
