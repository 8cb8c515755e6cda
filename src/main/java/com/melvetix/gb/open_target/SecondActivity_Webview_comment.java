/*
 * Shows a post's page in a WebView and lets the user add a comment under it. onCreate builds the
 * POST form once and keeps it with GET_URL, so every load posts the same body: the first one, the
 * reload after set_comment answers, and the reload the page asks for through
 * Android.webviewreload. The send button checks the text and the sign-in state before
 * comment_insert sends the comment through the shared Volley queue.
 */
package com.melvetix.gb.open_target;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;

import java.net.URLEncoder;

import org.apache.http.util.EncodingUtils;

/**
 * A post's comment screen: the post page (CALLBACK_URL) posted with check_type=comment, so the
 * server shows its comments, and a box that writes a comment (set_comment) and reloads the page.
 */
public class SecondActivity_Webview_comment extends AppCompatActivity {

    private WebView MyWebView;
    private EditText Content_edit;
    /**
     * bo_name and wr_id name the post for set_comment; GET_URL is the page loaded and reloaded.
     */
    private String bo_name, wr_id, GET_URL;
    /**
     * Built once in onCreate, so the member id inside it is the one at the time the screen opened.
     */
    private byte[] postData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_comment);

        Intent intent = getIntent();
        bo_name = intent.getExtras().getString("bo_name");
        wr_id = intent.getExtras().getString("wr_id");
        String target_skin = intent.getExtras().getString("target_skin");
        GET_URL = intent.getExtras().getString("CALLBACK_URL");
        // check_type carries target_skin, which is "comment" when target_control routed here, so
        // the server shows the comments of the post.
        postData = EncodingUtils.getBytes("check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(this), "BASE64");

        MyWebView = (WebView) findViewById(R.id.MyWebView);
        MyWebView.getSettings().setJavaScriptEnabled(true);
        MyWebView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach WebAppInterface as window.Android.
        MyWebView.addJavascriptInterface(new WebAppInterface(), "Android");
        // A plain WebViewClient keeps followed links inside this WebView.
        MyWebView.setWebViewClient(new WebViewClient());
        MyWebView.postUrl(GET_URL, postData);

        Content_edit = (EditText) findViewById(R.id.Content_edit);
        TextView send_btn_text = (TextView) findViewById(R.id.send_btn_text);
        send_btn_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or whitespace-only box sends nothing and shows nothing.
                if (Content_edit.getText().toString().trim().length() == 0) {
                    return;
                }
                // Members write; a guest only while the site lets guests comment.
                if (M.getToken(SecondActivity_Webview_comment.this).equals("null")
                        || (M.getMB_ID(SecondActivity_Webview_comment.this).contains("GUEST")
                        && !M.getGuestMode_reply(SecondActivity_Webview_comment.this).equals("on")
                        && M.getGuestMode(SecondActivity_Webview_comment.this).equals("on"))) {
                    // Reached when the token is the string "null", or for an id containing "GUEST"
                    // while guest mode is "on" and guest replies are not "on"; for example
                    // "GUEST123" with guest replies "off" gets this alert.
                    GlobalFunctions.Alerter_Custom(SecondActivity_Webview_comment.this, getString(R.string.Comment_login_msg), 700);
                } else {
                    comment_insert();
                }
            }
        });
    }

    public void comment_insert() {
        // The trimmed text is URL-encoded so its spaces, & and = stay inside wr_comment; bo_name,
        // wr_id and mb_id go into the query as they stand.
        String Comment = URLEncoder.encode(Content_edit.getText().toString().trim());
        String url = M.getProfile_app_url(this) + "api.php?cmd=set_comment&bo_name=" + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(this) + "&wr_comment=" + Comment;

        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // "done" is the success answer and shows the stock message; any other body is
                // shown exactly as the server sent it.
                GlobalFunctions.Toast(SecondActivity_Webview_comment.this, response.equals("done") ? getString(R.string.Comment_ok) : response);
                if (response.equals("done")) {
                    // The box is cleared only on success, so a refused comment can be edited and
                    // sent again.
                    Content_edit.setText("");
                }
                // Any server answer reloads the page with the same form, so the list shows the new
                // comment.
                MyWebView.postUrl(GET_URL, postData);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the text stays in the box and the page is not reloaded.
                GlobalFunctions.Toast(SecondActivity_Webview_comment.this, getString(R.string.net_error_msg));
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onBackPressed() {
        if (MyWebView.canGoBack()) {
            MyWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public class WebAppInterface {

        @JavascriptInterface
        public void showToast(String toast) {
            GlobalFunctions.Toast(SecondActivity_Webview_comment.this, toast);
        }

        @JavascriptInterface
        public void webviewreload(String toast) {
            // JavaScript interface methods run off the UI thread, so the reload is posted to the
            // WebView's own thread; the argument is not used.
            MyWebView.post(new Runnable() {
                @Override
                public void run() {
                    MyWebView.postUrl(GET_URL, postData);
                }
            });
        }

        @JavascriptInterface
        public void webviewclose(String toast) {
            // Closes the comment screen; the argument is not used.
            finish();
        }
    }
}
