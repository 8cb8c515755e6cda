package com.melvetix.gb.open_target;

import android.app.Activity;

/**
 * Holds the post page (SecondActivity_Webview_community / _review) that is showing, for
 * MyDownloadManager's toasts, receivers and system services.
 */
public class SecondActivity_Webview {

    public static Activity MyActivity = null;
}
