/*
 * Opens a shop page by POSTing check_hbb=app_sub, check_type=shop and the member id to
 * CALLBACK_URL, and lets page scripts show toasts or close the screen through window.Android. Back
 * walks the page history before it leaves the screen.
 */
package com.melvetix.gb.open_target;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvetix.gb.R;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;

import org.apache.http.util.EncodingUtils;

/**
 * A shop web page (cart, wishlist, coupons, order form, Q&A form) from CALLBACK_URL. The page
 * closes it with Android.webviewclose(toast): the opener gets RESULT_OK, "result"="refresh" and
 * the "toast" text (FillGapBaseActivity then reloads its Q&A).
 */
public class ShopPayWebView extends AppCompatActivity {

    private WebView MyWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay_webview);

        String CALLBACK_URL = getIntent().getExtras().getString("CALLBACK_URL");

        MyWebView = (WebView) findViewById(R.id.MyWebView);
        MyWebView.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        MyWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        MyWebView.getSettings().setDomStorageEnabled(true);
        MyWebView.addJavascriptInterface(new WebAppInterface(), "Android");
        MyWebView.setWebViewClient(new WebViewClient());

        String post = "check_hbb=app_sub&check_type=shop&hbb_id=" + M.getMB_ID(this);
        MyWebView.postUrl(CALLBACK_URL, EncodingUtils.getBytes(post, "BASE64"));
    }

    @Override
    public void onBackPressed() {
        // Only at the first page of the history does Back leave; leaving this way sets no result,
        // so the opener gets RESULT_CANCELED with no data.
        if (MyWebView.canGoBack()) {
            MyWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public class WebAppInterface {

        @JavascriptInterface
        public void showToast(String toast) {
            GlobalFunctions.Toast(ShopPayWebView.this, toast);
        }

        @JavascriptInterface
        public void webviewclose(String toast) {
            // The result is set before finish() so the opener's onActivityResult receives
            // "refresh" and the page's toast text.
            Intent data = new Intent();
            data.putExtra("result", "refresh");
            data.putExtra("toast", toast);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
