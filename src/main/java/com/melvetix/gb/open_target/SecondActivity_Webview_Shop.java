/*
 * Shows one shop post in a WebView and wires the page to native screens, dialogs and ads. onCreate
 * reads the board, post and callback URL from the launching intent and maps the skin code to a
 * check_type. It then sends a view-count update and a shop-contact request, and loads the page
 * with a form-encoded POST body rather than a plain GET. The shop-contact JSON supplies two
 * outbound shop links and decides which bottom bar is visible, while page scripts call back
 * through WebAppInterface to open comment and review screens, resize the WebView, reload, close or
 * confirm a comment deletion. Interstitials are loaded in onCreate and onResume and shown by
 * random draw on entry and on back press, sharing static state through ad_result and ad_go_shop.
 */
package com.melvetix.gb.open_target;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.share.widget.ShareDialog;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.dialog.CustomProgressDialog;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.intro.Splash;
import com.melvetix.gb.items.ItemInfo_v2;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields (MyActivity, mContext, MyHandler, both interstitials, ad_result) are overwritten
 * by each onCreate, so static callers such as ad_go_shop always act on the most recently created
 * instance.
 */
public class SecondActivity_Webview_Shop extends AppCompatActivity{
    static final int MENU_IMG_SAVE = 1;
    static String LongClickURL = null;
    //배경음악 재생시
    MediaPlayer player, player2;
    //웹뷰
    private WebView MyWebView;
    public static Handler MyHandler;
    public static Context mContext;
    public static Activity MyActivity = null;
    public static Activity MyActivity2 = null;
    /**
     * Assigned only by loadInterstitialAd, and only when a Facebook placement key is configured;
     * ad_go_shop shows it only after ad_result has turned true.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Created and loaded in every onCreate; when no AdMob key is configured its unit id is the
     * literal string "null", which ad_go_shop checks before showing anything.
     */
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Set true by onAdLoaded and false by onError of the Facebook interstitial; being static, a
     * value from an earlier instance persists until the next callback.
     */
    static boolean ad_result = false;
    private Context context = this;
    /**
     * GET_URL holds the CALLBACK_URL extra and is the page onResume posts to and the URL handed to
     * the comment and review screens; target_skin holds the check_type after mapping.
     */
    private String GET_URL, bo_name, wr_id, bo_table, target_skin, Comment, firstActivity_check;
    private String TEXT, comment_fake, owner_id, owner_name, target_url, txtContent, wr_csy;
    //리스트
    private List<ItemInfo_v2> mItemList;
    private List<ItemInfo_v2> mRecycleItems;
    private List<ItemInfo_v2> mNBItems;
    private ListView mLv;
    private StaggeredGridLayoutManager layoutManager;
    private TextView mTitleTextView;
    private ImageView indicator;
    private NestedScrollView nestedScrollView;
    private ImageView logo_title;
    private View view, view01, view02, view03, view04;
    private int position;
    ImageButton imgBtn;
    private NativeExpressAdView mNativeExpressAdView;
    private KPSwitchPanelLinearLayout mPanelRoot;

    private boolean isInit = false;
    private Handler mUiHandler = new Handler();
    private boolean dragState = false; // 드래그 상태 false = 일반상태 true = 드래그 상태
    /**
     * height_origin, height_origin2 and height_resize are the two-step state of
     * WebAppInterface.resize: alternate calls store the new height in one field and apply the
     * height stored in the other.
     */
    private float height_origin;
    private float height_origin2 = 0;
    boolean height_resize = false;
    Fragment cur_fragment = new Fragment();
    private ImageButton search_button;
    private AdView adView2;
    private String short_url, get_short_url, wr_num, pic, subject, wr_file, url_comments;
    //광고 노출 확률
    private double p;
    private TextView mTv;
    private static final String TAG = "TestImageGetter";
    private String url, T;
    private FloatingActionButton modify_fab;
    private CustomProgressDialog customProgressDialog;
    private ImageView m_play, m_play_play;
    private ExpectAnim expectAnimMove, expectAnimMoveBottom;
    private LinearLayout reply_sample_1_buttons;
    private String targetURL01, targetURL02;
    //카카오링크
    private KakaoLink kakaoLink;
    private KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder;
    ShareDialog shareDialog;
    CallbackManager callbackManager;

    /**
     * Set after a comment deletion reload so the chrome client scrolls the NestedScrollView to the
     * bottom when the page reaches 100%; nothing in this class sets it back to false.
     */
    boolean comment_in = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_webview_shop);
        // The progress dialog gets a transparent window and cannot be dismissed with the back key.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customProgressDialog.setCancelable(false);// 로딩시 보여주는 커스텀프로그래스바
        // setStatusBarColor needs API 21; Color.parseColor throws IllegalArgumentException if the
        // profile colour string is malformed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int primary_dark = Color.parseColor(M.getProfile_primary_dark(this));
            getWindow().setStatusBarColor(primary_dark);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        MyActivity = this;
        mContext = this;
        // The AdMob interstitial starts loading here so it can be ready when ad_go_shop runs on
        // back press; without a key the unit id becomes the literal "null" and ad_go_shop then
        // shows nothing.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (!M.getProfile_app_admob_key1(this).equals("null")) {
            mInterstitialAd.setAdUnitId(M.getProfile_app_admob_key1(this));
        } else {
            mInterstitialAd.setAdUnitId("null");
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(this.getString(R.string.test_device_id)).build();
        mInterstitialAd.loadAd(adRequest);
        // 시작
        Intent intent = getIntent();
        // getExtras() must be non-null and carry these keys; target_skin is dereferenced just
        // below, so a missing target_skin extra throws NullPointerException.
        bo_name = intent.getExtras().getString("bo_name");
        wr_id = intent.getExtras().getString("wr_id");
        bo_table = intent.getExtras().getString("bo_table");
        gifUrl = M.getProfile_app_url(this) + "data/file/" + bo_table;
        target_skin = intent.getExtras().getString("target_skin");
        GET_URL = intent.getExtras().getString("CALLBACK_URL");
        // Skin code "01" becomes check_type content and "05" becomes shop; any other code is sent
        // unchanged in the POST body.
        if (target_skin.equals("01")) {
            target_skin = "content";
        } else if (target_skin.equals("05")) {
            target_skin = "shop";
        }
        // Post Data
        postData = EncodingUtils.getBytes("check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(this), "BASE64");
        // 조회수 갱신
        String hit_url = M.getProfile_app_url(this) + "api.php?cmd=posts_hit_update&bo_name=" + bo_name + "&wr_id=" + wr_id;
        // Both requests are asynchronous through the shared Volley queue; the hit update discards
        // its response, while the contact request's JSON drives parseJsonShop and the bottom bars.
        hitRequest(hit_url);
        String contact_url = M.getProfile_app_url(this) + "api.php?cmd=posts_shop_url_contact&bo_name=" + bo_name + "&wr_id=" + wr_id;
        ShopRequest(contact_url);
        String s = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=posts_gnuboard_random&gnu_board_name=", this) + bo_name;
        // getStringExtra returns null when firstrun is absent, so firstActivity_check can be null;
        // the catch fills wr_num, pic and subject only if reading the extra itself throws.
        try {
            firstActivity_check = intent.getStringExtra("firstrun");
        } catch (Exception e) {
            e.printStackTrace();
            wr_num = intent.getExtras().getString("wr_num");
            pic = intent.getExtras().getString("pic");
            subject = intent.getExtras().getString("subject");
        }
        //Full screen Ads
        try {
            // A firstrun value of "true" shows the splash ad when admob_01 is on; otherwise a draw
            // against detail_ad_p decides whether MainActivity shows its ad. Example: detail_ad_p
            // "0.3" passes on about 3 of 10 openings. A null firstActivity_check throws here and
            // the empty catch skips every entry ad.
            if (firstActivity_check.equals("true")) {
                if (M.getAdmob_01_on(this).equals("on")) {
                    Splash.ad_go();
                }
            } else if (M.getProfile_s_detail_random_admob(this).equals("on")) {
                if (!M.getProfile_detail_ad_p(this).equals("null")) {
                    p = Double.parseDouble(M.getProfile_detail_ad_p(this));
                } else {
                    p = 0.5;
                }
                if (Math.random() < p) {
                    MainActivity.ad_go_MainActivity();
                }
            }
        } catch (Exception e) {

        }
        // initializeWebView issues the first POST to the callback page; onResume, which follows
        // onCreate, posts to GET_URL again.
        MyWebView = (WebView) findViewById(R.id.MyWebView);
        initializeWebView(MyWebView);
        RelativeLayout bottom = (RelativeLayout) findViewById(R.id.bottom);
        // The animation moves the bottom bar to 90dp past its parent's bottom edge and fades it to
        // 20% alpha; reset() returns it to its layout position.
        expectAnimMove = new ExpectAnim()
                .expect(bottom)
                .toBe(
                        Expectations.bottomOfParent().withMarginDp(-90),
                        Expectations.alpha(0.2f)
                )
                .toAnimation();
        nestedScrollView = (NestedScrollView) findViewById(R.id.second_nested);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float computedScrollY = scrollY * 2f / v.getMaxScrollAmount();
                // Scrolling down hides the bar once, unless the soft keyboard appears to be open;
                // the scrolled flag keeps repeated scroll events from restarting the animation.
                if (scrollY > oldScrollY) {
                    if (scrolled && !isSoftKeyboardShown()) {
                        scrolled = false;
                        expectAnimMove
                                .start()
                                .setDuration(500L);//Duration of the animation, in ms
                    }
                }

                // Any upward scroll brings the bar back.
                if (scrollY < oldScrollY) {
                    if (!scrolled) {
                        scrolled = true;
                        expectAnimMove
                                .reset();
                    }
                }

                // Reaching the exact bottom (child height minus viewport height) also restores the
                // bar, so the bottom buttons stay reachable at the end of the page.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (!scrolled) {
                        scrolled = true;
                        expectAnimMove
                                .reset();
                    }
                }
            }
        });
        MyHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                }
            }
        };
        reply_sample_1_buttons = (LinearLayout)findViewById(R.id.reply_sample_1_buttons);
        // The reply button row stays hidden until the chrome client reports a page at 100%
        // progress.
        reply_sample_1_buttons.setVisibility(View.GONE);
        mPanelRoot = (KPSwitchPanelLinearLayout)findViewById(R.id.panel_root);
        timer = (TextView)findViewById(R.id.timer);
        // Links the panel to keyboard show and hide so the two do not fight for the same space;
        // the listener only logs the state.
        KeyboardUtil.attach(this, mPanelRoot,
                new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        Log.d(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
                    }
                });
        // Touching the page hides both the panel and the keyboard; returning false lets the
        // WebView still handle the touch itself.
        MyWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                return false;
            }
        });
    }
    // 하단 바가 보이는 상태인지 여부
    boolean scrolled = true;
    /**
     * Estimates keyboard height as display height minus the status bar top minus the scroll view's
     * measured height, and counts anything over 200 px as shown. Example: display 1920, status bar
     * 72 and scroll view 1100 give 748, so true; a 1800 scroll view gives 48, so false. Both
     * branches read the same display height, through getSize or getHeight depending on API level.
     */
    @TargetApi(13)
    private boolean isSoftKeyboardShown() {
        int height_all = nestedScrollView.getMeasuredHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int statusBarHeight = r.top;
        int height_top;
        if (Build.VERSION.SDK_INT <= 13) {
            Point sizes = new Point();
            getWindowManager().getDefaultDisplay().getSize(sizes);
            height_top = sizes.y;
        } else {
            height_top = getWindowManager().getDefaultDisplay().getHeight();
        }
        int softKeyboardHeight = height_top - statusBarHeight - height_all;
        if (softKeyboardHeight > 200) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Switches on resultCode only, ignoring requestCode: 0 is passed back to this activity's
     * caller; 1 re-runs onResume (another POST and a possible ad load), re-initialises the WebView
     * (another POST) and passes 1 back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0:
                setResult(0);
                break;
            case 1:
                onResume();
                initializeWebView(MyWebView);
                setResult(1);
                break;
        }
    }
    /**
     * Width in pixels of the activity's default display.
     */
    public static int getScreenWidth(Activity a) {
        return a.getWindowManager().getDefaultDisplay().getWidth();
    }
    /**
     * Each release sits in its own try so a null or never-created player or ad view does not stop
     * the rest; super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        try {
            adView2.destroy();
        } catch (Exception e) {
        }
        try {
            player.stop();
            player.release();
            player = null;
        } catch (Exception e) {
        }
        try {
            player2.stop();
            player2.release();
            player2 = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }
    /**
     * Re-posts the callback page with the same form fields every time the activity returns to the
     * foreground, then, when random detail ads are on, draws against fb_ad_p to decide whether to
     * load the Facebook interstitial. Loading only prepares the ad; ad_go_shop shows it later on
     * back press.
     */
    @Override
    public void onResume() {
        super.onResume();
        String postData = "check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(this);
        MyWebView.postUrl(GET_URL, EncodingUtils.getBytes(postData, "BASE64"));
        if (M.getProfile_s_detail_random_admob(this).equals("on")) {
            if (!M.getFb_ad_p(this).equals("null")) {
                p = Double.parseDouble(M.getFb_ad_p(this));
            } else {
                p = 0.5;
            }
            if (Math.random() < p) {
                loadInterstitialAd();
            } else {
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(this.getString(R.string.test_device_id)).build();
            }
        }
    }



    /**
     * Returns without touching interstitialAd when fb_ad_02 is the string "null", so an instance
     * from an earlier screen may remain. The listener only records load success or failure in
     * ad_result, which ad_go_shop reads to choose between the two networks.
     */
    private void loadInterstitialAd() {
        if (!M.getFb_ad_02(this).equals("null")) {
            interstitialAd = new InterstitialAd(this, M.getFb_ad_02(this));
        } else {
            return;
        }
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ad_result = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ad_result = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        interstitialAd.loadAd();
    }



    private static final String mServerPath = "http://203.0.113.1:5882/3m/";

    //이미지를 비동기적으로 가져올 loadImage 함수
    public Drawable getDrawable(String source) {
        final LevelListDrawable d = new LevelListDrawable();
        LoadImage loadImage = new LoadImage();
        loadImage.execute(source, d);
        return d;
    }
    //Post Data Parse
    private byte[] postData;

    /**
     * Back from a first-run launch opens MainActivity instead of just closing; otherwise an exit
     * ad may be shown by a draw against detail_exit_ad_p before finish. If firstrun was absent,
     * the equals call throws and the inner catch still finishes the activity. Returning true
     * consumes the back key in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                try {
                    if (firstActivity_check.equals("true")) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        this.overridePendingTransition(R.anim.open_next, R.anim.close_main);
                    } else {
                        if (M.getProfile_s_detail_random_admob(this).equals("on")) {
                            if (!M.getProfile_detail_exit_ad_p(this).equals("null")) {
                                p = Double.parseDouble(M.getProfile_detail_exit_ad_p(this));
                            } else {
                                p = 0.5;
                            }
                            if (Math.random() < p) {
                                ad_go_shop();
                            }
                        }
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows nothing when the AdMob unit id is the literal "null"; otherwise it prefers the
     * Facebook interstitial once that reported loaded and falls back to the AdMob one. Depends on
     * onCreate having created mInterstitialAd first.
     */
    public static void ad_go_shop() {
        if(!mInterstitialAd.getAdUnitId().equals("null")) {
            if (ad_result) {
                interstitialAd.show();
            } else {
                mInterstitialAd.show();
            }
        }
    }

    //ListView item 갯수만큼 높이 정해주는 함수
    public static void setListViewHeightBasedOnChildren(ListView mListView) {
        // Measures each adapter row at the list's exact width with unspecified height, sums the
        // heights plus one divider between each pair, and fixes that as the list height so it can
        // sit in a scrolling parent. Example: 3 rows of 100 px and a 2 px divider give 304. A
        // total under 10, such as an empty adapter giving minus one divider, becomes 200.
        ListAdapter listadp = null;
        listadp = mListView.getAdapter();
        if (listadp != null) {
            int totalHeight = 0;
            View listItem = null;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.EXACTLY);
            for (int size = 0; size < listadp.getCount(); size++) {
                listItem = listadp.getView(size, listItem, mListView);
                // Only the first row view receives layout params; the same view is passed back as
                // convertView for every later row.
                if (size == 0) {
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(widthSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                listItem.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            int setHeight = totalHeight + mListView.getDividerHeight() * (listadp.getCount() - 1);
            if (setHeight < 10) {
                setHeight = 200;
            }
            params.height = setHeight;
            mListView.setLayoutParams(params);
            mListView.requestLayout();
        }
    }
    /**
     * Collects the package name of every package installed on the device, in the order
     * PackageManager returns them; flags 0 asks for no extra package details.
     */
    public static ArrayList<String> getPackageNameList(Context context) {
        ArrayList<String> res = new ArrayList<String>();
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);

        for (int j = 0; j < packs.size(); j++) {
            res.add(packs.get(j).packageName);
        }

        return res;
    }
    /**
     * Called from onCreate and again from onActivityResult; each call reapplies settings, installs
     * a new client and JavaScript bridge, and posts the callback page.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initializeWebView(WebView MyWebView) {
        final WebSettings webSettings = MyWebView.getSettings();
        registerForContextMenu(MyWebView);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        MyWebView.setVerticalScrollBarEnabled(true);
        MyWebView.setHorizontalScrollBarEnabled(true);
        MyWebView.setNetworkAvailable(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        MyWebView.requestFocus(View.FOCUS_DOWN);
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Keeps the WebView's database storage inside the app's private files directory.
        webSettings.setDatabasePath(getFilesDir() + "/databases/");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Cached pages are used whenever present, even if stale, and the network only on a
            // cache miss.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setDefaultTextEncodingName("utf-8");
        // Marks the user agent so server pages can tell the app apart and removes the Chrome
        // token. Example: "Linux; Android X" becomes "Linux; MobileApp Android X".
        String userAgent = webSettings.getUserAgentString();
        userAgent = userAgent.replace("Android", "MobileApp Android");
        userAgent = userAgent.replace("Chrome", "");
        webSettings.setUserAgentString(userAgent);
        // CustomWebView Interface 설정
        MyWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        MyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result;
                // An intent: URL is opened by taking the text between intent: and #Intent; as a
                // VIEW URI; if no activity handles it, the text between #Intent; and ;end; (or the
                // end of the URL) is appended to the Play Store details prefix and launched
                // instead.
                if (url.startsWith(INTENT_PROTOCOL_START)) {
                    final int customUrlStartIndex = INTENT_PROTOCOL_START.length();
                    final int customUrlEndIndex = url.indexOf(INTENT_PROTOCOL_INTENT);
                    // Without a #Intent; marker the URL is left to the WebView.
                    if (customUrlEndIndex < 0) {
                        result = false;
                    } else {
                        final String customUrl = url.substring(customUrlStartIndex, customUrlEndIndex);
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        // getBaseContext is not an Activity context, so starting an activity from
                        // it needs FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            intent.setData(Uri.parse(customUrl));
                            getBaseContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            final int packageStartIndex = customUrlEndIndex + INTENT_PROTOCOL_INTENT.length();
                            final int packageEndIndex = url.indexOf(INTENT_PROTOCOL_END);
                            final String packageName = url.substring(packageStartIndex,
                                    (packageEndIndex < 0) ? url.length() : packageEndIndex);
                            intent.setData(Uri.parse(GOOGLE_PLAY_STORE_PREFIX + packageName));
                            getBaseContext().startActivity(intent);
                        }
                        result = true;
                    }
                } else {
                    String origin_url = url;
                    String origin_url_3 = origin_url.substring(origin_url.length() - 3, origin_url.length());
                    if (url.contains("market://")) {
                        result = true;
                    } else {
                        // Links whose last three characters are mp4 go to an external video
                        // player; if none is installed nothing opens and the WebView still does
                        // not load them.
                        if (origin_url_3.equals("mp4")) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW);
                            Uri webUri = Uri.parse(url);
                            webIntent.setDataAndType(webUri, "video/mp4");
                            try {
                                startActivity(webIntent);
                            } catch (ActivityNotFoundException e) {
                            }
                            return true;
                        } else if (origin_url.startsWith("tel:")) {
                            Intent call_phone = new Intent(Intent.ACTION_VIEW, Uri.parse(origin_url));
                            startActivity(call_phone);
                            return true;
                        }
                        // Image viewer pages fall through to the checks below. Other URLs off the
                        // app's site open in an external app, and same-site URLs are re-posted
                        // with postData rather than fetched by GET so the server still gets the
                        // app's form fields.
                        if (url.contains("view_img.php") || url.contains("view_image.php")) {
                            // 이미지 보기 페이지는 아래에서 처리
                        } else if (!url.startsWith(M.getProfile_app_url(SecondActivity_Webview_Shop.this))) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                            return true;
                        } else if (url.startsWith(M.getProfile_app_url(SecondActivity_Webview_Shop.this))) {
                            MyWebView.postUrl(url, postData);
                            return true;
                        }

                        // Reached only for view_img.php or view_image.php URLs: deep-link schemes
                        // and mail, Play or vid links go to an external activity, video extensions
                        // open a player, and anything else loads in the WebView.
                        if (url.startsWith("intent:") || url.startsWith("kakaolink:") || url.startsWith("storylink:") ||
                                url.contains("mailto:") || url.contains("play.google") || url.contains("vid:")) {
                            view.getContext().startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            result = true;
                        } else { // 그밖에 모든 것은 웹뷰가 처리합니다.
                            if (url.endsWith(".mp4") || url.endsWith(".avi") || url.endsWith(".flv")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.parse(url), "video/mp4");
                                    view.getContext().startActivity(intent);
                                } catch(Exception e) {
                                }
                                result = true;
                            } else result = super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                }

                return result;
            }

            // Always resends POST data when a posted page is reloaded, instead of the default of
            // not resending.
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                resend.sendToTarget();
            }

            // Markers for splitting intent: URLs: the scheme prefix, the start of the extras
            // section, the terminator, and the Play Store details URL the package name is appended
            // to.
            public static final String INTENT_PROTOCOL_START = "intent:";
            public static final String INTENT_PROTOCOL_INTENT = "#Intent;";
            public static final String INTENT_PROTOCOL_END = ";end;";
            public static final String GOOGLE_PLAY_STORE_PREFIX = "market://details?id=";
        });

        // Reads CALLBACK_URL from the intent again; it is the same extra stored in GET_URL.
        Intent intent = getIntent();
        String URL = intent.getExtras().getString("CALLBACK_URL");
        String send_time = intent.getExtras().getString("send_time");
        MyWebView.postUrl(URL, EncodingUtils.getBytes("check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(this), "BASE64"));
        // The chrome client reveals the reply buttons once loading completes.
        MyWebView.setWebChromeClient(CustomWebChromeClient);
        // Creates the CookieSyncManager singleton, which must exist before its getInstance can be
        // used.
        CookieSyncManager.createInstance(this);
    }

    /**
     * Strips the :token: text from the URL, sends a GET, and on success shows the server's reply
     * in a success dialog; confirming re-posts the callback page and sets comment_in so the
     * reloaded page scrolls to the bottom. Errors are ignored, so a failed delete shows no
     * message.
     */
    private void newRequest_del(String url_good) {
        StringRequest jsonReq = new StringRequest(com.android.volley.Request.Method.GET,
                url_good.replace(":token:", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new SweetAlertDialog(SecondActivity_Webview_Shop.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getResources().getString(R.string.Comment_delete_ok))
                        .setContentText(response)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                Intent intent = getIntent();
                                String URL = intent.getExtras().getString("CALLBACK_URL");
                                // Post Data
                                String postData = "check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(SecondActivity_Webview_Shop.this);
                                MyWebView.postUrl(URL, EncodingUtils.getBytes(postData, "BASE64"));
                                comment_in = true;
                            }
                        })
                        .show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }
    /**
     * Asynchronous GET that updates the post's view count; both the response and any error are
     * discarded.
     */
    public void hitRequest(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Fetches the post's shop contact data; only a non-null JSON body reaches parseJsonShop, and
     * on error the bottom bars keep their layout defaults.
     */
    public void ShopRequest(String url) {
        // making fresh volley request and getting json
        JsonObjectRequest jsonReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {
                    parseJsonShop(response);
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
     * Splits posts.wr_9 on the pipe character and takes fields 10 and 11 (zero-based), trimmed, as
     * the two shop URLs; a missing index gives an empty string. Example: a wr_9 with 12 fields
     * sets both and shows bottom01; with 11 fields targetURL02 is empty and bottom02 is shown.
     * String.split drops trailing empty strings, so an empty 12th field also counts as missing.
     */
    public void parseJsonShop(JSONObject response) {

        JSONObject posts = null;
        try {
            posts = response.getJSONObject("posts");

            String[] info_array = posts.getString("wr_9").split("\\|");
            try {
                targetURL01 = info_array[10].trim();
            } catch (Exception e) {
                targetURL01 = "";
            }
            try {
                targetURL02 = info_array[11].trim();
            } catch (Exception e) {
                targetURL02 = "";
            }
            final LinearLayout shop01btn = (LinearLayout) findViewById(R.id.shop01btn);
            final LinearLayout shop02btn = (LinearLayout) findViewById(R.id.shop02btn);
            final LinearLayout shop022btn = (LinearLayout) findViewById(R.id.shop022btn);
            final LinearLayout bottom01 = (LinearLayout) findViewById(R.id.bottom01);
            final LinearLayout bottom02 = (LinearLayout) findViewById(R.id.bottom02);
            // bottom01 is shown when a second URL exists, bottom02 otherwise. shop01btn opens
            // targetURL02 while shop02btn and shop022btn open targetURL01; which button sits in
            // which bar comes from the layout.
            if(targetURL02.equals("")) {
                bottom01.setVisibility(View.GONE);
                bottom02.setVisibility(View.VISIBLE);
            } else {
                bottom02.setVisibility(View.GONE);
                bottom01.setVisibility(View.VISIBLE);
            }
            shop01btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the field at click time, so it sees any later value; a
                    // URL no activity can handle is swallowed by the catch.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(targetURL02));
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } catch(Exception e) {
                    }
                }
            });
            shop02btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(targetURL01));
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } catch(Exception e) {
                    }
                }
            });
            shop022btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(targetURL01));
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } catch(Exception e) {
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * registerForContextMenu in initializeWebView routes long presses on the WebView here.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        final WebView.HitTestResult webViewHitTestResult = MyWebView.getHitTestResult();
    }

    /**
     * Asynchronous GET whose non-null JSON body is passed to parseJson_audio.
     */
    public void newRequest_audio(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_audio(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    public void parseJson_audio(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject("posts");
            posts.getString("wr_content");
            posts.getString("wr_subject");
            posts.getString("wr_hit");
            posts.getString("date");
            posts.getString("wr_good");
            posts.getString("ownerName");
            posts.getString("wr_comment");
            posts.getString("wr_link1");
            posts.getString("wr_link2");
            posts.getString("pic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //javascipt @JavascriptInterface Link

    public class WebAppInterface {
        /**
         * The context passed in at construction; used here only for toasts.
         */
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void comment_new() {
            Intent intent = new Intent(SecondActivity_Webview_Shop.this, SecondActivity_Webview_comment.class);
            intent.putExtra("bo_name", bo_name);
            intent.putExtra("bo_table", bo_table);
            intent.putExtra("wr_id", wr_id);
            intent.putExtra("target_skin", "comment");
            intent.putExtra("CALLBACK_URL", GET_URL);
            startActivity(intent);
        }

        /**
         * Alternating calls: the first stores the height in height_origin and, once an earlier
         * second call has set height_origin2, applies that; the second stores height_origin2 and
         * applies height_origin. Heights are scaled by display density and width is the full
         * screen. Example at density 3: resize(500) applies nothing, resize(800) applies 1500 px,
         * and resize(600) then applies 2400 px.
         */
        @JavascriptInterface
        public void resize(final float height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!height_resize) {
                        height_origin = height;
                        if (height_origin2 != 0) {
                            MyWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) ((float) height_origin2 * getResources().getDisplayMetrics().density)));
                        }
                        height_resize = true;
                    } else {
                        height_origin2 = height;
                        MyWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) ((float) height_origin * getResources().getDisplayMetrics().density)));
                        height_resize = false;
                    }
                }
            });
        }

        @JavascriptInterface
        public void review_new() {
            Intent intent = new Intent(SecondActivity_Webview_Shop.this, SecondActivity_Webview_review.class);
            intent.putExtra("bo_name", bo_name);
            intent.putExtra("bo_table", bo_table);
            intent.putExtra("wr_id", wr_id);
            intent.putExtra("target_skin", "review");
            intent.putExtra("CALLBACK_URL", GET_URL);
            startActivity(intent);
        }

        @JavascriptInterface
        public void webviewclose(String toast) {
            finish();
        }

        @JavascriptInterface
        public void webviewreload(String toast) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            Intent intent = getIntent();
            String URL = intent.getExtras().getString("CALLBACK_URL");
            String send_time = intent.getExtras().getString("send_time");
            // Post Data
            String postData = "check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(SecondActivity_Webview_Shop.this);
            MyWebView.postUrl(URL, EncodingUtils.getBytes(postData, "BASE64"));
                }
            });
        }

        @JavascriptInterface
        public void comment_del(final String bo_name, final String wr_id, final String parent_id) {
            final String bo_table_name = bo_name.replace("g5_", "");
            final String wr_comment_id = wr_id;
            final String wr_parent_id = parent_id;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            new SweetAlertDialog(SecondActivity_Webview_Shop.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.Comment_ok))
                    .setContentText(getResources().getString(R.string.Comment_del_msg))
                    .setConfirmText(getResources().getString(R.string.Comment_del))
                    .setCancelText(getResources().getString(R.string.Comment_cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.hide();
                            // Example: table free, comment 12, parent 10 end the URL with
                            // free&wr_id=12&wr_id_parent=10, after the parsed api prefix.
                            final String url_comment_del = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_Shop.this) + "api.php?cmd=posts_comments_del&bo_name=", SecondActivity_Webview_Shop.this) + bo_table_name + "&wr_id=" + wr_comment_id + "&wr_id_parent=" + wr_parent_id;
                            newRequest_del(url_comment_del);
                        }
                    })
                    .show();
                }
            });
        }

        @JavascriptInterface
        public void showToast(String toast) {
            GlobalFunctions.Toast(mContext, toast);
        }

        @JavascriptInterface
        public void replycomment(final String nick) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogReply dialogReply = new DialogReply(SecondActivity_Webview_Shop.this, nick);
                    dialogReply.setCancelable(true);
                    dialogReply.show();
                }
            });
        }

        @JavascriptInterface
        public void dialog_share() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogShare dialogShare = new DialogShare(SecondActivity_Webview_Shop.this);
                    dialogShare.setCancelable(true);
                    dialogShare.show();
                }
            });
        }

        @JavascriptInterface
        public void webviewAlert(final String title, final String msg, final String button, final String src) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            if (src.equals("close")) {
                new AlertDialog.Builder(SecondActivity_Webview_Shop.this)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .create()
                        .show();
            } else if (src.equals("reload")) {
                new AlertDialog.Builder(SecondActivity_Webview_Shop.this)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // post queues the reload behind the dialog dismissal on the
                                // WebView's thread.
                                MyWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = getIntent();
                                        String URL = intent.getExtras().getString("CALLBACK_URL");
                                        String postData = "check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(SecondActivity_Webview_Shop.this);
                                        MyWebView.postUrl(URL, EncodingUtils.getBytes(postData, "BASE64"));
                                    }
                                });
                            }
                        })
                        .create()
                        .show();
            } else {
                new AlertDialog.Builder(SecondActivity_Webview_Shop.this)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (src.length() > 5) {
                                    MyWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = getIntent();
                                            String URL = intent.getExtras().getString("CALLBACK_URL");
                                            String postData = "check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(SecondActivity_Webview_Shop.this);
                                            // Posts the form fields to src rather than to the
                                            // callback URL.
                                            MyWebView.postUrl(src, EncodingUtils.getBytes(postData, "BASE64"));
                                        }
                                    });
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .create()
                        .show();


            }
                }
            });
        }

    }

    /**
     * Borderless dialog with a transparent window showing the share layout; requestWindowFeature
     * must run before setContentView or the platform throws.
     */
    public class DialogShare extends Dialog {
        private String Subject;


        public DialogShare(Context context) {
            super(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 다이얼로그의 배경을 투명으로 만듭니다.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_share);
        }

        public void close() {
            this.dismiss();
        }
    }

    /**
     * Same frame as DialogShare, filling the nick view with the name passed from replycomment.
     */
    public class DialogReply extends Dialog {
        private String Subject;


        public DialogReply(Context context, String Subject) {
            super(context);
            this.Subject = Subject;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 다이얼로그의 배경을 투명으로 만듭니다.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_reply);
            TextView nick = (TextView) findViewById(R.id.nick);
            nick.setText(Subject);
        }



        public void close() {
            this.dismiss();
        }
    }


    /**
     * execute must receive the source URL and the LevelListDrawable, in that order; doInBackground
     * downloads synchronously with Picasso's get, which may not run on the main thread.
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... args) {
            String source = (String) args[0];
            mDrawable = (LevelListDrawable) args[1];
            Bitmap bitmap = null;
            Log.d(TAG, "doInBackground " + source);
            //비트맵 이미지 비동기식으로 가져오기
            try {
                Uri uri = Uri.parse(source);
                // resize(0, 700) scales the image to 700 px tall with width kept in proportion,
                // and skipMemoryCache forces a fresh decode; on an IO failure the bitmap stays
                // null and onPostExecute changes nothing.
                Bitmap image = Picasso.with(context)
                        .load(source)
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .skipMemoryCache()
                        .resize(0, 700)
                        .get();
                bitmap = image;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Sizes the drawable to the TextView's width keeping the aspect ratio, switches to
            // level 1 and resets the text so the view re-measures with the image. Example: a
            // 1000x700 bitmap in a 500 px wide view gives 500x350.
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);

                // 실질적으로 d를 사용하는 drawable의 사이즈 설정하는 부분으로 생각.
                int width = mTv.getWidth();
                int height;
                // Integer arithmetic; multiplying before dividing keeps precision.
                height = bitmap.getHeight() * width / bitmap.getWidth();

                mDrawable.setBounds(0, 0, width, height);
                mDrawable.setLevel(1);

                CharSequence t = mTv.getText();
                mTv.setText(t);
            }
        }
    }


    /* This block below is for recording*/
    private static final String RECORDED_FILE = Environment.getExternalStorageDirectory().getAbsolutePath();
    static final String mFilePath = RECORDED_FILE + "/record.mp3";
    TextView timer, txt;
    MediaRecorder recorder;
    long starttime = 0L, timeInMilliseconds = 0L, timeSwapBuff = 0L, updatedtime = 0L;
    Handler mhandler = new Handler(Looper.getMainLooper());
    int t = 1;
    int secs = 0, mins = 0, milliseconds = 0;

    /**
     * Formats the time since starttime plus timeSwapBuff as mm:ss in red on the timer view found
     * in onCreate. Example: 125400 ms gives 125 seconds, 2 minutes and 5 seconds, so "02:05".
     * postDelayed with 0 re-queues it at once, so it keeps running until it is removed from
     * mhandler.
     */
    public Runnable updateTimer = new Runnable() {
        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - starttime;
            updatedtime = timeSwapBuff + timeInMilliseconds;
            secs = (int) (updatedtime / 1000);
            mins = secs / 60;

            secs = secs % 60;
            T = (String.format("%02d", mins)) + ":" + (String.format("%02d", secs));
            timer.setText(T);
            timer.setTextColor(Color.RED);
            mhandler.postDelayed(this, 0);
        }
    };

    //HttpURLConnection Setting
    HttpURLConnection conn;
    String gifUrl;
    int bytesRead, bytesAvailable, bufferSize;
    byte[] buffer;
    int maxBufferSize = 1 * 1024 * 1024;

    /**
     * At 100% progress the reply buttons become visible, and after a comment deletion has set
     * comment_in the scroll view jumps to the bottom.
     */
    WebChromeClient CustomWebChromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                Animation fadeIn = AnimationUtils.loadAnimation(SecondActivity_Webview_Shop.this, R.anim.fade_in_logo);
                reply_sample_1_buttons.setVisibility(View.VISIBLE);
                Animation fadeInx = AnimationUtils.loadAnimation(SecondActivity_Webview_Shop.this, R.anim.fade_in_logo);
                if(comment_in) {
                    nestedScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        }
    };
}
