/*
 * Popup activity with a blurred backdrop that shows an image Picasso loads from the site's
 * data/app/popup folder. Like the exit flow, it reads bo_table and wr_id from the stored popup
 * target, queues a request for the post's details and stores the reply in fields. Tapping the
 * image opens target_control and finishes in "in" mode; otherwise it opens the target externally.
 * Two buttons close it, and the close button first passes the target to M.setPopup_url_check.
 */
package com.melvetix.gb.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.target_control;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class popup_full extends Activity {

    /**
     * parseJson_more fills these post details, so they are null until the request answers; the
     * image click handler reads them as extras.
     */
    private String wr_id, wr_subject, pic, bo_name, bo_table, wr_target_skin, background, img_array, string_array, wr_file_content2,wr_link1,wr_file_content;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedIntanceState) {
        super.onCreate(savedIntanceState);
        // requestWindowFeature must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_full);
        // Asks the window manager to blur whatever lies behind this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        ImageView ivdialog = (ImageView) findViewById(R.id.imgDialog);
        String URL = M.getProfile_app_popup_target(popup_full.this);
        Uri uri = Uri.parse(URL);
        try {
            // A non-hierarchical target makes getQueryParameter throw; the empty catch then skips
            // the request, and taps in "in" mode are ignored.
            String get_bo_table = uri.getQueryParameter("bo_table");
            String get_bo_name = "write_" + get_bo_table;
            String get_wr_id = uri.getQueryParameter("wr_id");
            // A target with bo_table=notice&wr_id=12 gives a query ending
            // gnu_board_name=write_notice&wr_id=12, appended after the base address has passed
            // through M.parseURL.
            String url_more = M.parseURL(M.getProfile_app_url(popup_full.this) + "api.php?cmd=posts_gnuboard_info_target&gnu_board_name=", popup_full.this) + get_bo_name + "&wr_id=" + get_wr_id;
            newRequest_more(url_more);

        } catch (Exception e) {
        }

        ivdialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any mode other than "in", including an empty one, opens the target with
                // ACTION_VIEW instead.
                if (M.getProfile_app_popup_browser(popup_full.this).equals("in")) {
                    // Extras are read from fields filled by parseJson_more; the tap is ignored
                    // until wr_id and bo_table are set, other nulls are sent as "null" where prefixed with "".
                    if (wr_id == null || bo_table == null) {
                        return;
                    }
                    Intent intent = new Intent(popup_full.this, target_control.class);
                    intent.putExtra("bo_name", bo_name);
                    intent.putExtra("bo_table", bo_table);
                    intent.putExtra("wr_id", wr_id);
                    intent.putExtra("target_skin", wr_target_skin);
                    intent.putExtra("image_array", "" + img_array);
                    intent.putExtra("string_array", "" + string_array);
                    intent.putExtra("subject", wr_subject);
                    intent.putExtra("link1", "" + wr_link1);
                    intent.putExtra("background", "" + wr_file_content2);
                    String target_url_web = M.getProfile_app_url(popup_full.this) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
                    intent.putExtra("CALLBACK_URL", target_url_web);
                    startActivity(intent);
                    // Unlike the browser branch, this one closes the popup after starting
                    // target_control.
                    finish();
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(M.getProfile_app_popup_target(popup_full.this)));
                    try {
                        // If no app can handle the URL, the exception is swallowed and the popup
                        // stays open; it also stays open when the view starts.
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                    }

                }
            }
        });
        // The image address is the site URL, then data/app/popup/, then the stored image name;
        // fit() waits for the view's measured size, and tag(this) groups the request under this
        // activity.
        Picasso.with(this).load(M.getProfile_app_url(popup_full.this) + "data/app/popup/" + M.getProfile_app_popup_img(this)).fit().tag(this).into(ivdialog);
        Button btnDialogClose = (Button) findViewById(R.id.btnDialogClose);
        Button btnDialogOk = (Button) findViewById(R.id.btnDialogOk);
        btnDialogClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Before closing, this passes the current popup target to M.setPopup_url_check;
                // the Ok button below closes without doing so.
                M.setPopup_url_check(M.getProfile_app_popup_target(popup_full.this), popup_full.this);
                finish();
            }
        });

        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

            }
        });


    }

    public void newRequest_more(String url) {

        // The listeners run on the main thread; an error or a null response leaves the fields as
        // they were.
        JsonObjectRequest jsonReq = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_more(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }
    /**
     * Reads each value from the "posts" object; the first missing key throws and stops the
     * assignments there, so earlier ones are kept.
     */
    public void parseJson_more(JSONObject response) {

        try {
            JSONObject jsonObj = response.getJSONObject("posts");
            wr_id = jsonObj.getString("wr_id");
            wr_subject = jsonObj.getString("wr_subject");
            pic = jsonObj.getString("pic");
            bo_name = jsonObj.getString("bo_name");
            bo_table = jsonObj.getString("bo_table");
            wr_target_skin = jsonObj.getString("wr_target_skin");
            wr_file_content = jsonObj.getString("wr_file_content");
            img_array = jsonObj.getString("img_array");
            string_array = jsonObj.getString("string_array");
            wr_file_content2=jsonObj.getString("wr_file_content2");
            wr_link1=jsonObj.getString("wr_link1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
