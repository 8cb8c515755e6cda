/*
 * Writes a new board post with text and images. The three buttons share one listener: pick an
 * image from the gallery, take a photo, or send. An image that comes back is put into the editor
 * at once and uploaded by SendHttpRequestTask to uploadimg, using the url field set in
 * onActivityResult just before. Sending turns the editor's blocks into one HTML string in
 * dealEditData, whose image tags are built from the same local file name the upload was given, and
 * sends it with set_board_write.
 */
package com.melvetix.gb.richeditor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * New-post editor of a community board (extra bo_name): title, text and images (gallery or
 * camera, each uploaded with uploadimg), sent with set_board_write. The edit twin is
 * ModifyActivity.
 */
public class MainActivity extends FragmentActivity {

    private RichTextEditorM editor;
    private EditText title_text;

    /**
     * Read by the shared click listener, which is created before these are assigned; clicks can
     * only arrive after onCreate has set all three.
     */
    private View btn1;
    private View btn2;
    private View btn3;

    /**
     * Upload endpoint of the image just returned; set in onActivityResult right before each upload
     * starts.
     */
    private String url;
    private String bo_name;
    private static final int REQUEST_CODE_PICK_IMAGE = 1023;
    /**
     * The two request codes tell gallery and camera results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1022;
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * The file the pending camera request writes to; the camera returns no path, so
     * onActivityResult reads it from here.
     */
    private File mCurrentPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rich_editor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, so older devices keep the theme colour.
            getWindow().setStatusBarColor(Color.parseColor(M.getProfile_primary_dark(this)));
        }

        // bo_name names the board for set_board_write and is also sent as bo_table to uploadimg.
        bo_name = getIntent().getExtras().getString("bo_name");

        title_text = (EditText) findViewById(R.id.title_text);
        editor = (RichTextEditorM) findViewById(R.id.richEditorM);

        View.OnClickListener btnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button first closes the keyboard of the text box last focused.
                editor.hideKeyBoard();
                if (v.getId() == btn1.getId()) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                } else if (v.getId() == btn2.getId()) {
                    openCamera();
                } else if (v.getId() == btn3.getId()) {
                    // buildEditData gives the blocks in screen order, with empty text boxes left
                    // out.
                    dealEditData(editor.buildEditData());
                }
            }
        };

        btn1 = findViewById(R.id.button1);
        btn2 = findViewById(R.id.button2);
        btn3 = findViewById(R.id.button3);
        btn1.setOnClickListener(btnListener);
        btn2.setOnClickListener(btnListener);
        btn3.setOnClickListener(btnListener);
    }

    /** The post as ModifyActivity builds it: text as <p> paragraphs, images as the site's data/file/<bo_table>/<file>. */
    protected void dealEditData(List<RichTextEditorM.EditData> editList) {
        // Drops every "write_" in the name, for example "write_free" becomes "free", the folder
        // used in the image URLs.
        String bo_table = bo_name.replaceAll("write_", "");
        List<String> mList = new ArrayList<String>();
        for (RichTextEditorM.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                // Line breaks become <br>, and commas are swapped for | so they survive the comma
                // removal after the join.
                String text = itemData.inputStr.replace("\n", "<br>");
                mList.add("<p>" + text.replace(",", "|") + "</p>");
            } else if (itemData.imagePath != null) {
                String path = itemData.imagePath;
                // Keeps what follows the last "/": "/sdcard/DCIM/Camera/a.jpg" gives "a.jpg".
                String filename = path.substring(path.lastIndexOf("/") + 1);
                mList.add("<img src='" + M.getProfile_app_url(this) + "data/file/" + bo_table + "/" + filename + "'>");
            }
        }
        // Arrays.toString gives "[<p>Hi| you</p>, <img src='...'>]": brackets around the list and
        // ", " between items.
        String text = Arrays.toString(mList.toArray(new String[mList.size()]));
        // Removing every comma deletes the list separators, then | turns back into ",", so the
        // example becomes "[<p>Hi, you</p> <img src='...'>]".
        String content = text.replace(",", "").replace("|", ",");
        // Strips the two brackets and wraps everything in one more <p>; an empty editor gives "[]"
        // and so "<p></p>".
        content = "<p>" + content.substring(1, content.length() - 1) + "</p>";
        String subject = title_text.getText().toString().trim();

        // subject and content are user text, so they are encoded as query values
        final String url_write_post = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=set_board_write&bo_name=", this) +
                bo_name + "&mb_id=" + M.getMB_ID(this) + "&subject=" + Uri.encode(subject) + "&content=" + Uri.encode(content);

        newRequest_write_post(url_write_post);
    }

    private void newRequest_write_post(final String url_write_post) {

        // Any ":token:" left in the built URL is removed before the request is sent.
        StringRequest req = new StringRequest(Request.Method.GET,
                url_write_post.replace(":token:", ""), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Any server answer counts as success, since the body is not read; the alert shows
                // and the editor closes when it hides after 700 ms.
                Alerter.create(MainActivity.this)
                        .setText("등록되었습니다")
                        .setBackgroundColor(R.color.red)
                        .setDuration(700)
                        .setOnHideListener(new OnHideAlertListener() {
                            @Override
                            public void onHide() {
                                MainActivity.this.finish();
                                overridePendingTransition(0, 0);
                            }
                        })
                        .show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the editor stays open, so the post can be sent again.
                GlobalFunctions.Alerter_Custom(MainActivity.this, "네트워크 오류가 발생했습니다.", 700);
            }
        });

        AppController.getInstance().addToRequestQueue(req);
    }

    protected void openCamera() {
        // With no camera app the ActivityNotFoundException is caught and the button does nothing.
        try {
            // mkdirs makes DCIM/Camera if it is missing and does nothing when it exists.
            PHOTO_DIR.mkdirs();
            // The photo is named IMG_ plus the current time to the second, with .jpg after it.
            mCurrentPhotoFile = new File(PHOTO_DIR, new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
            // The camera app gets the file through the app's FileProvider (a file:// Uri is refused
            // from Android 7).
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCurrentPhotoFile));
            // The write grant lets the camera app write into the file behind the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or photo changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                // The gallery returns a Uri, turned into a file path; a null path inserts and
                // uploads nothing.
                path = getRealFilePath(data.getData());
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
                // The camera result carries no data, so the path is the file chosen in openCamera.
                path = mCurrentPhotoFile.getAbsolutePath();
            }
            if (path != null) {
                // The image goes into the editor before the upload ends and stays there even if
                // the upload fails.
                editor.insertImage(path);
                String filename = path.substring(path.lastIndexOf("/") + 1);
                // The file name is encoded because it goes into the query; it is the same name
                // dealEditData later puts in the img tag.
                url = M.getProfile_app_url(this) + "api.php?cmd=uploadimg&filename=" + Uri.encode(filename) + "&bo_table=" + bo_name;
                // The arguments are the file path, then the status and privacy values, both "1".
                new SendHttpRequestTask().execute(path, "1", "1");
            }
        }
    }

    /**
     * Gives a file path for a Uri: a file Uri, or one with no scheme, gives its path; a content
     * Uri gives the media store's DATA column; any other scheme, or no row, gives null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /** Uploads one image (file path, status, privacy) to uploadimg. */
    private class SendHttpRequestTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog covers the upload and is hidden in onPostExecute.
            M.showLoadingDialog(MainActivity.this);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Any exception in the upload becomes null, which onPostExecute reports as a
                // network error.
                return M.publishStatus(M.parseURL(url, MainActivity.this), params[0], params[1], null, params[2]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            M.hideLoadingDialog();
            // Only null counts as a failure; any body the server sends counts as done.
            if (result == null) {
                GlobalFunctions.Alerter_Custom(MainActivity.this, "네트워크 오류입니다", 700);
            }
        }
    }
}
