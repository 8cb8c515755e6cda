package com.melvetix.gb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nekocode.badge.BadgeDrawable;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.dialog.ExitPopup;
import com.melvetix.gb.dialog.popup_full;
import com.melvetix.gb.fragment.MainFragment01;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.helper.MarketVersionCheck;
import com.melvetix.gb.intro.Splash;
import com.melvetix.gb.msgbox.BookDatabase;
import com.melvetix.gb.msgbox.BookInfo;
import com.melvetix.gb.msgbox.OnDatabaseCallback;
import com.melvetix.gb.open_target.ShopPayWebView;
import com.melvetix.gb.open_target.target_control;
import com.melvetix.gb.user.CLoginActivity;
import com.melvetix.gb.user.SettingActivity;
import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.util.KakaoParameterException;
import com.kakao.util.helper.log.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen. A ViewPager of seven MainFragment01 pages is driven by a bottom bar; its tabs
 * depend on three stored flags (content, shop, community) and on crew mode. Much of the state is
 * static so that static helpers such as count, notification2 and the badge methods can run without
 * an instance. That state always belongs to the most recently created instance. OnDatabaseCallback
 * is implemented by delegating to BookDatabase.
 */
public class MainActivity extends AppCompatActivity implements OnDatabaseCallback {
    public static final String TAG = "MSGDatabase";
    public static Activity MyActivity = null;
    public static Handler MyHandler;
    public static String DATABASE_NAME = "msg.db";
    public static String MSG_DB_INFO = "MSG_DB";
    public static int DATABASE_VERSION = 1;
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd_detail;
    static boolean ad_result = false;
    private static boolean EXITBack = false;
    private static String Type;
    private static AHBottomNavigation bottomNavigation;
    private static InterstitialAd interstitialAd;
    private static SQLiteDatabase db;
    private static int count;
    private static TextView badge_text;
    private static ExpectAnim expectAnimMove;
    private static float fontScale;
    private ImageView noti_icon;
    private ImageView search_icon;
    private ImageView setting_icon;
    private ImageView jang_icon;
    private RelativeLayout header_background;
    private View view;
    private NativeAd nativeAd;
    private RelativeLayout adChoice;
    private AdChoicesView adChoicesView;
    private ImageView adIcon;
    private TextView adContext;
    private TextView adAction;
    private ImageView adCover;
    private TextView adTitle;
    private TextView adBody;
    private Toolbar mToolbar;
    private LinearLayout adView;
    private LinearLayout admobLayout;
    private LinearLayout nativeAdContainer;
    private LinearLayout facebookLayout;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private final String execParam = "place=1111";
    private final String marketParam = "referrer=kakaostory";
    private DatabaseHelper dbHelper;
    private Button getPostsButton;
    private Button getPostButton;
    private Button deletePostButton;
    private AHBottomNavigationAdapter navigationAdapter;
    private ImageView back_img;
    private int[] tabColors;
    private boolean loaded_ad_close = false;
    private ImageView logo;
    private String background;
    private String pic;
    private String wr_id;
    private String wr_subject;
    private String bo_name;
    private String bo_table;
    private String wr_target_skin;
    private Dialog dialog;
    private String wr_link1;
    private String wr_file_content;
    private String wr_file_content2;
    private String img_array;
    private String string_array;
    private MainFragment01 currentFragment;
    private MaterialDialog.Builder builder;
    private String lastMyStoryId;
    OnDatabaseCallback callback;
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd_close;
    private MarketVersionCheck marketVersionCheck;
    private String app_version;

    boolean ad_check = false;

    private Handler handler = new Handler();
    private double noticeChance;
    private double fbAdChance;
    private double kasShareChance;

    BookDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set early because notification2 reads the section flags through this static reference.
        MyActivity = MainActivity.this;
        // The previous instance's database is no longer used once the static db is replaced.
        if (db != null && db.isOpen()) {
            db.close();
        }
        // 데이터베이스 : 1-1. DB 헬퍼 생성
        dbHelper = new DatabaseHelper(MainActivity.this);
        // db is static so that the static count and notification2 can query it. It must be open
        // before onCreateOptionsMenu calls count().
        db = dbHelper.getWritableDatabase();
        // initUI must run before homeLayout, which uses the bottomNavigation that initUI looks up.
        initUI();
        homeLayout(0);

        // 데이터베이스 : 1-4. 기존에 Database 객체 생성 되어 있으면 close 처리
        if (database != null) {
            database.close();
            database = null;
        }
        // 데이터베이스 : 1-5. BookDatabase 생성
        database = BookDatabase.getInstance(MainActivity.this);
        // 데이터베이스 : 1-6. DB OPEN 처리
        database.open();
        // The launch-time share runs only for Kakao logins with the share ad on, mode "01", and no
        // share recorded yet.
        if (M.getLoginMode(this).equals("kakao")) {
            // Stored text carries line breaks as the two characters backslash and n; this turns
            // them into real newlines.
            final String KAS_TEXT_FIX = M.getKas_ad_text(this).replace("\\n", "\n");
            if (M.getKas_ad_on(this).equals("on")) {
                if (!M.getShare(MainActivity.this).equals("yes")) {
                    if (M.getKas_ad_mode(this).equals("01")) {
                        //확률로 공유
                        if (!M.getKas_ad_p(this).equals("null")) {
                            // With 0.5, about half of the qualifying launches post the share. A
                            // stored value other than "null" must parse as a double or this
                            // throws.
                            kasShareChance = Double.parseDouble(M.getKas_ad_p(this));
                        } else {
                            kasShareChance = 0.5;
                        }

                        if (Math.random() < kasShareChance) {
                            share(KAS_TEXT_FIX, M.getKas_ad_url(this));
                        }
                    }
                }
            }
        }


        try {
            // The market version lookup runs off the main thread, and onPostExecute handles the
            // result.
            new NetworkAsync().execute(null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (M.getProfile_app_popup(MainActivity.this).equals("on")) {
            // Shows the popup only while the stored target differs from the current popup target.
            // The "not today" button stores the target, so that target stays hidden until the
            // popup target changes. No date is stored here.
            if (!M.getPopup_url_check(MainActivity.this).equals(M.getProfile_app_popup_target(MainActivity.this))) {
                if (M.getProfile_app_popup_full(MainActivity.this).equals("on")) {
                    alertImageView2();
                } else {
                    alertImageView();
                }
            }
        }

        try {
            if (M.getAdmob_01_on(this).equals("on")) {
                // Any exception from Splash.ad_go is ignored so startup can continue.
                Splash.ad_go();
            }
        } catch (Exception e) {

        }


        adinit_close();


        // Message 0 closes the double-back window that onKeyDown opens with
        // sendEmptyMessageDelayed(0, 2000). The handler is static and every onCreate replaces it,
        // so delayed messages go to the latest instance.
        MyHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        EXITBack = false;
                        break;
                }
            }
        };


        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        mViewPager = (ViewPager) findViewById(R.id.container);

        // Each flag is compared with the exact strings "on" and "off"; any other value matches
        // none of these seven blocks. Content on opens page 0, content off with community on opens
        // page 5, and shop alone opens page 6. The bottom bar always starts on tab 0, because its
        // first tab is the leftmost enabled section in every menu.
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("off")) {
            mViewPager.setCurrentItem(0, false);
            // AHBottomNavigation.setCurrentItem can fire the tab listener right away. At this
            // point the pager has no primary fragment yet and onCreateOptionsMenu has not built
            // the header views, so the click handler can dereference null. The empty catch lets
            // onCreate continue.
            try {
                bottomNavigation.setCurrentItem(0);
            } catch (Exception e) {
            }
        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("on")) {
            mViewPager.setCurrentItem(0, false);
            try {
                bottomNavigation.setCurrentItem(0);
            } catch (Exception e) {
            }
        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("off")) {
            mViewPager.setCurrentItem(0, false);
            try {
                bottomNavigation.setCurrentItem(0);
            } catch (Exception e) {
            }
        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("on")) {
            mViewPager.setCurrentItem(0, false);
            try {
                bottomNavigation.setCurrentItem(0);
            } catch (Exception e) {
            }
        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("on")) {
            mViewPager.setCurrentItem(5, false);
            try {
                bottomNavigation.setCurrentItem(0);
            } catch (Exception e) {
            }
        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("on")) {
            mViewPager.setCurrentItem(5, false);
            try {
                bottomNavigation.setCurrentItem(0);
            } catch (Exception e) {
            }
        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("off")) {
            mViewPager.setCurrentItem(6, false);
            try {
                bottomNavigation.setCurrentItem(0);
            } catch (Exception e) {
            }
        }
    }

    public static int count() {

        String str_key_id = "false";
        // Unread rows are those whose READ column holds the text 'false'; any other value counts
        // as read. db must already have been opened by onCreate.
        Cursor mCount = db.rawQuery("select count(*) from " + MSG_DB_INFO + " where READ='" + str_key_id + "'", null);
        mCount.moveToFirst();
        count = mCount.getInt(0);
        mCount.close();

        if (count == 0) {
            notification2("");
        } else {
            notification2(String.valueOf(count));
        }
        mCount.close();
        return count;
    }

    private void requestPostLink(final String scrapUrl,final String linkContent) {
        try {
            // Parameter errors are caught below. Errors after the request is sent arrive in
            // KakaoStoryResponseCallback.
            KakaoStoryService.requestPostLink(new KakaoStoryResponseCallback<MyStoryInfo>() {
                @Override
                public void onSuccess(final MyStoryInfo result) {
                    handleStoryPostResult(KakaoStoryService.StoryType.NOTE, result);
                }
            }, scrapUrl, linkContent, PostRequest.StoryPermission.PUBLIC, true, execParam, execParam, marketParam, marketParam);
        } catch (KakaoParameterException e) {
            Logger.e(e);
        }
    }

    private void handleStoryPostResult(KakaoStoryService.StoryType storyType, MyStoryInfo result) {
        // onSuccess can still carry no story id; that case is logged as a failure.
        if (result.getId() != null) {
            lastMyStoryId = result.getId();
            Logger.e("requestPost : %s", "succeeded to post " + storyType + " on KakaoStory.\n" +
                    "myStoryId=" + lastMyStoryId);
        } else {
            Logger.e("requestPost : %s", "failed to post " + storyType + " on KakaoStory.\n" +
                    "myStoryId=null");
        }
    }

    public void share(String message, String linkurl) {
            requestPostLink(linkurl,message);
            // The share flag is set as soon as the request is sent, not when it succeeds. A failed
            // post still stops further share prompts at launch and on exit.
            M.setShare("yes",MainActivity.this);
    }

    private void adinit_close(){
        mInterstitialAd_close = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd_close.setAdUnitId(M.getProfile_app_admob_key1(MainActivity.this));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.test_device_id))
                .build();
        mInterstitialAd_close.loadAd(adRequest);

        // Kept static and reloaded in every onResume.
        mInterstitialAd_detail = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd_detail.setAdUnitId(M.getProfile_s_detail_random_admob_key(MainActivity.this));
        AdRequest adRequest_detail = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.test_device_id))
                .build();
        mInterstitialAd_detail.loadAd(adRequest_detail);

        // 광고 닫기 사용시 넣음
        mInterstitialAd_close.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // The "admob" exit mode reads this flag: the double-back prompt appears only after
                // it is true. A load failure leaves it false.
                loaded_ad_close = true;
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdClosed() {
                // Closing this ad finishes the activity.
                finish();
            }
        });
    }

    private void initUI() {

        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("off")) {
            Type = "content";
            // The status bar color can only be set from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Color.parseColor throws on text it cannot read, so stored colors must be in a
                // form such as #RRGGBB.
                int primary_dark = Color.parseColor(M.getProfile_primary_dark(this));
                getWindow().setStatusBarColor(primary_dark);
            }
        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("on")) {
            Type = "content";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int primary_dark = Color.parseColor(M.getProfile_primary_dark(this));
                getWindow().setStatusBarColor(primary_dark);
            }
        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("off")) {
            Type = "content";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int primary_dark = Color.parseColor(M.getProfile_primary_dark(this));
                getWindow().setStatusBarColor(primary_dark);
            }
        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("on")) {
            Type = "content";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int primary_dark = Color.parseColor(M.getProfile_primary_dark(this));
                getWindow().setStatusBarColor(primary_dark);
            }
        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("on")) {
            Type = "community";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int primary_dark = Color.parseColor(M.getProfile_primary_dark_comm(this));
                getWindow().setStatusBarColor(primary_dark);
            }
        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("on")) {
            Type = "community";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int primary_dark = Color.parseColor(M.getProfile_primary_dark_comm(this));
                getWindow().setStatusBarColor(primary_dark);
            }
        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("off")) {
            Type = "shop";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int primary_dark = Color.parseColor(M.getProfile_primary_dark_shop(this));
                getWindow().setStatusBarColor(primary_dark);
            }
        }

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        // Hiding moves the bar below the parent's bottom edge by a 90 dp margin and fades it to
        // 0.2 alpha. b_hide plays this and b_show resets it. The animation is static, so it always
        // targets the bar from the latest initUI.
        expectAnimMove=
                new ExpectAnim()
                        .expect(bottomNavigation)
                        .toBe(
                                Expectations.bottomOfParent().withMarginDp(-90),
                                Expectations.alpha(0.2f)
                        )
                        .toAnimation();


        mViewPager = (ViewPager) findViewById(R.id.container);


        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("off")) {
            if (M.getCrewMode(this).equals("off")) {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_01);
            } else {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_02);
            }

        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("on")) {
            if (M.getCrewMode(this).equals("off")) {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_03);
            } else {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_04);
            }

        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("off")) {
            if (M.getCrewMode(this).equals("off")) {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_05);
            } else {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_06);
            }

        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("on")) {
            if (M.getCrewMode(this).equals("off")) {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_07);
            } else {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_08);
            }

        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("on")) {
            if (M.getCrewMode(this).equals("off")) {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_01);
            } else {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_02);
            }

        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("on")) {
            if (M.getCrewMode(this).equals("off")) {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_05);
            } else {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_06);
            }

        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("off")) {
            if (M.getCrewMode(this).equals("off")) {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_01);
            } else {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_02);
            }

        }

        // At least one of content, shop and community has to be "on", with the rest "off". If no
        // block above matches, navigationAdapter stays null and this call throws.
        navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);

        bottomNavigation.setTranslucentNavigationEnabled(true);

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // The positions in each block must follow the item order of the menu that initUI
                // picked for the same flags. Crew mode adds one last tab, which opens PileActivity
                // instead of a page.
                if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("off")) {
                    if (M.getCrewMode(MainActivity.this).equals("off")) {
                        if (position == 0) {
                            content_click();
                        }
                        if (position == 1) {
                            mypage_click();
                        }
                    } else {
                        if (position == 0) {
                            content_click();
                        }
                        if (position == 1) {
                            mypage_click();
                        }
                        if (position == 2) {
                            gugu_ad_click();
                            // Returning false keeps the previous tab highlighted. This tab starts
                            // another activity and does not switch pages.
                            return false;
                        }
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on")) {
                    if (M.getCrewMode(MainActivity.this).equals("off")) {

                        if (position == 0) {
                            content_click();
                        }
                        if (position == 1) {
                            community_click();
                        }
                        if (position == 2) {
                            mypage_click();
                        }
                    } else {
                        if (position == 0) {
                            content_click();
                        }
                        if (position == 1) {
                            community_click();
                        }
                        if (position == 2) {
                            mypage_click();
                        }
                        if (position == 3) {
                            gugu_ad_click();
                            return false;
                        }
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off")) {
                    if (M.getCrewMode(MainActivity.this).equals("off")) {

                        if (position == 0) {
                            content_click();
                        }
                        if (position == 1) {
                            shop_click();
                        }
                        if (position == 2) {
                            mypage_click();
                        }
                    } else {
                        if (position == 0) {
                            content_click();
                        }
                        if (position == 1) {
                            shop_click();
                        }
                        if (position == 2) {
                            mypage_click();
                        }
                        if (position == 3) {
                            gugu_ad_click();
                            return false;
                        }
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on")) {
                    if (M.getCrewMode(MainActivity.this).equals("off")) {

                        if (position == 0) {
                            content_click();
                        }
                        if (position == 1) {
                            community_click();
                        }
                        if (position == 2) {
                            shop_click();
                        }
                        if (position == 3) {
                            mypage_click();
                        }
                    } else {
                        if (position == 0) {
                            content_click();
                        }
                        if (position == 1) {
                            community_click();
                        }
                        if (position == 2) {
                            shop_click();
                        }
                        if (position == 3) {
                            mypage_click();
                        }
                        if (position == 4) {
                            gugu_ad_click();
                            return false;
                        }
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on")) {
                    if (M.getCrewMode(MainActivity.this).equals("off")) {
                        if (position == 0) {
                            community_click();
                        }
                        if (position == 1) {
                            mypage_click();
                        }
                    } else {
                        if (position == 0) {
                            community_click();
                        }
                        if (position == 1) {
                            mypage_click();
                        }
                        if (position == 2) {
                            gugu_ad_click();
                            return false;
                        }
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on")) {
                    if (M.getCrewMode(MainActivity.this).equals("off")) {
                        if (position == 0) {
                            community_click();
                        }
                        if (position == 1) {
                            shop_click();
                        }
                        if (position == 2) {
                            mypage_click();
                        }
                    } else {
                        if (position == 0) {
                            community_click();
                        }
                        if (position == 1) {
                            shop_click();
                        }
                        if (position == 2) {
                            mypage_click();
                        }
                        if (position == 3) {
                            gugu_ad_click();
                            return false;
                        }
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off")) {
                    if (M.getCrewMode(MainActivity.this).equals("off")) {
                        if (position == 0) {
                            shop_click();
                        }
                        if (position == 1) {
                            mypage_click();
                        }
                    } else {
                        if (position == 0) {
                            shop_click();
                        }
                        if (position == 1) {
                            mypage_click();
                        }
                        if (position == 2) {
                            gugu_ad_click();
                            return false;
                        }
                    }
                }

                // Runs after the click handler has switched pages. It reads the adapter's new
                // primary page and tells it that it is now shown.
                currentFragment = mSectionsPagerAdapter.getCurrentFragment();
                currentFragment.willBeDisplayed();

                return true;
            }
        });

        // Keeps one page alive on each side of the visible one.
        mViewPager.setOffscreenPageLimit(1);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);


        currentFragment = mSectionsPagerAdapter.getCurrentFragment();


    }

    public void content_click() {
        Content_Action_Bar();
        if (currentFragment == null) {
            currentFragment = mSectionsPagerAdapter.getCurrentFragment();
        }
        currentFragment.refresh();
        if (currentFragment != null) {
            currentFragment.willBeHidden();
        }

        // Each section handler refreshes the page being left, marks it hidden, then switches
        // pages. Content is page 0, community page 5, shop page 6 and my page page 3.
        mViewPager.setCurrentItem(0, false);
    }

    public void community_click() {
        Community_Action_Bar();

        if (currentFragment == null) {
            currentFragment = mSectionsPagerAdapter.getCurrentFragment();
        }
        currentFragment.refresh();
        if (currentFragment != null) {
            currentFragment.willBeHidden();
        }

        mViewPager.setCurrentItem(5, false);
    }

    public void shop_click() {
        Shop_Action_Bar();

        if (currentFragment == null) {
            currentFragment = mSectionsPagerAdapter.getCurrentFragment();
        }
        currentFragment.refresh();
        if (currentFragment != null) {
            currentFragment.willBeHidden();
        }

        mViewPager.setCurrentItem(6, false);
    }

    /**
     * My page sets no action bar. It keeps the header colors and icons of the section that was
     * showing before.
     */
    public void mypage_click() {
        if (currentFragment == null) {
            currentFragment = mSectionsPagerAdapter.getCurrentFragment();
        }
        currentFragment.refresh();
        if (currentFragment != null) {
            currentFragment.willBeHidden();
        }

        mViewPager.setCurrentItem(3, false);
    }

    public void gugu_ad_click() {
        if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("off") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
            // Clears the badge on the crew tab. Its index is the last tab of the crew-mode menu
            // for each flag combination, for example 4 when all three sections are on and 2 when
            // only one is.
            noti_check("", 2);
        }
        if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
            noti_check("", 3);
        }
        if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
            noti_check("", 3);
        }
        if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
            noti_check("", 4);
        }
        if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
            noti_check("", 2);
        }
        if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
            noti_check("", 3);
        }
        if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
            noti_check("", 2);
        }

        Intent intent2 = new Intent(MainActivity.this, PileActivity.class);
        startActivity(intent2);
        overridePendingTransition(R.anim.open_next, R.anim.close_main);

        // After the crew tab has been used, onResume stops adding the random NEW badge for the
        // rest of this activity's life.
        ad_check = true;
    }


    @Override
    protected void onDestroy() {

        // Drops pending noti_check posts so they cannot touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // 데이터베이스 : 2-10. 만약 DB가 Open되어 있다면 CLOSE 처리를 해준다.
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public void insert(String type, String title, String targeturl, String read, String push_id, String datef) {
        // Valid only between onCreate, which opens database, and onDestroy, which sets it to null.
        database.insertRecord(type, title, targeturl, read, push_id, datef);
    }

    @Override
    public ArrayList<BookInfo> selectAll() {
        ArrayList<BookInfo> result = database.selectAll();
        return result;
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(MainActivity.LAYOUT_INFLATER_SERVICE);

        View actionbar = inflater.inflate(R.layout.custom_actionbar,
                null);

        header_background = (RelativeLayout) actionbar.findViewById(R.id.header_background);

        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("off")) {
            int primary = Color.parseColor(M.getProfile_primary(this));
            header_background.setBackgroundColor(primary);
        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("on")) {
            int primary = Color.parseColor(M.getProfile_primary(this));
            header_background.setBackgroundColor(primary);
        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("off")) {
            int primary = Color.parseColor(M.getProfile_primary(this));
            header_background.setBackgroundColor(primary);
        }
        if (M.getAppContent(this).equals("on") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("on")) {
            int primary = Color.parseColor(M.getProfile_primary(this));
            header_background.setBackgroundColor(primary);
        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("off") && M.getAppCommunity(this).equals("on")) {
            int primary = Color.parseColor(M.getProfile_primary_comm(this));
            header_background.setBackgroundColor(primary);
        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("on")) {
            int primary = Color.parseColor(M.getProfile_primary_comm(this));
            header_background.setBackgroundColor(primary);
        }
        if (M.getAppContent(this).equals("off") && M.getAppShop(this).equals("on") && M.getAppCommunity(this).equals("off")) {
            int primary = Color.parseColor(M.getProfile_primary_shop(this));
            header_background.setBackgroundColor(primary);
        }

        actionBar.setCustomView(actionbar);

        logo = (ImageView) actionbar.findViewById(R.id.logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("off")) {
                    mViewPager.setCurrentItem(0, false);
                    try {
                        bottomNavigation.setCurrentItem(0);
                    } catch (Exception e) {
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on")) {
                    mViewPager.setCurrentItem(0, false);
                    try {
                        // The tab index comes from Type, so the highlight stays on the section
                        // being shown. Each check has its own try so that one failure does not
                        // skip the next.
                        if (Type.equals("content")) {
                            bottomNavigation.setCurrentItem(0);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (Type.equals("community")) {
                            bottomNavigation.setCurrentItem(1);
                        }
                    } catch (Exception e) {
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off")) {
                    mViewPager.setCurrentItem(0, false);
                    try {
                        if (Type.equals("content")) {
                            bottomNavigation.setCurrentItem(0);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (Type.equals("shop")) {
                            bottomNavigation.setCurrentItem(1);
                        }
                    } catch (Exception e) {
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on")) {
                    mViewPager.setCurrentItem(0, false);
                    try {
                        if (Type.equals("content")) {
                            bottomNavigation.setCurrentItem(0);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (Type.equals("community")) {
                            bottomNavigation.setCurrentItem(1);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (Type.equals("shop")) {
                            bottomNavigation.setCurrentItem(2);
                        }
                    } catch (Exception e) {
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on")) {
                    mViewPager.setCurrentItem(5, false);
                    try {
                        bottomNavigation.setCurrentItem(0);
                    } catch (Exception e) {
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on")) {
                    mViewPager.setCurrentItem(5, false);
                    try {
                        if (Type.equals("community")) {
                            bottomNavigation.setCurrentItem(0);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (Type.equals("shop")) {
                            bottomNavigation.setCurrentItem(1);
                        }
                    } catch (Exception e) {
                    }
                }
                if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off")) {
                    mViewPager.setCurrentItem(6, false);
                    try {
                        bottomNavigation.setCurrentItem(0);
                    } catch (Exception e) {
                    }
                }

            }
        });

        search_icon = (ImageView) actionbar.findViewById(R.id.search_icon);
        setting_icon = (ImageView) actionbar.findViewById(R.id.setting_icon);
        noti_icon = (ImageView) actionbar.findViewById(R.id.noti_icon);
        jang_icon = (ImageView) actionbar.findViewById(R.id.jang_icon);
        back_img = (ImageView) actionbar.findViewById(R.id.back_img);

        badge_text = (TextView) findViewById(R.id.badge_text);

        jang_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";


                url = M.getProfile_app_url(MainActivity.this)+"shop/cart.php";


                Intent intent = new Intent(MainActivity.this, ShopPayWebView.class);
                intent.putExtra("CALLBACK_URL", url);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        // The section bar applied just below overrides this. The content and community bars hide
        // the cart icon, and only the shop bar shows it.
        if (M.getAppShop(this).equals("off")) {
            jang_icon.setVisibility(View.GONE);
        } else {
            jang_icon.setVisibility(View.VISIBLE);
        }

        // Needs badge_text from the lookup above and db from onCreate. It fills count and queues
        // the first badge draw.
        count();
        if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off")) {
            Shop_Action_Bar();
        }
        if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("off")) {
            Content_Action_Bar();
        }
        if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on")) {
            Content_Action_Bar();
        }
        if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off")) {
            Content_Action_Bar();
        }
        if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on")) {
            Content_Action_Bar();
        }
        if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on")) {
            Community_Action_Bar();
        }
        if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on")) {
            Community_Action_Bar();
        }


        noti_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment == null) {
                    currentFragment = mSectionsPagerAdapter.getCurrentFragment();
                } else {
                    currentFragment.willBeHidden();
                }
                currentFragment.refresh();
                if (currentFragment != null) {
                    currentFragment.willBeHidden();
                }
                // Page 2 is the notification list. notification2 takes the count now but posts its
                // redraw, so the redraw runs after the GONE below. Setting count to 0 first makes
                // that redraw keep the badge hidden.
                mViewPager.setCurrentItem(2, false);
                currentFragment = mSectionsPagerAdapter.getCurrentFragment();
                currentFragment.willBeDisplayed();
                notification2("");
                count = 0;
                badge_text.setVisibility(View.GONE);
            }
        });

        search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment == null) {
                    currentFragment = mSectionsPagerAdapter.getCurrentFragment();
                }

                currentFragment.refresh();
                if (currentFragment != null) {
                    currentFragment.willBeHidden();
                }
                // Page 1 is the search page. search_icon is visible only in the content bar.
                mViewPager.setCurrentItem(1, false);
                currentFragment = mSectionsPagerAdapter.getCurrentFragment();
                currentFragment.willBeDisplayed();

            }
        });

        setting_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                // Request code 0. onActivityResult ignores the request code and acts only on the
                // result code.
                startActivityForResult(intent, 0);
                overridePendingTransition(0, 0);
            }
        });



        // 액션바 양쪽 공백 없애기
        Toolbar parent = (Toolbar) actionbar.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        return true;
    }

    /**
     * Needs header_background, logo and the icon views that onCreateOptionsMenu creates. If it
     * runs before that, it throws on the first null view.
     */
    public void Content_Action_Bar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int primary_dark = Color.parseColor(M.getProfile_primary_dark(this));
            getWindow().setStatusBarColor(primary_dark);
        }
        int primary = Color.parseColor(M.getProfile_primary(this));
        header_background.setBackgroundColor(primary);
        Type = "content";
        logoanim01();
        Glide.with(this).load(M.getImg08(this)).into(back_img);
        search_icon.setVisibility(View.VISIBLE);
        jang_icon.setVisibility(View.GONE);
        Glide.with(this).load(M.getImg07(this)).into(search_icon);
        Glide.with(this).load(M.getImg10(this)).into(setting_icon);
        Glide.with(this).load(M.getImg09(this)).into(noti_icon);
        Glide.with(this).load(M.getImg11(this)).into(jang_icon);
        Content_badge();

    }

    public static void Content_badge() {
        // fontScale is set in onResume. Before the first resume it is 0f, and the badge text size
        // becomes 0.
        float fontScale = MainActivity.fontScale;
        float pad = 15f; float spValue = 10f;

        // Converts 10 sp to pixels, rounded. With scaledDensity 3.0 this gives 30.5, truncated to
        // 30; with 2.625 it gives 26.75, truncated to 26.
        int f_size =(int) (fontScale * spValue + 0.5f);

        BadgeDrawable drawable = new BadgeDrawable.Builder()
                .type(1)
                .badgeColor(Color.parseColor("#c44c40"))
                .textColor(Color.parseColor("#ffffff"))
                .number(count)
                .padding((float) pad, (float) pad, (float) pad, (float) pad, (float) pad)
                .textSize((int) f_size)
                .build();

        SpannableString spannableString = new SpannableString(TextUtils.concat(drawable.toSpannable()));
        badge_text.setText(spannableString);
        // A count of 0 hides the badge instead of drawing a 0.
        if (count == 0) {
            badge_text.setVisibility(View.GONE);
        } else {
            badge_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The community bar hides both the search and the cart icons.
     */
    public void Community_Action_Bar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int primary_dark = Color.parseColor(M.getProfile_primary_dark_comm(this));
            getWindow().setStatusBarColor(primary_dark);
        }
        int primary = Color.parseColor(M.getProfile_primary_comm(this));
        header_background.setBackgroundColor(primary);
        Type = "community";
        logoanim02();
        Glide.with(this).load(M.getImg13(this)).into(back_img);
        search_icon.setVisibility(View.GONE);
        jang_icon.setVisibility(View.GONE);
        Glide.with(this).load(M.getImg15(this)).into(search_icon);
        Glide.with(this).load(M.getImg14(this)).into(setting_icon);
        Glide.with(this).load(M.getImg16(this)).into(noti_icon);
        Glide.with(this).load(M.getImg17(this)).into(jang_icon);
        Community_badge();

    }

    public static void Community_badge() {
        float fontScale = MainActivity.fontScale;
        float pad = 15f; float spValue = 10f;

        int f_size =(int) (fontScale * spValue + 0.5f);

        BadgeDrawable drawable = new BadgeDrawable.Builder()
                .type(1)
                .badgeColor(Color.parseColor("#3F51B5"))
                .textColor(Color.parseColor("#ffffff"))
                .number(count)
                .padding((float) pad, (float) pad, (float) pad, (float) pad, (float) pad)
                .textSize((int) f_size)
                .build();

        SpannableString spannableString = new SpannableString(TextUtils.concat(drawable.toSpannable()));
        badge_text.setText(spannableString);
        if (count == 0) {
            badge_text.setVisibility(View.GONE);
        } else {
            badge_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The shop bar shows the cart icon and hides search.
     */
    public void Shop_Action_Bar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int primary_dark = Color.parseColor(M.getProfile_primary_dark_shop(this));
            getWindow().setStatusBarColor(primary_dark);
        }
        int primary = Color.parseColor(M.getProfile_primary_shop(this));
        header_background.setBackgroundColor(primary);
        Type = "shop";
        logoanim03();
        Glide.with(this).load(M.getImg19(this)).into(back_img);
        search_icon.setVisibility(View.GONE);
        jang_icon.setVisibility(View.VISIBLE);
        Glide.with(this).load(M.getImg21(this)).into(search_icon);
        Glide.with(this).load(M.getImg20(this)).into(setting_icon);
        Glide.with(this).load(M.getImg22(this)).into(noti_icon);
        Glide.with(this).load(M.getImg23(this)).into(jang_icon);
        Shop_badge();
    }

    public static void Shop_badge() {

        float fontScale = MainActivity.fontScale;
        float pad = 15f; float spValue = 10f;

        int f_size =(int) (fontScale * spValue + 0.5f);

        BadgeDrawable drawable = new BadgeDrawable.Builder()
                .type(1)
                .badgeColor(Color.parseColor("#29cd0e"))
                .textColor(Color.parseColor("#ffffff"))
                .number(count)
                .padding((float) pad, (float) pad, (float) pad, (float) pad, (float) pad)
                .textSize((int) f_size)
                .build();

        SpannableString spannableString = new SpannableString(TextUtils.concat(drawable.toSpannable()));
        badge_text.setText(spannableString);
        if (count == 0) {
            badge_text.setVisibility(View.GONE);
        } else {
            badge_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode alone. Any activity started for a result that returns 1 sends
        // the user to the login screen and finishes this one.
        switch (resultCode) {
            case 1:
                Intent intent = new Intent(MainActivity.this, CLoginActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
        }
    }

    public void logoanim01() {
        // 로고 교체 부분
        Glide.clear(logo);
        // A random signature gives every call a new cache key. Glide then fetches the logo again
        // instead of reusing the cached image for the same model.
        Glide.with(this).load(M.getImg06(this)).signature(new StringSignature(UUID.randomUUID().toString())).into(logo);
    }

    public void logoanim02() {
        // 로고 교체 부분
        Glide.clear(logo);
        Glide.with(this).load(M.getImg12(this)).signature(new StringSignature(UUID.randomUUID().toString())).into(logo);
    }

    public void logoanim03() {
        // 로고 교체 부분
        Glide.clear(logo);
        Glide.with(this).load(M.getImg18(this)).signature(new StringSignature(UUID.randomUUID().toString())).into(logo);
    }


    public void homeLayout(int option) {

        // 0 always shows titles, 1 hides them and 2 shows only the active one. Any other value
        // leaves the current state.
        if(option == 0){
            bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        }else if (option == 1){
            bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
        }else if (option == 2){
            bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        }

    }

    public void noti_check(final String value,final int position){
        // The thread only posts back to handler, so setNotification runs on the main thread.
        // onDestroy drops posts that are still pending. position is the bottom tab index, and an
        // empty value clears that tab's badge.
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            bottomNavigation.setNotification(value, position);
                        }catch (Exception e){

                        }
                    }
                });
            }
        }).start();
    }

    public static void notification2(final String value){
        // Recounts unread rows on the calling thread and stores the result in the static count.
        // The badge methods posted below draw that static count.
        Cursor mCount = db.rawQuery("select count(*) from " + MSG_DB_INFO + " where READ='false'", null);
        mCount.moveToFirst();
        count = mCount.getInt(0);
        mCount.close();

        // new Handler() binds to the Looper of the calling thread. So notification2 must be called
        // from a thread that has a Looper, normally the main thread, or the constructor throws.
        // The worker thread below only posts back to that Looper, so the badge redraw runs there
        // and not on the worker.
        Handler handler = new Handler();
        float spValue = 10f; //TextSize in dp
        int pixel = (int) (fontScale * spValue + 0.5f);
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {

                            if (M.getAppContent(MyActivity).equals("on") && M.getAppShop(MyActivity).equals("off") && M.getAppCommunity(MyActivity).equals("off")) {
                                MainActivity.Content_badge();
                            }
                            if (M.getAppContent(MyActivity).equals("on") && M.getAppShop(MyActivity).equals("off") && M.getAppCommunity(MyActivity).equals("on")) {
                                MainActivity.Content_badge();
                            }
                            if (M.getAppContent(MyActivity).equals("on") && M.getAppShop(MyActivity).equals("on") && M.getAppCommunity(MyActivity).equals("off")) {
                                MainActivity.Content_badge();
                            }
                            if (M.getAppContent(MyActivity).equals("on") && M.getAppShop(MyActivity).equals("on") && M.getAppCommunity(MyActivity).equals("on")) {
                                MainActivity.Content_badge();
                            }
                            if (M.getAppContent(MyActivity).equals("off") && M.getAppShop(MyActivity).equals("off") && M.getAppCommunity(MyActivity).equals("on")) {
                                MainActivity.Community_badge();
                            }
                            if (M.getAppContent(MyActivity).equals("off") && M.getAppShop(MyActivity).equals("on") && M.getAppCommunity(MyActivity).equals("on")) {
                                MainActivity.Community_badge();
                            }
                            if (M.getAppContent(MyActivity).equals("off") && M.getAppShop(MyActivity).equals("on") && M.getAppCommunity(MyActivity).equals("off")) {
                                MainActivity.Shop_badge();
                            }
                        } catch (Exception e) {

                        }

                    }
                });
            }
        }).start();
    }

    @Override public void onResume() {
        super.onResume();
        // Read again on every resume, so badge text follows font-size changes made while the app
        // was away. It must be set before any badge is drawn.
        fontScale = getResources().getDisplayMetrics().scaledDensity;
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.test_device_id))
                .build();
        mInterstitialAd_detail.loadAd(adRequest);

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The literal "null" unit id is the marker that ad_go_MainActivity checks before it shows
        // anything.
        if(!M.getProfile_app_admob_key1(MainActivity.this).equals("null")) {
            mInterstitialAd.setAdUnitId(M.getProfile_app_admob_key1(MainActivity.this));
        }else{
            mInterstitialAd.setAdUnitId("null");
        }

        // The literal string "null" marks an unset chance and falls back to 0.5.
        if (!M.getFb_ad_p(this).equals("null")) {
            fbAdChance = Double.parseDouble(M.getFb_ad_p(this));
        } else {
            fbAdChance = 0.5;
        }

        // Math.random() returns a value in [0, 1). A chance of 0.2 picks the Facebook interstitial
        // on about 20% of resumes and loads AdMob on the rest; 1.0 always picks Facebook and 0
        // never does. A stored value other than "null" must parse as a double, or parseDouble
        // throws here outside any try.
        if (Math.random() < fbAdChance) {
            loadInterstitialAd();
        } else {
            AdRequest adRequest2 = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice(getString(R.string.test_device_id))
                    .build();
            mInterstitialAd.loadAd(adRequest2);
        }


        try {
            if(!ad_check) {
                //확률로 NEW 표시
                noticeChance  = 0.3;

                if (Math.random() < noticeChance) {
                    if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("off") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
                        noti_check("NEW", 2);

                    }
                    if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
                        noti_check("NEW", 3);
                    }
                    if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
                        noti_check("NEW", 3);
                    }
                    if (M.getAppContent(MainActivity.this).equals("on") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
                        noti_check("NEW", 4);
                    }
                    if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("off") && M.getAppCommunity(MainActivity.this).equals("on") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
                        noti_check("NEW", 2);
                    }
                    if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("on") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
                        noti_check("NEW", 3);
                    }
                    if (M.getAppContent(MainActivity.this).equals("off") && M.getAppShop(MainActivity.this).equals("on") && M.getAppCommunity(MainActivity.this).equals("off") && (!M.getCrewMode(MainActivity.this).equals("off"))) {
                        noti_check("NEW", 2);

                    }
                }

            }
        }catch(Exception E){
        }
    }


    public static void ad_go_MainActivity() {

            // "null" is the unit id that onResume sets when no AdMob key is stored. It means no ad
            // is shown.
            if(!mInterstitialAd.getAdUnitId().equals("null")) {
                // ad_result is static and only the Facebook listener writes it. It keeps the
                // outcome of the last Facebook load, even on resumes that loaded AdMob instead.
                // This method must run after onResume has created mInterstitialAd.
                if (ad_result) {
                    interstitialAd.show();
                } else {
                    mInterstitialAd.show();
                }
            }

    }


    private void loadInterstitialAd() {

        // When the stored id is the string "null", no new ad is built. The static instance from an
        // earlier call is given the listener and loaded again.
        // If there is no such instance, nothing is loaded.
        if (!M.getFb_ad_02(this).equals("null")) {
            interstitialAd = new InterstitialAd(this, M.getFb_ad_02(this));
        }
        if (interstitialAd == null) {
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

    /**
     * Start popup. It fetches the linked post's fields and shows the popup image with a "not
     * today" button and a close button.
     */
    public void alertImageView() {

        String URL = M.getProfile_app_popup_target(this);
        Uri uri = Uri.parse(URL);

        try {
            // For a target whose query is bo_table=free&wr_id=12, this requests
            // gnu_board_name=write_free&wr_id=12. A missing parameter becomes the text "null". An
            // opaque URI makes getQueryParameter throw; the catch absorbs it, and the post fields
            // are not filled.
            String get_bo_table = uri.getQueryParameter("bo_table");
            String get_bo_name = "write_" + get_bo_table;
            String get_wr_id = uri.getQueryParameter("wr_id");

            String url_more = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=posts_gnuboard_info_target&gnu_board_name=", this) + get_bo_name + "&wr_id=" + get_wr_id;

            newRequest_more(url_more);
        } catch (Exception e) {

        }

        dialog = new Dialog(this, R.style.MyThemedDialog);
        dialog.setContentView(R.layout.custom_dialog_image);
        // Not cancelable: only the two buttons, or a tap on the image when a target is set, close
        // it.
        dialog.setCancelable(false);
        Button btnclose = (Button) dialog.findViewById(R.id.btnDialogClose);
        Button btnok = (Button) dialog.findViewById(R.id.btnDialogOk);
        btnclose.setText(getString(R.string.alert_popup_no_today));
        btnok.setText(getString(R.string.alert_popup_close));
        ImageView ivdialog = (ImageView) dialog.findViewById(R.id.imgDialog);

        Picasso.with(this)
                .load(M.getProfile_app_url(this)+"data/app/popup/"+M.getProfile_app_popup_img(this))
                .fit()
                .tag(this)
                .into(ivdialog);

        if (!M.getProfile_app_popup_target(this).equals("")) {
            ivdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (M.getProfile_app_popup_browser(MainActivity.this).equals("in")) {
                        Intent intent = new Intent(MainActivity.this, target_control.class);
                        // The post fields come from parseJson_more, which runs when the request
                        // started above returns. A tap before that response arrives passes null
                        // for the plain extras. For the extras built with ""+ it passes the text
                        // "null".
                        intent.putExtra("bo_name", bo_name);
                        intent.putExtra("bo_table", bo_table);
                        intent.putExtra("wr_id", wr_id);
                        intent.putExtra("target_skin", wr_target_skin);

                        intent.putExtra("image_array", ""+img_array);
                        intent.putExtra("string_array", ""+string_array);
                        intent.putExtra("subject", wr_subject);
                        intent.putExtra("link1", ""+wr_link1);
                        intent.putExtra("background", ""+wr_file_content2);
                        String target_url_web = M.getProfile_app_url(MainActivity.this) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
                        intent.putExtra("CALLBACK_URL", target_url_web);
                        startActivity(intent);
                        dialog.dismiss();


                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(M.getProfile_app_popup_target(MainActivity.this)));
                        startActivity(browserIntent);
                        dialog.dismiss();
                    }

                }
            });
        }

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the target makes onCreate skip this popup for as long as the popup
                // target stays the same.
                M.setPopup_url_check(M.getProfile_app_popup_target(MainActivity.this), MainActivity.this);
                dialog.cancel();
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Loads post fields for the popup and exit targets into the activity fields.
     */
    public void newRequest_more(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Null bodies are ignored here, and errors are ignored in the error
                        // listener. In both cases the post fields keep their previous values.
                        if (response != null) {
                            parseJson_more(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    public void parseJson_more(JSONObject response) {
        try {
            // getString throws JSONException on a missing key. Fields are assigned in order up to
            // the first missing key. The remaining fields keep what an earlier response left, or
            // stay null.
            JSONObject posts = response.getJSONObject("posts");
            wr_id = posts.getString("wr_id");
            wr_subject = posts.getString("wr_subject");
            pic = posts.getString("pic");
            bo_name = posts.getString("bo_name");
            bo_table = posts.getString("bo_table");
            wr_target_skin = posts.getString("wr_target_skin");
            wr_file_content = posts.getString("wr_file_content");
            img_array = posts.getString("img_array");
            string_array = posts.getString("string_array");
            wr_file_content2 = posts.getString("wr_file_content2");
            wr_link1 = posts.getString("wr_link1");
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }



    /**
     * Holds the seven pages and remembers which one the pager made primary.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {

        private MainFragment01 currentFragment;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public MainFragment01 getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            MainFragment01 tab1 = null;



            // Pages: 0 content, 1 search, 2 notifications, 3 my page, 5 community, 6 shop. Every
            // page is a MainFragment01 that learns its role from the "select" argument.
            switch (position) {
                case 0:
                    tab1 = new MainFragment01();
                    Bundle args01 = new Bundle();
                    args01.putString("select", "0");
                    tab1.setArguments(args01);
                    return tab1;
                case 1:
                    tab1 = new MainFragment01();
                    Bundle args02 = new Bundle();
                    args02.putString("select", "1");
                    tab1.setArguments(args02);
                    return tab1;
                case 2:
                    MainFragment01 tab2 = new MainFragment01();
                    Bundle args03 = new Bundle();
                    args03.putString("select", "2");
                    tab2.setArguments(args03);
                    return tab2;
                case 3:
                    MainFragment01 tab3 = new MainFragment01();
                    Bundle args04 = new Bundle();
                    args04.putString("select", "3");
                    // Type is read only once, when the pager first builds page 3.
                    // FragmentPagerAdapter keeps a page it has already built and calls getItem
                    // only for a missing page. A later section switch that changes Type therefore
                    // never reaches this page's "type" argument.
                    args04.putString("type", Type);
                    tab3.setArguments(args04);
                    return tab3;
                case 4:
                    MainFragment01 tab5 = new MainFragment01();
                    Bundle args06 = new Bundle();
                    args06.putString("select", "4");
                    tab5.setArguments(args06);
                    return tab5;
                case 5:
                    MainFragment01 tab6 = new MainFragment01();
                    Bundle args07 = new Bundle();
                    args07.putString("select", "4");
                    tab6.setArguments(args07);
                    return tab6;
                case 6:
                    MainFragment01 tab7 = new MainFragment01();
                    Bundle args08 = new Bundle();
                    // The "select" value is not the page index: page 5 sends "4" and page 6 sends
                    // "5".
                    args08.putString("select", "5");
                    tab7.setArguments(args08);
                    return tab7;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must stay above the highest page index used by setCurrentItem, which is 6.
            return 7;
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            // Tracks the page the pager made primary. getCurrentFragment returns null until the
            // pager first calls this. The field hides the activity's own currentFragment.
            if (getCurrentFragment() != object) {
                currentFragment = ((MainFragment01) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Get the current fragment
         */
        public MainFragment01 getCurrentFragment() {
            return currentFragment;
        }

    }


    /**
     * Opens msg.db, which holds the MSG_DB message table that count and notification2 read.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            // DATABASE_VERSION is 1 and onUpgrade is empty. Raising the version would leave the
            // existing table as it is.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase _db) {
            // Dropping first means onCreate always ends with an empty MSG_DB table. Both
            // statements swallow errors, so a failed create leaves no table, and count and
            // notification2 then fail on their query.
            String DROP_SQL = "drop table if exists " + MSG_DB_INFO;
            try {
                _db.execSQL(DROP_SQL);
            } catch (Exception ex) {
            }

            String CREATE_SQL = "create table " + MSG_DB_INFO + "(  KEY_ID INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,   TYPE TEXT,   TITLE TEXT,   TARGETURL TEXT,   READ TEXT,   PUSH_ID TEXT,   CREATE_DATE TEXT )";

            try {
                _db.execSQL(CREATE_SQL);
            } catch (Exception ex) {
            }

        }

        @Override
        public void onOpen(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }


        private void insertRecord(SQLiteDatabase _db, String type, String title, String targeturl, String read) {
            // Values are passed as bind arguments, so quotes in a title cannot break the
            // statement. This insert leaves PUSH_ID and CREATE_DATE as NULL.
            try {
                _db.execSQL("insert into " + MSG_DB_INFO + "(TYPE, TITLE, TARGETURL, READ) values (?, ?, ?, ?);",
                        new Object[]{type, title, targeturl, read});
            } catch (Exception ex) {
            }
        }

    }

    protected void redirectLoginActivity() {
        final Intent intent = new Intent(this, CLoginActivity.class);
        // Clears the task so the login screen becomes its only activity and back cannot return
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    protected void redirectSignupActivity() {
        final Intent intent = new Intent(this, CLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Shared failure handling for KakaoStory requests; each subclass supplies onSuccess.
     */
    private abstract class KakaoStoryResponseCallback<T> extends StoryResponseCallback<T> {
        @Override
        public void onNotKakaoStoryUser() {
        }

        @Override
        public void onFailure(final ErrorResult errorResult) {
            final String message = "MyKakaoStoryHttpResponseHandler : failure : " + errorResult;
            Logger.w(message);
        }

        @Override
        public void onSessionClosed(final ErrorResult errorResult) {
            // A closed session or a user who has not signed up is sent to login. Other failures
            // are only logged, and a user without KakaoStory is ignored.
            redirectLoginActivity();
        }

        @Override
        public void onNotSignedUp() {
            redirectSignupActivity();
        }
    }

    public static void b_hide(){
        // Static: uses the animation built by the latest initUI and must run on the main thread.
        expectAnimMove.start().setDuration(800);
    }

    public static void b_show(){
        expectAnimMove.reset();
    }

    /**
     * The full-screen version of the start popup, used when the full flag is on.
     */
    public void alertImageView2() {
        Intent intent = new Intent(MainActivity.this, popup_full.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                // While EXITBack is true, a second back press skips this whole block and goes to
                // the default handling. The "01", "03" and "admob" paths set EXITBack. MyHandler
                // clears it 2000 ms later, so the user has a two-second window for the second
                // press.
                if(!EXITBack) {
                    if (M.getLoginMode(this).equals("kakao")) {
                        if (M.getKas_ad_on(this).equals("on")) {
                            if (M.getKas_ad_mode(this).equals("02")) {
                                if (!M.getShare(MainActivity.this).equals("yes")) {
                                    if (!M.getKas_ad_p(this).equals("null")) {
                                        kasShareChance = Double.parseDouble(M.getKas_ad_p(this));
                                    } else {
                                        kasShareChance = 0.5;
                                    }

                                    if (Math.random() < kasShareChance) {
                                        // With chance kasShareChance, a share prompt replaces the
                                        // exit flow. Both buttons record the share and finish the
                                        // activity.
                                        new MaterialStyledDialog.Builder(this)
                                                .setDescription(M.getKas_ad_msg(this))
                                                .setStyle(Style.HEADER_WITH_ICON)
                                                .setIcon(R.drawable.share_kas)
                                                .setCancelable(true)
                                                .setPositiveText(R.string.SecondActivity_Auto_popup_ok)
                                                .setNegativeText("종료")

                                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        M.setShare("yes",MainActivity.this);
                                                        finish();
                                                    }
                                                })
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        final String KAS_TEXT_FIX = M.getKas_ad_text(MainActivity.this).replace("\\n", "\n");
                                                        share(KAS_TEXT_FIX,M.getKas_ad_url(MainActivity.this));
                                                        finish();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        // The same exit-mode chain ("01", "02", "04", "05", "03",
                                        // "admob") appears five times in this method, once for
                                        // each share branch. A change to one copy has to be made
                                        // in all five.
                                        if (M.getProfile_app_exit(this).equals("01")) {
                                            GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                            EXITBack = true;
                                            MyHandler.sendEmptyMessageDelayed(0, 2000);
                                            return true;
                                        } else if (M.getProfile_app_exit(this).equals("02")) {
                                            // Modes 02, 04 and 05 show a dialog and do not return
                                            // here. The key event therefore goes on to
                                            // super.onKeyDown at the end of the method.
                                            EXITImageView();
                                        } else if (M.getProfile_app_exit(this).equals("04")) {
                                            EXITImageView2();
                                        } else if (M.getProfile_app_exit(this).equals("05")) {
                                            EXITImageView3();
                                        } else if (M.getProfile_app_exit(this).equals("03")) {
                                            // This chance has no "null" fallback, unlike the share
                                            // and Facebook chances. The stored value must parse as
                                            // a double or parseDouble throws. With 0.25, about one
                                            // press in four opens ExitPopup and finishes; the
                                            // other presses get the double-back toast.
                                            double exitAdChance = Double.parseDouble(M.getProfile_exit_ad_p(MainActivity.this));
                                            if (Math.random() < exitAdChance) {
                                                Intent intent_empty = new Intent(MainActivity.this, ExitPopup.class);
                                                startActivity(intent_empty);
                                                finish();
                                                overridePendingTransition(0, 0);
                                            } else {
                                                GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                                EXITBack = true;
                                                MyHandler.sendEmptyMessageDelayed(0, 2000);
                                                return true;
                                            }
                                        } else if (M.getProfile_app_exit(this).equals("admob")) {
                                            // In admob mode the key is consumed once the close ad
                                            // has loaded. Until then, a back press goes to the
                                            // default handling and exits.
                                            if (loaded_ad_close) {
                                                GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                                EXITBack = true;
                                                MyHandler.sendEmptyMessageDelayed(0, 2000);
                                                return true;
                                            }
                                        }
                                    }
                                } else {
                                    if (M.getProfile_app_exit(this).equals("01")) {
                                        GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                        EXITBack = true;
                                        MyHandler.sendEmptyMessageDelayed(0, 2000);
                                        return true;
                                    } else if (M.getProfile_app_exit(this).equals("02")) {
                                        EXITImageView();
                                    } else if (M.getProfile_app_exit(this).equals("04")) {
                                        EXITImageView2();
                                    } else if (M.getProfile_app_exit(this).equals("05")) {
                                        EXITImageView3();
                                    } else if (M.getProfile_app_exit(this).equals("03")) {
                                        double exitAdChance = Double.parseDouble(M.getProfile_exit_ad_p(MainActivity.this));
                                        if (Math.random() < exitAdChance) {
                                            Intent intent_empty = new Intent(MainActivity.this, ExitPopup.class);
                                            startActivity(intent_empty);
                                            finish();
                                            overridePendingTransition(0, 0);
                                        } else {
                                            GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                            EXITBack = true;
                                            MyHandler.sendEmptyMessageDelayed(0, 2000);
                                            return true;
                                        }
                                    } else if (M.getProfile_app_exit(this).equals("admob")) {
                                        if (loaded_ad_close) {
                                            GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                            EXITBack = true;
                                            MyHandler.sendEmptyMessageDelayed(0, 2000);
                                            return true;
                                        }
                                    }

                                }
                            } else {
                                if (M.getProfile_app_exit(this).equals("01")) {
                                    GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                    EXITBack = true;
                                    MyHandler.sendEmptyMessageDelayed(0, 2000);
                                    return true;
                                } else if (M.getProfile_app_exit(this).equals("02")) {
                                    EXITImageView();
                                } else if (M.getProfile_app_exit(this).equals("04")) {
                                    EXITImageView2();
                                } else if (M.getProfile_app_exit(this).equals("05")) {
                                    EXITImageView3();
                                } else if (M.getProfile_app_exit(this).equals("03")) {
                                    double exitAdChance = Double.parseDouble(M.getProfile_exit_ad_p(MainActivity.this));
                                    if (Math.random() < exitAdChance) {
                                        Intent intent_empty = new Intent(MainActivity.this, ExitPopup.class);
                                        startActivity(intent_empty);
                                        finish();
                                        overridePendingTransition(0, 0);
                                    } else {
                                        GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                        EXITBack = true;
                                        MyHandler.sendEmptyMessageDelayed(0, 2000);
                                        return true;
                                    }
                                } else if (M.getProfile_app_exit(this).equals("admob")) {
                                    if (loaded_ad_close) {
                                        GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                        EXITBack = true;
                                        MyHandler.sendEmptyMessageDelayed(0, 2000);
                                        return true;
                                    }
                                }
                            }
                        } else {
                            if (M.getProfile_app_exit(this).equals("01")) {
                                GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                EXITBack = true;
                                MyHandler.sendEmptyMessageDelayed(0, 2000);
                                return true;
                            } else if (M.getProfile_app_exit(this).equals("02")) {
                                EXITImageView();
                            } else if (M.getProfile_app_exit(this).equals("04")) {
                                EXITImageView2();
                            } else if (M.getProfile_app_exit(this).equals("05")) {
                                EXITImageView3();
                            } else if (M.getProfile_app_exit(this).equals("03")) {
                                double exitAdChance = Double.parseDouble(M.getProfile_exit_ad_p(MainActivity.this));
                                if (Math.random() < exitAdChance) {
                                    Intent intent_empty = new Intent(MainActivity.this, ExitPopup.class);
                                    startActivity(intent_empty);
                                    finish();
                                    overridePendingTransition(0, 0);
                                } else {
                                    GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                    EXITBack = true;
                                    MyHandler.sendEmptyMessageDelayed(0, 2000);
                                    return true;
                                }
                            } else if (M.getProfile_app_exit(this).equals("admob")) {
                                if (loaded_ad_close) {
                                    GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                    EXITBack = true;
                                    MyHandler.sendEmptyMessageDelayed(0, 2000);
                                    return true;
                                }
                            }
                        }
                    } else {
                        if (M.getProfile_app_exit(this).equals("01")) {
                            GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                            EXITBack = true;
                            MyHandler.sendEmptyMessageDelayed(0, 2000);
                            return true;
                        } else if (M.getProfile_app_exit(this).equals("02")) {
                            EXITImageView();
                        } else if (M.getProfile_app_exit(this).equals("04")) {
                            EXITImageView2();
                        } else if (M.getProfile_app_exit(this).equals("05")) {
                            EXITImageView3();
                        } else if (M.getProfile_app_exit(this).equals("03")) {
                            double exitAdChance = Double.parseDouble(M.getProfile_exit_ad_p(MainActivity.this));
                            if (Math.random() < exitAdChance) {
                                Intent intent_empty = new Intent(MainActivity.this, ExitPopup.class);
                                startActivity(intent_empty);
                                finish();
                                overridePendingTransition(0, 0);
                            } else {
                                GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                EXITBack = true;
                                MyHandler.sendEmptyMessageDelayed(0, 2000);
                                return true;
                            }
                        } else if (M.getProfile_app_exit(this).equals("admob")) {
                            if (loaded_ad_close) {
                                GlobalFunctions.Toast_Bottom(MainActivity.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
                                EXITBack = true;
                                MyHandler.sendEmptyMessageDelayed(0, 2000);
                                return true;
                            }
                        }



                    }

                }

        }
        // The second back press in admob mode shows the close ad; closing it finishes the activity.
        if (keycode == KeyEvent.KEYCODE_BACK && EXITBack && M.getProfile_app_exit(this).equals("admob") && mInterstitialAd_close.isLoaded()) {
            mInterstitialAd_close.show();
            return true;
        }
        return super.onKeyDown(keycode, e);
    }


    // 나가기 이미지 뷰
    public void EXITImageView() {
        // Exit mode 02: the exit image with an exit button and a button that opens the exit
        // target.
        String URL = M.getProfile_app_exit_target(this);
        Uri uri = Uri.parse(URL);

        try {
            // Builds the same post lookup as the start popup, but from the exit target.
            String get_bo_table = uri.getQueryParameter("bo_table");
            String get_bo_name = "write_" + get_bo_table;
            String get_wr_id = uri.getQueryParameter("wr_id");

            String url_more = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=posts_gnuboard_info_target&gnu_board_name=", this) + get_bo_name + "&wr_id=" + get_wr_id;

            newRequest_more(url_more);
        } catch (Exception e) {

        }

        dialog = new Dialog(this, R.style.MyThemedDialog);
        dialog.setContentView(R.layout.custom_dialog_image);
        // Cancelable, unlike the start popup. Back or an outside tap closes it and the app stays
        // open.
        dialog.setCancelable(true);
        Button btnclose = (Button) dialog.findViewById(R.id.btnDialogClose);
        Button btnok = (Button) dialog.findViewById(R.id.btnDialogOk);
        btnclose.setText(getString(R.string.exit_popup_exit));
        btnok.setText(getString(R.string.exit_popup_ok));
        ImageView ivdialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        Glide.with(this).load(M.getProfile_app_exit_img(this)).into(ivdialog);
        ivdialog.setBackgroundResource(R.drawable.black);

        if (!M.getProfile_app_exit_target(this).equals("")) {
            ivdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!M.getProfile_app_exit_target(MainActivity.this).equals("")) {
                        // The target is read again at tap time. In-app targets keep this activity
                        // open; an external browser target finishes it.
                        if (M.getProfile_app_exit_target_browser(MainActivity.this).equals("in")) {
                            Intent intent = new Intent(MainActivity.this, target_control.class);
                            intent.putExtra("bo_name", bo_name);
                            intent.putExtra("bo_table", bo_table);
                            intent.putExtra("wr_id", wr_id);
                            intent.putExtra("target_skin", wr_target_skin);

                            intent.putExtra("image_array", ""+img_array);
                            intent.putExtra("string_array", ""+string_array);
                            intent.putExtra("subject", wr_subject);
                            intent.putExtra("link1", ""+wr_link1);
                            intent.putExtra("background", ""+wr_file_content2);
                            String target_url_web = M.getProfile_app_url(MainActivity.this) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
                            intent.putExtra("CALLBACK_URL", target_url_web);
                            startActivity(intent);
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(M.getProfile_app_exit_target(MainActivity.this)));
                            startActivity(browserIntent);
                            finish();
                        }
                    }
                }
            });
        }


        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                finish();
                 // Kills the whole process right after finish is requested, and all static state
                 // in this class goes with it. Without the flag, only this activity finishes.
                 if (M.getProfile_app_process_kill(MainActivity.this).equals("on")) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same routing as a tap on the image.
                if (!M.getProfile_app_exit_target(MainActivity.this).equals("")) {
                    if (M.getProfile_app_exit_target_browser(MainActivity.this).equals("in")) {
                        Intent intent = new Intent(MainActivity.this, target_control.class);
                        intent.putExtra("bo_name", bo_name);
                        intent.putExtra("bo_table", bo_table);
                        intent.putExtra("wr_id", wr_id);
                        intent.putExtra("target_skin", wr_target_skin);

                        intent.putExtra("image_array", ""+img_array);
                        intent.putExtra("string_array", ""+string_array);
                        intent.putExtra("subject", wr_subject);
                        intent.putExtra("link1", ""+wr_link1);
                        intent.putExtra("background", ""+wr_file_content2);
                        String target_url_web = M.getProfile_app_url(MainActivity.this) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
                        intent.putExtra("CALLBACK_URL", target_url_web);
                        startActivity(intent);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(M.getProfile_app_exit_target(MainActivity.this)));
                        startActivity(browserIntent);
                        finish();
                    }
                }
            }
        });


        dialog.show();
    }

    /**
     * Exit mode 04: a Facebook native ad inside a confirm dialog.
     */
    public void EXITImageView2() {

        view = LayoutInflater.from(this).inflate(R.layout.custom_dialog_fbad, null);
        adChoice = (RelativeLayout) view.findViewById(R.id.facebook_ad);
        adIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
        adContext = (TextView) view.findViewById(R.id.native_ad_social_context);
        adAction = (TextView) view.findViewById(R.id.native_ad_call_to_action);
        adCover = (ImageView) view.findViewById(R.id.native_ad_media);
        adTitle = (TextView) view.findViewById(R.id.native_ad_title);
        adBody = (TextView) view.findViewById(R.id.native_ad_body);
        nativeAd = new NativeAd(this, M.getFb_ad_01(this));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the ad area is hidden, and the dialog still offers yes and no.
                adChoice.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
                adContext.setText(nativeAd.getAdSocialContext());
                adAction.setText(nativeAd.getAdCallToAction());
                adTitle.setText(nativeAd.getAdTitle());
                adBody.setText(nativeAd.getAdBody());
                // The ad area becomes visible only after a successful load.
                nativeAd.registerViewForInteraction(adChoice);
                adChoice.setVisibility(View.VISIBLE);
                adAction.setVisibility(View.VISIBLE);
                NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adCover);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        builder = new MaterialDialog.Builder(this);
        builder.title(getString(R.string.fb_exit_popup_msg));
        builder.customView(view, false);
        builder.positiveText(android.R.string.yes);
        builder.negativeText(android.R.string.no);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        });
        // Yes finishes the activity; no only closes the dialog.
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        });
        // The dialog is shown before the load starts; the ad fills in when onAdLoaded runs.
        builder.show();

        // 미디어를 모두 캐시하도록 광고 로드
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Exit mode 05: an AdMob app-install native ad inside a confirm dialog.
     */
    public void EXITImageView3() {
        view = LayoutInflater.from(this).inflate(R.layout.ad_app_install, null);

        // 광고 제목, 설명, 가격, 스토어, 버튼, 아이콘, 이미지, 별점 뷰
        final TextView appinstall_headline = ((TextView) view.findViewById(R.id.appinstall_headline));
        final TextView appinstall_body = ((TextView) view.findViewById(R.id.appinstall_body));
        final TextView appinstall_price = ((TextView) view.findViewById(R.id.appinstall_price));
        final TextView appinstall_store = ((TextView) view.findViewById(R.id.appinstall_store));
        final Button appinstall_call_to_action = (Button) view.findViewById(R.id.appinstall_call_to_action);
        final ImageView appinstall_app_icon = ((ImageView) view.findViewById(R.id.appinstall_app_icon));
        final ImageView appinstall_image = ((ImageView) view.findViewById(R.id.appinstall_image));
        final RatingBar appinstall_stars = ((RatingBar) view.findViewById(R.id.appinstall_stars));
        final NativeAppInstallAdView NativeAppInstallAdView_l = (NativeAppInstallAdView) view.findViewById(R.id.NativeAppInstallAdView_l);
        // Hidden until the ad is loaded.
        NativeAppInstallAdView_l.setVisibility(View.GONE);
        appinstall_headline.setVisibility(View.GONE);
        appinstall_body.setVisibility(View.GONE);
        appinstall_price.setVisibility(View.GONE);
        appinstall_store.setVisibility(View.GONE);
        appinstall_call_to_action.setVisibility(View.GONE);
        appinstall_app_icon.setVisibility(View.GONE);
        appinstall_image.setVisibility(View.GONE);
        appinstall_stars.setVisibility(View.GONE);

        AdLoader adLoader = new AdLoader.Builder(this, M.getAdmob_key_n(this))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        NativeAppInstallAdView_l.setVisibility(View.VISIBLE);
                        appinstall_headline.setVisibility(View.VISIBLE);
                        appinstall_body.setVisibility(View.VISIBLE);
                        appinstall_price.setVisibility(View.VISIBLE);
                        appinstall_store.setVisibility(View.VISIBLE);
                        appinstall_call_to_action.setVisibility(View.VISIBLE);
                        appinstall_app_icon.setVisibility(View.VISIBLE);
                        appinstall_image.setVisibility(View.VISIBLE);
                        appinstall_stars.setVisibility(View.VISIBLE);
                        appinstall_headline.setText(appInstallAd.getHeadline());
                        appinstall_body.setText(appInstallAd.getBody());
                        appinstall_call_to_action.setText(appInstallAd.getCallToAction());
                        appinstall_app_icon.setImageDrawable(appInstallAd.getIcon().getDrawable());

                        List<com.google.android.gms.ads.formats.NativeAd.Image> images = appInstallAd.getImages();
                        // Only the first image is shown. With no images the view stays empty but
                        // visible.
                        if (images.size() > 0) {
                            appinstall_image.setImageDrawable(images.get(0).getDrawable());
                        }
                        if (appInstallAd.getPrice() == null) {
                            // INVISIBLE rather than GONE keeps the row's space, so the layout does
                            // not shift when price, store or rating is missing.
                            appinstall_price.setVisibility(View.INVISIBLE);
                        } else {
                            appinstall_price.setVisibility(View.VISIBLE);
                            appinstall_price.setText(appInstallAd.getPrice());
                        }

                        if (appInstallAd.getStore() == null) {
                            appinstall_store.setVisibility(View.INVISIBLE);
                        } else {
                            appinstall_store.setVisibility(View.VISIBLE);
                            appinstall_store.setText(appInstallAd.getStore());
                        }

                        if (appInstallAd.getStarRating() == null) {
                            appinstall_stars.setVisibility(View.INVISIBLE);
                        } else {
                            appinstall_stars.setRating(appInstallAd.getStarRating().floatValue());
                            appinstall_stars.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

        builder = new MaterialDialog.Builder(this);
        builder.title(getString(R.string.fb_exit_popup_msg));
        builder.customView(view, false);
        builder.positiveText(android.R.string.yes);
        builder.negativeText(android.R.string.no);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        });
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Returns the section last set by initUI or an action-bar method. It is null before the first
     * initUI.
     */
    public static String type_check() {
        return Type;
    }

    /**
     * Fetches the store version in the background. Depending on the update-popup mode, it then
     * offers or forces an update.
     */
    private class NetworkAsync extends AsyncTask< Void, Void, String> {
        @Override
        protected String doInBackground( Void... params) {
            String version = null;
            try {
                // 최신 버전
                version = MarketVersionCheck.getMarketVersion(getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return version;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(String veriosn) {
            try {
                // 현재 버전
                app_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

                if(M.getProfile_app_update_popup(MainActivity.this).equals("02")) {
                    // The comparison uses the version stored through M, not the app_version read
                    // above. When the market lookup failed, veriosn is null, equals(null) is
                    // false, and the prompt still shows.
                    if (!M.getApp_version(MainActivity.this).equals(veriosn)) {
                        new SweetAlertDialog(MainActivity.this, SweetAlertDialog.WARNING_TYPE)

                                .setTitleText(getString(R.string.update_popup_title))
                                .setContentText(getString(R.string.update_popup_msg))
                                .setConfirmText(getString(R.string.update_popup_ok))
                                .setCancelText(getString(R.string.update_popup_close))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                        startActivity(intent);
                                        finish();
                                        sDialog.hide();
                                    }
                                })
                                .show();
                    }
                }else if(M.getProfile_app_update_popup(MainActivity.this).equals("03")){
                    if (veriosn != null && !M.getApp_version(MainActivity.this).equals(veriosn)) {
                        SweetAlertDialog  pDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText(getString(R.string.update_popup_title));
                        pDialog.setContentText(getString(R.string.update_popup_msg));
                        pDialog.setConfirmText(getString(R.string.update_popup_ok));
                        pDialog.showCancelButton(false);
                        // Mode 03 is a forced update: no cancel button and not cancelable, so the
                        // only way forward is the store, which also finishes this activity. Mode
                        // 02 can be dismissed. Any other mode shows nothing.
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                startActivity(intent);
                                finish();
                                sDialog.hide();
                            }
                        });
                        pDialog.show();

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
