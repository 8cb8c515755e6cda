/*
 * Runs the launch screen: onCreate reads the launch extras, shows the splash image, builds the
 * Retrofit service and calls getSomansaInfo, which requests the profile and also starts
 * SplashAsync. The profile callback copies each field into M setters and sets Login and
 * agreement_on, while SplashAsync records device data and then, on the main thread, picks an AdMob
 * or Facebook interstitial path. These paths end by posting gotoMain, which opens MainActivity,
 * CLoginActivity, AgreementActivity or target_control and finishes this activity. Settings travel
 * as strings in which the literal "null" marks an unset value, and the static ad fields plus
 * ad_result let ad_go show the chosen interstitial later.
 */
package com.melvetix.gb.intro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.Repo.SomansaRepo;
import com.melvetix.gb.api.ApiService;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.target_control;
import com.melvetix.gb.user.AgreementActivity;
import com.melvetix.gb.user.CLoginActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.GsonConverterFactory;
import retrofit2.Retrofit;

public class Splash extends Activity {

    /**
     * Static so ad_go can read it: true selects the Facebook interstitial, false the AdMob one.
     * splashhandler sets it when it picks a network, and the Facebook onError resets it to false.
     */
    static boolean ad_result = false;
    /**
     * Cached API level; SplashAsync compares it against raw API numbers, where 16 is Jelly Bean
     * 4.1 and 19 is KitKat.
     */
    private final int version = Build.VERSION.SDK_INT;
    /**
     * Intent extra key under which the next activity receives the URL to load; gotoMain fills it
     * with get_app_url or a target page URL it builds.
     */
    public static String EXTRA_CALLBACK_URL = "CALLBACK_URL";
    private View decorView;
    Intent intent = null;
    /**
     * Guard checked before most gotoMain and splashhandler posts; while it is true those posts are
     * skipped. The onAdFailedToLoad callback in load_ad_admob and both Facebook callbacks in
     * loadInterstitialAd post gotoMain without checking it.
     */
    boolean start_flag = false;
    private JSONObject profile;
    /**
     * Only agreement_on gets an initial value here, the marker "null" that gotoMain treats as
     * unset; the wr_* and other strings start as Java null until onCreate or parseJson_more
     * assigns them.
     */
    private String wr_id, wr_subject, wr_link1, wr_file_content, wr_file_content2, bo_name, pic, get_app_url, agreement_on = "null", mb_level_result, bo_table;
    public String width_check;
    private String admob_key_01; // 어드몹 전면광고(앱 다시왔을때) 키값
    private String s_admob_key_01; // 어드몹 전면광고 키값
    private String s_admob_01_on; // 어드몹 전면광고 키값
    private String splash_time;
    private String splash_img;
    private String wr_target_skin;
    private String img_array;
    private String string_array;
    private String background;
    private TimerTask mTask; // 백그라운드 처리
    private Timer mTimer; // 백그라운드 처리
    private String domain; // 프로파일 주소
    /**
     * Profile login setting, "null" until getSomansaInfo's response assigns it; gotoMain opens
     * MainActivity only when it is exactly "off", so any other value, including this initial one,
     * leads to CLoginActivity.
     */
    private String Login = "null"; // 로그인할지
    /**
     * Deep-link URL from the launch extras, or "null"; it decides whether gotoMain opens a post or
     * shop item in target_control instead of the normal entry path.
     */
    private String target_url;// 타겟URL
    private String path;
    /**
     * Facebook interstitial, static so ad_go can show it; only loadInterstitialAd assigns it, so
     * it stays null until the Facebook branch of splashhandler has run.
     */
    private static InterstitialAd interstitialAd;
    // retrofit 호출을 위한 변수
    ApiService apiService;
    Retrofit retrofit;
    /**
     * Holds the last successful profile body; onResponse reads every setting from its
     * getProfile().
     */
    SomansaRepo somansarepo;
    /**
     * Probability compared against Math.random() in splashhandler; it comes from the fb_ad_p value
     * read through M, or 0.5 when that value is "null".
     */
    private double fbAdChance;
    /**
     * Set to true by the TimerTask once splash_time milliseconds have elapsed; that task runs on
     * the Timer's own thread, not the main thread.
     */
    public boolean chkTimer = false;

    private GoogleApiClient client;
    private String fb_ad_02;
    /**
     * Friend ids collected by the getUserContacts callback; null until a first page has been
     * parsed.
     */
    private List<String> contacts;
    /**
     * fb_ad_max is the page size for the invitable-friends request and must hold an integer by the
     * time getUserContacts runs; getSomansaInfo assigns it.
     */
    private String fb_ad_on, fb_ad_max, s_guest_mode;

    // facebook 관련 변수
    CallbackManager callbackManager;
    /**
     * Created together with callbackManager in the main-thread runnable posted by SplashAsync; its
     * success, cancel and error callbacks all end in FB_finish.
     */
    GameRequestDialog requestDialog;
    private boolean mInterstitialAdCancel = false;
    /**
     * Set when the AdMob interstitial reports onAdLoaded.
     */
    private boolean loaded_ad = false;
    //인트로 이미지 링크
    private ImageView imageView;
    /**
     * AdMob interstitial, static so ad_go can check its unit id and show it. onCreate creates one
     * without a unit id; load_ad_admob replaces it with a keyed instance, and the unit id "null"
     * means no AdMob ad is to be shown.
     */
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_animation);
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle; each key falls back to its default when absent, and "null" or "off" are the
        // markers this class checks for.
        get_app_url = intent.getExtras().getString("app_url", "null");
        target_url = intent.getExtras().getString("target_url", "null");
        s_admob_01_on = intent.getExtras().getString("s_admob_01_on", "off");
        s_admob_key_01 = intent.getExtras().getString("s_admob_key_01", "null");
        fb_ad_02 = intent.getExtras().getString("fb_ad_02", "null");
        // The default of 3000 ms is overwritten in SplashAsync.onPreExecute before any delay is
        // scheduled; every use passes it to Integer.parseInt, so it must stay a decimal integer.
        splash_time = intent.getExtras().getString("s_splash_time", "3000");
        splash_img = intent.getExtras().getString("splash_img", "null");
        // Base address used for the Retrofit service and for the theme, popup and target URLs
        // built later.
        domain = M.getProfile_app_url(Splash.this);
        // For a deep link, prefetch the post details now so gotoMain can hand them to
        // target_control. Example: a target_url ending in board.php?bo_table=free&wr_id=12 asks
        // the api for gnu_board_name=write_free&wr_id=12; a missing query parameter yields null,
        // which concatenates as "null".
        if (!target_url.equals("null")) {
            Uri uri = Uri.parse(target_url);
            // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical
            // URIs; the empty catch then skips the prefetch and the wr_* fields stay null.
            try {
                String get_bo_table = uri.getQueryParameter("bo_table");
                String get_bo_name = "write_" + get_bo_table;
                String get_wr_id = uri.getQueryParameter("wr_id");
                String url_more = M.parseURL(M.getProfile_app_url(this)
                        + "api.php?cmd=posts_gnuboard_info_target&gnu_board_name=", this) + get_bo_name + "&wr_id="
                        + get_wr_id;
                newRequest_more(url_more);
            } catch (Exception e) {

            }
        }
        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs complete request and response bodies, including the whole profile JSON.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        okhttpClientBuilder.addInterceptor(logging);
        // Must be built before getSomansaInfo runs, since that method uses apiService immediately.
        retrofit = new Retrofit.Builder()
                .baseUrl(domain)
                .client(okhttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // apiService is the typed client whose getSomansa_menu_web call getSomansaInfo enqueues.
        apiService = retrofit.create(ApiService.class);
        //인트로 사진
        imageView = (ImageView) findViewById(R.id.splash_img);
        // The black background shows while Glide loads splash_img asynchronously.
        imageView.setBackgroundColor(Color.BLACK);
        Glide.with(this).load(splash_img).into(imageView);
        MobileAds.initialize(getApplicationContext(), s_admob_key_01);
        // This first instance has no unit id; load_ad_admob creates the instance that is actually
        // loaded.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // load_ad_admob reads admob_key_01, so this copy decides whether AdMob gets a real unit id
        // or "null".
        admob_key_01 = s_admob_key_01;
        // Starts the profile request and, from inside getSomansaInfo, SplashAsync; both are
        // asynchronous, so onCreate returns before either finishes.
        getSomansaInfo();

    }

    // facebook 관련 함수,  Facebook key hash 코드 가져가는 함수입니다.
    private void getAppKeyHash() {
        // Computes a digest of each signing certificate and Base64-encodes it with flag 0
        // (DEFAULT), which appends a newline, then logs it and shows it in a toast, one entry per
        // signature. Any failure, such as an unknown package or algorithm, is only logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                // "SHA" resolves to SHA-1, giving 20 bytes and therefore a 28-character Base64
                // string before the trailing newline.
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = new String(Base64.encode(md.digest(), 0));
                Log.e("Hash key", something);
                Toast.makeText(this, something, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("name not found", e.toString());
        }
    }

    /**
     * Shows a warning dialog with no cancel button; confirming hides it and finishes the activity.
     * It does not stop SplashAsync, whose background work and scheduling continue behind the
     * dialog.
     */
    private void byeJellybean() {
        new SweetAlertDialog(Splash.this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.xml_ver_error_title)).setContentText(
                getString(R.string.xml_ver_error)).setConfirmText(getString(R.string.xml_close_text)).showCancelButton(false).setConfirmClickListener(
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.hide();
                        finish();
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint ("WrongConstant")
    public void updateIconBadgeCount(Context context, int i) {// 짐뱃지 카운터 설정
        // Launcher badge broadcast carrying the package, launcher class and count; a launcher that
        // listens for this action updates the icon, and with no such receiver nothing happens.
        // SplashAsync calls this with 0 to clear any leftover badge.
        Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        badgeIntent.putExtra("badge_count_package_name", context.getPackageName());
        badgeIntent.putExtra("badge_count_class_name", getLauncherClassName(context));
        badgeIntent.putExtra("badge_count", i);
        // Above API 10, FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps
        // that are in the stopped state; the SuppressLint on the method covers this flag constant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            badgeIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        sendBroadcast(badgeIntent);
    }

    private String getLauncherClassName(Context context) {

        // Finds this package's launcher activity by resolving a MAIN/LAUNCHER intent limited to
        // the package; the first match wins, and an empty string comes back when none resolves.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(getPackageName());
        List<ResolveInfo> info = getPackageManager().queryIntentActivities(intent, 0);
        if (info != null && info.size() > 0) {
            return info.get(0).activityInfo.name;
        }

        return "";
    }

    //인트로 페이스북 광고 시작

    private void loadInterstitialAd() {
        // A Facebook placement id read through M from the profile takes priority; otherwise the
        // one from the launch extras is used, which may itself be "null".
        if (!M.getFb_ad_02(this).equals("null")) {
            interstitialAd = new InterstitialAd(this, M.getFb_ad_02(this));
        }else{
            interstitialAd = new InterstitialAd(this, fb_ad_02);//뜰 페이스북 아이디
        }
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            // A failed Facebook load resets ad_result to false so ad_go falls back to AdMob, and
            // still schedules gotoMain so startup continues.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                ad_result = false;
                Handler x = new Handler();
                x.postDelayed(new gotoMain(), Integer.parseInt(splash_time));
            }

            // Loading does not show the ad here; it only schedules gotoMain after splash_time and
            // leaves the display to ad_go.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Handler x = new Handler();
                x.postDelayed(new gotoMain(), Integer.parseInt(splash_time));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // The load is asynchronous; onError or onAdLoaded schedules gotoMain when the SDK reports
        // the outcome.
        interstitialAd.loadAd();
    }

    /**
     * Static entry point that shows the interstitial chosen during startup. It does nothing when
     * the AdMob unit id is "null", which FB_finish and SplashAsync set when AdMob is off, so the
     * Facebook ad is skipped then too. Otherwise ad_result picks Facebook or AdMob;
     * mInterstitialAd must be non-null, and interstitialAd must exist whenever ad_result is true.
     */
    public static void ad_go() {
        if(!mInterstitialAd.getAdUnitId().equals("null")){
            if (ad_result) {
                interstitialAd.show();
            } else {
                mInterstitialAd.show();
            }
        }
    }

    //인트로 페이스북 광고 끝

    // 페이스북 친구 불러오는 함수, id값만 불러옵니다 .
    private List<String> getUserContacts() {
        // Requests one page of invitable friends, fb_ad_max entries per page, continuing from the
        // stored after cursor when one exists. The callback collects friend ids, saves the next
        // cursor and opens the game request dialog for those ids. The returned list is the
        // contacts field as it stands when executeAsync returns; the callback replaces it later.
        Bundle bundle = new Bundle();
        // Integer.parseInt throws NumberFormatException if fb_ad_max is still null or "null", so
        // getSomansaInfo must have assigned a number first.
        bundle.putInt("limit", Integer.parseInt(fb_ad_max));
        if (!M.getAfter_FB(Splash.this).equals("null")) {
            bundle.putString("after", M.getAfter_FB(Splash.this));
        }
        // Needs a current Facebook access token; the request is a GET on the Graph API path below.
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/invitable_friends", bundle, HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        JSONObject jsonObject = response.getJSONObject();
                        // On a JSONException parsing stops where it failed: contacts keeps its
                        // earlier list or a partly filled new one, the cursor is not saved, and
                        // the dialog below is still shown.
                        try {
                            JSONArray rawContactsData = response.getJSONObject().getJSONArray("data");
                            JSONObject cursors = jsonObject.getJSONObject("paging").getJSONObject("cursors");
                            contacts = new ArrayList<String>();
                            for (int i = 0; i < rawContactsData.length(); i++) {
                                JSONObject item = rawContactsData.getJSONObject(i);
                                contacts.add(item.getString("id"));
                            }
                            // Saving the after cursor makes the next getUserContacts call fetch
                            // the following page instead of repeating this one.
                            String page_id = cursors.getString("after");
                            M.setAfter_FB(page_id, Splash.this);
                        } catch (JSONException e) {
                        }
                        GameRequestContent content = new GameRequestContent.Builder().setMessage(getString(R.string.app_name)).setTitle(" ")
                                .setRecipients(contacts).build();
                        // requestDialog comes from SplashAsync's posted runnable; whatever the
                        // user does, its registered callbacks lead to FB_finish.
                        requestDialog.show(content);
                    }
                });
        request.executeAsync();
        return contacts;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the game request dialog's callbacks fire; callbackManager exists
        // only after SplashAsync's posted runnable has run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.d("myLog", "requestCode  " + requestCode);
        Log.d("myLog", "resultCode" + resultCode);
        Log.d("myLog", "data  " + data.toString());
    }

    /**
     * Continues startup after the Facebook dialog closes, whatever its outcome. With the AdMob
     * splash ad on and a real unit id it posts splashhandler at once to choose the interstitial;
     * with AdMob on but unit "null", or AdMob off, it posts gotoMain after splash_time. Turning
     * AdMob off also sets the unit id to "null", so ad_go shows nothing.
     */
    public void FB_finish() {
        if (s_admob_01_on.equals("on")) {
            if(mInterstitialAd.getAdUnitId().equals("null")){
                Handler x = new Handler();
                if (!start_flag) {
                    x.postDelayed(new gotoMain(), Integer.parseInt(splash_time));
                }
            }else {
                Handler x = new Handler();
                if (!start_flag) {
                    x.postDelayed(new splashhandler(), 0);
                }
            }
        } else {
            mInterstitialAd.setAdUnitId("null");
            Handler x = new Handler();
            if (!start_flag) {
                x.postDelayed(new gotoMain(), Integer.parseInt(splash_time));
            }
        }

    }

    //스플레시 딜레이 화면
    class SplashAsync extends AsyncTask<String, String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // API 16 and lower get the unsupported-version dialog instead of immersive mode.
            if (version <= 16) {
                byeJellybean();
            } else {
                // Each setSystemUiVisibility call replaces the previous flags, so the last
                // matching level wins. Because this branch only runs above 16, the first two
                // checks always pass and the API 19 check decides whether IMMERSIVE is added: API
                // 18 ends fullscreen without it, API 21 with it.
                decorView = getWindow().getDecorView();
                if (version >= 14) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
                if (version >= 16) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                if (version >= 19) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
                }
            }
            // With the AdMob splash ad on, every later delay becomes 0 so only the ad load sets
            // the wait; otherwise the profile splash time replaces the launch extra. This runs on
            // the main thread before doInBackground, so every Integer.parseInt(splash_time) below
            // sees the new value, which must still be numeric.
            if (s_admob_01_on.equals("on")) {
                splash_time = "0";
            } else {
                splash_time = M.getProfile_app_splash_time(Splash.this);
            }
            //혹시 짐뱃지 갖고있을까봐 초기화 셋팅
            updateIconBadgeCount(Splash.this, 0);
            // Resets the badge count held through M to match the launcher badge cleared just
            // above.
            M.setBadge("0", Splash.this);
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Runs off the main thread: gathers the version name and account data and registers
            // push tags, then posts the ad and navigation decisions to the main looper because
            // they create Handlers, dialogs and ads. versionName stays "not available" if the
            // package lookup fails.
            Context context = getApplicationContext();
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            String versionName = "not available"; // 버전명을 받을 변수
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            //버전 정보를 App_ver 변수에 담긴다.
            M.setObid("", Splash.this);
            M.setApp_version(versionName, Splash.this);
            M.setGmail(GlobalFunctions.gmail(Splash.this), Splash.this);
            // Each tag call sits in its own try, so a failure in one does not skip the other.
            try {
                GlobalFunctions.OneSignal_Group_add("mb_id", M.getMB_ID(Splash.this));
            } catch (Exception ex) {
            }
            try {
                GlobalFunctions.OneSignal_Group_add("Phone", GlobalFunctions.phoneNum(Splash.this));
            } catch (Exception ex) {
            }
            //푸쉬 디폴트 값 ON 으로 설정
            if (M.getFirstCheck(Splash.this).equals("null")) {
                try {
                    GlobalFunctions.OneSignal_Group_add("Push1", "on");
                    GlobalFunctions.OneSignal_Group_add("Push2", "on");
                    GlobalFunctions.OneSignal_Group_add("Push3", "on");
                    GlobalFunctions.OneSignal_Group_add("Push4", "on");
                    M.setPush01("on", Splash.this);
                    M.setPush02("on", Splash.this);
                    M.setPush03("on", Splash.this);
                    M.setPush04("on", Splash.this);
                    M.setFirstCheck("first", Splash.this);
                } catch (Exception ex) {
                }
            }
            // Delay 0 on the main looper: the runnable runs on the main thread as soon as it is
            // free, independently of this background thread, which returns null right away.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Created here on the main thread before any Facebook dialog can be shown;
                    // onActivityResult depends on it.
                    callbackManager = CallbackManager.Factory.create();
                    requestDialog = new GameRequestDialog(Splash.this);
                    requestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
                        @Override
                        public void onSuccess(GameRequestDialog.Result result) {
                            FB_finish();
                        }

                        @Override
                        public void onCancel() {
                            FB_finish();
                        }

                        @Override
                        public void onError(FacebookException error) {
                            FB_finish();
                        }
                    });
                    // The phone number is read and stored on the main thread, after the Facebook
                    // objects exist.
                    M.setPhone(GlobalFunctions.phoneNum(Splash.this), Splash.this);//폰번호 이쪽에서 설정
                    // 광고 체크하는 시간 설정
                    mTask = new TimerTask() {
                        @Override
                        public void run() {
                            chkTimer = true;
                        }
                    };
                    mTimer = new Timer();
                    mTimer.schedule(mTask, Integer.parseInt(splash_time));
                    // Width in pixels of the default display in its current orientation, e.g. 1080
                    // on a full-HD phone in portrait; it is stored as a string through M.
                    int sc_width = getScreenWidth(Splash.this); // 720, 1440 등의값이 나온다.
                    int check = getScreenWidth(Splash.this);
                    width_check = String.valueOf(check);
                    M.setWidth(width_check, Splash.this);
                    // When the update-splash marker equals "update", this block schedules neither
                    // an ad load nor gotoMain.
                    if (!M.getUpdateSplashCheck(Splash.this).equals("update")) {
                        // Facebook ads on (written by getSomansaInfo through setShare3) together
                        // with a Facebook login go straight to load_ad_admob whatever
                        // s_admob_01_on says. Share3 is read now, while the profile request may
                        // still be running, so it need not come from this launch's response.
                        if (M.getShare3(Splash.this).equals("on") && M.getLogin_case(Splash.this).equals("FB")) {
                            load_ad_admob();
                            if (width_check.equals("1440")) {

                            } else if (width_check.equals("1080")) {

                            } else {

                            }
                        } else {
                            // AdMob splash ad on: load it, and its listener later posts gotoMain
                            // or splashhandler. Off: mark the AdMob unit as "null" so ad_go shows
                            // nothing, and post gotoMain after splash_time.
                            if(s_admob_01_on.equals("on")){
                                Handler mHandler = new Handler(Looper.getMainLooper());
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        load_ad_admob();
                                    }
                                }, 0);
                            }else{
                                mInterstitialAd.setAdUnitId("null");
                                Handler x = new Handler();
                                if (!start_flag) {
                                    x.postDelayed(new gotoMain(), Integer.parseInt(splash_time));
                                }
                            }

                        }
                    }
                }
            }, 0);

            return null;
        }

        @Override
        protected void onPostExecute(Integer fileSize) {
        }

    }

    /**
     * Uses the deprecated Display.getWidth, which returns the current width in pixels, so the
     * value swaps with the height when the device rotates.
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Returns the lowercase hexadecimal MD5 of s, 32 characters for the 16-byte digest, or "" if
     * MD5 is unavailable. s.getBytes uses the platform default charset, so non-ASCII input hashes
     * according to that charset.
     */
    public String md5(String s) {
        String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            // Masking with 0xFF turns each signed byte into 0..255 before formatting: byte -1
            // becomes 255 and prints "ff", while 10 prints "0a" thanks to the zero padding.
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    };

    /**
     * Sends a GET through the shared Volley queue; both the response and any error are discarded,
     * so only the request reaching the server has an effect.
     */
    private void newRequest_fb(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    // 이부분에서 데이터베이스에 저장된 프로파일 정보를 가져옵니다.
    // 레트로핏 2
    public void getSomansaInfo() {
        // 초기 셋팅값 JsonObject를 response에 저장한다.
        String apikey = "getSomansa_menu";
        // Asks the api for the profile with the fixed key "getSomansa_menu"; enqueue runs the call
        // in the background and delivers onResponse or onFailure on the main thread, so the
        // callbacks can show dialogs.
        Call<SomansaRepo> call = apiService.getSomansa_menu_web(apikey);
        call.enqueue(new Callback<SomansaRepo>() {
            @Override
            public void onResponse(Call<SomansaRepo> call, retrofit2.Response<SomansaRepo> response) {
                // Only a 2xx response is parsed; any other status shows the network error dialog,
                // whose confirm button finishes the activity.
                if (response.isSuccessful()) {
                    somansarepo = response.body();
                    // Each value is prefixed with "", so a field missing from the response becomes
                    // the string "null", the same marker the rest of the app checks for, instead
                    // of a Java null reaching the M setters.
                    String auto_comment_on = "" + somansarepo.getProfile().getAuto_comment_on();
                    M.setAuto_comment_on(auto_comment_on, Splash.this);
                    String fake_comment_phone = "" + somansarepo.getProfile().getFake_comment_phone();
                    M.setFakeCommentPhone(fake_comment_phone, Splash.this);
                    String rec_on_off = "" + somansarepo.getProfile().getRec_on_off();
                    M.setRec_on(rec_on_off, Splash.this);
                    // Kept in a field for gotoMain: "on" sends a user without a recorded agreement
                    // to AgreementActivity, while "off" records the agreement at once, so gotoMain
                    // treats it as already accepted.
                    agreement_on = "" + somansarepo.getProfile().getAgreement_on();
                    String kakao_tamp_key = "" + somansarepo.getProfile().getKakao_Tamp_key();
                    M.setKakao_Tamp_key(kakao_tamp_key, Splash.this);
                    Log.e("Kakao_tamp_key", kakao_tamp_key);
                    if (agreement_on.equals("off")) {
                        M.setProfile_agreement("agreement", Splash.this);
                    } else if (agreement_on.equals("on")) {
                    }
                    String admin_contact_on = "" + somansarepo.getProfile().getAdmin_contact_on();
                    M.setProfile_admin_contact_on(admin_contact_on, Splash.this);
                    String admin_contact = "" + somansarepo.getProfile().getAdmin_contact();
                    M.setProfile_admin_contact(admin_contact, Splash.this);
                    String s_scrap = "" + somansarepo.getProfile().getS_scrap();
                    M.setProfile_s_scrap(s_scrap, Splash.this);
                    // Also kept in the Login field, which gotoMain compares with "off".
                    Login = "" + somansarepo.getProfile().getLogin();
                    M.setLogin(Login, Splash.this);
                    String login_kakao = "" + somansarepo.getProfile().getLogin_kakao();
                    M.setLogin_kakao(login_kakao, Splash.this);
                    String login_fb = "" + somansarepo.getProfile().getLogin_fb();
                    M.setLogin_fb(login_fb, Splash.this);
                    // Also kept in the s_guest_mode field.
                    s_guest_mode = "" + somansarepo.getProfile().getS_guest_mode();
                    M.setGuestMode(s_guest_mode, Splash.this);
                    String s_guest_mode_reply = "" + somansarepo.getProfile().getS_guest_mode_reply();
                    M.setGuestMode_reply(s_guest_mode_reply, Splash.this);
                    String s_guest_mode_scrap = "" + somansarepo.getProfile().getS_guest_mode_scrap();
                    M.setGuestMode_scrap(s_guest_mode_scrap, Splash.this);
                    String app_update_popup = "" + somansarepo.getProfile().getApp_update_popup();
                    Log.e("app_update_popup", app_update_popup);
                    M.setProfile_app_update_popup(app_update_popup, Splash.this);
                    String app_content = "" + somansarepo.getProfile().getAppContent();
                    M.setAppContent(app_content, Splash.this);
                    String app_community = "" + somansarepo.getProfile().getAppCommunity();
                    M.setAppCommunity(app_community, Splash.this);
                    String app_shop = "" + somansarepo.getProfile().getAppShop();
                    M.setAppShop(app_shop, Splash.this);
                    String group_int_set = "" + somansarepo.getProfile().getGroup_int_set();
                    M.setGroup_int_set(group_int_set, Splash.this);
                    String cate_menu_int_set = "" + somansarepo.getProfile().getCate_menu_int_set();
                    M.setCate_menu_int_set(cate_menu_int_set, Splash.this);
                    String group_int_set_comm = "" + somansarepo.getProfile().getGroup_int_set_comm();
                    M.setGroup_int_set_comm(group_int_set_comm, Splash.this);
                    String cate_menu_int_set_comm = "" + somansarepo.getProfile().getCate_menu_int_set_comm();
                    M.setCate_menu_int_set_comm(cate_menu_int_set_comm, Splash.this);
                    String group_int_set_shop = "" + somansarepo.getProfile().getGroup_int_set_shop();
                    M.setGroup_int_set_shop(group_int_set_shop, Splash.this);
                    String cate_menu_int_set_shop = "" + somansarepo.getProfile().getCate_menu_int_set_shop();
                    M.setCate_menu_int_set_shop(cate_menu_int_set_shop, Splash.this);
                    Log.e("MENU_01", group_int_set);
                    Log.e("MENU_02", cate_menu_int_set);
                    Log.e("MENU_01", group_int_set_comm);
                    Log.e("MENU_02", cate_menu_int_set_comm);
                    Log.e("MENU_01", group_int_set);
                    Log.e("MENU_02", cate_menu_int_set);
                    String s_banner_on = "" + somansarepo.getProfile().getS_banner_on();
                    M.setProfile_s_banner_on(s_banner_on, Splash.this);
                    String s_admob_02_on = "" + somansarepo.getProfile().getS_admob_02_on();
                    M.setAdmob_02_on(s_admob_02_on, Splash.this);
                    String s_detail_admob_import = "" + somansarepo.getProfile().getS_detail_admob_import();
                    M.setDetail_admob_import(s_detail_admob_import, Splash.this);
                    String s_detail_random_admob = "" + somansarepo.getProfile().getS_detail_random_admob();
                    M.setProfile_s_detail_random_admob(s_detail_random_admob, Splash.this);
                    String detail_ad_p = "" + somansarepo.getProfile().getDetail_ad_p();
                    M.setProfile_detail_ad_p(detail_ad_p, Splash.this);
                    String detail_exit_ad_p = "" + somansarepo.getProfile().getDetail_exit_ad_p();
                    M.setProfile_detail_exit_ad_p(detail_exit_ad_p, Splash.this);
                    String s_detail_admob_type = "" + somansarepo.getProfile().getS_detail_admob_type();
                    M.setDetail_admob_type(s_detail_admob_type, Splash.this);
                    // The profile's fb_ad_on goes through setShare3, and SplashAsync reads it back
                    // with getShare3; this local hides the fb_ad_on field, which is not updated
                    // here.
                    String fb_ad_on = "" + somansarepo.getProfile().getFb_ad_on();
                    M.setShare3(fb_ad_on, Splash.this);
                    String fb_ad_p = "" + somansarepo.getProfile().getFb_ad_p();
                    M.setFb_ad_p(fb_ad_p, Splash.this);
                    String s_scrap_list = "" + somansarepo.getProfile().getS_scrap_list();
                    M.setS_scrap_list(s_scrap_list, Splash.this);
                    String s_move_content = "" + somansarepo.getProfile().getS_move_content();
                    M.setS_move_content(s_move_content, Splash.this);
                    String s_detail_content_ad = "" + somansarepo.getProfile().getS_detail_content_ad();
                    String s_detail_content_ad_msg = "" + somansarepo.getProfile().getS_detail_content_ad_msg();
                    M.setS_detail_content_ad(s_detail_content_ad, Splash.this);
                    M.setS_detail_content_ad_msg(s_detail_content_ad_msg, Splash.this);
                    String s_detail_content_ad_custom = "" + somansarepo.getProfile().getS_detail_content_ad_custom();
                    String s_detail_content_ad_custom_p = "" + somansarepo.getProfile().getS_detail_content_ad_custom_p();
                    String s_detail_story_ad_custom = "" + somansarepo.getProfile().getS_detail_story_ad_custom();
                    M.setS_detail_content_ad_custom(s_detail_content_ad_custom, Splash.this);
                    M.setS_detail_content_ad_custom_p(s_detail_content_ad_custom_p, Splash.this);
                    M.setS_detail_story_ad_custom(s_detail_story_ad_custom, Splash.this);
                    String s_admob_key_02 = "" + somansarepo.getProfile().getS_admob_key_02();
                    M.setProfile_app_admob_key2(s_admob_key_02, Splash.this);
                    String s_admob_key_n = "" + somansarepo.getProfile().getS_admob_key_n();
                    M.setAdmob_key_n(s_admob_key_n, Splash.this);
                    String s_admob_key_s = "" + somansarepo.getProfile().getS_admob_key_s();
                    M.setAdmob_key_s(s_admob_key_s, Splash.this);
                    String s_admob_key_m = "" + somansarepo.getProfile().getS_admob_key_m();
                    M.setAdmob_key_m(s_admob_key_m, Splash.this);
                    String s_admob_key_l = "" + somansarepo.getProfile().getS_admob_key_l();
                    M.setAdmob_key_l(s_admob_key_l, Splash.this);
                    String fb_ad_01 = "" + somansarepo.getProfile().getFb_ad_01();
                    M.setFb_ad_01(fb_ad_01, Splash.this);
                    // This local hides the fb_ad_02 field, which keeps the launch-extra value;
                    // loadInterstitialAd prefers the value stored here through setFb_ad_02 unless
                    // it is "null".
                    String fb_ad_02 = "" + somansarepo.getProfile().getFb_ad_02();
                    M.setFb_ad_02(fb_ad_02, Splash.this);
                    String fb_ad_03 = "" + somansarepo.getProfile().getFb_ad_03();
                    M.setFb_ad_03(fb_ad_03, Splash.this);
                    String kas_ad_on = "" + somansarepo.getProfile().getKas_ad_on();
                    M.setKas_ad_on(kas_ad_on, Splash.this);
                    String kas_ad_mode = "" + somansarepo.getProfile().getKas_ad_mode();
                    String kas_ad_p = "" + somansarepo.getProfile().getKas_ad_p();
                    String kas_ad_msg = "" + somansarepo.getProfile().getKas_ad_msg();
                    M.setKas_ad_mode(kas_ad_mode, Splash.this);
                    M.setKas_ad_p(kas_ad_p, Splash.this);
                    M.setKas_ad_msg(kas_ad_msg, Splash.this);
                    String delivery_img = "" + somansarepo.getProfile().getDelivery_img();
                    M.setDelivery_img(delivery_img, Splash.this);
                    Log.e("DELIVERY_IMG", delivery_img);
                    String kas_ad_text = "" + somansarepo.getProfile().getKas_ad_text();
                    M.setKas_ad_text(kas_ad_text, Splash.this);
                    String kas_ad_url = "" + somansarepo.getProfile().getKas_ad_url();
                    M.setKas_ad_url(kas_ad_url, Splash.this);
                    String kas_good_on = "" + somansarepo.getProfile().getKas_good_on();
                    M.setKas_good_on(kas_good_on, Splash.this);
                    String kas_good_p = "" + somansarepo.getProfile().getKas_good_p();
                    M.setKas_good_p(kas_good_p, Splash.this);
                    String kas_good_msg = "" + somansarepo.getProfile().getKas_good_msg();
                    M.setKas_good_msg(kas_good_msg, Splash.this);
                    Log.e("KAS_AD_MODE", kas_ad_mode);
                    Log.e("KAS_AD_P", kas_ad_p);
                    Log.e("KAS_AD_MSG", kas_ad_msg);
                    Log.e("KAS_GOOD_MSG", kas_good_msg);
                    String fb_marketing_on = "" + somansarepo.getProfile().getFb_marketing_on();
                    // Kept in the fb_ad_max field because getUserContacts parses it as the page
                    // size.
                    fb_ad_max = "" + somansarepo.getProfile().getFb_ad_max();
                    M.setFb_ad_max(fb_ad_max, Splash.this);
                    //테마셋팅
                    String primary = "" + somansarepo.getProfile().getS_thema_color();
                    String primary_comm = "" + somansarepo.getProfile().getS_thema_color_comm();
                    String primary_shop = "" + somansarepo.getProfile().getS_thema_color_shop();
                    M.setProfile_primary(primary, Splash.this);
                    M.setProfile_primary_comm(primary_comm, Splash.this);
                    M.setProfile_primary_shop(primary_shop, Splash.this);
                    String primary_dark = "" + somansarepo.getProfile().getS_status_color();
                    String primary_dark_comm = "" + somansarepo.getProfile().getS_status_color_comm();
                    String primary_dark_shop = "" + somansarepo.getProfile().getS_status_color_shop();
                    M.setProfile_primary_dark(primary_dark, Splash.this);
                    M.setProfile_primary_dark_comm(primary_dark_comm, Splash.this);
                    M.setProfile_primary_dark_shop(primary_dark_shop, Splash.this);
                    String tabcolor = "" + somansarepo.getProfile().getS_tab_background_color();
                    String tabcolor_comm = "" + somansarepo.getProfile().getS_tab_background_color_comm();
                    String tabcolor_shop = "" + somansarepo.getProfile().getS_tab_background_color_shop();
                    M.setProfile_tabcolor(tabcolor, Splash.this);
                    M.setProfile_tabcolor_comm(tabcolor_comm, Splash.this);
                    M.setProfile_tabcolor_shop(tabcolor_shop, Splash.this);
                    String tab_text_normal = "" + somansarepo.getProfile().getS_tab_text_normal_color();
                    String tab_text_normal_comm = "" + somansarepo.getProfile().getS_tab_text_normal_color_comm();
                    String tab_text_normal_shop = "" + somansarepo.getProfile().getS_tab_text_normal_color_shop();
                    M.setProfile_tab_text_normal(tab_text_normal, Splash.this);
                    M.setProfile_tab_text_normal_comm(tab_text_normal_comm, Splash.this);
                    M.setProfile_tab_text_normal_shop(tab_text_normal_shop, Splash.this);
                    String tab_text_selected = "" + somansarepo.getProfile().getS_tab_text_selected_color();
                    String tab_text_selected_comm = "" + somansarepo.getProfile().getS_tab_text_selected_color_comm();
                    String tab_text_selected_shop = "" + somansarepo.getProfile().getS_tab_text_selected_color_shop();
                    M.setProfile_tab_text_selected(tab_text_selected, Splash.this);
                    M.setProfile_tab_text_selected_comm(tab_text_selected_comm, Splash.this);
                    M.setProfile_tab_text_selected_shop(tab_text_selected_shop, Splash.this);
                    String s_indicator_color = "" + somansarepo.getProfile().getS_indicator_color();
                    String s_indicator_color_comm = "" + somansarepo.getProfile().getS_indicator_color_comm();
                    String s_indicator_color_shop = "" + somansarepo.getProfile().getS_indicator_color_shop();
                    M.setProfile_indicator_color(s_indicator_color, Splash.this);
                    M.setProfile_indicator_color_comm(s_indicator_color_comm, Splash.this);
                    M.setProfile_indicator_color_shop(s_indicator_color_shop, Splash.this);
                    String s_search_color = "" + somansarepo.getProfile().getS_search_color();
                    M.setProfile_search_color(s_search_color, Splash.this);
                    String s_slide_font_color = "" + somansarepo.getProfile().getS_slide_font_color();
                    M.setProfile_slide_font_color(s_slide_font_color, Splash.this);
                    String s_cate_buttons_color = "" + somansarepo.getProfile().getS_cate_buttons_color();
                    String s_cate_buttons_color_comm = "" + somansarepo.getProfile().getS_cate_buttons_color_comm();
                    String s_cate_buttons_color_shop = "" + somansarepo.getProfile().getS_cate_buttons_color_shop();
                    M.setProfile_cate_buttons_color(s_cate_buttons_color, Splash.this);
                    M.setProfile_cate_buttons_color_comm(s_cate_buttons_color_comm, Splash.this);
                    M.setProfile_cate_buttons_color_shop(s_cate_buttons_color_shop, Splash.this);
                    String s_list_background_color = "" + somansarepo.getProfile().getS_list_background_color();
                    String s_list_background_color_comm = "" + somansarepo.getProfile().getS_list_background_color_comm();
                    String s_list_background_color_shop = "" + somansarepo.getProfile().getS_list_background_color_shop();
                    M.setProfile_list_background_color(s_list_background_color, Splash.this);
                    M.setProfile_list_background_color_comm(s_list_background_color_comm, Splash.this);
                    M.setProfile_list_background_color_shop(s_list_background_color_shop, Splash.this);
                    String s_search_background_color = "" + somansarepo.getProfile().getS_search_background_color();
                    String s_search_background_color_comm = "" + somansarepo.getProfile().getS_search_background_color_comm();
                    String s_search_background_color_shop = "" + somansarepo.getProfile().getS_search_background_color_shop();
                    M.setProfile_search_background_color(s_search_background_color, Splash.this);
                    M.setProfile_search_background_color_comm(s_search_background_color_comm, Splash.this);
                    M.setProfile_search_background_color_shop(s_search_background_color_shop, Splash.this);
                    String s_search_icon_color = "" + somansarepo.getProfile().getS_search_icon_color();
                    String s_search_icon_color_comm = "" + somansarepo.getProfile().getS_search_icon_color_comm();
                    String s_search_icon_color_shop = "" + somansarepo.getProfile().getS_search_icon_color_shop();
                    M.setProfile_search_icon_color(s_search_icon_color, Splash.this);
                    M.setProfile_search_icon_color_comm(s_search_icon_color_comm, Splash.this);
                    M.setProfile_search_icon_color_shop(s_search_icon_color_shop, Splash.this);
                    String s_mypage_background_color = "" + somansarepo.getProfile().getS_mypage_background_color();
                    String s_mypage_background_color_comm = "" + somansarepo.getProfile().getS_mypage_background_color_comm();
                    String s_mypage_background_color_shop = "" + somansarepo.getProfile().getS_mypage_background_color_shop();
                    M.setProfile_mypage_background_color(s_mypage_background_color, Splash.this);
                    M.setProfile_mypage_background_color_comm(s_mypage_background_color_comm, Splash.this);
                    M.setProfile_mypage_background_color_shop(s_mypage_background_color_shop, Splash.this);
                    String s_mypage_font_color = "" + somansarepo.getProfile().getS_mypage_font_color();
                    String s_mypage_font_color_comm = "" + somansarepo.getProfile().getS_mypage_font_color_comm();
                    String s_mypage_font_color_shop = "" + somansarepo.getProfile().getS_mypage_font_color_shop();
                    M.setProfile_mypage_font_color(s_mypage_font_color, Splash.this);
                    M.setProfile_mypage_font_color_comm(s_mypage_font_color_comm, Splash.this);
                    M.setProfile_mypage_font_color_shop(s_mypage_font_color_shop, Splash.this);
                    String s_mypage_tab_background_color = "" + somansarepo.getProfile().getS_mypage_tab_background_color();
                    String s_mypage_tab_background_color_comm = "" + somansarepo.getProfile().getS_mypage_tab_background_color_comm();
                    String s_mypage_tab_background_color_shop = "" + somansarepo.getProfile().getS_mypage_tab_background_color_shop();
                    M.setProfile_mypage_tab_background_color(s_mypage_tab_background_color, Splash.this);
                    M.setProfile_mypage_tab_background_color_comm(s_mypage_tab_background_color_comm, Splash.this);
                    M.setProfile_mypage_tab_background_color_shop(s_mypage_tab_background_color_shop, Splash.this);
                    String s_mypage_tab_font_color = "" + somansarepo.getProfile().getS_mypage_tab_font_color();
                    String s_mypage_tab_font_color_comm = "" + somansarepo.getProfile().getS_mypage_tab_font_color_comm();
                    String s_mypage_tab_font_color_shop = "" + somansarepo.getProfile().getS_mypage_tab_font_color_shop();
                    M.setProfile_mypage_tab_font_color(s_mypage_tab_font_color, Splash.this);
                    M.setProfile_mypage_tab_font_color_comm(s_mypage_tab_font_color_comm, Splash.this);
                    M.setProfile_mypage_tab_font_color_shop(s_mypage_tab_font_color_shop, Splash.this);
                    String fab_write_background_color = "" + somansarepo.getProfile().getFab_write_background_color();
                    M.setProfile_fab_write_background_color(fab_write_background_color, Splash.this);
                    String fab_write_icon_color = "" + somansarepo.getProfile().getFab_write_icon_color();
                    M.setProfile_fab_write_icon_color(fab_write_icon_color, Splash.this);
                    String s_fab_on = "" + somansarepo.getProfile().getS_fab_on();
                    M.setProfile_s_fab_on(s_fab_on, Splash.this);
                    String app_popup = "" + somansarepo.getProfile().getApp_popup();
                    M.setProfile_app_popup(app_popup, Splash.this);
                    String app_popup_full = "" + somansarepo.getProfile().getApp_popup_full();
                    M.setProfile_app_popup_full(app_popup_full, Splash.this);
                    String app_popup_img = "" + somansarepo.getProfile().getApp_popup_img();
                    M.setProfile_app_popup_img(app_popup_img, Splash.this);
                    String app_popup_target = "" + somansarepo.getProfile().getApp_popup_target();
                    M.setProfile_app_popup_target(app_popup_target, Splash.this);
                    String app_popup_browser = "" + somansarepo.getProfile().getApp_popup_browser();
                    M.setProfile_app_popup_browser(app_popup_browser, Splash.this);
                    String app_date = "" + somansarepo.getProfile().getApp_date();
                    M.setProfile_app_date(app_date, Splash.this);
                    String exit_ad_p = "" + somansarepo.getProfile().getExit_ad_p();
                    M.setProfile_exit_ad_p(exit_ad_p, Splash.this);
                    String app_exit = "" + somansarepo.getProfile().getApp_exit();
                    M.setProfile_app_exit(app_exit, Splash.this);
                    // Image names are joined to the base address plus "data/app/theme/": a base
                    // ending in a slash and an image "logo.png" give base +
                    // "data/app/theme/logo.png", and a missing name still yields a URL ending in
                    // "null".
                    String data_theme = M.getProfile_app_url(Splash.this) + "data/app/theme/";
                    String img02 = data_theme + somansarepo.getProfile().getImg02();
                    M.setImg02(img02, Splash.this);
                    String img03 = data_theme + somansarepo.getProfile().getImg03();
                    M.setImg03(img03, Splash.this);
                    String img04 = data_theme + somansarepo.getProfile().getImg04();
                    M.setImg04(img04, Splash.this);
                    String img05 = data_theme + somansarepo.getProfile().getImg05();
                    M.setImg05(img05, Splash.this);
                    String img06 = data_theme + somansarepo.getProfile().getImg06();
                    M.setImg06(img06, Splash.this);
                    String img07 = data_theme + somansarepo.getProfile().getImg07();
                    M.setImg07(img07, Splash.this);
                    String img08 = data_theme + somansarepo.getProfile().getImg08();
                    M.setImg08(img08, Splash.this);
                    String img09 = data_theme + somansarepo.getProfile().getImg09();
                    M.setImg09(img09, Splash.this);
                    String img10 = data_theme + somansarepo.getProfile().getImg10();
                    M.setImg10(img10, Splash.this);
                    String img11 = data_theme + somansarepo.getProfile().getImg11();
                    M.setImg11(img11, Splash.this);
                    String img12 = data_theme + somansarepo.getProfile().getImg12();
                    M.setImg12(img12, Splash.this);
                    String img13 = data_theme + somansarepo.getProfile().getImg13();
                    M.setImg13(img13, Splash.this);
                    String img14 = data_theme + somansarepo.getProfile().getImg14();
                    M.setImg14(img14, Splash.this);
                    String img15 = data_theme + somansarepo.getProfile().getImg15();
                    M.setImg15(img15, Splash.this);
                    String img16 = data_theme + somansarepo.getProfile().getImg16();
                    M.setImg16(img16, Splash.this);
                    String img17 = data_theme + somansarepo.getProfile().getImg17();
                    M.setImg17(img17, Splash.this);
                    String img18 = data_theme + somansarepo.getProfile().getImg18();
                    M.setImg18(img18, Splash.this);
                    String img19 = data_theme + somansarepo.getProfile().getImg19();
                    M.setImg19(img19, Splash.this);
                    String img20 = data_theme + somansarepo.getProfile().getImg20();
                    M.setImg20(img20, Splash.this);
                    String img21 = data_theme + somansarepo.getProfile().getImg21();
                    M.setImg21(img21, Splash.this);
                    String img22 = data_theme + somansarepo.getProfile().getImg22();
                    M.setImg22(img22, Splash.this);
                    String img23 = data_theme + somansarepo.getProfile().getImg23();
                    M.setImg23(img23, Splash.this);
                    String data_popup = M.getProfile_app_url(Splash.this) + "data/app/popup/";
                    // The exit image uses the popup directory. exit_target and exit_target_browser
                    // below are not prefixed with "", so a missing value reaches their setters as
                    // null rather than "null".
                    String exit_img = data_popup + somansarepo.getProfile().getApp_exit_img();
                    M.setProfile_app_exit_img(exit_img, Splash.this);
                    String exit_target = somansarepo.getProfile().getApp_exit_target();
                    M.setProfile_app_exit_target(exit_target, Splash.this);
                    String exit_target_browser = somansarepo.getProfile().getApp_exit_target_browser();
                    M.setProfile_app_exit_target_browser(exit_target_browser, Splash.this);
                } else {
                    Log.e("Connection", "Connection_ERROR00");
                    new SweetAlertDialog(Splash.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.net_error)).setContentText(
                            getString(R.string.net_error_msg)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                        }
                    }).show();
                }
            }
            @Override
            public void onFailure(Call<SomansaRepo> call, Throwable t) {
                Log.e("Connection", "Connection_ERROR01");
                new SweetAlertDialog(Splash.this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.net_error)).setContentText(
                        getString(R.string.net_error_msg)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                }).show();
            }
        });

        // SplashAsync starts right after enqueue(), not from the callback, so the ad and
        // navigation chain runs alongside the profile request. gotoMain reads Login and
        // agreement_on, which stay the string "null" until onResponse assigns them, so a gotoMain
        // that runs before the response treats both as unset. With s_admob_01_on "on",
        // splash_time is "0", so that leaves only the time the ad takes to load.
        SplashAsync splashAsync = new SplashAsync();
        splashAsync.execute("");
    }

    // 어드몹
    public void load_ad_admob() {
        // Replaces the static AdMob instance on each call, so ad_go sees the most recent one; the
        // unit id is the launch key or the marker "null".
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (!admob_key_01.equals("null")) {
            mInterstitialAd.setAdUnitId(admob_key_01);
        } else {
            mInterstitialAd.setAdUnitId("null");
        }
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.test_device_id))
                .build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        // Prepare an Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            // A failed AdMob load still advances startup after splash_time, without the start_flag
            // check the other posts make.
            @Override
            public void onAdFailedToLoad(int i) {
                Handler x = new Handler();
                x.postDelayed(new gotoMain(), Integer.parseInt(splash_time));
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            // loaded_ad records success. A "null" unit posts gotoMain after splash_time; a real
            // unit posts splashhandler at once, which then decides between the Facebook
            // interstitial and moving on.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loaded_ad = true;
                if(mInterstitialAd.getAdUnitId().equals("null")){
                    Handler x = new Handler();
                    if (!start_flag) {
                        x.postDelayed(new gotoMain(), Integer.parseInt(splash_time));
                    }
                }else{
                    Handler x = new Handler();
                    if (!start_flag) {
                        x.postDelayed(new splashhandler(), 0);
                    }
                }
            }
        });
    }

    /**
     * Fetches the deep-linked post's details through Volley; a non-null response fills the wr_*
     * fields via parseJson_more, and errors are dropped, leaving those fields null. gotoMain does
     * not wait for this request.
     */
    public void newRequest_more(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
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

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    public void parseJson_more(JSONObject response) {
        // Reads each field of the "posts" object in the order below; getString throws on a missing
        // key, so fields read before it keep their new values and the rest stay unchanged.
        // getString also turns numbers into text, so wr_id 12 arrives as "12".
        try {
            JSONObject posts = response.getJSONObject("posts");
            wr_id = posts.getString("wr_id");
            wr_subject = posts.getString("wr_subject");
            pic = posts.getString("pic");
            bo_name = posts.getString("bo_name"); // write_free 테이블명 때문에 이런식으로
            // 한다.
            bo_table = posts.getString("bo_table");
            wr_target_skin = posts.getString("wr_target_skin");
            wr_file_content = posts.getString("wr_file_content");
            img_array = posts.getString("img_array"); //다중이미지
            string_array = posts.getString("string_array"); //다중문자
            wr_file_content2 = posts.getString("wr_file_content2");
            wr_link1 = posts.getString("wr_link1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the next screen and finishes this activity. Without a deep link, a recorded
     * agreement plus Login "off" opens MainActivity with get_app_url; an unrecorded agreement with
     * agreement_on "on" opens AgreementActivity; otherwise Login picks MainActivity or
     * CLoginActivity. With a deep link, target_control opens the item or post whether or not the
     * agreement is recorded.
     */
    public class gotoMain implements Runnable {

        @Override
        public void run() {
            if (target_url.equals("null")) {
                // The agreement marker is read through M at run time, so an "off" agreement_on
                // handled by getSomansaInfo counts as recorded from then on.
                if (M.getProfile_agreement(Splash.this).equals("agreement")) {
                    if (Login.equals("off")) {
                        // MainActivity receives the app URL and the "null" target marker;
                        // overridePendingTransition(0, 0) after finish suppresses the transition
                        // animation.
                        Intent intent_agreement = new Intent(getApplicationContext(), MainActivity.class);
                        intent_agreement.putExtra(EXTRA_CALLBACK_URL, get_app_url);
                        intent_agreement.putExtra("target_url", "null");
                        startActivity(intent_agreement);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        // Any Login value other than "off" sends the user to CLoginActivity,
                        // including "null" when gotoMain runs before the profile response.
                        Intent intent_notify = new Intent(Splash.this, CLoginActivity.class);
                        startActivity(intent_notify);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                } else {
                    // Without a recorded agreement, agreement_on "on" forces AgreementActivity
                    // before any login or main screen; any other value, including the initial
                    // "null", falls through to the Login check.
                    if (agreement_on.equals("on")) {
                        final Intent intent_notify = new Intent(Splash.this, AgreementActivity.class);
                        startActivity(intent_notify);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        if (Login.equals("off")) {
                            Intent intent_agreement = new Intent(getApplicationContext(), MainActivity.class);
                            intent_agreement.putExtra(EXTRA_CALLBACK_URL, get_app_url);
                            intent_agreement.putExtra("target_url", "null");
                            startActivity(intent_agreement);
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            Intent intent_notify = new Intent(Splash.this, CLoginActivity.class);
                            startActivity(intent_notify);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                }
            } else {
                if (M.getProfile_agreement(Splash.this).equals("agreement")) {
                    if (!target_url.equals("null")) {
                        // Shop items are recognized by "item.php" in the URL and their it_id
                        // becomes wr_id: a link ending in shop/item.php?it_id=A100 opens
                        // target_control with wr_id "A100", skin "shop01" and callback URL base +
                        // "shop/item.php?it_id=A100". The target_control launches keep the default
                        // transition animation.
                        if (target_url.contains("item.php")) {
                            Intent intent = new Intent(Splash.this, target_control.class);
                            // This final local hides the wr_id field, so for shop items the value
                            // from parseJson_more is not used.
                            final String wr_id = Uri.parse(target_url).getQueryParameter("it_id");
                            intent.putExtra("wr_id", wr_id);
                            intent.putExtra("target_skin", "shop01");
                            String target_url_web = M.getProfile_app_url(Splash.this) + "shop/item.php?it_id=" + wr_id;
                            intent.putExtra(EXTRA_CALLBACK_URL, target_url_web);
                            intent.putExtra("firstrun", "true");
                            startActivity(intent);
                            finish();
                        } else {
                            // Board posts use the fields filled by parseJson_more. If that request
                            // has not answered yet, they are still null: the extras built with +
                            // "" carry "null", the others carry null, and the board URL contains
                            // "bo_table=null".
                            Intent intent = new Intent(Splash.this, target_control.class);
                            intent.putExtra("bo_name", bo_name);
                            intent.putExtra("bo_table", bo_table);
                            intent.putExtra("wr_id", wr_id);
                            intent.putExtra("target_skin", wr_target_skin);
                            intent.putExtra("image_array", img_array + "");
                            intent.putExtra("string_array", string_array + "");
                            intent.putExtra("subject", wr_subject);
                            intent.putExtra("link1", wr_link1 + "");
                            intent.putExtra("background", wr_file_content2 + "");
                            // Example: bo_table "free" and wr_id "12" give base +
                            // "bbs/board.php?bo_table=free&wr_id=12&p=y".
                            String target_url_web = M.getProfile_app_url(Splash.this) + "bbs/board.php?bo_table=" + bo_table + "&wr_id="
                                    + wr_id + "&p=y";
                            intent.putExtra(EXTRA_CALLBACK_URL, target_url_web);
                            intent.putExtra("firstrun", "true");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        if (Login.equals("off")) {
                            Intent intent_agreement = new Intent(getApplicationContext(), MainActivity.class);
                            intent_agreement.putExtra(EXTRA_CALLBACK_URL, get_app_url);
                            intent_agreement.putExtra("target_url", target_url);
                            startActivity(intent_agreement);
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            Intent intent_notify = new Intent(Splash.this, CLoginActivity.class);
                            startActivity(intent_notify);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                } else {
                    if (!target_url.equals("null")) {
                        // Same routing as the agreement-recorded branch above, so a deep link
                        // bypasses AgreementActivity.
                        if (target_url.contains("item.php")) {
                            Intent intent = new Intent(Splash.this, target_control.class);
                            final String wr_id = Uri.parse(target_url).getQueryParameter("it_id");
                            intent.putExtra("wr_id", wr_id);
                            intent.putExtra("target_skin", "shop01");
                            String target_url_web = M.getProfile_app_url(Splash.this) + "shop/item.php?it_id=" + wr_id;
                            intent.putExtra(EXTRA_CALLBACK_URL, target_url_web);
                            intent.putExtra("firstrun", "true");
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(Splash.this, target_control.class);
                            intent.putExtra("bo_name", bo_name);
                            intent.putExtra("bo_table", bo_table);
                            intent.putExtra("wr_id", wr_id);
                            intent.putExtra("target_skin", wr_target_skin);
                            intent.putExtra("image_array", img_array + "");
                            intent.putExtra("string_array", string_array + "");
                            intent.putExtra("subject", wr_subject);
                            intent.putExtra("link1", wr_link1 + "");
                            intent.putExtra("background", wr_file_content2 + "");
                            String target_url_web = M.getProfile_app_url(Splash.this) + "bbs/board.php?bo_table=" + bo_table + "&wr_id="
                                    + wr_id + "&p=y";
                            intent.putExtra(EXTRA_CALLBACK_URL, target_url_web);
                            intent.putExtra("firstrun", "true");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        if (agreement_on.equals("on")) {
                            final Intent intent_notify = new Intent(Splash.this, AgreementActivity.class);
                            startActivity(intent_notify);
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            if (Login.equals("off")) {
                                Intent intent_agreement = new Intent(getApplicationContext(), MainActivity.class);
                                intent_agreement.putExtra(EXTRA_CALLBACK_URL, get_app_url);
                                intent_agreement.putExtra("target_url", "null");
                                startActivity(intent_agreement);
                                finish();
                                overridePendingTransition(0, 0);
                            } else {
                                Intent intent_notify = new Intent(Splash.this, CLoginActivity.class);
                                startActivity(intent_notify);
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When s_admob_01_on is "on", it picks which network's interstitial ad_go will show and, for
     * AdMob, schedules gotoMain itself. Otherwise it only schedules gotoMain.
     */
    public class splashhandler implements Runnable {
        @Override
        public void run() {
            if (s_admob_01_on.equals("on")) {
                // fb_ad_p is parsed as a probability: "0.3" sends about 30 of 100 launches down
                // the Facebook path, "0" never does, and 1 or more always does. A non-numeric
                // value other than "null" makes parseDouble throw.
                if (!M.getFb_ad_p(Splash.this).equals("null")) {
                    fbAdChance = Double.parseDouble(M.getFb_ad_p(Splash.this));
                } else {
                    fbAdChance = 0.5;
                }
                // Math.random() lies in [0, 1), so the strict comparison gives odds of exactly
                // fbAdChance. The Facebook branch sets ad_result after starting the load; that
                // load's callbacks post gotoMain, and its onError resets ad_result to false.
                if (Math.random() < fbAdChance) {
                    loadInterstitialAd();
                    ad_result = true;
                } else {
                    // AdMob stays selected for ad_go, and gotoMain follows after splash_time,
                    // which is 0 ms when the AdMob splash ad is on.
                    ad_result = false;
                    Handler x = new Handler();
                    if (!start_flag) {
                        x.postDelayed(new gotoMain(), Integer.parseInt(splash_time));
                    }
                }
            } else {
                Handler x = new Handler();
                if (!start_flag) {
                    x.postDelayed(new gotoMain(), Integer.parseInt(splash_time));
                }
            }

        }
    }

}
