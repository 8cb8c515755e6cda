package com.melvetix.gb.app;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.fragment.MainFragment01;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.intro.somansa;
import com.melvetix.gb.msgbox.BookDatabase;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Application class: holds the one Volley queue every screen sends its requests through and
 * initialises the libraries the screens use (Fresco for SimpleDraweeView, the Facebook SDK for
 * login and share, OneSignal for push). A received push is kept in msg.db (the message box) and
 * raises the unread badge; opening a push starts the app at its target_url.
 */
public class AppController extends Application implements OneSignal.NotificationReceivedHandler, OneSignal.NotificationOpenedHandler {

    private static AppController mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        Fresco.initialize(this);
        // The SDK's own FacebookInitProvider is not merged into this manifest, so it starts here;
        // it needs the com.facebook.sdk.ApplicationId meta-data in the manifest.
        FacebookSdk.sdkInitialize(getApplicationContext());
        OneSignal.startInit(this).setNotificationReceivedHandler(this).setNotificationOpenedHandler(this).init();
    }

    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData != null ? notification.payload.additionalData : new JSONObject();
        BookDatabase database = new BookDatabase(this);
        database.open();
        database.insertRecord(data.optString("type"), notification.payload.title,
                data.optString("target_url"), "false", String.valueOf(notification.androidNotificationId),
                new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()));
        database.close();
        M.setBadge(String.valueOf(Integer.parseInt(M.getBadge(this)) + 1), this);
        if (MainActivity.MyActivity != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    MainActivity.count();
                    MainFragment01.r_c();
                }
            });
        }
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Intent intent = new Intent(this, somansa.class);
        JSONObject data = result.notification.payload.additionalData;
        if (data != null && !data.optString("target_url").equals("")) {
            intent.putExtra("target_url", data.optString("target_url"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
