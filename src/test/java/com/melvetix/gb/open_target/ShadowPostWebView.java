package com.melvetix.gb.open_target;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Test shadow: Robolectric's WebView shadow plus the last postUrl call (URL and form body), which it does not keep. */
@Implements(WebView.class)
public class ShadowPostWebView extends ShadowWebView {

    private String lastPostUrl;
    private byte[] lastPostData;
    private int posts;
    private boolean lastPostOnMainThread;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        lastPostUrl = url;
        lastPostData = postData;
        posts++;
        lastPostOnMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    public String getLastPostUrl() {
        return lastPostUrl;
    }

    public String getLastPostData() {
        return lastPostData == null ? null : new String(lastPostData);
    }

    public int getPostCount() {
        return posts;
    }

    /** A real WebView refuses calls off its UI thread (the page's bridge runs on another). */
    public boolean wasLastPostOnMainThread() {
        return lastPostOnMainThread;
    }
}
