/*
 * Startup activity that loads app configuration through two chained Retrofit calls, then routes to
 * the splash or the permission screen. onCreate builds a service on a fixed base address and
 * starts getSomansaInfoUpdate. That call sends this package's name, saves the returned server URL,
 * image URL, domain, category and crew settings through M, and rebuilds apiService_web on the
 * returned domain. Only after that does it call getSomansaInfo, which stores splash and ad
 * settings, stops at a warning dialog when maintenance is "on", and otherwise picks gotoSplash or
 * gotoPermit from the saved permit flag. An unsuccessful response or a failure in either call
 * shows an error dialog whose confirm button finishes the activity.
 */
package com.melvetix.gb.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melvetix.gb.R;
import com.melvetix.gb.Repo.SomansaRepo;
import com.melvetix.gb.api.ApiService;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.user.PermitionActivity;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

public class somansa extends Activity {

    /**
     * Static handle to the running instance, used as the dialog context; onDestroy clears it only
     * if it still points to this instance.
     */
    public static Context mContext;

    /**
     * retrofit serves the first lookup on the fixed address; retrofit_web is rebuilt on the domain
     * the server returns before the second call uses it.
     */
    Retrofit retrofit,retrofit_web;
    ApiService apiService,apiService_web;
    SomansaRepo somansarepo;

    private String domain;
    /**
     * These fields are filled by getSomansaInfoUpdate and getSomansaInfo and then copied into the
     * Splash intent, so navigation must not happen before both calls have succeeded.
     */
    private String app_url, splash_img, splash_time, s_app_fixing, s_app_fixing_msg, s_admob_01_on,s_admob_key_01;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        domain = "https://app-server.example/";

        retrofit = new Retrofit.Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiService = retrofit.create(ApiService.class);
        // The call is asynchronous, so onCreate goes on to build retrofit_web below before any
        // response arrives; the response callback then replaces that client with one bound to the
        // server's domain.
        getSomansaInfoUpdate();

        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // BODY level logs full request and response bodies of every call made through this client.
        okhttpClientBuilder.addInterceptor(logging);

        retrofit_web = new Retrofit.Builder()
                .baseUrl(domain)
                .client(okhttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiService_web = retrofit_web.create(ApiService.class);
    }

    public void getSomansaInfoUpdate() {
        // The package name goes with the request, so the server can pick the configuration that
        // belongs to this app build.
        Call<SomansaRepo> call = apiService.getSomansa_menu("somansa_update",getPackageName());
        call.enqueue(new Callback<SomansaRepo>() {
            @Override
            public void onResponse(Call<SomansaRepo> call, Response<SomansaRepo> response) {
                if (response.isSuccessful()) {
                    somansarepo = response.body();

                    // Concatenating with "" turns a null getter result into the string "null"
                    // instead of a null reference, so the later equals checks and the stored
                    // values never see null.
                    app_url =""+somansarepo.getProfile().getServer_url();
                    String s_image_url =""+somansarepo.getProfile().getS_image_url();
                    // This local domain shadows the field; it holds the server's domain and is
                    // used only to rebuild retrofit_web below.
                    String domain =""+somansarepo.getProfile().getDomain();
                    String cate =""+somansarepo.getProfile().getCate();
                    String crew_mode =""+somansarepo.getProfile().getCrewmode();
                    String crew_p =""+somansarepo.getProfile().getCrew_p();

                    // Crew mode "1" is stored as "on"; any other value, including "null" from a
                    // missing field, is stored as "off".
                    if(crew_mode.equals("1")){
                        crew_mode="on";
                    }else{
                        crew_mode="off";
                    }

                    M.setProfile_app_url(app_url,somansa.this);
                    M.setProfile_app_image_url(s_image_url,somansa.this);
                    M.setDomain(domain,somansa.this);
                    M.setCate(cate,somansa.this);
                    M.setCrewMode(crew_mode,somansa.this);
                    M.setCrewP(crew_p,somansa.this);

                    OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    okhttpClientBuilder.addInterceptor(logging);

                    // The web client is rebuilt on the returned domain, which Retrofit requires to
                    // be a valid base URL; getSomansaInfo depends on this replacement.
                    retrofit_web = new Retrofit.Builder()
                            .baseUrl(domain)
                            .client(okhttpClientBuilder.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    apiService_web = retrofit_web.create(ApiService.class);

                    // getSomansaInfo runs only after app_url and apiService_web are set here,
                    // because it builds the splash image path from app_url.
                    getSomansaInfo();

                } else {
                    // A non-2xx response offers no retry; confirming the dialog closes the
                    // activity.
                    new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.net_error))
                            .setContentText(getString(R.string.net_error_msg))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    finish();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Call<SomansaRepo> call, Throwable t) {
                new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.net_error))
                        .setContentText(getString(R.string.net_error_msg))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finish();
                            }
                        })
                        .show();
            }
        });

    }

    public void getSomansaInfo() {
        // Uses the rebuilt web service, so this request goes to the domain returned by the first
        // call rather than the fixed address.
        Call<SomansaRepo> call = apiService_web.getSomansa_menu_web("getSomansa_menu_web");
        call.enqueue(new Callback<SomansaRepo>() {
            @Override
            public void onResponse(Call<SomansaRepo> call, Response<SomansaRepo> response) {
                if (response.isSuccessful()) {
                    somansarepo = response.body();
                    s_app_fixing =""+somansarepo.getProfile().getApp_fixing();
                    s_app_fixing_msg =""+somansarepo.getProfile().getApp_fixing_msg();
                    splash_time =""+somansarepo.getProfile().getS_splash_time();
                    M.setProfile_app_splash_time(splash_time,somansa.this);
                    // The image path is app_url plus a fixed theme folder plus the returned file
                    // name, so app_url has to end with a slash for the path to join, for example
                    // "x/" plus "data/app/theme/" plus "a.png".
                    splash_img = app_url+"data/app/theme/"+somansarepo.getProfile().getSplash_img();
                    M.setSplash_IMG(splash_img,somansa.this);
                    s_admob_01_on =""+somansarepo.getProfile().getS_admob_01_on();
                    M.setAdmob_01_on(s_admob_01_on,somansa.this);
                    s_admob_key_01 =""+somansarepo.getProfile().getS_admob_key_01();
                    M.setProfile_app_admob_key1(s_admob_key_01,somansa.this);

                    // Maintenance mode shows the server's message and finishes on confirm; the
                    // settings above are already saved before this check.
                    if(s_app_fixing.equals("on")){
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.server_check_title))
                                .setContentText(s_app_fixing_msg)
                                .setConfirmText(getString(R.string.server_check_cancel))
                                .showCancelButton(false)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        finish();
                                    }
                                })
                                .show();
                        // Returning here keeps the code from also starting the splash or
                        // permission screen while the maintenance dialog is open.
                        return;
                    }

                    // The permit flag comes from M storage, so gotoPermit is chosen whenever it
                    // holds anything other than "on".
                    if(M.getPermit(somansa.this).equals("on")){
                        gotoSplash();
                    }else{
                        gotoPermit();
                    }

                } else {
                    new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.net_error))
                            .setContentText(getString(R.string.net_error_msg))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    finish();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Call<SomansaRepo> call, Throwable t) {
                 t.getLocalizedMessage();
                new SweetAlertDialog(somansa.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.net_error))
                        .setContentText(getString(R.string.net_error_msg))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    public void gotoSplash(){
        Intent intent = getIntent();
        try {
            // target_url is the optional extra from the launching intent; it is null when the
            // activity was started without it.
            String target_url = intent.getStringExtra("target_url");
            try {
                // With a non-empty app_url and a null target_url, startsWith inside isAppUrl
                // throws, and the catch below opens the splash with "null" as its target.
                if (isAppUrl(target_url)) {
                    Intent intent_splash = new Intent(this, Splash.class);
                    intent_splash.putExtra("app_url", app_url);
                    intent_splash.putExtra("s_splash_time", splash_time);
                    intent_splash.putExtra("splash_img", splash_img);
                    intent_splash.putExtra("target_url", target_url);
                    intent_splash.putExtra("s_admob_01_on", s_admob_01_on);
                    intent_splash.putExtra("s_admob_key_01", s_admob_key_01);
                    startActivity(intent_splash);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    // A target outside app_url is replaced with the string "null", so Splash only
                    // ever receives a target that isAppUrl accepted.
                    Intent intent_nopush = new Intent(this, Splash.class);
                    intent_nopush.putExtra("app_url", app_url);
                    intent_nopush.putExtra("s_splash_time", splash_time);
                    intent_nopush.putExtra("splash_img", splash_img);
                    intent_nopush.putExtra("target_url", "null");
                    intent_nopush.putExtra("s_admob_01_on", s_admob_01_on);
                    intent_nopush.putExtra("s_admob_key_01", s_admob_key_01);
                    startActivity(intent_nopush);
                    finish();
                    overridePendingTransition(0, 0);
                }
            } catch (Exception e) {
                // no target_url extra: open the splash without a push target
                Intent intent_nopush = new Intent(this, Splash.class);
                intent_nopush.putExtra("app_url", app_url);
                intent_nopush.putExtra("s_splash_time", splash_time);
                intent_nopush.putExtra("splash_img", splash_img);
                intent_nopush.putExtra("target_url", "null");
                intent_nopush.putExtra("s_admob_01_on", s_admob_01_on);
                intent_nopush.putExtra("s_admob_key_01", s_admob_key_01);
                startActivity(intent_nopush);
                finish();
                overridePendingTransition(0, 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Accepts a URL only if it starts with app_url at a path boundary: with app_url "x/y", "x/y?z"
     * passes because the next character is '?', while "x/yz" fails because it is 'z'.
     */
    private boolean isAppUrl(String url) {
        // A null or empty app_url rejects every URL before url is touched, so any link counts as
        // foreign until the first call has succeeded.
        if (app_url == null || app_url.isEmpty() || !url.startsWith(app_url)) {
            return false;
        }
        // If app_url already ends with '/', the prefix match alone proves a boundary, and an exact
        // match is accepted as well.
        if (app_url.endsWith("/") || url.length() == app_url.length()) {
            return true;
        }
        // Safe to index here because url is strictly longer than app_url at this point.
        char next = url.charAt(app_url.length());
        return next == '/' || next == '?' || next == '#';
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static reference, so it is cleared only
        // when it still points to this one.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    /**
     * Opens the permission screen and finishes this activity, so pressing back from there does not
     * return here.
     */
    public void gotoPermit(){
        Intent intent = new Intent(this, PermitionActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0,0);
    }
}
