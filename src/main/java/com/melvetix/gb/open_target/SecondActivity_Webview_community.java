/*
 * Shows one community board post in a WebView and wraps it with native controls for likes,
 * comments, shares, voice comments and ads. onCreate wires the views, listeners and ad slots, then
 * onResume reads the board and post ids from the intent, POSTs postData to CALLBACK_URL in
 * MyWebView and fires Volley JSON requests whose parse methods fill counters, owner controls and
 * share data. Most write actions are GET calls to api.php whose responses reload the page and
 * re-run newRequest(url) to refresh the counters. The loaded page calls back into the activity
 * through the JavaScript bridge named Android, and several static fields (MyWebView, mContext,
 * MyActivity, the interstitials) let other code reach the current instance. Ad display is gated by
 * configured probabilities compared with Math.random() on entry, on resume and on exit.
 */
package com.melvetix.gb.open_target;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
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
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.facebook.CallbackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melvetix.gb.Adapter.RecyclerViewAdapter;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.dialog.CustomProgressDialog;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.intro.Splash;
import com.melvetix.gb.items.ItemInfoForm;
import com.melvetix.gb.items.ItemInfo_recycler_01;
import com.melvetix.gb.items.ItemInfo_v2;
import com.melvetix.gb.richeditor.ModifyActivity;
import com.melvetix.gb.user.CLoginActivity;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.message.template.SocialObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.util.KakaoParameterException;
import com.kakao.util.helper.log.Logger;
import com.squareup.picasso.Picasso;
import com.tapadoo.alerter.Alerter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.github.florent37.expectanim.core.Expectations.alpha;
import static com.github.florent37.expectanim.core.Expectations.bottomOfParent;
import static com.github.florent37.expectanim.core.Expectations.leftOfParent;
import static com.github.florent37.expectanim.core.Expectations.rightOfParent;

/**
 * Several members are static, so every instance of this screen shares them and the last instance
 * created overwrites them.
 */
public class SecondActivity_Webview_community extends AppCompatActivity {
    /**
     * Probability threshold shared by onCreate, onResume, onKeyDown and exit_ad; each site reads
     * its own configured value or falls back to 0.5, then shows something only when Math.random()
     * < p, so p = 0.3 fires in about 30% of calls.
     */
    private double p;
    /**
     * Probability that the custom image ad replaces the AdMob slot in onCreate, read from
     * configuration or defaulted to 0.5.
     */
    private double c;

    public static Handler MyHandler;
    /**
     * Set to true after a comment-related reload; when the page reaches 100% progress the chrome
     * client then scrolls the scroll view to the bottom so the new comment is in view.
     */
    boolean comment_in=false;

    /**
     * GET_URL holds the CALLBACK_URL extra, which is both the POST target of the WebView and the
     * link used by shares; T holds the mm:ss text written by updateTimer and sent as the time
     * parameter of a voice comment.
     */
    private String GET_URL,T,TEXT;
    /**
     * False until the first onPause; onResume uses it to decide which of its two hit-count
     * requests runs, so each resume sends one hit.
     */
    boolean new_window = false;
    private Context context=this;
    private View view, view01, view02, view03, view04,playView,playView2;
    /**
     * url is the posts_detail endpoint built in onResume; newRequest(url) is re-run after likes,
     * shares, comments and uploads to refresh the counters.
     */
    private String url, url_comments, comment_fake;
    private ImageView indicator;
    private NestedScrollView nestedScrollView;
    private TextView nick_custom;
    private LinearLayout info_box;
    /**
     * Filled by parseJson_info from the posts_img_info response and read later by the share dialog
     * and by getimg; they stay null until that response arrives.
     */
    private String info_subject, info_img_array_count, info_img_array, info_thumb_img;
    /**
     * owner_id is set by parseJson and compared with the current id when the page finishes
     * loading.
     */
    private String owner_name, owner_id;
    /**
     * Static so the JavaScript bridge, dialogs and callbacks can reach the current page;
     * reassigned in onCreate and onResume and cleared in onDestroy.
     */
    public static WebView MyWebView;
    public static Context mContext;
    /**
     * file05 starts as the text "null" and is replaced by wr_file_content5 in parseJson; the same
     * text comparison decides whether the two audio buttons are shown and animated.
     */
    private String bo_name, bo_table, target_skin, wr_id,file05 = "null";
    private List<ItemInfo_recycler_01> itemInfo_recycler_01;
    private ItemInfoForm itemInfo;

    private TextView mTitleTextView;
    private TextView mTv;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter mRecyclerAdapter;
    private List<ItemInfo_v2> mRecycleItems;
    private List<ItemInfo_v2> mItemList;
    private List<ItemInfo_v2> mNBItems;
    private ListView mLv;
    /**
     * wr_num, wr_hit, wr_good and wr_comment are strings from the server; wr_num is sent with
     * every new comment and the last three are parsed as integers by the Kakao share template.
     */
    private String pic, content, Comment, target_url, wr_num, wr_file, wr_hit, wr_good, wr_comment, wr_csy, get_short_url, get_custom_id, subject, short_url,wr_name;
    /**
     * txtContent is the post body converted from HTML to plain text, used as share text;
     * txtContent_ori keeps the raw HTML string.
     */
    private String txtContent, txtContent_ori;
    String gifUrl;
    private EditText Content_edit, send_edt;
    /**
     * These fields are assigned only inside the dialogs' onCreate (DialogReply, DialogCustomInfo),
     * so they are null until the matching dialog has been shown.
     */
    EditText recomment_text, w_count, w_good, w_share;
    private Button send_btn_text;
    /**
     * Assigned in DialogCustomReply.onCreate and filled by parseJson_custom_comment.
     */
    EditText recomment_custom_text;
    private Button delete_btn, modify_btn;
    private FloatingActionButton modify_fab;
    /**
     * Form body POSTed with the first load and with every later reload of CALLBACK_URL, so the
     * server receives the same check fields each time.
     */
    private byte[] postData;
    private LinearLayout rec_logined, rec_nologin, adView, adView_Custom,comment_best;
    private ImageView rec_btn;
    private ImageView m_play,m_play_play;
    /**
     * True while the bottom bar and floating buttons are on screen; the scroll listener flips it
     * so each hide or restore animation starts once per direction change.
     */
    boolean scrolled = true;
    private ImageView logo_title;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Each ExpectAnim moves one view toward the edge of its parent with a negative margin and
     * fades it to 0.2 alpha; reset() returns it to its layout position.
     */
    private ExpectAnim expectAnimMove, expectAnimMove_Fab_admin,expectAnimMove_p,expectAnimMove_p2;

    private AdView adView2;

    /**
     * Holds the firstrun extra; the value "true" makes the back key open MainActivity, and when
     * the extra is absent it stays null and the comparisons that use it throw inside their try
     * blocks.
     */
    private String firstActivity_check;
    // A MAIN View 에 KPSwitchLayout 을 사용
    private KPSwitchPanelLinearLayout mPanelRoot;

    private static final String TAG = "TestImageGetter";

    /**
     * Static handle to the latest instance; onCreate also stores it into
     * SecondActivity_Webview.MyActivity.
     */
    public static Activity MyActivity = null;
    private Handler mUiHandler = new Handler();

    private ImageButton search_button;
    private ImageView toNext, toBefore;
    /**
     * Static flag set by the Facebook interstitial listener: true after a successful load, false
     * after an error; ad_go_s_webview reads it to pick which interstitial to show.
     */
    static boolean ad_result=false;

    private final String execParam = "place=1111";
    private final String marketParam = "referrer=kakaostory";

    /**
     * 음성녹음
     */
    MediaPlayer player,player2;
    MediaRecorder recorder;
    TextView txt,timer;
    ImageButton imgBtn;
    /**
     * Root of external storage; every recording is written to the single fixed file below, so a
     * new recording overwrites the previous one before upload.
     */
    private static final String RECORDED_FILE = Environment.getExternalStorageDirectory().getAbsolutePath();
    static final String mFilePath = RECORDED_FILE + "/record.mp3";
    /**
     * Used as the owner window of the AlertDialogs opened by webviewAlert.
     */
    public static Activity MyActivity2 = null;
    /**
     * Static URL of the last long-pressed image or link, written by onCreateContextMenu and read
     * when the save item is chosen.
     */
    static String LongClickURL = null;
    private boolean isInit = false;
    private int position;
    private boolean dragState = false;
    /**
     * Guards the loading block of onResume; it starts true and is not changed in this class, so
     * that block runs on every resume.
     */
    boolean loading_first = true;

    /**
     * Upload chunk limit of 1 * 1024 * 1024 = 1,048,576 bytes; the buffer fields below are reused
     * by Send_Audio while streaming the recording.
     */
    int maxBufferSize = 1 * 1024 * 1024;
    byte[] buffer;
    int bufferSize;
    int bytesAvailable;
    int bytesRead;
    private CustomProgressDialog customProgressDialog;
    /**
     * Fragment
     */

    Fragment cur_fragment = new Fragment();
    /**
     * 녹음
     */
    long starttime = 0;
    /**
     * Timer state for the recording display; updateTimer derives secs and mins from updatedtime,
     * and each stop or cancel path resets them all to their start values.
     */
    long timeInMilliseconds = 0;
    long timeSwapBuff = 0;
    long updatedtime = 0;
    /**
     * Set to 0 when recording starts and back to 1 on every stop or cancel path.
     */
    int t = 1;
    int secs = 0;
    int mins = 0;
    int milliseconds = 0;
    /**
     * Bound to the main looper, so updateTimer and the Runnable posted from Send_Audio's
     * background thread both run on the UI thread.
     */
    Handler mhandler = new Handler(Looper.getMainLooper());

    /**
     * Shared between the upload block and the response-reading block of Send_Audio.doInBackground.
     */
    HttpURLConnection conn;
    // 페이스북 설정
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    // 카카오 설정
    private KakaoLink kakaoLink;
    private KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder;
    /**
     * Admob
     */

    private NativeExpressAdView mNativeExpressAdView;
    /**
     * Static so ad_go_s_webview, itself static, can show whichever interstitial was loaded last,
     * even one created by an earlier instance.
     */
    private static InterstitialAd interstitialAd;
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Public static field that is not assigned in this class.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd_detail;


    /**
     * Recomputes the elapsed recording time from the uptime clock and shows it as mm:ss; for
     * example 75,300 ms gives secs 75, then mins 1 and secs 15, so "01:15".
     */
    public Runnable updateTimer = new Runnable() {
        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - starttime;
            updatedtime = timeSwapBuff + timeInMilliseconds;
            secs = (int) (updatedtime / 1000);
            mins = secs / 60;
            secs = secs % 60;
            T = (String.format("%02d", mins) + ":" + String.format("%02d", secs));
            timer.setText(T);
            timer.setTextColor(Color.RED);
            // Reposts itself with no delay, so it runs again on each pass of the main looper until
            // a stop path calls removeCallbacks(updateTimer).
            mhandler.postDelayed(this, 0);

        }

    };

    /**
     * Builds the screen once: status bar colour, admin floating menu, interstitial preload, entry
     * ad, comment input, like, share and comment buttons, scroll-driven hiding, recording panel
     * and the native or custom ad slot. Post-specific data is not loaded here; onResume does that
     * after reading the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_webview_community);
        //현재버전이 21보다 높은 경우 버전 21부터 적용된 메소드를 실행
        if (Build.VERSION.SDK_INT >= 21) {
            // Color.parseColor throws IllegalArgumentException if the stored colour text is not a
            // valid colour string; setStatusBarColor exists only from API 21, hence the version
            // check.
            int statusbar_color = Color.parseColor(M.getProfile_primary_dark(this));
            getWindow().setStatusBarColor(statusbar_color); // 스테이터스 바의 색상 변경이 가능해 진다.
        }
        TextView content_ad_msg=(TextView) findViewById(R.id.content_ad_msg);
        content_ad_msg.setText(M.getS_detail_content_ad_msg(this));


        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which is what
        // isSoftKeyboardShown measures through the scroll view height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Publishes this instance through the static fields so the bridge, static ad helpers and
        // the other detail activity can reach it.
        MyActivity = this;
        MyActivity2 = this;
        SecondActivity_Webview.MyActivity = this;
        /**
         * 정보바
         */
        info_box = (LinearLayout) findViewById(R.id.info_box);
        // The info bar starts hidden and the chrome client keeps it hidden after each load.
        info_box.setVisibility(View.GONE);

        mContext = this;
        MyWebView = (WebView) findViewById(R.id.MyWebView); //My web view

        Intent intent = getIntent();


        final RelativeLayout back_gray = (RelativeLayout) findViewById(R.id.back_gray);
        back_gray.setVisibility( View.GONE );

        final FloatingActionsMenu multiple_actions = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
        multiple_actions.setVisibility( View.GONE );
        // The admin floating menu is shown only when getMB_ID returns admin or root; the scroll
        // listener repeats the same check before animating it.
        if(M.getMB_ID(this).equals("admin")||M.getMB_ID(this).equals("root")) {
            multiple_actions.setVisibility( View.VISIBLE );
        }
        else{
            multiple_actions.setVisibility( View.GONE );
        }

        final com.getbase.floatingactionbutton.FloatingActionButton actionA = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.action_a);
        actionA.setSize(com.getbase.floatingactionbutton.FloatingActionButton.SIZE_MINI);
        final com.getbase.floatingactionbutton.FloatingActionButton actionB = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.action_b);
        actionB.setSize(com.getbase.floatingactionbutton.FloatingActionButton.SIZE_MINI);

        actionA.setIconDrawable(getResources().getDrawable(R.drawable.admin_comment));
        actionB.setIconDrawable(getResources().getDrawable(R.drawable.admin_count));


        // The menu is collapsed first so onMenuCollapsed hides the gray overlay before the dialog
        // opens.
        actionA.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (multiple_actions.isExpanded()) {
                    multiple_actions.toggle();
                }
                // Opens the dialog for posting a comment under a custom nickname.
                DialogCustomReply dialog = new DialogCustomReply(SecondActivity_Webview_community.this);
                dialog.setCancelable(true);
                dialog.show();
            }
        });

        actionB.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (multiple_actions.isExpanded()) {
                    multiple_actions.toggle();
                }
                // Opens the dialog for editing the hit, like and share counts.
                DialogCustomInfo dialog = new DialogCustomInfo(SecondActivity_Webview_community.this);
                dialog.setCancelable(true);
                dialog.show();
            }
        });



        // Get the id of the view to be animated.
        expectAnimMove_Fab_admin = new ExpectAnim()

                .expect(multiple_actions)

                // Move the view out of the screen to the left.
                .toBe(leftOfParent().withMarginDp(-90),alpha(.2f))
                .toAnimation();

        // The two audio play buttons; parseJson decides their visibility and click behaviour after
        // the detail response arrives.
        m_play = (ImageView) findViewById(R.id.m_play);
        m_play_play = (ImageView) findViewById(R.id.m_play_play);
        // Get the id of the view to be animated.
        expectAnimMove_p = new ExpectAnim()

                .expect(m_play)

                // Move the view out of the screen to the right.
                .toBe(rightOfParent().withMarginDp(-90),alpha(.2f))

                .toAnimation();
        // Get the id of the view to be animated.
        expectAnimMove_p2 = new ExpectAnim()

                .expect(m_play_play)

                // Move the view out of the screen to the right.
                .toBe(rightOfParent().withMarginDp(-90),alpha(.2f))

                .toAnimation();

        // The gray overlay behind the admin menu follows its expanded state.
        multiple_actions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                back_gray.setVisibility( View.VISIBLE );
            }

            @Override
            public void onMenuCollapsed() {
                back_gray.setVisibility( View.GONE );
            }
        });


        // Create the interstitial.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The text "null" is used as a sentinel ad unit id; ad_go_s_webview compares getAdUnitId()
        // with it and skips showing when no key was configured.
        if (!M.getProfile_app_admob_key1(this).equals("null")) {
            mInterstitialAd.setAdUnitId(M.getProfile_app_admob_key1(this));
        }

        else{
            mInterstitialAd.setAdUnitId("null");
        }

        // The interstitial is requested here so it can already be loaded when exit_ad wants to
        // show it as the user leaves.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.test_device_id))
        .build();
        mInterstitialAd.loadAd(adRequest);

        // Reading the extra does not throw when it is missing; firstActivity_check then stays
        // null.
        try{firstActivity_check = intent.getStringExtra("firstrun");}
        catch (Exception e){e.printStackTrace();}
        // Entry-ad choice: firstrun "true" with getAdmob_01_on "on" calls Splash.ad_go();
        // otherwise, with random ads on, a configured p such as "0.2" shows the MainActivity ad in
        // about 20% of entries. A null extra or a non-numeric p throws here and the empty catch
        // skips all of it.
        try {
            if (firstActivity_check.equals("true")) {
                if(M.getAdmob_01_on(this).equals("on")) {
                Splash.ad_go();
            }} else {
                if(M.getProfile_s_detail_random_admob(this).equals("on")) {
                    if (!M.getProfile_detail_ad_p(this).equals("null")) {
                        p=Double.parseDouble(M.getProfile_detail_ad_p( this ));
                    } else {
                        p = 0.5;
                    }
                    if(Math.random() < p){
                        MainActivity.ad_go_MainActivity();
                    }

                }

            }

        } catch (Exception e) {
        }


        // Views for the main comment box and its send button.
        Content_edit = (EditText) findViewById(R.id.Content_edit);
        send_btn_text = (Button) findViewById(R.id.send_btn_text);

        send_btn_text.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        } );

        // In "comment" admin mode the fake-comment endpoint is prepared; otherwise the send button
        // gets the idle background and the input shows the comment error hint.
        if (M.getAdmin_mode(this).equals("comment")) {
            url_comments = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=posts_comments_get_fake", this);
        }
        else{

            send_btn_text.setBackground(getResources().getDrawable(R.drawable.chatting_send_bg));
            Content_edit.setHint(getString(R.string.piki_comment_error_msg));

        }

        // Send decision: nothing on empty text; a token equal to "null" shows the login warning.
        // Otherwise guest-reply on with a GUEST id, or guest-reply off with a non-GUEST id, posts
        // the comment; of the remaining cases, guest mode on with a GUEST id shows the warning and
        // clears the box, and the rest also post. Example: guest-reply on, id "member1", guest
        // mode off reaches the last else and posts.
        send_btn_text.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Content_edit.getText().length()>0) {
                    if (!M.getToken( SecondActivity_Webview_community.this ).equals( "null" )) {
                        if (M.getGuestMode_reply( SecondActivity_Webview_community.this ).equals( "on" ) && M.getMB_ID( SecondActivity_Webview_community.this ).contains( "GUEST" )) {
                            comment_insert();
                        } else {
                            if (!M.getGuestMode_reply( SecondActivity_Webview_community.this ).equals( "on" ) && !M.getMB_ID( SecondActivity_Webview_community.this ).contains( "GUEST" )) {
                                comment_insert();
                            } else {
                                if (M.getGuestMode( SecondActivity_Webview_community.this ).equals( "on" ) && M.getMB_ID( SecondActivity_Webview_community.this ).contains( "GUEST" )) {

                                    new SweetAlertDialog( SecondActivity_Webview_community.mContext, SweetAlertDialog.WARNING_TYPE )
                                            .setTitleText( getString( R.string.Comment_login_ok ) )
                                            .setContentText( getString( R.string.Comment_login_msg ) )
                                            .setConfirmText( getString( R.string.Comment_login_cancel ) )
                                            .showCancelButton( false )
                                            .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.hide();
                                                    Content_edit.setText( "" );
                                                    Content_edit.setHint( getString( R.string.piki_comment_error_msg ) );
                                                }
                                            } )
                                            .show();
                                } else {
                                    comment_insert();
                                }

                            }

                        }
                    } else {
                        new SweetAlertDialog( SecondActivity_Webview_community.mContext, SweetAlertDialog.WARNING_TYPE )
                                .setTitleText( getString( R.string.Comment_login_ok ) )
                                .setContentText( getString( R.string.Comment_login_msg ) )
                                .setConfirmText( getString( R.string.Comment_login_cancel) )
                                .showCancelButton( false )
                                .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.hide();
                                        Content_edit.setText("");
                                        Content_edit.setHint(getString(R.string.piki_comment_error_msg));
                                    }
                                } )
                                .show();

                    }
                }

            }
        } );

        // The share strip is hidden, but its listener still opens DialogShare if something makes
        // it visible.
        LinearLayout reply_share = (LinearLayout) findViewById(R.id.reply_share);

        reply_share.setVisibility(View.GONE);

        reply_share.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogShare dialog = new DialogShare( SecondActivity_Webview_community.this);
                dialog.setCancelable( true );
                dialog.show();
            }
        } );

        // Like button: without a token it only shows the login warning; with one it calls
        // posts_comments_good, and newRequest_good then refetches the detail so the heart colour
        // and count update.
        LinearLayout reply_good_layout = (LinearLayout) findViewById(R.id.reply_good_layout);
        reply_good_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( M.getToken( SecondActivity_Webview_community.this ).equals( "null" ) ) {
                    new SweetAlertDialog( SecondActivity_Webview_community.mContext, SweetAlertDialog.WARNING_TYPE )
                            .setTitleText( getString( R.string.Comment_login_ok ) )
                            .setContentText( getString( R.string.Comment_login_msg ) )
                            .setConfirmText( getString( R.string.Comment_login_cancel ) )
                            .showCancelButton( false )
                            .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.hide();
                                }
                            } )
                            .show();
                }
                else{
                    String url_good;
                    // Only the endpoint prefix passes through M.parseURL; bo_name, wr_id and
                    // getMB_ID are appended as they are, and the fields are read at click time,
                    // after onResume has set them.
                    url_good =  M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_comments_good&bo_name=", SecondActivity_Webview_community.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_community.this);
                    newRequest_good(url_good);
                }

            }
        } );

        // Opens the separate comment screen for the same post; the extras are read from the fields
        // when the button is clicked.
        LinearLayout reply_comment = (LinearLayout) findViewById(R.id.reply_comment);
        reply_comment.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondActivity_Webview_community.this, SecondActivity_Webview_comment.class);
                intent.putExtra("bo_name", bo_name);
                intent.putExtra("bo_table", bo_table);
                intent.putExtra("wr_id", wr_id);
                intent.putExtra("target_skin", "comment");
                intent.putExtra("CALLBACK_URL", GET_URL);
                startActivity(intent);
            }
        } );

        // Switches the send button background between its active look (one or more characters) and
        // its idle look (empty box).
        Content_edit.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>=1){
                    send_btn_text.setBackground(getResources().getDrawable(R.drawable.reply_enterback));
                }
                else{
                    send_btn_text.setBackground(getResources().getDrawable(R.drawable.chatting_send_bg));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        } );

        // Horizontal list for related posts; parseJson_more refills its items.
        recyclerView = (RecyclerView) findViewById(R.id.more_story_view);
        itemInfo_recycler_01 = new ArrayList<ItemInfo_recycler_01>();


        // The bottom bar view that the scroll listener animates out and back.
        RelativeLayout bottom = (RelativeLayout) findViewById(R.id.bottom);

        // Get the id of the view to be animated.
        expectAnimMove = new ExpectAnim()

                .expect(bottom)

                // Move the view out of the screen to the bottom.
                .toBe(bottomOfParent().withMarginDp(-90),alpha(0.2f))

                .toAnimation();

            // Hides the bottom bar, audio buttons and admin menu while scrolling down and restores
            // them when scrolling up or reaching the end. The end test compares scrollY with child
            // height minus viewport height: a 3000 px child in an 1800 px view is at the end when
            // scrollY is 1200.
            nestedScrollView = (NestedScrollView) findViewById(R.id.second_nested);
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    float absoluteRatio;

                    absoluteRatio = 2 * (float) scrollY / (float) v.getMaxScrollAmount();

                    // Hiding is skipped while the keyboard is up, so the input bar stays visible
                    // during typing.
                    if (scrollY > oldScrollY && scrolled && !isSoftKeyboardShown()) {
                        scrolled = false;
                        // Move the views out of sight with a duration of 500ms.
                        expectAnimMove.start().setDuration(500);
                        // The audio buttons are animated only when the post has an audio file,
                        // matching the visibility set in parseJson.
                        if(!file05.equals("null")) {
                            expectAnimMove_p.start().setDuration( 500 );
                            expectAnimMove_p2.start().setDuration( 500 );
                        }
                        if(M.getMB_ID(SecondActivity_Webview_community.this).equals("admin")||M.getMB_ID(SecondActivity_Webview_community.this).equals("root")){
                            expectAnimMove_Fab_admin.start().setDuration(500);
                        }

                    }
                    // Any upward scroll after hiding brings everything back in place.
                    if (scrollY < oldScrollY && !scrolled) {
                        scrolled = true;
                        // Move the views back into place.
                        expectAnimMove.reset();
                        if(!file05.equals("null")) {
                            expectAnimMove_p.reset();
                            expectAnimMove_p2.reset();
                        }
                        if(M.getMB_ID(SecondActivity_Webview_community.this).equals("admin")||M.getMB_ID(SecondActivity_Webview_community.this).equals("root")){
                            expectAnimMove_Fab_admin.reset();
                        }

                    }
                    // Reaching the very bottom also restores the views, so the comment bar is
                    // visible at the end of the post even without scrolling up.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        if (!scrolled) {
                            scrolled = true;
                            // Move the views back into place.
                            expectAnimMove.reset();
                            if(!file05.equals("null")) {
                                expectAnimMove_p.reset();
                                expectAnimMove_p2.reset();
                            }
                            if(M.getMB_ID(SecondActivity_Webview_community.this).equals("admin")||M.getMB_ID(SecondActivity_Webview_community.this).equals("root")){
                                expectAnimMove_Fab_admin.reset();
                            }

                        }


                    }
                }
            });


        final Resources res = mContext.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        final LinearLayout mContainerView = new LinearLayout(this);

        // Horizontal LinearLayoutManager for the related-post strip; this local name shadows the
        // StaggeredGridLayoutManager field of the same name.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);

        mRecycleItems = new ArrayList<ItemInfo_v2>();



        // The adapter holds the same list instance that parseJson_more clears and refills, so
        // notifyDataSetChanged is enough to refresh it.
        mRecyclerAdapter = new RecyclerViewAdapter(this, mRecycleItems);
        recyclerView.setAdapter(mRecyclerAdapter);

        // Empty form object kept in a field.
        itemInfo = new ItemInfoForm();

        url_comments = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=posts_comments&bo_name=", this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(this);


        MyHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {

                }
            }
        };

        toNext = (ImageView) findViewById(R.id.to_next);
        toBefore = (ImageView) findViewById(R.id.to_before);
        // Both navigation arrows are tinted with the same fixed colour.
        int fab_icon_color = Color.parseColor( "#7aa2df" );
        toBefore.setColorFilter(fab_icon_color );
        toNext.setColorFilter(fab_icon_color );

        ImageView reply_icon = (ImageView) findViewById(R.id.reply_icon);

         reply_icon.setColorFilter(Color.parseColor("#818484"));
        // Modify and delete buttons; the chrome client sets both to GONE on each completed page
        // load.
        modify_btn = (Button) findViewById(R.id.webview_modify);
        delete_btn = (Button) findViewById(R.id.webview_delete);


        /*
        음성녹음 관련
         */
        mPanelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);

        // Button that KPSwitchConflictUtil uses to switch between the recording panel and the
        // keyboard.
        rec_btn = (ImageView) findViewById(R.id.rec_btn);

        // Looks up the same views again; send_edt and Content_edit refer to one EditText, and
        // send_btn_text is reassigned to the same button.
        send_edt = (EditText) findViewById(R.id.Content_edit);
        send_btn_text=(Button) findViewById(R.id.send_btn_text);

        rec_logined = (LinearLayout) findViewById(R.id.rec_logined);
        rec_nologin = (LinearLayout) findViewById(R.id.rec_nologin);

        // Elapsed-time label updated by updateTimer while recording.
        timer = (TextView) findViewById(R.id.timer);

        // The record button is shown only when getRec_on returns "on".
        if(M.getRec_on( this ).equals( "on" )){
            rec_btn.setVisibility( View.VISIBLE );
        }
        else{
            rec_btn.setVisibility( View.GONE );
        }

        // Exactly one of the two recording layouts is made visible here, chosen by whether
        // getToken returns the text "null"; the other keeps its layout default.
        if (M.getToken( this ).equals( "null" )) {
            rec_nologin.setVisibility( View.VISIBLE );
        }
        else{
            rec_logined.setVisibility( View.VISIBLE );
        }

        // KeyboardUtil tracks keyboard height for the panel; the listener here only logs whether
        // the keyboard is showing.
        KeyboardUtil.attach(this, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                Log.d(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            }
        });
        // Links the panel, the switch button and the WebView so the library can swap panel and
        // keyboard without the layout jumping.
        KPSwitchConflictUtil.attach(mPanelRoot,rec_btn, MyWebView);
        // Touching the page closes the panel and keyboard; returning false lets the WebView still
        // handle the touch for scrolling and links.
        MyWebView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                return false;
            }
        } );

        // The record button is driven entirely by viewTouch: press starts recording, release
        // inside uploads, release outside cancels.
        imgBtn = (ImageButton) findViewById(R.id.main_record);
        imgBtn.setOnTouchListener(viewTouch);
        txt = (TextView) findViewById(R.id.main_text);
        txt.setText("눌러서 녹음 시작");
        /**
         * Admob 불러오기
         */
        adView = (LinearLayout) findViewById(R.id.adView);
        // One NativeExpressAdView is created and added to adView only when a type branch below
        // matches.
        mNativeExpressAdView = new NativeExpressAdView(this);


        // Ad slot choice: with the custom-ad switch set to "1", probability c shows the
        // server-picked image ad instead of AdMob; otherwise, or when that roll fails, the AdMob
        // slot is used if getDetail_admob_import is "on", and hidden if not.
        if(M.getS_detail_content_ad_custom(this).equals("1")){
            /**
             *
             * 커스텀 스폰서 포스팅 및 admob 노출
             *
             */
            if (!M.getS_detail_content_ad_custom_p(this).equals("null")) {
                c= Double.parseDouble(M.getS_detail_content_ad_custom_p(this));
            } else {
                c = 0.5;
            }
            // With c = 0.5 about half of the visits show the custom image ad.
            if(Math.random() < c) {
                ImageView imgflag = (ImageView) findViewById(R.id.custom_ad);
                imgflag.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);

                // The response of this endpoint gives the image and click link that
                // parseJson_pikiinfo puts into custom_ad.
                String url_info = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=posts_piki_custom_ad_random_detail", this);
                newRequest_pikiinfo( url_info );
            }else{
                ImageView imgflag = (ImageView) findViewById(R.id.custom_ad);
                imgflag.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
                // Ad type picks size and key: "1" is 360x100 with the small key, "2" is 360x150
                // with the medium key, "3" is 360x350 with the large key and "4" is a standard
                // banner with key2; any other type leaves the slot empty.
                if(M.getDetail_admob_import(this).equals("on")) {

                    if (M.getDetail_admob_type(this).equals("1")) {
                        mNativeExpressAdView.setAdSize(new AdSize(360, 100));
                        mNativeExpressAdView.setAdUnitId(M.getAdmob_key_s(this));
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        adView.addView(mNativeExpressAdView);
                        mNativeExpressAdView.loadAd(adRequestBuilder.build());
                    }
                    if (M.getDetail_admob_type(this).equals("2")) {
                        Double d = Double.parseDouble(M.getAdmob_custom(this));
                        mNativeExpressAdView.setAdSize(new AdSize(360, 150));
                        mNativeExpressAdView.setAdUnitId(M.getAdmob_key_m(this));
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        adView.addView(mNativeExpressAdView);
                        mNativeExpressAdView.loadAd(adRequestBuilder.build());
                    }
                    if (M.getDetail_admob_type(this).equals("3")) {
                        mNativeExpressAdView.setAdSize(new AdSize(360, 350));
                        mNativeExpressAdView.setAdUnitId(M.getAdmob_key_l(this));
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        adView.addView(mNativeExpressAdView);
                        mNativeExpressAdView.loadAd(adRequestBuilder.build());
                    }
                    if (M.getDetail_admob_type(this).equals("4")) {
                        mNativeExpressAdView.setAdSize(AdSize.BANNER);
                        mNativeExpressAdView.setAdUnitId(M.getProfile_app_admob_key2(this));
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        adView.addView(mNativeExpressAdView);
                        mNativeExpressAdView.loadAd(adRequestBuilder.build());
                    }

                }
                else{
                    adView.setVisibility( View.GONE );
                }
            }

        }
        else{
            // Same AdMob setup as the fallback branch above, without the random choice of a custom
            // ad.
            ImageView imgflag = (ImageView) findViewById(R.id.custom_ad);
            imgflag.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
            if(M.getDetail_admob_import(this).equals("on")) {

                    if (M.getDetail_admob_type(this).equals("1")) {
                        mNativeExpressAdView.setAdSize(new AdSize(360, 100));
                        mNativeExpressAdView.setAdUnitId(M.getAdmob_key_s(this));
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        adView.addView(mNativeExpressAdView);
                        mNativeExpressAdView.loadAd(adRequestBuilder.build());
                    }
                    if (M.getDetail_admob_type(this).equals("2")) {
                        Double d = Double.parseDouble(M.getAdmob_custom(this));
                        mNativeExpressAdView.setAdSize(new AdSize(360, 150));
                        mNativeExpressAdView.setAdUnitId(M.getAdmob_key_m(this));
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        adView.addView(mNativeExpressAdView);
                        mNativeExpressAdView.loadAd(adRequestBuilder.build());
                    }
                    if (M.getDetail_admob_type(this).equals("3")) {
                        mNativeExpressAdView.setAdSize(new AdSize(360, 350));
                        mNativeExpressAdView.setAdUnitId(M.getAdmob_key_l(this));
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        adView.addView(mNativeExpressAdView);
                        mNativeExpressAdView.loadAd(adRequestBuilder.build());
                    }
                    if (M.getDetail_admob_type(this).equals("4")) {
                        mNativeExpressAdView.setAdSize(AdSize.BANNER);
                        mNativeExpressAdView.setAdUnitId(M.getProfile_app_admob_key2(this));
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        adView.addView(mNativeExpressAdView);
                        mNativeExpressAdView.loadAd(adRequestBuilder.build());
                    }

            }
            else{
                    adView.setVisibility( View.GONE );
            }

        }

        // resume() is wrapped so an ad view that never loaded cannot stop onCreate.
        try {
            mNativeExpressAdView.resume();
        } catch (Exception e) {
        }
    }

    /**
     * Treats the keyboard as open when the window height minus the status bar minus the scroll
     * view height exceeds 200 px. Example: screen 1920, status bar 72 and scroll view 1000 give
     * 848, so true; with the view back at 1700 the result 148 is false. Views outside the scroll
     * view also count in the difference.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private boolean isSoftKeyboardShown() {

        int height = nestedScrollView.getMeasuredHeight();
        Rect rect = new Rect();
        // The visible display frame starts below the status bar, so its top edge is used as the
        // status bar height.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int screenHeight;
        // Both branches give the full display height in pixels; only the API used differs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point p = new Point();
            getWindowManager().getDefaultDisplay().getSize(p);
            screenHeight = p.y;
        } else {
            screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        }
        // The keyboard is considered shown when more than 200px of the screen is covered.
        return screenHeight - statusBarHeight - height > 200;
    }


    /**
     * Branches on resultCode, not requestCode: 0 passes RESULT_CANCELED back to the caller, 1
     * calls onResume directly to reload the post and hit counter and passes RESULT_FIRST_USER on;
     * other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0:
                setResult(RESULT_CANCELED);
                break;

            case 1:

                onResume();
                setResult(RESULT_FIRST_USER);
                break;

            default:
                break;
        }
    }

    /**
     * Display width in pixels of the given activity's default display.
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Back key handling: firstrun "true" opens MainActivity with a custom transition; otherwise
     * Kakao-login users may, with probability p, get the share prompt before exit_ad, and everyone
     * else goes straight to exit_ad. Any exception, such as a null firstActivity_check, just
     * finishes. Returning true consumes the back key; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (firstActivity_check.equals("true")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.open_next, R.anim.close_main);
                }
                else{
                    // The KakaoStory share prompt is offered only when getLoginMode is "kakao" and
                    // getKas_good_on is "on"; p defaults to 0.5 when unset.
                    if (M.getLoginMode(this).equals("kakao")) {
                        if(M.getKas_good_on(this).equals("on")){
                            if (!M.getKas_good_p(this).equals("null")) {
                                p= Double.parseDouble(M.getKas_good_p( this ));
                            } else {
                                p = 0.5;
                            }
                            if(Math.random() < p){
                                exit_share_kakao();
                            }
                            else{
                                exit_ad();
                            }
                        }
                        else{
                            exit_ad();
                        }
                    }
                    else{
                        exit_ad();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Exit prompt offering a KakaoStory share; both buttons end in exit_ad, so the activity
     * finishes either way, and the positive button first posts the share and counts it on the
     * server.
     */
    public void exit_share_kakao(){
        new MaterialStyledDialog.Builder(this)
                .setDescription( M.getKas_good_msg(this))
                .setStyle(Style.HEADER_WITH_ICON)
                .setIcon( R.drawable.share_kas)

                .setCancelable(true)
                .setPositiveText(R.string.SecondActivity_Auto_popup_ok)
                .setNegativeText(R.string.SecondActivity_Auto_popup_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        exit_ad();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // share() passes GET_URL as the scraped link and the plain-text body as
                        // the post text.
                        share( txtContent, GET_URL );
                        String share_count = M.parseURL( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_Webview_community.this ) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_community.this );
                        newRequest_count( share_count );
                        exit_ad();
                    }
                })
                .show();



    }

    /**
     * Optionally shows an interstitial, then finishes. With random ads on, probability p comes
     * from the exit setting or 0.5; show() is called before finish() so the ad appears as the
     * screen closes.
     */
    public void exit_ad(){
        if(M.getProfile_s_detail_random_admob(this).equals("on")) {
            if (!M.getProfile_detail_exit_ad_p(this).equals("null")) {
                p=Double.parseDouble(M.getProfile_detail_exit_ad_p( this ));
            } else {
                p = 0.5;
            }
            if(Math.random() < p){
                ad_go_s_webview();
            }

        }

        finish();
    }


    /**
     * Tears down the WebView, ad view and both media players; each step has its own try so a null
     * field or a released player does not skip the remaining steps, and super.onDestroy() still
     * runs.
     */
    @Override
    protected void onDestroy() {
        try {
            MyWebView.destroy();
            MyWebView = null;
        } catch (Exception e) {
        }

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
     * Reads the post ids from the intent, initialises and loads the WebView, and requests image
     * info, the hit counter and the detail JSON. The new_window flag gives one hit per resume: the
     * first resume sends it inside the block, later resumes skip that one and send the second,
     * because onPause has set new_window.
     */
    @Override
    public void onResume() {


        super.onResume();
        if (loading_first) {

            Intent intent = getIntent();

            // 목표 사이트 설정

            bo_name = intent.getExtras().getString("bo_name");
            // getExtras() returns null when the intent carries no extras, so this screen expects
            // to be started with bo_name, wr_id, bo_table, target_skin and CALLBACK_URL.
            wr_id = intent.getExtras().getString("wr_id");
            bo_table = intent.getExtras().getString("bo_table");
            // Base path of the board's uploaded files; parseJson appends wr_file to it.
            gifUrl = M.getProfile_app_url( this ) + "data/file/" + bo_table;
            target_skin = intent.getExtras().getString("target_skin");
            GET_URL = intent.getExtras().getString("CALLBACK_URL");
            // Maps skin codes to the check_type the server expects: "01" becomes "content", "05"
            // becomes "shop", and other values are sent unchanged.
            if (target_skin.equals("01")) {
                target_skin = "content";
            } else if (target_skin.equals("05")) {
                target_skin = "shop";
            }

            // Builds the form body with check_hbb, check_type and hbb_id; it is kept in postData
            // and sent with the first load and every reload.
            postData = EncodingUtils.getBytes("check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(this),"BASE64");
            MyWebView = (WebView) findViewById(R.id.MyWebView);
            // initializeWebView also POSTs postData to GET_URL, so GET_URL must be read before
            // this call.
            initializeWebView(MyWebView);

            // The response fills the subject, image list, thumbnail, counts and plain text used by
            // the share dialog.
            String img_info = M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_img_info&bo_name=" + bo_name + "&wr_id=" + wr_id;

                newRequest_info(img_info);
                String hit_url = M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_hit_update&bo_name=" + bo_name + "&wr_id=" + wr_id;
                if (!new_window) {
                    hitRequest(hit_url);
                }
                // Stored in the url field so later refreshes (newRequest_good, newRequest_count,
                // Send_Audio) refetch the same post.
                url =  M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_detail&bo_name=", SecondActivity_Webview_community.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_community.this);


                newRequest(url);

        }
        // Covers returns from another screen: the block above skipped its hit because new_window
        // is already true, so the hit is sent here instead.
        if (new_window) {

            String hit_url = M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=posts_hit_update&bo_name=" + bo_name + "&wr_id=" + wr_id;
            hitRequest(hit_url);

        }

        // With random ads on, probability p from getFb_ad_p (0.5 when unset) preloads the Facebook
        // interstitial that ad_go_s_webview may show on exit.
        if(M.getProfile_s_detail_random_admob(this).equals("on")) {
            if (!M.getFb_ad_p(this).equals("null")) {
                p=Double.parseDouble(M.getFb_ad_p( this ));

            } else {
                p = 0.5;
            }
            if(Math.random() < p){
                loadInterstitialAd();
            }
            else{

                    new AdRequest.Builder()
                            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                            .addTestDevice(getString( R.string.test_device_id))
                            .build();

            }

        }

    }



    /**
     * Static so other code can trigger it; nothing is shown when the AdMob unit id is the "null"
     * sentinel. Otherwise a loaded Facebook interstitial (ad_result true) takes priority over the
     * AdMob one.
     */
    public static void ad_go_s_webview(){

        if(!mInterstitialAd.getAdUnitId().equals("null")) {
            if (SecondActivity_Webview_community.ad_result) {
                interstitialAd.show();
            } else {
                mInterstitialAd.show();


            }
        }
    }

    /**
     * Creates the Facebook interstitial only when a key is configured; because the field is
     * static, an instance left by an earlier screen is reused when the key is "null", and the
     * method returns only when none exists yet.
     */
    private void loadInterstitialAd() {

        if (!M.getFb_ad_02( this ).equals( "null" )) {
            interstitialAd = new InterstitialAd( this, M.getFb_ad_02( this ) );
        }
        if (interstitialAd == null) {
            return;
        }
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            // A failed load clears the flag so ad_go_s_webview falls back to the AdMob
            // interstitial.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                SecondActivity_Webview_community.ad_result = false;


            }

            // Marks the Facebook interstitial as ready; the flag is static and stays true until a
            // later error.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                SecondActivity_Webview_community.ad_result = true;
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

        // Loading is asynchronous; the listener above sets ad_result when it completes.
        interstitialAd.loadAd();

    }


    /**
     * Marks that the screen has been left at least once, which moves the hit request of onResume
     * to its second branch.
     */
    @Override
    public void onPause() {
        super.onPause();
        new_window = true;
    }




    /**
     * Fetches related posts as JSON; Volley delivers the response on the main thread, so
     * parseJson_more can update the adapter directly. Errors are ignored.
     */
    public void newRequest_more(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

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
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Rebuilds the related-post list from the posts array; the list is cleared before the loop. A
     * missing key throws JSONException mid-loop: if the third element lacks pic, the first two
     * items stay in the list but notifyDataSetChanged is not reached.
     */
    public void parseJson_more(JSONObject response) {


        try {
            if (!response.isNull("posts")) {

                JSONArray feedArray = response.getJSONArray("posts");
                mRecycleItems.clear();

                for (int i = 0; i < feedArray.length(); i++) {
                    JSONObject postObj = (JSONObject) feedArray.get(i);

                    ItemInfo_v2 item = new ItemInfo_v2();
                    item.setID(postObj.getString("wr_id"));
                    item.setSubject(postObj.getString("wr_subject"));
                    item.setPic(postObj.getString("pic"));
                    item.setBotable_name(postObj.getString("bo_name"));
                    item.setBotable(postObj.getString("bo_table"));
                    item.setTargetSkin(postObj.getString("wr_target_skin"));
                    item.setFile(postObj.getString("wr_file_content"));
                    item.setImagearray(postObj.getString("img_array"));
                    item.setStringarray(postObj.getString("string_array"));
                    item.setFile2(postObj.getString("wr_file_content2"));
                    item.setLink1(postObj.getString("wr_link1"));
                    // Every item is given check "1".
                    item.setCheck("1");

                    mRecycleItems.add(item);


                }
                mRecyclerAdapter.notifyDataSetChanged();


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-requests the detail JSON with the stored url; any exception is swallowed.
     */
    public void onResume2() {

        try {
            newRequest( url );
        } catch (Exception e) {
        }

    }


    /**
     * Fetches the detail JSON for the count-editing dialog.
     */
    public void newRequest_c(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_c(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Fills the three edit boxes of DialogCustomInfo with the current hit, like and share counts;
     * it relies on that dialog having created w_count, w_good and w_share before the request was
     * sent.
     */
    public void parseJson_c(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject( "posts" );

            w_count.setText(posts.getString("wr_hit"));
            w_good.setText(posts.getString("wr_good"));
            w_share.setText(posts.getString("share_cnt"));


        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * Main detail request; the response goes to parseJson, which refreshes counters, heart colour,
     * audio buttons and owner controls.
     */
    public void newRequest(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Reads the post fields and updates the native controls. A missing key throws JSONException
     * and skips everything after it, so the counters keep their previous values.
     */
    public void parseJson(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject( "posts" );

            String wr_content = posts.getString("wr_content");
            String wr_subject=posts.getString("wr_subject");
            String wr_hit=posts.getString("wr_hit");
            String wr_date=posts.getString("date");
            String wr_good=posts.getString("wr_good");
            owner_name = posts.getString("ownerName");
            owner_id = posts.getString("ownerID");
            String wr_comment=posts.getString("wr_comment");
            String pic=posts.getString("pic");
            wr_file = posts.getString("wr_file2");
            String wr_width1=posts.getString("wr_file_width");
            String wr_width2=posts.getString("wr_file_height");
            String good_check=posts.getString("good_check");
            // file05 is kept in the field because the scroll listener and both play buttons use it
            // after this method returns.
            file05=posts.getString("wr_file_content5");
            String file06=posts.getString("wr_file_content6");

            // Audio buttons are set up only when recording is enabled; both are visible only when
            // the post has an audio file.
            if(M.getRec_on( this ).equals( "on" )) {
                if (!file05.equals("null")) {
                    m_play.setVisibility( View.VISIBLE );
                } else {
                    m_play.setVisibility( View.GONE );
                }
                if (!file05.equals("null")) {
                    m_play_play.setVisibility( View.VISIBLE );
                } else {
                    m_play_play.setVisibility( View.GONE );
                }
                // m_play toggles one playback of the post's audio: a tap while playing stops and
                // releases the player, a tap while idle creates, prepares and starts a new one.
                // prepare() is the synchronous form, so the tap waits until the stream is ready.
                m_play.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //다른게 눌렸는지 체크
                        if ((playView != null) && (v != playView)) {

                            if (player != null) {
                                player.stop();
                                player.release();
                                player = null;
                                m_play.setBackgroundResource( R.drawable.m_play );
                                playView = null;
                            }

                        }

                        if (player != null) {
                            player.stop();
                            player.release();
                            player = null;
                            m_play.setBackgroundResource( R.drawable.m_play );

                        } else {

                            try {

                                player = new MediaPlayer();
                                // The audio URL is the app URL plus data/file/, bo_table and
                                // file05; for bo_table free and file05 a.mp3 it ends in
                                // data/file/free/a.mp3.
                                player.setDataSource( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "data/file/" + bo_table + "/" + file05);
                                player.prepare();
                                player.start();
                                m_play.setBackgroundResource( R.drawable.m_stop );
                                playView = v;

                                // After playback ends, clearing the reference makes the next tap
                                // start a fresh player, and the icon returns to play.
                                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {

                                        player = null;
                                        m_play.setBackgroundResource( R.drawable.m_play );
                                    }


                                });
                            } catch (Exception e) {
                                // On any setup failure the reference is cleared so the next tap
                                // tries again from the start.
                                e.printStackTrace();

                                player = null;
                            }

                        }
                    }
                } );

                // m_play_play plays the same file but restarts it on completion, so only a tap
                // stops it.
                m_play_play.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //다른게 눌렸는지 체크
                        if ((playView2 != null) && (v != playView2)) {

                            if (player2 != null) {
                                player2.stop();
                                player2.release();
                                player2 = null;
                                m_play_play.setBackgroundResource( R.drawable.m_play_play );
                                playView2 = null;
                            }

                        }

                        if (player2 != null) {
                            player2.stop();
                            player2.release();
                            player2 = null;
                            m_play_play.setBackgroundResource( R.drawable.m_play_play );

                        } else {

                            try {

                                player2 = new MediaPlayer();
                                player2.setDataSource( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "data/file/" + bo_table + "/" + file05);
                                player2.prepare();
                                player2.start();
                                m_play_play.setBackgroundResource( R.drawable.m_stop );
                                playView2 = v;

                                // Loop playback on completion
                                player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // Restarting in the completion callback is what repeats
                                        // the audio.
                                        player2.start();
                                        m_play_play.setBackgroundResource( R.drawable.m_stop );
                                    }


                                });
                            } catch (Exception e) {
                                e.printStackTrace();

                                player2 = null;
                            }

                        }
                    }
                } );
            }
            // wr_num is sent with every comment request, so comments can be posted only after this
            // response has arrived.
            wr_num = posts.getString("wr_num");
            wr_subject.replace("|", "\n");


            Uri gifUri = Uri.parse(gifUrl + "/" + wr_file );


            //공유 가져오기
            String share_cnt = posts.getString("share_cnt");
            // The owner menu appears only when ownerID equals the current getMB_ID; other users
            // get it hidden.
            String wr_name = posts.getString("ownerID");
            if(wr_name.equals(M.getMB_ID(this))) {
                final FloatingActionsMenu multiple_actions_modify = (FloatingActionsMenu) findViewById(R.id.multiple_actions_modify);
                multiple_actions_modify.setVisibility( View.VISIBLE );

                final RelativeLayout back_gray = (RelativeLayout)findViewById(R.id.back_gray);

                // The gray overlay follows the owner menu the same way as the admin menu.
                multiple_actions_modify.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
                    @Override
                    public void onMenuExpanded() {
                        back_gray.setVisibility( View.VISIBLE );
                    }

                    @Override
                    public void onMenuCollapsed() {
                        back_gray.setVisibility( View.GONE );
                    }
                });

                final com.getbase.floatingactionbutton.FloatingActionButton actionA = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.action_a_modify);
                actionA.setSize(com.getbase.floatingactionbutton.FloatingActionButton.SIZE_MINI);
                final com.getbase.floatingactionbutton.FloatingActionButton actionB = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.action_b_modify);
                actionB.setSize(com.getbase.floatingactionbutton.FloatingActionButton.SIZE_MINI);

                actionA.setIconDrawable(getResources().getDrawable(R.drawable.eraser));
                actionB.setIconDrawable(getResources().getDrawable(R.drawable.del_img));


                // The edit action opens ModifyActivity with skin "01" and the board URL with p=y
                // as its callback; it acts only when the menu is expanded, which is the case while
                // its buttons can be tapped.
                actionA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (multiple_actions_modify.isExpanded()) {
                            multiple_actions_modify.toggle();
                            Intent intent_target = new Intent(SecondActivity_Webview_community.this,ModifyActivity.class);
                            intent_target.putExtra("bo_name", bo_name);
                            intent_target.putExtra("bo_table", bo_table);
                            intent_target.putExtra("wr_id", wr_id);
                            intent_target.putExtra("target_skin", "01");
                            String target_url_web = M.getProfile_app_url( SecondActivity_Webview_community.this ) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
                            intent_target.putExtra( "CALLBACK_URL", target_url_web );
                            startActivity(intent_target);
                            overridePendingTransition(0, 0);
                        }
                    }
                });

            }
            else{

                final FloatingActionsMenu multiple_actions_modify = (FloatingActionsMenu) findViewById(R.id.multiple_actions_modify);
                multiple_actions_modify.setVisibility( View.GONE );

            }
            // Counts of 10000 or more are shown as 9999+, so a share count of 12345 displays
            // 9999+.
            TextView share_count = (TextView) findViewById(R.id.share_count);
            if( Integer.parseInt(share_cnt) >= 10000){
                share_cnt = "9999+";
            }
            share_count.setText(share_cnt);

            // The subject and picture are kept in fields for later use.
            subject = wr_subject;
            this.pic = pic;
            ImageView heart_good = (ImageView) findViewById(R.id.heart_good);
            // good_check "1" means the current user already liked the post, shown by a red heart;
            // any other value gives a gray heart.
            if (good_check.equals( "1" )) {
                heart_good.setImageResource( R.drawable.heart );
                heart_good.setColorFilter(Color.parseColor("#c44c40"));
            } else {
                heart_good.setImageResource( R.drawable.heart );
                heart_good.setColorFilter(Color.parseColor("#666666"));
            }



            TextView count_reply = (TextView) findViewById( R.id.count_reply);
            TextView goodCount = (TextView) findViewById(R.id.reply_good_count);

            // Same 9999+ cap for likes.
            if( Integer.parseInt(wr_good) >= 10000){
                wr_good = "9999+";
            }
            goodCount.setText(wr_good);
            // The cap check runs before the negative check: "-3" parses to -3, stays below 10000,
            // then the dash test turns it into "0".
            if( Integer.parseInt(wr_comment) >= 10000){
                wr_comment = "9999+";
            }
            if(wr_comment.contains("-")){
                wr_comment="0";
            }
            count_reply.setText(wr_comment);






        } catch (JSONException e1) {
            e1.printStackTrace();

        }

    }

    /**
     * Requests the image and text info used for sharing; errors are ignored, so the share fields
     * stay null if it fails.
     */
    public void newRequest_info(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_info(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Stores the share data; a missing key throws and leaves later fields unset.
     */
    public void parseJson_info(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject( "posts" );
            info_subject = posts.getString("subject");
            info_img_array_count = posts.getString("img_array_count");
            info_img_array = posts.getString("img_array");
            info_thumb_img = posts.getString("thumb_img");

            txtContent_ori = posts.getString("txtContent");
            wr_hit= posts.getString("wr_hit");
            wr_comment= posts.getString("wr_comment");
            wr_good= posts.getString("wr_good");

            // Html.fromHtml strips the markup; the replace then collapses paired newlines in one
            // pass, so "a\n\nb" becomes "a\nb" and four newlines in a row become two.
            Spanned html = Html.fromHtml( posts.getString("txtContent"), null, null);
            txtContent = html.toString();
            txtContent = txtContent.replaceAll("\n\n","\n");


        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends the like after replacing the :token: placeholder with the stored token, then refetches
     * the detail on any response so the heart and count reflect the server.
     */
    public void newRequest_good(String url_good) {

        StringRequest jsonReq = new StringRequest( Request.Method.GET,
                url_good.replace(":token:", M.getToken(SecondActivity_Webview_community.this)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                newRequest(url);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );

    }

    /**
     * Scrap request; the response is not used and errors are ignored.
     */
    private void newRequest_scrap(String url_scrap) {

        StringRequest jsonReq = new StringRequest( Request.Method.GET,
                url_scrap.replace(":token:", M.getToken(SecondActivity_Webview_community.this)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {



            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );

    }

    /**
     * Returns an empty LevelListDrawable at once and lets LoadImage fill it later, which is the
     * contract an Html.ImageGetter needs.
     */
    public Drawable getDrawable(String source) {
        LevelListDrawable d = new LevelListDrawable();
        new LoadImage().execute( source, d );
        return d;
    }

    /**
     * Downloads one image off the UI thread and installs it into the placeholder drawable when
     * done.
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            Log.d( TAG, "doInBackground " + source );
            try {
                Uri uri = Uri.parse( source );
                // Picasso's get() loads synchronously, which is allowed here because
                // doInBackground runs on a worker thread; resize(0, 700) scales to 700 px height
                // and keeps the aspect ratio.
                Bitmap bitmap = Picasso.with( context ).load( source )

                        .placeholder( R.drawable.loading )
                        .error( R.drawable.loading )
                        .skipMemoryCache()
                        .resize(0,700)
                        .get();
                return bitmap;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Any load failure returns null, which onPostExecute treats as nothing to show.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable( bitmap );
                // Level 1 holds the loaded bitmap; switching the level makes the placeholder draw
                // it.
                mDrawable.addLevel( 1, 1, d );
                int width = mTv.getWidth();
                // Height keeps the bitmap's aspect ratio at the text view's width: a 500x700
                // bitmap in a 1000 px wide view gets height 1000 * 700 / 500 = 1400.
                int height = width * bitmap.getHeight() / bitmap.getWidth();
                mDrawable.setBounds( 0, 0, width, height );
                mDrawable.setLevel( 1 );
                CharSequence t = mTv.getText();
                // Setting the same text again makes the text view redraw with the new image size.
                mTv.setText( t );
            }


        }
    }

    /**
     * Gives a ListView the total height of its rows so it can sit inside a scrolling parent.
     * Example: three rows of 100 px with 2 px dividers give 300 + 2 * 2 = 304; an empty adapter
     * gives 0 + 2 * -1, which is below 10, so 200 is used.
     */
    public static void setListViewHeightBasedOnChildren(ListView mListView) {

        ListAdapter listAdapter = mListView.getAdapter();
        if (listAdapter == null)
            return;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.EXACTLY);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so the adapter may reuse it for
            // measuring.
            view = listAdapter.getView(i, view, mListView);
            // Only the first row gets layout params here.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        int h = totalHeight + (mListView.getDividerHeight() * (listAdapter.getCount() - 1));
        if (h < 10) {
            h = 200;
        }
        params.height = h;
        mListView.setLayoutParams(params);
        mListView.requestLayout();

    }


    /**
     * Lists the package names of installed apps; parseJson_shorturl searches it for the target
     * share app.
     */
    public static  ArrayList<String> getPackageNameList(Context context){
        ArrayList<String> res = new ArrayList<>();
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
        for (int i=0; i<packs.size(); i++) {
            res.add(packs.get(i).packageName);
        }
        return res;
    }

    /**
     * Runs when the page finishes loading: keeps the info bar hidden, hides the modify and delete
     * buttons and, after a comment action, scrolls to the bottom.
     */
    WebChromeClient CustomWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (newProgress == 100) {
                Animation anim = AnimationUtils.loadAnimation(SecondActivity_Webview_community.this, R.anim.fade_in_logo);

                if(M.getS_detail_content_ad(SecondActivity_Webview_community.this).equals("1")){

                    String info_url2 = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_gnuboard_random&gnu_board_name=", SecondActivity_Webview_community.this) + bo_name;

                    info_box.setVisibility(View.GONE);
                }
                else{
                    info_box.setVisibility(View.GONE);
                }



                Animation anim2 = AnimationUtils.loadAnimation(SecondActivity_Webview_community.this, R.anim.fade_in_logo);
                // Every branch below hides both buttons, including the catch, which runs when
                // owner_id is still null because the detail response has not arrived.
                try{
                    if (M.getToken(SecondActivity_Webview_community.this).equals("null") ||
                            !(owner_id.equals(M.getMB_ID(SecondActivity_Webview_community.this)) || (M.getProfile_MB_LEVEL(SecondActivity_Webview_community.this).equals("10")))) {

                        delete_btn.setVisibility(View.GONE);
                        modify_btn.setVisibility(View.GONE);
                    } else {
                        delete_btn.setVisibility(View.GONE);
                        modify_btn.setVisibility(View.GONE);
                    }

                }
                catch (Exception e){
                    delete_btn.setVisibility(View.GONE);
                    modify_btn.setVisibility(View.GONE);
                }

                /*
                댓글 작성시 스크롤 밑으로고정
                 */
                if (comment_in){
                    nestedScrollView.fullScroll(View.FOCUS_DOWN);
                }


            }

        }
    };

    /**
     * Configures the WebView, installs the bridge and URL handling, and starts the first POST load
     * of GET_URL with postData.
     */
    private void initializeWebView(WebView webView) {

        /* Initializing webView */

        WebSettings webSettings = webView.getSettings();
        // Registering for the context menu makes long presses on the page reach
        // onCreateContextMenu.
        registerForContextMenu(webView);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        webView.setNetworkAvailable(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        // Inserts MobileApp before Android and removes Chrome in the user agent; a string like
        // "... Android 9 ... Chrome/70 ..." becomes "... MobileApp Android 9 ... /70 ...".
        webSettings.setUserAgentString(webSettings.getUserAgentString().replace("Android", "MobileApp Android").replace("Chrome", ""));


        // The Android bridge is added only when GET_URL starts with the app's own base URL, so
        // pages from other origins get no access to it.
        if (isAppUrl(GET_URL)) {
            webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        }

        // Decides per link whether the WebView loads it or the app handles it: intent links, store
        // links, media, phone numbers, in-site post links and external links each take their own
        // path.
        final class MyWebViewClient extends WebViewClient {
            private static final String INTENT_PROTOCOL_START = "intent:";
            private static final String INTENT_PROTOCOL_INTENT = "#Intent;";
            private static final String INTENT_PROTOCOL_END = ";end;";
            private static final String GOOGLE_PLAY_STORE_PREFIX = "market://details?id=";

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For an intent: URL the part between intent: and #Intent; is opened as a VIEW
                // intent; without a #Intent; marker the method returns false and the WebView loads
                // the URL itself.
                if (url.startsWith(INTENT_PROTOCOL_START)) {
                    final int customUrlStartIndex = INTENT_PROTOCOL_START.length();
                    final int customUrlEndIndex = url.indexOf(INTENT_PROTOCOL_INTENT);
                    if (customUrlEndIndex < 0) {
                        return false;
                    } else {
                        final String customUrl = url.substring(customUrlStartIndex, customUrlEndIndex);
                        Intent intent = new Intent( Intent.ACTION_VIEW );
                        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

                        try {
                            intent.setData(Uri.parse(customUrl));
                            getBaseContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Google Play 로 연결
                            final int packageStartIndex = customUrlEndIndex + INTENT_PROTOCOL_INTENT.length();
                            final int packageEndIndex = url.indexOf(INTENT_PROTOCOL_END);
                            final String packageName =
                                    url.substring(
                                            packageStartIndex,
                                            (packageEndIndex < 0) ? url.length() : packageEndIndex);
                            intent.setData(Uri.parse(GOOGLE_PLAY_STORE_PREFIX + packageName));
                            getBaseContext().startActivity(intent);
                        }
                        return true;
                    }

                }
                else {
                    String origin_url = url;
                    // The last three characters are used as an extension test, so a URL ending in
                    // clip.mp4 gives "mp4".
                    String temp_url = origin_url.substring( origin_url.length() - 3, origin_url.length() );
                    // Store links are consumed without opening anything.
                    if (url.contains("market://")) {

                        return true;
                    } else {
                        // The mp4 branch has no return, so after starting the player the checks
                        // below still run for the same URL.
                        if (temp_url.equals("mp4")) {
                            Intent i = new Intent( Intent.ACTION_VIEW );
                            Uri uri = Uri.parse( url );
                            i.setDataAndType( uri, "video/mp4" );
                            startActivity( i );

                        } else if( origin_url.startsWith( "tel:" ) ){
                            Intent call_phone = new Intent(Intent.ACTION_VIEW, Uri.parse(origin_url));
                            startActivity(call_phone);
                            return true;
                        }

                        // Except for image viewer pages and goo.gl links, every remaining URL is
                        // handled here: in-site links become a new detail screen and all others
                        // open externally, so the checks after this block only see those excluded
                        // URLs.
                        if (!url.contains( "view_img.php" ) && !url.contains( "view_image.php" ) && !url.contains( "goo.gl" )) {

                            if (url.startsWith(M.getProfile_app_url(SecondActivity_Webview_community.this))) {
                                // Links to posts of this site open as a new detail page
                                Uri uri = Uri.parse(url);
                                // A link with bo_table=free and wr_id=7 becomes board name
                                // write_free and id 7 for the lookup request.
                                String get_bo_table = uri.getQueryParameter("bo_table");
                                String get_bo_name = "write_" + get_bo_table;

                                String get_wr_id = uri.getQueryParameter("wr_id");
                                String url_more_info = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext) + get_bo_name + "&wr_id=" + get_wr_id;
                                newRequest_more_info(url_more_info);
                                return true;
                            } else if (!url.startsWith(M.getProfile_app_url(SecondActivity_Webview_community.this))) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(i);
                                return true;
                            }

                        }
                        // These schemes are handed to the system so the matching app can open
                        // them.
                        boolean isAppUrlScheme =
                                (url.startsWith("intent:")
                                        || url.startsWith("kakaolink:")
                                        || url.startsWith("storylink:")
                                        || url.contains("mailto:")
                                        || url.contains("play.google")
                                        || url.contains("vid:"));

                        if (isAppUrlScheme) {
                            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        }


                        // Video files open in an external player; a missing player is ignored, and
                        // true keeps the WebView from loading the file.
                        if (url.endsWith(".mp4") || url.endsWith(".avi") || url.endsWith(".flv")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(url), "video/mp4");
                                view.getContext().startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                        // Anything left is loaded by the WebView as usual.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }

            /**
             * The page is loaded by POST, so reloads would ask about resending form data;
             * resending without asking keeps reloads silent.
             */
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                resend.sendToTarget();
            }
        }

        MyWebView.setWebViewClient(new MyWebViewClient());

        // The client is set before the first load so its URL handling applies to links on the
        // first page.
        MyWebView.postUrl(GET_URL, postData);

        MyWebView.setWebChromeClient(CustomWebChromeClient);

        // Downloads are handed to MyDownloadManager with the server's content disposition and MIME
        // type.
        MyWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                MyDownloadManager.StartDownload(url, contentDisposition, mimetype);
            }
        });


        // Creates the CookieSyncManager singleton for this context.
        CookieSyncManager.createInstance(this);
    }

    /**
     * True only when both strings are present, the base is not empty and the target starts with
     * it; a null GET_URL gives false.
     */
    private boolean isAppUrl(String target) {
        String base = M.getProfile_app_url(this);
        return target != null && base != null && base.length() > 0 && target.startsWith(base);
    }

    /**
     * Looks up an in-site post that was tapped; on failure a toast reports a DB connection error.
     */
    public void newRequest_more_info(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_more_info(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalFunctions.Toast(mContext, "DB Connect error");
            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Opens the tapped post in target_control with the extras it expects, builds the board URL
     * with p=y as its callback, and finishes this screen so the new post replaces it. A missing
     * key throws and leaves the current page in place.
     */
    public void parseJson_more_info(JSONObject response) {

        try {

            JSONObject posts = response.getJSONObject( "posts" );
            String wr_id = posts.getString("wr_id");
            String wr_subject = posts.getString("wr_subject");
            String wr_good = posts.getString("pic");
            String get_bo_name = posts.getString("bo_name");
            String get_bo_table = posts.getString("bo_table");
            String get_wr_target_skin = posts.getString("wr_target_skin");
            String get_img_array = posts.getString("wr_file_content");
            String img_array = posts.getString("img_array");
            String string_array = posts.getString("string_array");
            String get_file2 = posts.getString("wr_file_content2");
            String get_link1 = posts.getString("wr_link1");
            Intent intent = new Intent(this,target_control.class);
            intent.putExtra("bo_name", get_bo_name);
            intent.putExtra("bo_table", get_bo_table);
            intent.putExtra("wr_id", wr_id);
            intent.putExtra("target_skin", get_wr_target_skin);
            intent.putExtra("image_array", img_array + "");
            intent.putExtra("string_array", string_array + "");
            intent.putExtra("subject", wr_subject);
            intent.putExtra("link1", get_link1 + "");
            intent.putExtra("background", get_file2 + "");

            String target_url_web = M.getProfile_app_url( this ) + "bbs/board.php?bo_table=" + get_bo_table + "&wr_id=" + wr_id + "&p=y";
            intent.putExtra( "CALLBACK_URL", target_url_web );
            startActivity( intent );

            finish();

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    //카카오 스토리 호출
    public void share(String message, String linkurl) {

        requestPostLink( linkurl, message );
    }

    /**
     * Posts a public, shareable link story; success shows a short confirmation banner, and
     * failures are handled by KakaoStoryResponseCallback.
     */
    private void requestPostLink(String scrapUrl, String linkContent) {
        try {
            // The two place values are the Android and iOS execution parameters and the two
            // referrer values are the matching market parameters of the post.
            KakaoStoryService.requestPostLink(new KakaoStoryResponseCallback<MyStoryInfo>() {

                @Override
                public void onSuccess(MyStoryInfo result) {
                    handleStoryPostResult( KakaoStoryService.StoryType.NOTE, result );
                    Alerter.create( SecondActivity_Webview_community.this )
                            .setText("카카오스토리로 공유가 완료되었습니다")
                            .setBackgroundColor(R.color.red)
                            .setDuration(700)
                            .show();
                }

            }, scrapUrl, linkContent, PostRequest.StoryPermission.PUBLIC, true, "place=1111", "place=1111", "referrer=kakaostory", "referrer=kakaostory");

        } catch (KakaoParameterException e) {
            Logger.e( e );
        }
    }

    /**
     * Shared failure handling for KakaoStory calls: non-users are ignored, failures are logged,
     * and a closed session or a missing sign-up both send the user to CLoginActivity.
     */
    private abstract class KakaoStoryResponseCallback<T> extends StoryResponseCallback<T> {
        @Override
        public void onNotKakaoStoryUser() {
        }

        @Override
        public void onFailure(ErrorResult errorResult) {
            String message = ("MyKakaoStoryHttpResponseHandler : failure : " + errorResult);
            Logger.w( message );
        }

        @Override
        public void onSessionClosed(ErrorResult errorResult) {
            redirectLoginActivity();
        }

        @Override
        public void onNotSignedUp() {
            redirectSignupActivity();
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK leaves the login screen as the only activity in the task.
     */
    protected void redirectLoginActivity() {
        // 로그인 화면으로 이동...
        final Intent intent = new Intent( this, CLoginActivity.class );
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        startActivity( intent );
    }

    protected void redirectSignupActivity() {

        final Intent intent = new Intent( this, CLoginActivity.class );
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        startActivity( intent );
    }

    private String lastMyStoryId;

    /**
     * Keeps the id of the created story when the response carries one and logs the outcome either
     * way.
     */
    private void handleStoryPostResult(KakaoStoryService.StoryType type, MyStoryInfo info) {
        if (info.getId() != null) {
            lastMyStoryId = info.getId();
            Logger.e("requestPost : %s", "succeeded to post " + type + " on KakaoStory.\nmyStoryId=" + lastMyStoryId);

        } else {
            Logger.e("requestPost : %s", "failed to post " + type + " on KakaoStory.\nmyStoryId=null");

        }
    }

    /**
     * Deletes a comment with the :token: placeholder removed; on response it shows the server
     * message, and its confirm button reloads the page and sets comment_in so the view scrolls to
     * the bottom. Errors are ignored.
     */
    private void newRequest_del(String url_good) {

        StringRequest jsonReq = new StringRequest( Request.Method.GET,
                url_good.replace(":token:", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                new SweetAlertDialog( SecondActivity_Webview_community.this, SweetAlertDialog.SUCCESS_TYPE )
                        .setTitleText( getResources().getString( R.string.Comment_delete_ok ) )
                        .setContentText( response)
                        .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // 바로 reload


                                Intent intent = getIntent();
                                String URL = intent.getExtras().getString("CALLBACK_URL");
                                MyWebView.postUrl(URL, postData);
                                comment_in = true;
                            }
                        } )
                        .show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }


    /**
     * 음성녹음
     */

    class Send_Audio extends AsyncTask<Void, Void, String> {
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                SimpleDateFormat sdfNow = new SimpleDateFormat( "yyyyMMddHHmmss" );
                // The file name is a 14-digit yyyyMMddHHmmss timestamp, an underscore, the current
                // id and .mp3, so two uploads in the same second by the same user share a name.
                final String filename = sdfNow.format( new Date( System.currentTimeMillis() ) ) + "_" + M.getMB_ID( SecondActivity_Webview_community.this ) + ".mp3";

                // The comment registration is posted to the main thread at once, so it runs in
                // parallel with the upload rather than after it; T still holds the last mm:ss text
                // because the stop paths do not clear it.
                mhandler.postDelayed( new Runnable() {
                    @Override
                    public void run() {

                        // The comment text is the literal REC, with the file name and duration as
                        // extra parameters.
                        String url_audio = M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=set_comment_rec&bo_name=" + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_community.this ) + "&wr_comment=" + "REC" + "&wr_num=" + wr_num + "&fname=" + filename + "&time=" + T;
                        newRequest_audio( url_audio );
                    }
                }, 0 );


                // Reads the single fixed recording file that viewTouch wrote.
                FileInputStream fileInputStream = new FileInputStream( new File( mFilePath ) );
                URL url = new URL( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "UploadToServer.php" );

                // Open a HTTP connection to the URL
                String lineEnd = "\r\n";
                String twoHyphens = "--";
                String boundary = "*****";
                conn = (HttpURLConnection) url.openConnection();

                conn.setReadTimeout( 10000 /* milliseconds */ );
                conn.setConnectTimeout( 15000 /* milliseconds */ );
                conn.setRequestMethod( "POST" );

                conn.setDoInput( true ); // Allow Inputs
                conn.setDoOutput( true ); // Allow Outputs
                conn.setUseCaches( false ); // Don't use a Cached Copy
                conn.setRequestMethod( "POST" );
                conn.setRequestProperty( "Connection", "Keep-Alive" );
                // Multipart body: an opening boundary line, a part header naming the file field
                // uploaded_file with the file name, a blank line, the file bytes, then the closing
                // boundary with two trailing dashes.
                conn.setRequestProperty( "Content-Type", "multipart/form-data;boundary=" + boundary );


                conn.connect();

                DataOutputStream dos = new DataOutputStream( conn.getOutputStream() );

                dos.writeBytes( twoHyphens + boundary + lineEnd );

                dos.writeBytes( "Content-Disposition: form-data; name=\"uploaded_file\";filename=" + "\"" + filename + "\"" + lineEnd );
                dos.writeBytes( lineEnd );
                // create a buffer of maximum size

                bytesAvailable = fileInputStream.available();

                // Chunks are at most 1 MiB: a 2.5 MiB file is sent as 1 MiB, 1 MiB and 0.5 MiB,
                // and the loop stops when read returns 0 or -1.
                bufferSize = Math.min( bytesAvailable, maxBufferSize );
                buffer = new byte[bufferSize];

                // read file and write it into form...
                bytesRead = fileInputStream.read( buffer, 0, bufferSize );

                while (bytesRead > 0) {
                    dos.write( buffer, 0, bufferSize );
                    bytesAvailable = fileInputStream.available();
                    bufferSize = Math.min( bytesAvailable, maxBufferSize );
                    bytesRead = fileInputStream.read( buffer, 0, bufferSize );
                }

                // send multipart form data necesssary after file data...
                dos.writeBytes( lineEnd );
                dos.writeBytes( twoHyphens + boundary + twoHyphens + lineEnd );

                // close streams
                fileInputStream.close();
                dos.flush();
                dos.close();


            } catch (MalformedURLException ex) {
                // Any URL or I/O failure ends the task with "error", which onPostExecute turns
                // into the network error toast.
                return "error";
            } catch (IOException ioe) {
                return "error";
            }

            // The response lines are read and discarded; reading them lets the request complete
            // before the task ends.
            try {
                //------------------ read the SERVER RESPONSE
                DataInputStream inStream = new DataInputStream( conn.getInputStream() );
                String str;

                while ((str = inStream.readLine()) != null) {


                }
                inStream.close();

            } catch (IOException ioex) {
                return "error";
            }

            // null means success.
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            txt.setText("눌러서 녹음 시작");
            txt.setBackgroundColor(getResources().getColor(R.color.non_recording) );
            // Refreshes the detail counters, for example the comment count, after the upload
            // attempt whether it succeeded or not.
            newRequest( url );

            if ("error".equals(str)) {
                GlobalFunctions.Toast_Bottom(SecondActivity_Webview_community.this, getString(R.string.net_error_msg));
            } else {
                GlobalFunctions.Toast_Bottom(SecondActivity_Webview_community.this, "음성 녹음 댓글이 등록되었습니다");
            }
        }

    }

    /**
     * Press-and-hold recording. DOWN starts a new recorder and timer; UP inside the button stops
     * and uploads, or discards when under one second; UP outside cancels; MOVE switches the label
     * between recording and release-to-cancel.
     */
    View.OnTouchListener viewTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motion) {
            switch (motion.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (v.getId() == R.id.main_record) {
                        // A recorder left from an earlier press is stopped and released before a
                        // new one is created.
                        if (recorder != null) {
                            recorder.stop();
                            recorder.release();
                            recorder = null;
                        }
                        recorder = new MediaRecorder();
                        recorder.setOutputFile(mFilePath);
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                        // If prepare or start fails, the exception is logged and the timer is not
                        // started, but the label still switches to the recording message.
                        try {
                            recorder.prepare();
                            recorder.start();
                            starttime = SystemClock.uptimeMillis();
                            mhandler.postDelayed(updateTimer, 0);
                            t = 0;
                        } catch (Exception e) {
                            Log.d("SampleAudioRecorder", "Exception : ", e);
                        }
                        txt.setBackgroundColor(getResources().getColor(R.color.recording) );
                        txt.setText("녹음 중 입니다. 취소하려면 바깥으로 이동하세요." );

                        timer.setVisibility(View.VISIBLE);

                    }
                    break;
                // getX and getY are relative to the button, so the release counts as inside when 0
                // <= x <= width and 0 <= y <= height.
                case MotionEvent.ACTION_UP:
                    // 버튼안에서 up되었을 때
                    if ((motion.getX()) >= 0 && (motion.getY()) >= 0 && (motion.getX()) <= v.getWidth() && (motion.getY()) <= v.getHeight()) {
                        txt.setText("서버 전송 중..." );
                        txt.setBackgroundColor(getResources().getColor(R.color.recording) );
                        // secs comes from updateTimer; a hold of 0.6 s leaves it at 0, so the
                        // recording is stopped, released and discarded with the too-short toast.
                        if (secs<1){
                            if (recorder != null) {
                                try {
                                    // stop() can throw when almost nothing was recorded; the catch
                                    // still releases the recorder.
                                    recorder.stop();
                                    recorder.release();
                                } catch (Exception e) {
                                    recorder.release();
                                }
                            }
                            recorder = null;
                            GlobalFunctions.Toast_Bottom(SecondActivity_Webview_community.this,"녹음 시간이 너무 짧습니다.");
                            txt.setBackgroundColor(getResources().getColor(R.color.non_recording) );
                            txt.setText("눌러서 녹음 시작" );
                            starttime=0;
                            timeInMilliseconds=0;
                            timeSwapBuff = 0;
                            updatedtime=0;
                            t=1;
                            secs=0;
                            mins=0;
                            milliseconds=0;
                            mhandler.removeCallbacks(updateTimer);
                            timer.setVisibility(View.INVISIBLE);

                        }
                        else {
                            // A normal stop resets the timer state and falls through to the upload
                            // below.
                            try {
                                if (recorder != null) {
                                    recorder.stop();
                                    recorder.release();
                                    recorder = null;

                                    starttime=0;
                                    timeInMilliseconds=0;
                                    timeSwapBuff = 0;
                                    updatedtime=0;
                                    t=1;
                                    secs=0;
                                    mins=0;
                                    milliseconds=0;
                                    mhandler.removeCallbacks(updateTimer);

                                    t=1;
                                    timer.setVisibility(View.INVISIBLE);
                                } else {
                                    // With no recorder there is nothing to upload, so the switch
                                    // is left before Send_Audio starts.
                                    break;
                                }
                            } catch (Exception e) {
                                GlobalFunctions.Toast_Bottom(SecondActivity_Webview_community.this, "녹음 시간이 너무 짧습니다.");
                                txt.setBackgroundColor(getResources().getColor(R.color.non_recording) );
                                txt.setText("눌러서 녹음 시작" );
                                recorder = null;
                                starttime=0;
                                timeInMilliseconds=0;
                                timeSwapBuff = 0;
                                updatedtime=0;
                                t=1;
                                secs=0;
                                mins=0;
                                milliseconds=0;
                                mhandler.removeCallbacks(updateTimer);

                                timer.setVisibility(View.INVISIBLE);

                                break;
                            }

                            // Starts the upload in the background and closes the panel and
                            // keyboard.
                            Send_Audio mrecord = new Send_Audio();
                            mrecord.execute(null, null, null);
                            KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);

                        }
                    } else {
                        // Releasing outside the button cancels: the recorder is stopped and
                        // released, the timer state is reset and a cancel toast is shown.
                        if (recorder != null) {
                            try {
                                recorder.stop();
                                recorder.release();
                            } catch (Exception e) {
                                recorder.release();
                            }
                        }
                        recorder = null;
                        txt.setText("눌러서 녹음 시작" );

                        starttime=0;
                        timeInMilliseconds=0;
                        timeSwapBuff = 0;
                        updatedtime=0;
                        t=1;
                        secs=0;
                        mins=0;
                        milliseconds=0;
                        mhandler.removeCallbacks(updateTimer);

                        timer.setVisibility(View.INVISIBLE);
                        GlobalFunctions.Toast_Bottom(mContext, "녹음이 취소되었습니다.");
                    }
                    break;
                // MOVE has no break, so it falls into default, which only breaks.
                case MotionEvent.ACTION_MOVE:
                    //좌표가 안에 있을 때
                    if ((motion.getX()) >= 0 && (motion.getY()) >= 0 && (motion.getX()) <= v.getWidth() && (motion.getY()) <= v.getHeight()) {
                        txt.setBackgroundColor(getResources().getColor(R.color.recording) );
                        txt.setText("녹음 중 입니다. 취소하려면 바깥으로 이동하세요." );
                        timer.setVisibility(View.VISIBLE);
                        // Keeps the button drawn as pressed while the finger stays inside.
                        imgBtn.setPressed(true);

                    }
                    else {

                        txt.setBackgroundColor(getResources().getColor(R.color.non_recording) );
                        txt.setText("손을 떼시면 녹음이 취소됩니다." );
                    }
                default:
                    break;
            }
            // Returning false lets the button's own touch handling run; as a clickable button it
            // consumes the DOWN event, so the later MOVE and UP events still reach this listener.
            return false;
        }
    };

        /**
         * Request that registers a voice comment; the response goes to parseJson_audio and errors
         * are ignored.
         */
        public void newRequest_audio(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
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
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Reads fields from the registration response into locals; a missing key throws JSONException,
     * which is only logged.
     */
    public void parseJson_audio(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject( "posts" );

            String wr_content = posts.getString("wr_content");
            String wr_subject=posts.getString("wr_subject");
            String wr_hit=posts.getString("wr_hit");
            String wr_date=posts.getString("date");
            String wr_good=posts.getString("wr_good");
            String wr_name = posts.getString("ownerName");
            String wr_comment=posts.getString("wr_comment");
            String wr_link1=posts.getString("wr_link1");
            String wr_link2=posts.getString("wr_link2");
            String pic=posts.getString("pic");



        }
        catch(JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 택스트뷰 닉네임 포함 댓글 달기
     */
    public void comment_insert2(String wr_name, String comment) {


        String Comment = URLEncoder.encode("@" + wr_name + " - " + comment);
        String url;
        url = M.getProfile_app_url(this) + "api.php?cmd=set_comment2&bo_name=" + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(this) + "&wr_comment=" + Comment + "&wr_num=" + wr_num + "&wr_name=" + wr_name;

        // :token: in the URL is replaced with the stored token before the request is queued.
        final StringRequest req = new StringRequest( Request.Method.GET, url.replace( ":token:", M.getToken( this ) ),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A "done" response shows a dialog whose confirm reloads the page and
                        // scrolls down; any other response clears the input, calls onResume to
                        // reload the post and send a hit, and shows a non-cancelable dialog whose
                        // confirm reloads and sets comment_in. Both dialogs show the server's
                        // response text.
                        if (response.equals( "done" )) {

                            new SweetAlertDialog( SecondActivity_Webview_community.this, SweetAlertDialog.SUCCESS_TYPE )
                                    .setTitleText( getString( R.string.Comment_ok ) )
                                    .setContentText( response )
                                    .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            // 바로 reload


                                            Intent intent = getIntent();
                                            String URL = intent.getExtras().getString("CALLBACK_URL");
                                            MyWebView.postUrl(URL, postData);

                                            nestedScrollView.fullScroll(View.FOCUS_DOWN);
                                        }
                                    } )
                                    .show();

                        } else {
                            Content_edit.setText("");
                            Content_edit.setHint(getString(R.string.piki_comment_error_msg));
                            onResume();
                            SweetAlertDialog sd = new SweetAlertDialog( SecondActivity_Webview_community.this, SweetAlertDialog.SUCCESS_TYPE );
                                       sd.setTitleText(getString(R.string.Comment_ok ));
                                       sd.setContentText(response);
                                       sd.setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                // 바로 reload


                                                Intent intent = getIntent();
                                                String URL = intent.getExtras().getString("CALLBACK_URL");
                                                MyWebView.postUrl(URL, postData);
                                                comment_in = true;
                                            }
                                        });
                                        sd.setCancelable(false);
                                        sd.show();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                } ) {


        };
        AppController.getInstance().addToRequestQueue( req );
    }


    /**
     * Shows the Facebook app invite dialog only when AppInviteDialog.canShow() reports it is
     * available.
     */
    public void invite() {


        String appLinkUrl, previewImageUrl;

        appLinkUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
        previewImageUrl = "http://203.0.113.10:8888/sample00/data/apms/background/preview.png";

        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show(this, content);
        }
    }

    /**
     * 여기서부터 롱클릭
     */

    static final int MENU_IMG_SAVE = Menu.FIRST;


    /**
     * Builds the long-press menu for the WebView: images get a save item, links only a header with
     * their URL. The pressed URL is kept in LongClickURL because the menu callback runs later.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        final WebView.HitTestResult result = MyWebView.getHitTestResult();
        MenuItem.OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Saving passes null for content disposition and MIME type, leaving them to
                    // MyDownloadManager.
                    case MENU_IMG_SAVE:
                        MyDownloadManager.StartDownload(LongClickURL, null, null);
                        break;

                    default:
                        break;
                }
                return true;
            }
        };

        /*  If current selection type is image-related type */
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            LongClickURL = result.getExtra();
            menu.setHeaderTitle(getString(R.string.Image));
            menu.add(0, MENU_IMG_SAVE, 0, getString(R.string.Image_download)).setOnMenuItemClickListener(handler);
        }

        /* if current selection type is link-related type */
        else if (result.getType() == WebView.HitTestResult.ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            LongClickURL = result.getExtra();
            menu.setHeaderTitle(result.getExtra());
        }

    }

    /**
     * Methods exposed to page JavaScript as the Android object. They run on the WebView's
     * background bridge thread, so UI work is moved with runOnUiThread or MyWebView.post.
     */
    public class WebAppInterface {

        /**
         * This field shadows the activity's static mContext inside the bridge.
         */
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Show a toast from the web page */
        @JavascriptInterface
        public void showToast(String toast) {
            GlobalFunctions.Toast(mContext, toast);
        }

        /**
         * Opens the reply dialog addressed to the given nickname.
         */
        @JavascriptInterface
        public void replycomment(String nick) {
            runOnUiThread(new Runnable() { public void run() {


            DialogReply moreDialog_comment = new DialogReply(SecondActivity_Webview_community.this, nick);
            moreDialog_comment.setCancelable(true);
            moreDialog_comment.show();


            } });
        }

        /**
         * Opens the share dialog from a page button.
         */
        @JavascriptInterface
        public void dialog_share() {
            runOnUiThread(new Runnable() { public void run() {

            DialogShare dialog = new DialogShare( SecondActivity_Webview_community.this );
            dialog.setCancelable( true );
            dialog.show();

            } });
        }

        /**
         * Asks for confirmation, then deletes a comment; the parameters shadow the fields of the
         * same names, and the g5_ prefix is removed from the board name, so g5_write_free becomes
         * write_free.
         */
        @JavascriptInterface
        public void comment_del(String bo_name, String wr_id, String parent_id) {
            runOnUiThread(new Runnable() { public void run() {
            final String bo_table_name = bo_name.replace("g5_", "");
            final String wr_comment_id = wr_id;
            final String wr_parent_id = parent_id;


            new SweetAlertDialog(SecondActivity_Webview_community.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.Comment_ok))
                    .setContentText(getResources().getString(R.string.Comment_del_msg))
                    .setConfirmText(getResources().getString(R.string.Comment_del))
                    .setCancelText(getResources().getString(R.string.Comment_cancel))
                    .showCancelButton( true )
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {


                            sDialog.hide();
                            String url_comment_del;

                            url_comment_del = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_comments_del&bo_name=", SecondActivity_Webview_community.this) + bo_table_name + "&wr_id=" + wr_comment_id + "&wr_id_parent=" + wr_parent_id;
                            newRequest_del(url_comment_del);

                        }
                    })
                    .show();


            } });
        }

        /**
         * Scraps a post using this screen's bo_name with g5_ removed and the w_id passed from the
         * page.
         */
        @JavascriptInterface
        public void scrap(String bo_table, String w_id) {
            Intent intent = getIntent();
            String URL = intent.getExtras().getString("CALLBACK_URL");
            String time = intent.getExtras().getString("send_time");
            String bo_table_name = bo_name.replace("g5_", "");
            String wr_id = w_id;
            String url_scrap =  M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_content_scrap&bo_name=", SecondActivity_Webview_community.this) + bo_table_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_community.this);
            newRequest_scrap(url_scrap);


        }

        /**
         * Reloads the page by POSTing postData to the CALLBACK_URL extra again; the post puts the
         * call on the WebView's thread.
         */
        @JavascriptInterface
        public void webviewreload(String toast) {


            Intent intent = getIntent();
            String URL = intent.getExtras().getString("CALLBACK_URL");
            String time = intent.getExtras().getString("send_time");
            MyWebView.post(new Runnable() { public void run() { MyWebView.postUrl(URL, postData); } });


        }

        /**
         * Closes this screen on request from the page.
         */
        @JavascriptInterface
        public void webviewclose(String toast) {
            finish();


        }

        /**
         * Shows a native alert with the page's title, message and button text; src chooses what OK
         * does: "close" finishes the screen, "reload" reposts the page, and any other value
         * reloads when longer than five characters and only dismisses otherwise, so "refresh"
         * reloads and "ok" does not.
         */
        @JavascriptInterface
        public void webviewAlert(String title, String msg,String button,String src) {
            runOnUiThread(new Runnable() { public void run() {

            if(src.equals("close")){
                new AlertDialog.Builder(MyActivity2)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();

                            }
                        }).create().show();
            }
            else if (src.equals("reload")){
                new AlertDialog.Builder(MyActivity2)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Reload on the WebView's UI thread
                                MyWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = getIntent();
                                        String URL = intent.getExtras().getString("CALLBACK_URL");
                                        MyWebView.postUrl(URL, postData);

                                    }
                                });
                            }
                        }).
                        create().show();
            }
            else if (!src.equals("close") || !src.equals("reload")){
                new AlertDialog.Builder(MyActivity2)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if(src.length()>5) {
                                    // Reload on the WebView's UI thread
                                    MyWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = getIntent();
                                            String URL = intent.getExtras().getString("CALLBACK_URL");
                                            MyWebView.postUrl(URL, postData);

                                        }
                                    });
                                }

                                else {
                                    dialog.dismiss();

                                }
                            }
                        }).
                        create().show();
            }

            } });
        }



        /**
         * Opens PhotoActivity on the image list from parseJson_info, starting at the page passed
         * from JavaScript; the extras are null if that response has not arrived.
         */
        @JavascriptInterface
        public void getimg(final String page) {




            Intent intent_bg = new Intent( SecondActivity_Webview_community.this, PhotoActivity.class );
            intent_bg.putExtra( "image_array", info_img_array );
            intent_bg.putExtra( "image_thumb_img",  info_thumb_img );
            intent_bg.putExtra( "page",  page );
            startActivity( intent_bg );



        }

    }
    /**
     * Requests the random custom ad for the detail screen; a failure shows a DB connection error
     * toast.
     */
    public void newRequest_pikiinfo(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_pikiinfo(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalFunctions.Toast(SecondActivity_Webview_community.this, "DB Connect error");
            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }
    /**
     * Wires the custom ad image to open its wr_link1 target, ignoring failures such as no app for
     * the link, and loads the image with Glide and full disk caching; GIF and non-GIF URLs are
     * loaded the same way.
     */
    public void parseJson_pikiinfo(JSONObject response) {


        try {

            JSONObject posts = response.getJSONObject( "posts" );
            String imageUrl = posts.getString("img");
            final String img_target_url = posts.getString("wr_link1");
            ImageView imgflag = (ImageView) findViewById(R.id.custom_ad);
            imgflag.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent bannerIntent = new Intent(Intent.ACTION_VIEW);
                        bannerIntent.setData(Uri.parse(img_target_url));
                        startActivity(bannerIntent);
                    }
                    catch(Exception e) {
                    }

                }
            } );
            if(imageUrl.contains("gif")){

                GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imgflag); // This is ImageView object in which GIF will be loaded
                Glide.with( SecondActivity_Webview_community.this )
                        .load( imageUrl )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .into(imageViewTarget);

            }
            else{
                GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imgflag);
                Glide.with( SecondActivity_Webview_community.this )
                        .load( imageUrl )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .into(imageViewTarget);
            }




        } catch (JSONException e) {
            e.printStackTrace();
            GlobalFunctions.Toast_Bottom(SecondActivity_Webview_community.this, "ERROR JSON");
        }

    }

    /**
     * Sends the hit count update; the response and errors are ignored.
     */
    public void hitRequest(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Hit request variant that parses its response as detail data.
     */
    public void hitRequest2(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }


    /**
     * 코멘트 가져오기
     */

    public void newRequest_custom_id(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_custom_id(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Stores the nickname in get_custom_id, which comment_insert_custom later sends as mb_id, and
     * shows it in the dialog.
     */
    public void parseJson_custom_id(JSONObject response) {
        try {

            get_custom_id = response.getJSONObject( "posts" ).getString("custom_id");
            nick_custom.setText(get_custom_id);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches a suggested comment text for DialogCustomReply.
     */
    public void newRequest_custom_comment(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_custom_comment(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Puts the suggested text into the custom comment box; it relies on DialogCustomReply having
     * created that field.
     */
    public void parseJson_custom_comment(JSONObject response) {
        try {

            String get_custom_comment = response.getJSONObject( "posts" ).getString("custom_comment");
            recomment_custom_text.setText(get_custom_comment);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * 단축 url 생성
     */

    public void newRequest_shorturl(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_shorturl(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * With the short URL: if the target app's package is missing, opens its store page; otherwise
     * opens its post composer with the cleaned text and the short URL.
     */
    public void parseJson_shorturl(JSONObject response) {
        try {

            get_short_url = response.getJSONObject( "posts" ).getString("short_url");
            Boolean res;

            ArrayList<String> installedApps = getPackageNameList(SecondActivity_Webview_community.this);
            if (installedApps.indexOf("com.nhn.android.band") > -1) {
                res = true;
            } else {
                res = false;
            }
            if (!res) {
                Intent intent2 = new Intent( Intent.ACTION_VIEW, Uri
                        .parse( "market://details?id=com.nhn.android.band" ) );
                startActivity( intent2 );
            } else {
                String subject_enter;
                // The replacements change txtContent itself, so later shares use the cleaned text:
                // "<b>#tag" becomes "* b>#tag", then "* b *#tag", and the hash replacement gives
                // "* b *  tag".
                txtContent = txtContent .replaceAll("<","* ");
                txtContent = txtContent .replaceAll(">"," *");

                subject_enter = txtContent.replace("#", "  ");
                // Uri.encode escapes the text and the newline so they survive as one query value.
                Uri uri2 = Uri.parse("bandapp://create/post?text=" + Uri.encode(subject_enter + "\n" + get_short_url));
                Intent intent3 = new Intent(Intent.ACTION_VIEW, uri2);
                startActivity(intent3);
                String share_count = M.parseURL( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_Webview_community.this ) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_community.this );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Short URL request whose parse step only stores the result.
     */
    public void newRequest_shortshare(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_shortshare(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Stores the short URL in get_short_url.
     */
    public void parseJson_shortshare(JSONObject response) {
        try {

            get_short_url = response.getJSONObject( "posts" ).getString("short_url");
            String share_count = M.parseURL( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_Webview_community.this ) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_community.this );

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Requests a short URL and then opens the Facebook share dialog.
     */
    public void newRequest_shorturl_facebook(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest( Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_shorturl_facebook(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }

    /**
     * Shares GET_URL with the thumbnail and the subject through ShareDialog; "|" in the subject
     * becomes a line break. info_subject and info_thumb_img come from parseJson_info.
     */
    public void parseJson_shorturl_facebook(JSONObject response) {
        try {
            get_short_url = response.getJSONObject( "posts" ).getString("short_url");
            String subject_enter2;
            subject_enter2 = info_subject.replace("|", "\n");
            ShareLinkContent content = new ShareLinkContent.Builder()

                    .setContentUrl( Uri.parse(GET_URL))
                    .setImageUrl(Uri.parse(info_thumb_img))

                    .setContentTitle(subject_enter2)
                    .build();
            ShareDialog.show(SecondActivity_Webview_community.this, content);

            String share_count = M.parseURL( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_Webview_community.this ) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_community.this );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 게시글 삭제
     * @param url_del
     */
    private void newRequest_board_del(String url_del) {

        StringRequest jsonReq = new StringRequest( Request.Method.GET,
                url_del.replace(":token:", M.getToken(SecondActivity_Webview_community.this)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                new SweetAlertDialog( SecondActivity_Webview_community.this, SweetAlertDialog.SUCCESS_TYPE )
                        .setTitleText( getString( R.string.Comment_ok ) )
                        .setContentText(response)
                        .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                setResult(RESULT_FIRST_USER);
                                finish();
                            }
                        } )
                        .show();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );
    }


    /**
     * Fab Set
     */

    public class DialogCustomInfo extends Dialog {


        private String Subject2;

        public DialogCustomInfo(Context context) {
            super( context );
            this.Subject2 = Subject2;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_custom_info);
            w_count = (EditText) findViewById(R.id.w_count);
            w_good = (EditText) findViewById(R.id.w_good);
            w_share = (EditText) findViewById(R.id.w_share);

            // Rebuilds the shared url field before loading, so later refreshes use the same detail
            // endpoint.
            url = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_detail&bo_name=", SecondActivity_Webview_community.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_community.this);

            newRequest_c( url );

            LinearLayout recomment_submit = (LinearLayout) findViewById(R.id.recomment_submit);
            LinearLayout recomment_cancel = (LinearLayout) findViewById(R.id.recomment_cancel);

            recomment_cancel.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            } );

            // Sends the trimmed values of the three boxes, then closes the dialog.
            recomment_submit.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    comment_insert_count( w_count.getText().toString().trim(),w_good.getText().toString().trim(),w_share.getText().toString().trim() );
                    dismiss();
                }
            } );

        }

        public void close() {
            dismiss();
        }
    }

    /**
     * Sends new counts to set_info_fake; the values are appended unencoded. Both response branches
     * reload the page and refetch the detail, so the result is the same whatever the server
     * answers.
     */
    public void comment_insert_count(String w_count,String w_good,String w_share ) {

       final String url2;
        url2 = M.getProfile_app_url(this) + "api.php?cmd=set_info_fake&bo_name=" + bo_name + "&wr_id=" + wr_id + "&w_count=" + w_count+ "&w_good=" + w_good+ "&w_share=" + w_share;

        final StringRequest req = new StringRequest( Request.Method.GET, url2.replace( ":token:", M.getToken( this ) ),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response.equals( "done" )) {
                            // 바로 reload
                            Intent intent = getIntent();
                            String URL = intent.getExtras().getString("CALLBACK_URL");
                            MyWebView.postUrl(URL, postData);
                            url = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_detail&bo_name=", SecondActivity_Webview_community.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_community.this);

                            newRequest(url);


                        } else {
                            // 바로 reload
                            Intent intent = getIntent();
                            String URL = intent.getExtras().getString("CALLBACK_URL");
                            MyWebView.postUrl(URL, postData);
                            url = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_detail&bo_name=", SecondActivity_Webview_community.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_community.this);

                            newRequest(url);


                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                } ) {


        };
        AppController.getInstance().addToRequestQueue( req );
    }
    /**
     * Admin dialog for posting a comment under a generated nickname; it fetches a nickname and a
     * suggested text on open, and each reset icon fetches a new one.
     */
    public class DialogCustomReply extends Dialog {


        private String Subject2;

        public DialogCustomReply(Context context) {
            super( context );
            this.Subject2 = Subject2;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_custom_reply);
            nick_custom = (TextView) findViewById(R.id.nick_custom);
            recomment_custom_text = (EditText) findViewById(R.id.recomment_text);

            try {
                String custom_comment = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=custom_comment", SecondActivity_Webview_community.this);
                newRequest_custom_comment(custom_comment);
            } catch (Exception e) {
            }
            try {
                String custom_id = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=custom_id", SecondActivity_Webview_community.this);
                newRequest_custom_id(custom_id);
            } catch (Exception e) {
            }


            ImageView reply_reset = (ImageView) findViewById(R.id.reply_reset);
            ImageView nickreset = (ImageView) findViewById(R.id.nickreset);



            reply_reset.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String custom_comment = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=custom_comment", SecondActivity_Webview_community.this);
                        newRequest_custom_comment(custom_comment);
                    } catch (Exception e) {
                    }


                }
            } );

            nickreset.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String custom_id = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=custom_id", SecondActivity_Webview_community.this);
                        newRequest_custom_id(custom_id);
                    } catch (Exception e) {
                    }


                }
            } );


            LinearLayout recomment_submit = (LinearLayout) findViewById(R.id.recomment_submit);
                LinearLayout recomment_cancel = (LinearLayout) findViewById(R.id.recomment_cancel);

            recomment_cancel.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                } );

                recomment_submit.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same guest and token rules as the main send button, but posting through
                        // comment_insert_custom with get_custom_id, and closing the dialog after
                        // each post.
                        if (recomment_custom_text.getText().length()>0) {
                            if (!M.getToken( SecondActivity_Webview_community.this ).equals( "null" )) {
                                if (M.getGuestMode_reply( SecondActivity_Webview_community.this ).equals( "on" ) && M.getMB_ID( SecondActivity_Webview_community.this ).contains( "GUEST" )) {
                                    comment_insert_custom(get_custom_id, recomment_custom_text.getText().toString().trim());
                                    dismiss();
                                } else {
                                    if (!M.getGuestMode_reply( SecondActivity_Webview_community.this ).equals( "on" ) && !M.getMB_ID( SecondActivity_Webview_community.this ).contains( "GUEST" )) {
                                        comment_insert_custom(get_custom_id, recomment_custom_text.getText().toString().trim());
                                        dismiss();
                                    } else {
                                        if (M.getGuestMode( SecondActivity_Webview_community.this ).equals( "on" ) && M.getMB_ID( SecondActivity_Webview_community.this ).contains( "GUEST" )) {
                                            new SweetAlertDialog( SecondActivity_Webview_community.mContext, SweetAlertDialog.WARNING_TYPE )
                                                    .setTitleText( getString( R.string.Comment_login_ok ) )
                                                    .setContentText( getString( R.string.Comment_login_msg ) )
                                                    .setConfirmText( getString( R.string.Comment_login_cancel ) )
                                                    .showCancelButton( false )
                                                    .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {
                                                            sDialog.hide();
                                                            recomment_custom_text.setText( "" );
                                                            recomment_custom_text.setHint( getString( R.string.piki_comment_error_msg2 ) );
                                                        }
                                                    } )
                                                    .show();
                                        } else {
                                            comment_insert_custom(get_custom_id, recomment_custom_text.getText().toString().trim());
                                            dismiss();
                                        }

                                    }

                                }
                            } else {
                                new SweetAlertDialog( SecondActivity_Webview_community.mContext, SweetAlertDialog.WARNING_TYPE )
                                        .setTitleText( getString( R.string.Comment_login_ok ) )
                                        .setContentText( getString( R.string.Comment_login_msg ) )
                                        .setConfirmText( getString( R.string.Comment_login_cancel ) )
                                        .showCancelButton( false )
                                        .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.hide();
                                                Content_edit.setText( "" );
                                                Content_edit.setHint( getString( R.string.piki_comment_error_msg2 ) );
                                            }
                                        } )
                                        .show();

                            }
                        }
                    }
                } );

        }

        public void close() {
            dismiss();
        }
    }

    /**
     * Posts a comment to set_comment_fake with c_id as the member id and the encoded text; any
     * response reloads the page, refetches the detail and scrolls to the bottom.
     */
    public void comment_insert_custom(String c_id, String c_comment) {

        final String url2;
        url2 = M.getProfile_app_url(this) + "api.php?cmd=set_comment_fake&bo_name=" + bo_name + "&wr_id=" + wr_id + "&mb_id=" + c_id + "&wr_comment=" + URLEncoder.encode(c_comment) + "&wr_num=" + wr_num;

        final StringRequest req = new StringRequest( Request.Method.GET, url2.replace( ":token:", M.getToken( this ) ),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response.equals( "done" )) {
                            // 바로 reload
                            Intent intent = getIntent();
                            String URL = intent.getExtras().getString("CALLBACK_URL");
                            MyWebView.postUrl(URL, postData);
                            url = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_detail&bo_name=", SecondActivity_Webview_community.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_community.this);

                            newRequest(url);
                            nestedScrollView.fullScroll(View.FOCUS_DOWN);

                        } else {
                            // 바로 reload
                            Intent intent = getIntent();
                            String URL = intent.getExtras().getString("CALLBACK_URL");
                            MyWebView.postUrl(URL, postData);
                            url = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=posts_detail&bo_name=", SecondActivity_Webview_community.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_community.this);

                            newRequest(url);
                            nestedScrollView.fullScroll(View.FOCUS_DOWN);

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                } ) {


        };
        AppController.getInstance().addToRequestQueue( req );
    }

    /**
     * 대댓글 디비전송
     */

    public class DialogReply extends Dialog {


        private String Subject2;

        public DialogReply(Context context, String Subject2) {
            super( context );
            this.Subject2 = Subject2;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_reply);
            TextView nick = (TextView) findViewById(R.id.nick);
            nick.setText(Subject2);

            recomment_text = (EditText) findViewById(R.id.recomment_text);
            LinearLayout recomment_submit = (LinearLayout) findViewById(R.id.recomment_submit);
            LinearLayout recomment_cancel = (LinearLayout) findViewById(R.id.recomment_cancel);

            recomment_cancel.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            } );

            recomment_submit.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Applies the same token and guest rules as the main send button before
                    // calling comment_insert2.
                    if (recomment_text.getText().length()>0) {
                        if (!M.getToken( SecondActivity_Webview_community.this ).equals( "null" )) {

                            if (M.getGuestMode_reply( SecondActivity_Webview_community.this ).equals( "on" ) && M.getMB_ID( SecondActivity_Webview_community.this ).contains( "GUEST" )) {

                                comment_insert2( Subject2, recomment_text.getText().toString().trim() );
                                dismiss();
                            } else {
                                if (!M.getGuestMode_reply( SecondActivity_Webview_community.this ).equals( "on" ) && !M.getMB_ID( SecondActivity_Webview_community.this ).contains( "GUEST" )) {

                                    comment_insert2( Subject2, recomment_text.getText().toString().trim() );
                                    dismiss();
                                } else {
                                    if (M.getGuestMode( SecondActivity_Webview_community.this ).equals( "on" ) && M.getMB_ID( SecondActivity_Webview_community.this ).contains( "GUEST" )) {
                                        new SweetAlertDialog( SecondActivity_Webview_community.mContext, SweetAlertDialog.WARNING_TYPE )
                                                .setTitleText( getString( R.string.Comment_login_ok ) )
                                                .setContentText( getString( R.string.Comment_login_msg ) )
                                                .setConfirmText( getString( R.string.Comment_login_cancel ) )
                                                .showCancelButton( false )
                                                .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.hide();
                                                        recomment_text.setText( "" );
                                                        recomment_text.setHint( getString( R.string.piki_comment_error_msg2 ) );
                                                    }
                                                } )
                                                .show();
                                    } else {
                                        comment_insert2( Subject2, recomment_text.getText().toString().trim() );
                                        dismiss();
                                    }

                                }

                            }
                        } else {
                            new SweetAlertDialog( SecondActivity_Webview_community.mContext, SweetAlertDialog.WARNING_TYPE )
                                    .setTitleText( getString( R.string.Comment_login_ok ) )
                                    .setContentText( getString( R.string.Comment_login_msg ) )
                                    .setConfirmText( getString( R.string.Comment_login_cancel ) )
                                    .showCancelButton( false )
                                    .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.hide();
                                            Content_edit.setText( "" );
                                            Content_edit.setHint( getString( R.string.piki_comment_error_msg2 ) );
                                        }
                                    } )
                                    .show();

                        }
                    }
                }
            } );

        }



        public void close() {
            dismiss();
        }
    }

    /**
     * Share sheet with four targets; each one closes the sheet and reports the share to
     * posts_share_count, except KakaoStory without a Kakao login, which only shows a warning.
     */
    public class DialogShare extends Dialog {


        private String Subject;

        public DialogShare(Context context) {
            super( context );
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_share);
            ImageView share_kas    = (ImageView) findViewById(R.id.share_kas);
            ImageView share_kakao = (ImageView) findViewById(R.id.share_kakao);
            ImageView share_band = (ImageView) findViewById(R.id.share_band);
            ImageView share_fb = (ImageView) findViewById(R.id.share_fb);
            LinearLayout share_close = (LinearLayout) findViewById(R.id.share_close);



            share_close.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            } );
            share_band.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    // The short-URL request gets the domain plus the board path of this post.
                    String shourturl = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=short_url&url=", SecondActivity_Webview_community.this) + M.getDomain( SecondActivity_Webview_community.this ) + "/bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id;

                    newRequest_shorturl(shourturl);

                    String share_count = M.parseURL( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_Webview_community.this ) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_community.this );
                    newRequest_count(share_count);
                }
            } );

            share_fb.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    String shourturl = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_community.this) + "api.php?cmd=short_url&url=", SecondActivity_Webview_community.this) + M.getDomain( SecondActivity_Webview_community.this ) + "/bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id;

                    newRequest_shorturl_facebook( shourturl );
                    String share_count = M.parseURL( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_Webview_community.this ) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_community.this );
                    newRequest_count( share_count );
                }
            } );

            share_kas.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // KakaoStory sharing is offered only to users whose login mode is "kakao".
                    if (M.getLoginMode( SecondActivity_Webview_community.this ).equals( "kakao" )) {
                        share( txtContent, GET_URL );
                        String share_count = M.parseURL( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_Webview_community.this ) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_community.this );
                        newRequest_count( share_count );
                    } else {
                        Alerter.create( SecondActivity_Webview_community.this )
                                .setText("카카오계정으로 로그인 한 회원만 이용가능합니다")
                                .setBackgroundColor(R.color.red)
                                .setDuration(700)
                                .show();
                    }
                }
            } );
            share_kakao.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    String share_count = M.parseURL( M.getProfile_app_url( SecondActivity_Webview_community.this ) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_Webview_community.this ) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_community.this );
                    newRequest_count(share_count);

                    /*이미지 갯수에 대한 분기*/
                    int img_count = Integer.parseInt(info_img_array_count);
                    if (img_count > 2) {
                        String templateId = M.getKakao_Tamp_key( SecondActivity_Webview_community.this );

                        String[] image_url = info_img_array.split(",");

                        try {
                            // substring(0, 40) throws when the text is shorter than 40 characters,
                            // and the catch then leaves the description empty.
                            content = txtContent.substring(0, 40);
                        } catch (Exception e) {
                            content = "";
                        }
                        Map<String, String> templateArgs = new HashMap<String, String>();
                        // The replacement is stored back into info_subject, so later shares reuse
                        // the converted subject.
                        info_subject = info_subject.replace("|", "\n");
                        templateArgs.put("subject", info_subject);

                        templateArgs.put("img01", image_url[0]);
                        templateArgs.put("img02", image_url[1]);
                        templateArgs.put("img03", image_url[2]);
                        templateArgs.put("view", wr_hit);
                        templateArgs.put("like", wr_good);
                        templateArgs.put("comment", wr_comment);
                        templateArgs.put("tag", content);
                        // The template placeholders receive the board path and the query string of
                        // this post.
                        templateArgs.put("${url}", "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id);
                        templateArgs.put("${target}", "&bo_table=" + bo_table + "&wr_id=" + wr_id);

                        KakaoLinkService.getInstance().sendCustom(SecondActivity_Webview_community.this, templateId, templateArgs, new ResponseCallback<KakaoLinkResponse>() {
                            @Override
                            public void onFailure(ErrorResult errorResult) {
                                //에러
                                Logger.e(errorResult.toString());
                            }

                            @Override
                            public void onSuccess(KakaoLinkResponse result) {

                                // 성공
                            }
                        });
                    } else {

                        try {
                            content = txtContent.substring(0, 40);
                        } catch (Exception e) {
                            content = "";
                        }

                        /**새로운 카카오 api**/

                        info_subject = info_subject.replace("|", "\n");

                        // Feed template with title, thumbnail, description, view, like and comment
                        // counts and two buttons: one opening the app with this post's board and
                        // id as execution parameters, one opening GET_URL in the browser. The
                        // counts are parsed with Integer.parseInt.
                        FeedTemplate params = FeedTemplate
                                .newBuilder( ContentObject.newBuilder( info_subject,
                                        info_thumb_img,
                                        LinkObject.newBuilder().setWebUrl( GET_URL )
                                                .setMobileWebUrl( GET_URL )
                                                .build() )
                                        .setDescrption( content )
                                        .build() )
                                .setSocial( SocialObject.newBuilder().setViewCount( Integer.parseInt( wr_hit ) ).setLikeCount( Integer.parseInt( wr_good ) )
                                        .setCommentCount( Integer.parseInt( wr_comment ) )
                                        .build() )
                                .addButton( new ButtonObject( "앱에서 보기", LinkObject.newBuilder().setWebUrl( GET_URL )
                                        .setMobileWebUrl( GET_URL )
                                        .setAndroidExecutionParams( "target=&bo_table=" + bo_table + "&wr_id=" + wr_id )

                                        .build() ) )
                                .addButton( new ButtonObject( "웹에서 보기", LinkObject.newBuilder()
                                        .setWebUrl( GET_URL )
                                        .setMobileWebUrl( GET_URL )
                                        .build() ) )
                                .build();

                        KakaoLinkService.getInstance().sendDefault(SecondActivity_Webview_community.this, params, new ResponseCallback<KakaoLinkResponse>() {
                            @Override
                            public void onFailure(ErrorResult errorResult) {
                                Logger.e(errorResult.toString());
                            }

                            @Override
                            public void onSuccess(KakaoLinkResponse result) {
                            }

                        });

                    }

                }
            } );
        }



        public void close() {
            dismiss();
        }
    }


    /**
     * Posts the main comment box to set_comment with the text URL-encoded, so "hi there" is sent
     * as hi+there; the response handling matches comment_insert2: "done" gets a dialog that
     * reloads and scrolls, anything else clears the box, re-runs onResume and shows a
     * non-cancelable dialog that reloads and sets comment_in.
     */
    public void comment_insert() {

        String Comment_ori = Content_edit.getText().toString().trim();
        final String Comment = URLEncoder.encode(Comment_ori);
        String url2;
        url2 = M.getProfile_app_url(this) + "api.php?cmd=set_comment&bo_name=" + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(this) + "&wr_comment=" + Comment + "&wr_num=" + wr_num;

        final StringRequest req = new StringRequest( Request.Method.GET, url2.replace( ":token:", M.getToken( this ) ),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response.equals( "done" )) {

                            new SweetAlertDialog( SecondActivity_Webview_community.this, SweetAlertDialog.SUCCESS_TYPE )
                                    .setTitleText( getString( R.string.Comment_ok ) )
                                    .setContentText( response )
                                    .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            // 바로 reload


                                            Intent intent = getIntent();
                                            String URL = intent.getExtras().getString("CALLBACK_URL");
                                            MyWebView.postUrl(URL, postData);
                                            nestedScrollView.fullScroll(View.FOCUS_DOWN);
                                        }
                                    } )
                                    .show();

                        } else {
                            Content_edit.setText("");
                            Content_edit.setHint(getString(R.string.piki_comment_error_msg));
                            onResume();
                            SweetAlertDialog sd = new SweetAlertDialog( SecondActivity_Webview_community.this, SweetAlertDialog.SUCCESS_TYPE );
                            sd.setTitleText(getString(R.string.Comment_ok ));
                            sd.setContentText(response);
                            sd.setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // 바로 reload


                                    Intent intent = getIntent();
                                    String URL = intent.getExtras().getString("CALLBACK_URL");
                                    MyWebView.postUrl(URL, postData);
                                    comment_in = true;
                                }
                            });
                            sd.setCancelable(false);
                            sd.show();




                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                } ) {


        };
        AppController.getInstance().addToRequestQueue( req );

    }

    /**
     * Reports a share to the server, then on any response refetches the detail so the share
     * counter updates; errors are ignored.
     */
    public void newRequest_count(String url_good) {

        StringRequest jsonReq = new StringRequest( Request.Method.GET,
                url_good.replace(":token:", M.getToken(SecondActivity_Webview_community.this)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{newRequest(url);}catch (Exception e){}
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        } );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue( jsonReq );

    }

}
