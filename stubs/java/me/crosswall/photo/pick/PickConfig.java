/*
 * Stand-in for Android-PickPhotos (me.crosswall.photo.pick), which no registry serves: build()
 * starts PickPhotosActiviy for result (PICK_REQUEST_CODE), which lets the user pick one image with
 * Android's own picker and hands back its file path in EXTRA_STRING_ARRAYLIST. The grid options
 * (span count, gif, check image, loader, toolbar colour) belong to the library's own picker
 * screen and are not used here.
 */
package me.crosswall.photo.pick;

import android.app.Activity;
import android.content.Intent;

public class PickConfig {

    public static final int MODE_SINGLE_PICK = 1;
    public static final int PICK_REQUEST_CODE = 10607;
    public static final String EXTRA_STRING_ARRAYLIST = "extra_string_array_list";

    private PickConfig() {
    }

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder pickMode(int pickMode) {
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder showGif(boolean showGif) {
            return this;
        }

        public Builder checkImage(boolean checkImage) {
            return this;
        }

        public Builder useCursorLoader(boolean useCursorLoader) {
            return this;
        }

        public Builder toolbarColor(int colorRes) {
            return this;
        }

        public PickConfig build() {
            activity.startActivityForResult(new Intent(activity, PickPhotosActiviy.class), PICK_REQUEST_CODE);
            return new PickConfig();
        }
    }
}
