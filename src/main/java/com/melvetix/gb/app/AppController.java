package com.melvetix.gb.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.onesignal.OneSignal;

/**
 * The Application class: holds the one Volley queue every screen sends its requests through and
 * initialises the libraries the screens use (Fresco for SimpleDraweeView, the Facebook SDK for
 * login and share, OneSignal for push).
 */
public class AppController extends Application {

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
        OneSignal.startInit(this).init();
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
