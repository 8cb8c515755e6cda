/*
 * Stand-in for Android-PickPhotos' picker activity (the library's own spelling,
 * PickPhotosActiviy): opens Android's image picker (ACTION_PICK on the media store's images),
 * turns the picked image into a file path (a file: URI's own path, otherwise a copy in the cache
 * directory) and returns it in PickConfig.EXTRA_STRING_ARRAYLIST. Declared in the manifest with a
 * translucent, no-title theme.
 */
package me.crosswall.photo.pick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PickPhotosActiviy extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri uri = data.getData();
        try {
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST, paths));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String copyToCache(Uri uri) throws IOException {
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }
}
