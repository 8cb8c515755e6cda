/*
 * Lets the user edit an existing board post: it loads the post's subject and body from the app's
 * API, rebuilds the body in a RichTextEditorM as text and image blocks, and sends the edited
 * result back as a GET request. onCreate builds the detail URL from the intent extras and calls
 * newRequest, whose response goes to parseJson to fill the title field and editor. The gallery and
 * camera buttons return through onActivityResult, which inserts the picture locally and starts a
 * SendHttpRequestTask upload using the url field set just before it. The save button turns editor
 * blocks into HTML in dealEditData, which hands the final URL to newRequest_write_post.
 */
package com.melvetix.gb.richeditor;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needed because getPhotoFileName builds a SimpleDateFormat without a Locale.
 */
@SuppressLint("SimpleDateFormat")
public class ModifyActivity extends FragmentActivity {

    /**
     * Body editor, filled by parseJson and insertBitmap and read back through buildEditData when
     * saving.
     */
    private RichTextEditorM editor;
    private EditText title_text;

    /**
     * One listener serves all three buttons and picks the action by comparing view ids.
     */
    private View.OnClickListener btnListener;
    private View btn1;
    private View btn2;
    private View btn3;

    /**
     * Upload endpoint, assigned in onActivityResult right before each SendHttpRequestTask starts
     * and read in its doInBackground, so it must be set before execute.
     */
    private String url;
    /**
     * The two request codes only need to differ so onActivityResult can tell a gallery pick from a
     * camera capture.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1023;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1022;
    /**
     * Camera shots go to DCIM/Camera on external storage; openCamera creates the folder if needed.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Set by openCamera and read again when the camera result arrives, because the capture app
     * writes the image to this file through EXTRA_OUTPUT.
     */
    private File mCurrentPhotoFile;
    private String appUrl;
    /**
     * Base URL for images already in the post, e.g. bo_name "write_free" gives appUrl +
     * "data/file/free/".
     */
    private String IMGpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rich_editor_modify);
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int primary_dark = Color.parseColor(M.getProfile_primary_dark(this));

            Window window = getWindow();
            window.setStatusBarColor(primary_dark);
        }

        Intent intent = getIntent();
        // The extras must be present and carry bo_name and wr_id; a missing bo_name makes the
        // replaceAll further down throw.
        String bo_name = intent.getExtras().getString("bo_name");
        String wr_id = intent.getExtras().getString("wr_id");
        intent.getExtras().getString("bo_table");
        intent.getExtras().getString("target_skin");
        intent.getExtras().getString("CALLBACK_URL");
        // bo_name and wr_id are appended raw, so they are expected to be URL-safe.
        final String url = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=posts_detail_comm&bo_name=", this) +
                bo_name + "&wr_id=" + wr_id;

        // Volley delivers the response later on the main thread, by which point title_text and
        // editor below have been assigned.
        newRequest(url);

        title_text = (EditText) findViewById(R.id.title_text);

        appUrl = M.getProfile_app_url(this);
        editor = (RichTextEditorM) findViewById(R.id.richEditorM);
        String bo_table_img = bo_name.replaceAll("write_", "");
        IMGpath = appUrl + "data/file/" + bo_table_img + "/";

        btnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard is closed first so it does not stay over the picker, camera or save
                // alert.
                editor.hideKeyBoard();
                if (v.getId() == btn1.getId()) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                } else if (v.getId() == btn2.getId()) {
                    openCamera();
                } else if (v.getId() == btn3.getId()) {
                    List<RichTextEditorM.EditData> editList = editor.buildEditData();
                    dealEditData(editList);

                }
            }
        };

        // The listener above reads btn1 to btn3 only when clicked, so assigning them after
        // creating it is fine.
        btn1 = (View) findViewById(R.id.button1);
        btn2 = (View) findViewById(R.id.button2);
        btn3 = (View) findViewById(R.id.button3);
        btn1.setOnClickListener(btnListener);
        btn2.setOnClickListener(btnListener);
        btn3.setOnClickListener(btnListener);
    }

    /**
     * Fetches the post detail JSON; a non-null response is parsed, and any network error shows an
     * alert that finishes the activity once hidden, since there is nothing to edit.
     */
    public void newRequest(final String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Alerter.create(ModifyActivity.this)
                        .setText("네트워크 오류가 발생했습니다.")
                        .setBackgroundColor(R.color.red)
                        .setDuration(700)
                        .setOnHideListener(new OnHideAlertListener() {
                            @Override
                            public void onHide() {
                                ModifyActivity.this.finish();
                            }
                        })
                        .show();
            }
        });

        // Requests go through the shared AppController queue.
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Expects posts.subject and posts.string_array, the latter a serialized string array split on
     * commas. Each piece loses its quote and bracket characters: the first drops two leading, the
     * last two trailing, the rest one at each end. For ["a","b"] the pieces are ["a" and "b"],
     * giving a and b; a single ["a"] drops two at both ends and gives a.
     */
    public void parseJson(JSONObject response) {

        try {
            JSONObject posts = response.getJSONObject("posts");
            String subject = posts.getString("subject");
            title_text.setText(subject);

            String array = posts.getString("string_array");
            String[] va = array.split(",");
            for (int j = 0; j < va.length; j++) {
                // The check matches the JSON-escaped form data\/file\/board, so backslashes are
                // still in the piece; such pieces become image blocks.
                if (va[j].contains("data\\/file\\/board")) {
                    String v = va[j];
                    if (j == 0) {
                        if (va.length == 1) {
                            v = v.substring(2);
                            v = v.substring(0, v.length() - 2);
                        } else {
                            v = v.substring(2);
                            v = v.substring(0, v.length() - 1);
                        }
                    } else {
                        if (j == va.length - 1) {
                            v = v.substring(1);
                            v = v.substring(0, v.length() - 2);
                        } else {
                            v = v.substring(1);
                            v = v.substring(0, v.length() - 1);
                        }
                    }
                    Intent intent = getIntent();
                    intent.getExtras().getString("bo_name").replaceAll("write_", "");
                    // Keeps everything from the last slash on, leading slash included, so only the
                    // file name is joined to IMGpath.
                    String img_file = v.substring(v.lastIndexOf("/"));
                    // j is passed as the block position, so images and text keep their order from
                    // the array.
                    editor.insertImageWebv(IMGpath + img_file, j);
                } else {
                    String v = va[j];
                    if (j == 0) {
                        if (va.length == 1) {
                            v = v.substring(2);
                            v = v.substring(0, v.length() - 2);
                        } else {
                            v = v.substring(2);
                            v = v.substring(0, v.length() - 1);
                        }

                    } else {
                        if (j == va.length - 1) {
                            v = v.substring(1);
                            v = v.substring(0, v.length() - 2);
                        } else {
                            v = v.substring(1);
                            v = v.substring(0, v.length() - 1);
                        }
                    }
                    // "|" inside stored text is shown as a line break in the editor.
                    String t = v.replace("|", "\n");
                    editor.insertTextv(t, j);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each editor block into an HTML fragment: text becomes a paragraph with newlines as
     * <br> and commas swapped to "|" so the comma stripping below does not remove them; an image
     * becomes an img tag pointing at data/file/ plus bo_name without "write_" plus the local file
     * name. Blocks with neither text nor image are skipped.
     */
    protected void dealEditData(List<RichTextEditorM.EditData> editList) {
        List<String> mList = new ArrayList<String>();
        for (RichTextEditorM.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                String text = itemData.inputStr.replace("\n", "<br>");
                String text_edit = text.replace(",", "|");
                mList.add("<p>" + text_edit + "</p>");

            } else if (itemData.imagePath != null) {

                String path = itemData.imagePath;
                String filename = path.substring(path.lastIndexOf("/") + 1);
                Intent intent = getIntent();
                String bo_name = intent.getStringExtra("bo_name");
                String bo_table = bo_name.replaceAll("write_", "");
                mList.add("<img src='" + M.getProfile_app_url(this)  + "data/file/" + bo_table  + "/" + filename + "'>");

            }
        }
        // Worked example: ["<p>a|b</p>", "<img src='u'>"] becomes "[<p>a|b</p>, <img src='u'>]",
        // then without commas "[<p>a|b</p> <img src='u'>]", then with "|" back to commas
        // "[<p>a,b</p> <img src='u'>]".
        String[] sArrays = mList.toArray(new String[mList.size()]);
        String text = Arrays.toString(sArrays);
        String text2 = text.replace(",", "");
        String text3 = text2.replace("|", ",");
        // Replacing the brackets gives "<p><p>a,b</p> <img src='u'></p>"; an empty list gives "[]"
        // and ends as "<p></p>". A "|" typed by the user also comes out as a comma.
        String text4 = "<p>" + text3.substring(1);
        String text5 = text4.substring(0, text4.length() - 1) + "</p>";

        String subject = title_text.getText().toString().trim();

        Log.d("RichEditor", subject);
        Log.d("RichEditor", text5);


        Intent intent = getIntent();
        String bo_name = intent.getStringExtra("bo_name");
        // wr_id from the launching intent identifies which post the server updates.
        String wr_id = intent.getExtras().getString("wr_id");

        // subject and content are user text, so they are encoded as query values
        final String url_write_post = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=set_board_write_m&bo_name=", this) +
                bo_name + "&mb_id=" + M.getMB_ID(this) + "&subject=" + Uri.encode(subject) + "&content=" + Uri.encode(text5) + "&wr_id=" + wr_id;

        newRequest_write_post(url_write_post);
    }

    /**
     * Sends the update after removing any ":token:" marker from the URL; success shows an alert
     * and closes the activity, while failure only shows an alert, leaving the edit open for
     * another try.
     */
    private void newRequest_write_post(final String url_good) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_good.replace(":token:", ""), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Alerter.create(ModifyActivity.this)
                        .setText("수정이 완료되었습니다")
                        .setBackgroundColor(R.color.red)
                        .setDuration(700)
                        .setOnHideListener(new OnHideAlertListener() {
                            @Override
                            public void onHide() {
                                ModifyActivity.this.finish();
                                // Called right after finish so the closing screen has no exit
                                // animation.
                                overridePendingTransition(0, 0);
                            }
                        })
                        .show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Alerter.create(ModifyActivity.this)
                        .setText("네트워크 오류가 발생했습니다.")
                        .setBackgroundColor(R.color.red)
                        .setDuration(700)
                        .setOnHideListener(new OnHideAlertListener() {
                            @Override
                            public void onHide() {

                            }
                        })
                        .show();
            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * If no app handles the capture intent, ActivityNotFoundException is caught and nothing
     * happens; mCurrentPhotoFile still holds the new name.
     */
    protected void openCamera() {

        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
        } catch (ActivityNotFoundException e) {

        }
    }

    public static Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    /**
     * Names have second resolution, so two shots in the same second get the same file name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Only RESULT_OK results are handled; a cancelled pick or capture does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                Uri uri = data.getData();
                String path = getRealFilePath(uri);
                // A content Uri without a DATA column resolves to null, so nothing is inserted or
                // uploaded.
                if (path == null) return;
                insertBitmap(path);

                Log.d("RichEdotor_IMG", path);

                String filename = path.substring(path.lastIndexOf("/") + 1);
                Log.d("RichEdotor_IMG", filename);
                String bo_name = getIntent().getStringExtra("bo_name");
                // The file name is encoded, while bo_name is passed as given, including any
                // "write_" prefix.
                url = appUrl + "api.php?cmd=uploadimg&filename=" + Uri.encode(filename) + "&bo_table=" + bo_name;
                String img = getRealFilePath(uri);
                SendHttpRequestTask t = new SendHttpRequestTask();
                // Parameters are file path, status and privacy, in the order doInBackground reads
                // them.
                t.execute(img, "1", "1");
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
                // The camera result carries no data Intent here; the image is read from the file
                // chosen in openCamera.
                insertBitmap(mCurrentPhotoFile.getAbsolutePath());
                url = appUrl + "api.php?cmd=uploadimg&filename=" + Uri.encode(mCurrentPhotoFile.getName())
                        + "&bo_table=" + getIntent().getStringExtra("bo_name");
                new SendHttpRequestTask().execute(mCurrentPhotoFile.getAbsolutePath(), "1", "1");
            }
        }
    }

    private void insertBitmap(String imagePath) {
        editor.insertImage(imagePath);
    }

    /**
     * Resolves a picked Uri to a file path: no scheme or file scheme uses the path, content scheme
     * reads the MediaStore DATA column from the first row, and any other scheme returns null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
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
                // The cursor is closed whether or not a row or column was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Uploads one file on a background thread while a loading dialog is shown, reading the
     * endpoint from the outer url field.
     */
    private class SendHttpRequestTask extends AsyncTask<String, Void, String> {

        /**
         * Holds the server reply; stays null when publishStatus throws.
         */
        String data;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            M.showLoadingDialog(ModifyActivity.this);

        }

        @Override
        protected String doInBackground(String... params) {
            String filePath = params[0];
            String status = params[1];
            String privacy = params[2];
            try {
                // The stored url is passed through M.parseURL here, at upload time, rather than
                // when it is built.
                data = M.publishStatus(M.parseURL(url, ModifyActivity.this), filePath, status, null,
                        privacy);
            } catch (Exception e) {
                e.printStackTrace();
                String Message = "네트워크 오류입니다";
                GlobalFunctions.Alerter_Custom(ModifyActivity.this, Message, 700);
            }

            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is hidden after both success and failure, since onPostExecute runs either
            // way.
            M.hideLoadingDialog();
        }
    }

}
