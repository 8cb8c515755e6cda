/*
 * Shows a single shop item as a detail page under a collapsing header, and is extended by
 * subclasses that supply the layout and the scrollable view. onCreate starts a Volley request for
 * the item JSON, keyed by the "wr_id" extra. It POSTs form fields to CALLBACK_URL in two WebViews,
 * one for the detail page and one for the Q&A page, and wires the tab, wishlist, cart, buy,
 * contact and share buttons. parseJson fills the item fields, and the share handlers later read
 * those same fields. Scroll callbacks go through updateViews, which moves the header and grows or
 * shrinks its background. Each share path that completes reports to the server through
 * newRequest_share and raises the on-screen share count.
 */
package com.melvetix.gb.open_target;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.util.KakaoParameterException;
import com.kakao.util.helper.log.Logger;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * S is the scrollable view that createScrollable returns. Its layout pass sets mReady, and only
 * after that do its scroll events reach updateViews through the ObservableScrollViewCallbacks
 * methods below.
 */
public abstract class FillGapBaseActivity<S extends Scrollable> extends BaseActivity implements ObservableScrollViewCallbacks {
    /**
     * requestPostLink passes this value twice, in both of its exec-param slots.
     */
    private final String execParam = "place=1111";
    /**
     * requestPostLink passes this value twice, in both of its market-param slots.
     */
    private final String marketParam = "referrer=kakaostory";
    protected View mHeader;
    protected View mHeaderBar;
    private View mHeaderBackground;
    private View mImage;
    /**
     * Height of the flexible image area in pixels, read from a dimension resource in onCreate. It
     * is used in both the header translation and the gap threshold.
     */
    protected int mFlexibleSpaceImageHeight;
    protected int mActionBarSize;
    /**
     * Subtracted from mActionBarSize to get the lowest translation the header can reach in
     * getHeaderTranslationY.
     */
    protected int mIntersectionHeight;
    /**
     * True while the background height is still moving toward its target; it blocks a new gap
     * change until the target is reached.
     */
    private boolean mGapIsChanging;
    /**
     * Set only once a height change has finished: true if the background ended at the taller,
     * gap-hidden height.
     */
    private boolean mGapHidden;
    protected View mListBackgroundView;

    /**
     * Stays false until the scrollable's first layout pass; until then updateViews ignores scroll
     * events.
     */
    private boolean mReady;
    /**
     * The last scrollY that updateViews handled, compared with the next one to tell the direction
     * of the scroll.
     */
    private int mPrevScrollY;
    Toolbar vToolbar;

    /**
     * Page URL taken from the launching intent. If the extra is absent it holds the four-letter
     * string "null".
     */
    private String CALLBACK_URL;

    /**
     * Detail-tab page; it is the only panel left visible after onCreate finishes.
     */
    private WebView WebView;
    /**
     * Q&A-tab page. Its script calls Android.resize to set this view's height, and its links are
     * re-POSTed with the Q&A form body.
     */
    private WebView WebView2;

    private TextView share_cnt;

    /**
     * Wishlist count as text, null until parseJson sets it; the wishlist click handler does
     * nothing while it is null.
     */
    private String wish_count;

    /**
     * Item id from the intent extras, placed in every item API URL and in the message template's
     * target argument.
     */
    String wr_id;

    /**
     * btn01..btn03 are the three tab buttons; the BTN01..BTN03 tasks change their backgrounds so
     * the active one is grey.
     */
    LinearLayout btn01;
    LinearLayout btn02;
    LinearLayout btn03;

    /**
     * Colored bars under the tabs; only the bar under the active tab gets the accent color.
     */
    LinearLayout btnbottom01;
    LinearLayout btnbottom02;
    LinearLayout btnbottom03;

    ImageView pricetag;
    TextView priceinfo;

    ImageView deleverytruck;
    TextView deleveryinfo;

    ImageView pencil;
    TextView comment;

    ImageView testimg;
    LinearLayout testimg_linear;

    ObservableScrollView scroll;

    /**
     * Whether the item is in the user's wishlist. parseJson sets it from "wish_check" and each
     * wishlist tap flips it.
     */
    boolean w_check = false;

    private LinearLayout it_scrap;
    /**
     * Share count as text. An empty value is shown as zero, and each share path that completes
     * rewrites it.
     */
    private String it_share_cnt;
    /**
     * Form bodies for the detail page and the Q&A page. postData is also overwritten with the
     * buy-dialog body in DialogWebview.
     */
    private byte[] postData;
    private byte[] postData2;
    /**
     * The buy dialog; WebViewClientClass dismisses it before it opens the order or cart page.
     */
    private Dialog dialog;
    /**
     * Display metrics, used for density in the fixed tab scroll offset.
     */
    private DisplayMetrics dm;

    /**
     * Item fields filled by parseJson; the share dialog reads them to build share text, images and
     * template arguments.
     */
    private String it_name;
    private String it_basic;
    private String it_percent;
    private String it_cust_price;
    private String it_price;
    private String it_img2;


    /**
     * Ordering matters here: the layout must be set before any view lookup, and the scroll setup
     * at the end needs createScrollable from the subclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        Intent intent1 = getIntent();
        // getString with a default gives back the literal text "null" when the key is missing, not
        // a null reference.
        wr_id = intent1.getExtras().getString("wr_id", "null");
        // The value read here is thrown away.
        intent1.getExtras().getString("firstrun", "null");
        CALLBACK_URL = intent1.getExtras().getString("CALLBACK_URL", "null");


        // For wr_id 123 the URL ends with "api.php?cmd=posts_shop_info&wr_id=123&mb_id=" followed
        // by the member id.
        String url_info = M.getProfile_app_url(this) + "api.php?cmd=posts_shop_info&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(this);
        url_info = M.parseURL(url_info, this);
        // The request is sent before the views are looked up. Volley delivers responses on the
        // main thread, so parseJson cannot run until onCreate has returned and the views below
        // exist.
        newRequest(url_info);

        WebView = (WebView) findViewById(R.id.MyWebView);
        WebView2 = (WebView) findViewById(R.id.MyWebView2);

        share_cnt = (TextView) findViewById(R.id.share_cnt);


        btn01 = (LinearLayout) findViewById(R.id.btn01);
        btn02 = (LinearLayout) findViewById(R.id.btn02);
        btn03 = (LinearLayout) findViewById(R.id.btn03);

        btnbottom01 = (LinearLayout) findViewById(R.id.btnbottom01);
        btnbottom02 = (LinearLayout) findViewById(R.id.btnbottom02);
        btnbottom03 = (LinearLayout) findViewById(R.id.btnbottom03);

        pricetag = (ImageView) findViewById(R.id.pricetag);
        priceinfo = (TextView) findViewById(R.id.priceinfo);

        deleverytruck = (ImageView) findViewById(R.id.deliverytruck);
        deleveryinfo = (TextView) findViewById(R.id.deliveryinfo);

        pencil = (ImageView) findViewById(R.id.pencil);
        comment = (TextView) findViewById(R.id.comment);

        testimg = (ImageView) findViewById(R.id.testimg);

        scroll = (ObservableScrollView) findViewById(R.id.scroll);

        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        // Lets the container take focus before its children. With the WebViews and the product
        // image made non-focusable, focus is kept away from those children.
        ll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        LinearLayout back_btn = (LinearLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout cart = (LinearLayout) findViewById(R.id.cart);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart and wishlist buttons both open a ShopPayWebView at a path under the app
                // URL, then finish this screen.
                String url = M.getProfile_app_url(ShopActivity01.MyShopActivity) + "shop/cart.php";
                Intent intent = new Intent(ShopActivity01.MyShopActivity, ShopPayWebView.class);
                intent.putExtra("CALLBACK_URL", url);
                startActivity(intent);
                finish();
            }
        });

        LinearLayout wishlist = (LinearLayout) findViewById(R.id.wishlist);
        wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = M.getProfile_app_url(ShopActivity01.MyShopActivity) + "shop/wishlist.php";
                Intent intent = new Intent(ShopActivity01.MyShopActivity, ShopPayWebView.class);
                intent.putExtra("CALLBACK_URL", url);
                startActivity(intent);
                finish();
            }
        });

        LinearLayout buy_btn = (LinearLayout) findViewById(R.id.buy_btn);
        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWebview();
            }
        });

        final LinearLayout it_scrap = (LinearLayout) findViewById(R.id.it_scrap);
        final TextView scrap_txt = (TextView) findViewById(R.id.scrap_txt);
        it_scrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until parseJson has supplied a count, so parseInt below never sees
                // null.
                if (wish_count == null) return;
                String url_wish = M.getProfile_app_url(ShopActivity01.MyShopActivity) + "api.php?cmd=posts_shop_wish&wr_id=";
                url_wish = M.parseURL(url_wish, ShopActivity01.MyShopActivity);
                url_wish += wr_id + "&mb_id=" + M.getMB_ID(ShopActivity01.MyShopActivity);
                // The toggle request is fire-and-forget: its handlers are empty. The UI flips at
                // once no matter what the server returns.
                newRequest_wish(url_wish);
                // Flips the local state. For example, with wish_count "5" and w_check false, the
                // count becomes "6", the selected background is applied and w_check becomes true.
                // A second tap brings it back to "5".
                if(w_check)
                {
                    it_scrap.setBackground(getResources().getDrawable(R.drawable.shop_btn));
                    scrap_txt.setTextColor(Color.parseColor("#484848"));
                    String wish_count_fix;

                    // The count must be an integer string for this parse to work.
                    int s = Integer.parseInt(wish_count);
                    wish_count = String.valueOf(s-1);
                    wish_count_fix = String.valueOf(wish_count);
                    scrap_txt.setText("찜하기 " + wish_count_fix);


                    w_check=false;

                }
                else
                {
                    it_scrap.setBackground(getResources().getDrawable(R.drawable.shop_btn_selected));

                    scrap_txt.setTextColor(Color.parseColor("#ffffff"));
                    String wish_count_fix;

                    int s = Integer.parseInt(wish_count);
                    wish_count = String.valueOf(s+1);
                    wish_count_fix = String.valueOf(wish_count);
                    scrap_txt.setText("찜하기 " + wish_count_fix);

                    w_check=true;
                }

            }

        });

        LinearLayout share = (LinearLayout) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogShare is an inner class, so its buttons can use this activity's item
                // fields and share methods.
                DialogShare dialog = new DialogShare(ShopActivity01.MyShopActivity);
                dialog.setCancelable(true);
                dialog.show();
            }
        });

        LinearLayout contact = (LinearLayout) findViewById(R.id.contact);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens whatever URI M.getProfile_admin_contact returns with a generic view
                // intent, and turns off the transition animation.
                intent.setData(Uri.parse(M.getProfile_admin_contact(ShopActivity01.MyShopActivity)));
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        // These initial colors match what BTN01 sets, so the screen opens styled with the first
        // tab active.
        pricetag.setColorFilter(Color.parseColor("#d12035"));
        deleverytruck.setColorFilter(Color.parseColor("#737373"));
        pencil.setColorFilter(Color.parseColor("#737373"));

        priceinfo.setTextColor(Color.parseColor("#d12035"));
        deleveryinfo.setTextColor(Color.parseColor("#737373"));
        comment.setTextColor(Color.parseColor("#737373"));

        dm = getResources().getDisplayMetrics();

        // The delivery-info image loads into the second tab's panel. SOURCE caches the downloaded
        // original rather than resized copies.
        Glide.with(this).load(M.getDelivery_img(this)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(testimg);
        WebView.getSettings().setJavaScriptEnabled(true);
        WebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The two WebViews are non-focusable, which works with FOCUS_BEFORE_DESCENDANTS on the
        // container above.
        WebView.setFocusable(false);
        WebView.setFocusableInTouchMode(false);

        WebView2.getSettings().setJavaScriptEnabled(true);
        WebView2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebView2.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebView2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebView2.setFocusable(false);
        WebView2.setFocusableInTouchMode(false);

        // Exposes WebAppInterface to the Q&A page's scripts under the name "Android", so a script
        // there can call Android.resize(height).
        WebView2.addJavascriptInterface(new WebAppInterface(FillGapBaseActivity.this), "Android");

        // Both WebViews are sent the same form fields to CALLBACK_URL; the Q&A body adds only
        // type=qna. hbb_id carries the member id.
        String post = "check_hbb=app_sub&check_type=" + "shop" + "&hbb_id=" + M.getMB_ID(this);
        postData = EncodingUtils.getBytes(post, "BASE64");
        WebView.postUrl(CALLBACK_URL, postData);

        WebView.setWebChromeClient(CustomWebChromeClient);
        // Every link opens in this same view with a plain GET, so the form fields are not sent
        // again for detail-page links.
        WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });


        String post_qna = "check_hbb=app_sub&type=qna&check_type=" + "shop" + "&hbb_id=" + M.getMB_ID(this);
        postData2 = EncodingUtils.getBytes(post_qna, "BASE64");
        WebView2.postUrl(CALLBACK_URL, postData2);
        WebView2.setWebChromeClient(CustomWebChromeClient);
        WebView2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing itemqaform.php opens in a ShopPayWebView with request code 1.
                // onActivityResult then reloads the Q&A page when that screen returns "refresh".
                if (url.contains("itemqaform.php")) {
                    Intent intent = new Intent(ShopActivity01.MyShopActivity, ShopPayWebView.class);

                    intent.putExtra("CALLBACK_URL", url);

                    startActivityForResult(intent, 1);
                } else {
                    // Any other Q&A link is POSTed again with the Q&A body, so each page loaded in
                    // WebView2 gets the same form fields.
                    String post_qna = "check_hbb=app_sub&type=qna&check_type=" + "shop" + "&hbb_id=" + M.getMB_ID(ShopActivity01.MyShopActivity);
                    postData2 = EncodingUtils.getBytes(post_qna, "BASE64");
                    WebView2.postUrl(url, postData2);
                }

                return true;
            }

        });

        testimg_linear = (LinearLayout) findViewById(R.id.testimg_Linear);

        // For the first 100 ms all panels are visible. The delayed task then hides the delivery
        // panel and WebView2, which leaves the detail page as on the first tab.
        WebView.setVisibility(View.VISIBLE);

        testimg_linear.setVisibility(View.VISIBLE);
        testimg.setVisibility(View.VISIBLE);
        WebView2.setVisibility(View.VISIBLE);
        Handler hd = new Handler();
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                testimg_linear.setVisibility(View.GONE);
                WebView2.setVisibility(View.GONE);

            }
        }, 100);

        // Each tab runs its own task: onPreExecute changes visibility and colors on the UI thread,
        // doInBackground returns at once, and onPostExecute scrolls to the fixed tab offset.
        btn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BTN01 asyncTask = new BTN01();
                asyncTask.execute();
            }
        });

        btn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BTN02 asyncTask = new BTN02();
                asyncTask.execute();
            }
        });

        btn03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BTN03 asyncTask = new BTN03();
                asyncTask.execute();
            }
        });


        // These pixel sizes feed getHeaderTranslationY and the gap threshold in updateViews.
        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        mActionBarSize = getActionBarSize();
        mIntersectionHeight = getResources().getDimensionPixelSize(R.dimen.intersection_height);

        mImage = findViewById(R.id.image);
        mHeader = findViewById(R.id.header);
        mHeaderBar = findViewById(R.id.header_bar);
        mHeaderBackground = findViewById(R.id.header_background);

        // createScrollable is called after setContentView, so a subclass can look its view up from
        // the inflated layout.
        final S scrollable = createScrollable();
        // This runs after the scrollable's first layout. It marks the screen ready and applies the
        // current position without animation, so the header starts in the right place.
        ScrollUtils.addOnGlobalLayoutListener((View) scrollable, new Runnable() {
            @Override
            public void run() {
                mReady = true;
                updateViews(scrollable.getCurrentScrollY(), false);
            }
        });


    }

    /**
     * Turns on sticky immersive full screen each time the window gains focus, which puts the flags
     * back after a dialog or another screen has had focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        View decorView = getWindow().getDecorView();

        if (hasFocus) {
            decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    /**
     * Shared by both WebViews; its progress callback does nothing.
     */
    WebChromeClient CustomWebChromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int progress) {

        }
    };


    /**
     * Subclasses return the scrollable from the inflated layout; it is used to wait for the first
     * layout and to read the starting scrollY.
     */
    protected abstract S createScrollable();

    protected abstract int getLayoutResId();

    /**
     * Loads the item JSON. A null body is skipped, and any network or parse error shows a toast
     * and closes the screen.
     */
    public void newRequest(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            parseJson(response);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalFunctions.Toast_Bottom(FillGapBaseActivity.this, "네트워크 오류입니다");
                finish();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Reads the "posts" object and fills each view in turn. A missing key throws JSONException and
     * jumps to the catch, so the fields and views after that key keep their earlier state.
     */
    public void parseJson(JSONObject response) {
        try {

            JSONObject posts = response.getJSONObject("posts");
            String cate_name = posts.getString("cate_name");
            TextView it_title = (TextView) findViewById(R.id.it_title);
            it_title.setText(cate_name);

            it_name = posts.getString("it_name");
            TextView name = (TextView) findViewById(R.id.it_name);
            name.setText(it_name);

            it_basic = posts.getString("it_basic");

            it_percent = posts.getString("it_percent");
            wish_count = posts.getString("wish_count");
            final TextView scrap_txt = (TextView) findViewById(R.id.scrap_txt);
            scrap_txt.setText("찜하기 " + wish_count);

            LinearLayout percent_linear = (LinearLayout) findViewById(R.id.percent_linear);
            TextView percent = (TextView) findViewById(R.id.percent);
            // A percent of "0" hides the discount row; any other text is shown as it arrives.
            if (it_percent.equals("0")) {
                percent_linear.setVisibility(View.GONE);
            } else {
                percent_linear.setVisibility(View.VISIBLE);
                percent.setText(it_percent);
            }

            it_cust_price = posts.getString("it_cust_price");

            LinearLayout ori_price_linear = (LinearLayout) findViewById(R.id.ori_price_linear);
            TextView ori_price = (TextView) findViewById(R.id.ori_price);
            // A list price of "0" hides the original-price row. Otherwise the price is shown with
            // strike-through, added to the existing paint flags with a bitwise OR.
            if (it_cust_price.equals("0")) {
                ori_price_linear.setVisibility(View.GONE);

            } else {
                ori_price_linear.setVisibility(View.VISIBLE);
                ori_price.setText(it_cust_price);
                ori_price.setPaintFlags(ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            it_price = posts.getString("it_price");
            TextView sale_price = (TextView) findViewById(R.id.sale_price);
            sale_price.setText(it_price);

            it_img2 = posts.getString("it_img2");
            String it_sc = posts.getString("it_sc");
            TextView sc = (TextView) findViewById(R.id.it_sc);
            // Each '|' becomes a line break, so "a|b" shows as two lines.
            sc.setText(it_sc.replace("|", "\n"));
            ImageView productIMG = (ImageView) findViewById(R.id.product_img);
            Glide.with(this).load(it_img2).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(productIMG);
            productIMG.setFocusable(false);

            it_share_cnt = posts.getString("share_cnt");
            // An empty share count is shown as zero. The share handlers also treat "" and "0" the
            // same when they add one.
            if( it_share_cnt.equals("") ) {
                share_cnt.setText("공유 0");
            } else {
                String v = "공유 "+it_share_cnt;
                share_cnt.setText(v);
            }


            // Only the exact string "true" marks the item as wished; anything else gives the
            // unselected style.
            if(posts.getString("wish_check").equals("true"))
            {
                w_check=true;

                final LinearLayout it_scrap = (LinearLayout) findViewById(R.id.it_scrap);
                it_scrap.setBackground(getResources().getDrawable(R.drawable.shop_btn_selected));
                scrap_txt.setTextColor(Color.parseColor("#ffffff"));

            }
            else
            {
                w_check=false;

                final LinearLayout it_scrap = (LinearLayout) findViewById(R.id.it_scrap);
                it_scrap.setBackground(getResources().getDrawable(R.drawable.shop_btn));
                scrap_txt.setTextColor(Color.parseColor("#484848"));

            }


        } catch (JSONException e) {
            e.printStackTrace();
            GlobalFunctions.Toast_Bottom(this, "ERROR JSON");
        }
    }

    /**
     * WebViewClient for the buy dialog. Order-form and cart URLs close the dialog and open in
     * ShopPayWebView; any other URL loads inside the dialog. It relies on the dialog field that
     * DialogWebview sets before attaching this client.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("orderform.php")) {
                dialog.dismiss();

                Intent intent = new Intent(ShopActivity01.MyShopActivity, ShopPayWebView.class);
                intent.putExtra("CALLBACK_URL", url);
                startActivity(intent);
            } else if (url.contains("cart.php")) {
                dialog.dismiss();

                Intent intent = new Intent(ShopActivity01.MyShopActivity, ShopPayWebView.class);
                intent.putExtra("CALLBACK_URL", url);
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Share sheet with four targets. Each target closes the sheet first, then runs its own flow;
     * the flows that finish report the share and raise the count.
     */
    public class DialogShare extends Dialog {
        private String Subject;

        public void close() {
            this.dismiss();
        }

        public DialogShare(final Context context) {
            super(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            setContentView(R.layout.dialog_share);

            ImageView share_kas = (ImageView) findViewById(R.id.share_kas);
            ImageView share_kakao = (ImageView) findViewById(R.id.share_kakao);
            ImageView share_band = (ImageView) findViewById(R.id.share_band);
            ImageView share_fb = (ImageView) findViewById(R.id.share_fb);

            LinearLayout share_close = (LinearLayout) findViewById(R.id.share_close);
            share_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });

            share_band.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    // Asks the server for a short form of CALLBACK_URL. Uri.encode escapes the
                    // reserved characters, so "a?b=c" is sent as "a%3Fb%3Dc".
                    String shourturl = M.getProfile_app_url(ShopActivity01.MyShopActivity) + "api.php?cmd=short_url&url=";
                    shourturl = M.parseURL(shourturl, ShopActivity01.MyShopActivity);
                    shourturl += Uri.encode(CALLBACK_URL);
                    newRequest_shorturl(shourturl);
                }
            });

            // Same short-URL request as above, but the response goes to the Facebook parser.
            share_fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    String shourturl = M.getProfile_app_url(ShopActivity01.MyShopActivity) + "api.php?cmd=short_url&url=";
                    shourturl = M.parseURL(shourturl, ShopActivity01.MyShopActivity);
                    shourturl += Uri.encode(CALLBACK_URL);
                    newRequest_shorturl_facebook(shourturl);
                }
            });

            share_kas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    // The story share is allowed only when the stored login mode is "kakao"; other
                    // users get an alert.
                    if (M.getLoginMode(ShopActivity01.MyShopActivity).equals("kakao")) {
                        // Turns the item's basic text into lines by replacing each '|' and posts
                        // it with CALLBACK_URL as the link.
                        String txtContent = it_basic.replace("|", "\n");
                        share(txtContent, CALLBACK_URL);

                    } else {
                        Alerter.create(ShopActivity01.MyShopActivity)
                                .setText("카카오계정으로 로그인 한 회원만 이용가능합니다")
                                .setBackgroundColor(R.color.red)
                                .setDuration(690)
                                .show();
                    }
                }
            });

            share_kakao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    // Custom message template filled from the item fields. Commas are removed from
                    // the prices, so "12,000" becomes "12000". The ${target} argument carries the
                    // item path.
                    String templateId  = "7041";
                    final Map<String, String> templateArgs = new HashMap<String, String>();
                    templateArgs.put("subject", it_name);
                    templateArgs.put("img01", it_img2);
                    templateArgs.put("ori_price", it_cust_price.replace(",",""));
                    templateArgs.put("price", it_price.replace(",",""));
                    templateArgs.put("dis_p", it_percent);
                    templateArgs.put("${target}", "&bo_table=item&wr_id="+wr_id);
                    // The share is recorded only in onSuccess; a failure is just logged.
                    KakaoLinkService.getInstance().sendCustom(ShopActivity01.MyShopActivity, templateId, templateArgs, new ResponseCallback<KakaoLinkResponse>() {
                        @Override
                        public void onFailure(ErrorResult errorResult) {
                            Logger.e(errorResult.toString());
                        }

                        @Override
                        public void onSuccess(KakaoLinkResponse result) {

                            String url_share = M.getProfile_app_url(ShopActivity01.MyShopActivity) + "api.php?cmd=posts_shop_share&wr_id=";
                            url_share = M.parseURL(url_share,ShopActivity01.MyShopActivity);
                            url_share += wr_id + "&mb_id=" + M.getMB_ID(ShopActivity01.MyShopActivity);
                            newRequest_share(url_share);
                            // For example, "" or "0" becomes "1", and "4" becomes "5".
                            if( it_share_cnt.equals("") || it_share_cnt.equals("0") ) {
                                it_share_cnt = "1";
                                share_cnt.setText("공유 1");
                            } else {
                                int v = Integer.parseInt(it_share_cnt)+1;
                                it_share_cnt = String.valueOf(v);
                                String value = String.valueOf(v);
                                share_cnt.setText("공유 "+value);
                            }

                        }
                    });
                }
            });

        }

    }

    /**
     * Bridge called by the Q&A page's script. Such calls do not arrive on the UI thread, so the
     * resize is posted with runOnUiThread.
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void resize(final float height) {

            FillGapBaseActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls alternate on the height_resize flag. The first call of a pair saves
                    // height_origin and resizes only when height is non-zero; the second saves
                    // height_origin2 and always resizes; then the flag flips back.
                    if (!height_resize) {

                        height_origin = height;


                        if (height != 0) {
                            // The height is in CSS pixels and is scaled by density. A height of
                            // 300 at density 3.0 gives a 900 px tall view, as wide as the screen.
                            WebView2.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
                        }

                        height_resize = true;

                        TOTOP asyncTask = new TOTOP();
                        asyncTask.execute();

                    } else {

                        height_origin2 = height;

                        WebView2.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));

                        height_resize = false;

                        TOTOP asyncTask = new TOTOP();
                        asyncTask.execute();
                    }
                }
            });

        }


    }

    /**
     * Q&A tab: hides the detail page and delivery image, shows WebView2, and moves the grey
     * background, accent bar and accent color to the third tab.
     */
    public class BTN03 extends AsyncTask<String, Void, String> {

        public String result;

        @Override
        protected void onPreExecute() {
            WebView.setVisibility(View.GONE);

            testimg_linear.setVisibility(View.GONE);
            testimg.setVisibility(View.GONE);
            WebView2.setVisibility(View.VISIBLE);
            btn01.setBackgroundColor(Color.parseColor("#ffffff"));

            btn02.setBackgroundColor(Color.parseColor("#ffffff"));
            btn03.setBackgroundColor(Color.parseColor("#f4f4f4"));

            btnbottom01.setBackgroundColor(Color.parseColor("#ffffff"));
            btnbottom02.setBackgroundColor(Color.parseColor("#ffffff"));
            btnbottom03.setBackgroundColor(Color.parseColor("#d12035"));

            pricetag.setColorFilter(Color.parseColor("#737373"));
            deleverytruck.setColorFilter(Color.parseColor("#737373"));
            pencil.setColorFilter(Color.parseColor("#d12035"));

            priceinfo.setTextColor(Color.parseColor("#737373"));
            deleveryinfo.setTextColor(Color.parseColor("#737373"));
            comment.setTextColor(Color.parseColor("#d12035"));

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {


            return result;
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The offset scales by density, so at density 2.625 it is 690 × 2.625 = 1811.25,
            // truncated to 1811 px.
            int aa = (int) (690 * dm.density);
            scroll.scrollTo(0, aa);
        }
    }

    /**
     * Delivery tab: shows only the delivery image panel and highlights the second tab.
     */
    public class BTN02 extends AsyncTask<String, Void, String> {

        public String result;

        @Override
        protected void onPreExecute() {
            WebView.setVisibility(View.GONE);

            testimg_linear.setVisibility(View.VISIBLE);
            testimg.setVisibility(View.VISIBLE);
            WebView2.setVisibility(View.GONE);
            btn01.setBackgroundColor(Color.parseColor("#ffffff"));

            btn02.setBackgroundColor(Color.parseColor("#f4f4f4"));
            btn03.setBackgroundColor(Color.parseColor("#ffffff"));

            btnbottom01.setBackgroundColor(Color.parseColor("#ffffff"));
            btnbottom02.setBackgroundColor(Color.parseColor("#d12035"));
            btnbottom03.setBackgroundColor(Color.parseColor("#ffffff"));

            pricetag.setColorFilter(Color.parseColor("#737373"));
            deleverytruck.setColorFilter(Color.parseColor("#d12035"));
            pencil.setColorFilter(Color.parseColor("#737373"));

            priceinfo.setTextColor(Color.parseColor("#737373"));
            deleveryinfo.setTextColor(Color.parseColor("#d12035"));
            comment.setTextColor(Color.parseColor("#737373"));

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {


            return result;
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The same density-scaled offset as the other two tabs.
            int aa = (int) (690 * dm.density);
            scroll.scrollTo(0, aa);

        }
    }

    /**
     * Detail tab: shows only the first WebView and restores the colors set at startup.
     */
    public class BTN01 extends AsyncTask<String, Void, String> {

        public String result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            WebView.setVisibility(View.VISIBLE);

            testimg_linear.setVisibility(View.GONE);
            testimg.setVisibility(View.GONE);
            WebView2.setVisibility(View.GONE);
            btn01.setBackgroundColor(Color.parseColor("#f4f4f4"));
            btn02.setBackgroundColor(Color.parseColor("#ffffff"));
            btn03.setBackgroundColor(Color.parseColor("#ffffff"));

            btnbottom01.setBackgroundColor(Color.parseColor("#d12035"));
            btnbottom02.setBackgroundColor(Color.parseColor("#ffffff"));
            btnbottom03.setBackgroundColor(Color.parseColor("#ffffff"));

            pricetag.setColorFilter(Color.parseColor("#d12035"));
            deleverytruck.setColorFilter(Color.parseColor("#737373"));
            pencil.setColorFilter(Color.parseColor("#737373"));

            priceinfo.setTextColor(Color.parseColor("#d12035"));
            deleveryinfo.setTextColor(Color.parseColor("#737373"));
            comment.setTextColor(Color.parseColor("#737373"));

        }

        @Override
        protected String doInBackground(String... params) {


            return result;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            int aa = (int) (690 * dm.density);
            scroll.scrollTo(0, aa);
        }
    }


    /**
     * Every scroll change goes through updateViews with animation on.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateViews(scrollY, true);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Does nothing until the first layout pass. After that it moves the header, then changes the
     * background only when the scroll passes the threshold in the matching direction. For example,
     * with image height 300, header bar 56 and action bar 56, the threshold is 188: growing past
     * 188 hides the gap, and coming back to 188 or less shows it.
     */
    protected void updateViews(int scrollY, boolean animated) {
        if (mReady) {
            ViewHelper.setTranslationY(mHeader, getHeaderTranslationY(scrollY));

        int headerHeight = mHeaderBar.getHeight();
        // True when scrollY grew since the last call.
        boolean scrollUp = mPrevScrollY < scrollY;
        if (scrollUp) {
            if (mFlexibleSpaceImageHeight - headerHeight - mActionBarSize <= scrollY) {
                changeHeaderBackgroundHeightAnimated(false, animated);
            }
        } else {
            if (scrollY <= mFlexibleSpaceImageHeight - headerHeight - mActionBarSize) {
                changeHeaderBackgroundHeightAnimated(true, animated);
            }
        }
        // Saved only when ready, so the first direction is measured from the first position after
        // layout.
        mPrevScrollY = scrollY;
        }
    }

    /**
     * The header follows the scroll until it reaches a floor. With image 300, header bar 56,
     * action bar 56 and intersection 20, scrollY 0 gives 244, and scrollY 250 gives max(-6, 36) =
     * 36, so the header stays at 36.
     */
    protected float getHeaderTranslationY(int scrollY) {
        final int headerHeight = mHeaderBar.getHeight();
        return Math.max(
                -scrollY + mFlexibleSpaceImageHeight - headerHeight,
                mActionBarSize - mIntersectionHeight);
    }

    /**
     * Returns early if a change is still running or the gap is already in the wanted state. The
     * shown-gap height equals the header bar; the hidden-gap height adds one action-bar height.
     */
    private void changeHeaderBackgroundHeightAnimated(boolean shouldShowGap, boolean animated) {
        if (mGapIsChanging) {
            return;
        }

        final int heightOnGapShown = mHeaderBar.getHeight();
        final int heightOnGapHidden = mHeaderBar.getHeight() + mActionBarSize;
        final float from;
        final float to;
        if (shouldShowGap) {
            // Return if the gap is already shown
            if (!mGapHidden) {
                return;
            }
            // Starts from the current layout height, so a reversal begins from where the view is
            // now.
            from = (float) mHeaderBackground.getLayoutParams().height;
            to = (float) heightOnGapShown;
        } else {
            // Return if the gap is already hidden
            if (mGapHidden) {
                return;
            }
            from = (float) mHeaderBackground.getLayoutParams().height;
            to = (float) heightOnGapHidden;
        }
        if (animated) {
            // Cancels any property animation already running on the background before starting
            // this 100 ms change.
            ViewPropertyAnimator.animate(mHeaderBackground).cancel();
            ValueAnimator a = ValueAnimator.ofFloat(from, to);
            a.setDuration(100);
            a.setInterpolator(new AccelerateDecelerateInterpolator());
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float height = (float) animation.getAnimatedValue();
                    changeHeaderBackgroundHeight(height, to, heightOnGapHidden);
                }
            });
            a.start();
        } else {
            // Without animation the height jumps to the target; since height equals to, the change
            // finishes in this one call.
            changeHeaderBackgroundHeight(to, to, heightOnGapHidden);
        }
    }

    /**
     * Sets the height and puts topMargin at header-bar height minus height, so the bottom edge
     * stays at the header bar's bottom. With a 56 px bar, a height of 112 gives topMargin -56 and
     * grows the view upward. The flags update only once the target is reached.
     */
    private void changeHeaderBackgroundHeight(float height, float to, float heightOnGapHidden) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mHeaderBackground.getLayoutParams();
        lp.height = (int) height;
        lp.topMargin = (int) (mHeaderBar.getHeight() - height);
        mHeaderBackground.requestLayout();
        mGapIsChanging = (height != to);
        if (!mGapIsChanging) {
            mGapHidden = (height == heightOnGapHidden);
        }
    }

    /**
     * Shared story-post callback. An unknown story user is ignored, a failure is logged, and a
     * closed session or unregistered account shows the login alert.
     */
    private abstract class KakaoStoryResponseCallback<T> extends StoryResponseCallback<T> {
        @Override
        public void onNotKakaoStoryUser() {
        }

        @Override
        public void onFailure(ErrorResult errorResult) {
            final String message = "MyKakaoStoryHttpResponseHandler : failure : " + errorResult;
            Logger.w(message);
        }

        @Override
        public void onSessionClosed(final ErrorResult errorResult) {
            redirectLoginActivity();
        }

        @Override
        public void onNotSignedUp() {
            redirectSignupActivity();
        }
    }

    /**
     * Note the argument order: the link goes first and the message second in requestPostLink.
     */
    public void share(final String message, final String linkurl) {
        requestPostLink(linkurl, message);
    }

    /**
     * Posts a public link story, with sharing enabled, through KakaoStoryService. A bad parameter
     * raises KakaoParameterException before any request is made, and it is only logged.
     */
    private void requestPostLink(final String scrapUrl, final String linkContent) {
        try {
            KakaoStoryService.requestPostLink(new KakaoStoryResponseCallback<MyStoryInfo>() {
                @Override
                public void onSuccess(final MyStoryInfo result) {
                    // On success the story id is logged, an alert is shown, the share is reported
                    // and the count rises as in the message share.
                    handleStoryPostResult(KakaoStoryService.StoryType.NOTE, result);
                    Alerter.create(ShopActivity01.MyShopActivity)
                            .setText("카카오스토리로 공유가 완료되었습니다")
                            .setBackgroundColor(R.color.red)
                            .setDuration(690)
                            .show();

                    String url_share = M.getProfile_app_url(ShopActivity01.MyShopActivity) + "api.php?cmd=posts_shop_share&wr_id=";
                    url_share = M.parseURL(url_share,ShopActivity01.MyShopActivity);
                    url_share += wr_id + "&mb_id=" + M.getMB_ID(ShopActivity01.MyShopActivity);
                    newRequest_share(url_share);
                    if( it_share_cnt.equals("") || it_share_cnt.equals("0") ) {
                        it_share_cnt = "1";
                        share_cnt.setText("공유 1");
                    } else {
                        int v = Integer.parseInt(it_share_cnt)+1;
                        it_share_cnt = String.valueOf(v);
                        String value = String.valueOf(v);
                        share_cnt.setText("공유 "+value);
                    }

                }
            }, scrapUrl, linkContent, PostRequest.StoryPermission.PUBLIC, true, execParam, execParam, marketParam, marketParam);
        } catch (KakaoParameterException e) {
            Logger.e(e);
        }
    }

    /**
     * Id of the last story posted from this screen, set by handleStoryPostResult.
     */
    private String lastMyStoryId;

    /**
     * A missing id counts as a failed post, and only the log message changes.
     */
    private void handleStoryPostResult(final KakaoStoryService.StoryType type, final MyStoryInfo result) {
        if (result.getId() != null) {
            lastMyStoryId = result.getId();
            final String message = "succeeded to post " + type + " on KakaoStory.\nmyStoryId=" + lastMyStoryId;
            Logger.e("requestPost : %s", message);
        } else {
            final String message = "failed to post " + type + " on KakaoStory.\nmyStoryId=" + null;
            Logger.e("requestPost : %s", message);
        }
    }

    /**
     * Shows the same alert as the signup case and does not open another screen.
     */
    protected void redirectLoginActivity() {
        Alerter.create(ShopActivity01.MyShopActivity)
                .setText("카카오계정으로 로그인 한 회원만 이용가능합니다")
                .setBackgroundColor(R.color.red)
                .setDuration(690)
                .show();
    }

    protected void redirectSignupActivity() {
        Alerter.create(ShopActivity01.MyShopActivity)
                .setText("카카오계정으로 로그인 한 회원만 이용가능합니다")
                .setBackgroundColor(R.color.red)
                .setDuration(690)
                .show();
    }


    /**
     * Sends the wishlist toggle after replacing the ":token:" placeholder in the URL. The response
     * and any error are both ignored.
     */
    private void newRequest_wish(String url_scrap) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url_scrap.replace(":token:",  M.getToken(ShopActivity01.MyShopActivity)) , new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * State for WebAppInterface.resize: the flag alternates on each call, and the two floats keep
     * the latest height of each call in a pair.
     */
    boolean height_resize = false;
    private float height_origin;
    private float height_origin2 = 0;

    /**
     * Records a share on the server after the same ":token:" substitution; the result is ignored.
     */
    private void newRequest_share(String url) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url.replace(":token:", M.getToken(ShopActivity01.MyShopActivity)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Started after each resize; every stage only defers to AsyncTask's default behaviour.
     */
    public class TOTOP extends AsyncTask<String, Void, String> {

        public String result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {


            return result;
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Handles the Q&A form started with request code 1. On RESULT_OK with result "refresh" it
     * shows the returned "toast" text, then after 500 ms POSTs the Q&A page again with the Q&A
     * body.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String cb_url = data.getStringExtra("result");
                if (cb_url.equals("refresh")) {
                    String value = data.getStringExtra("toast");
                    GlobalFunctions.Toast_Bottom(ShopActivity01.MyShopActivity,value);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final byte[] postData2 = EncodingUtils.getBytes( "check_hbb=app_sub&type=qna&check_type=" + "shop" + "&hbb_id=" + M.getMB_ID(ShopActivity01.MyShopActivity) , "BASE64");
                            WebView2.postUrl(CALLBACK_URL, postData2);
                        }
                    }, 500);

                    float densi = dm.density;
                    int setidQS = (int) (690 * densi);
                }

            }
        }
    }

    /**
     * onResume also runs after onCreate, so on first start WebView2 gets this Q&A POST right after
     * the one sent in onCreate, and again each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String target_skin = "shop";
        byte[] postData2 = EncodingUtils.getBytes(  "check_hbb=app_sub&type=qna&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(ShopActivity01.MyShopActivity) , "BASE64");
        WebView2.postUrl(CALLBACK_URL, postData2);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Short-URL request for the app-post share. Errors are ignored, so a failed request leaves no
     * trace on screen.
     */
    public void newRequest_shorturl(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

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
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Looks the target app up by package name among installed packages. If it is found, the app's
     * post-creation URI opens with the item text plus the short URL, and the share is counted; if
     * not, its store page opens.
     */
    public void parseJson_shorturl(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject("posts");
            String get_short_url = posts.getString("short_url");

            boolean res;
            res = getPackageNameList(ShopActivity01.MyShopActivity).indexOf("com.nhn.android.band") > -1;

            if (res == true) {
                String txtContent = it_basic.replace("|", "\n");
                // '|' becomes a newline and '#' becomes two spaces before the text and short URL
                // are percent-encoded into the URI.
                String subject_enter = txtContent.replace("#", "  ");


                Uri uri2 = Uri.parse(("bandapp://create/post?text=" + Uri.encode(subject_enter + "\n" + get_short_url)));
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                startActivity(intent2);
                String url_share = M.getProfile_app_url(ShopActivity01.MyShopActivity) + "api.php?cmd=posts_shop_share&wr_id=";
                url_share = M.parseURL(url_share,ShopActivity01.MyShopActivity);
                url_share += wr_id + "&mb_id=" + M.getMB_ID(ShopActivity01.MyShopActivity);
                newRequest_share(url_share);
                if( it_share_cnt.equals("") || it_share_cnt.equals("0") ) {
                    it_share_cnt = "1";
                    share_cnt.setText("공유 1");
                } else {
                    int v = Integer.parseInt(it_share_cnt)+1;
                    it_share_cnt = String.valueOf(v);
                    String value = String.valueOf(v);
                    share_cnt.setText("공유 "+value);
                }
            } else {
                // Band app is not installed: open its store page
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.band"));
                startActivity(intent2);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the package name of each installed package into a new list; getInstalledPackages(0)
     * asks for no extra package details.
     */
    public static ArrayList<String> getPackageNameList(Context context) {
        ArrayList<String > res = new ArrayList<String>();

        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
        for (int j = 0; j < packs.size(); j++) {
            res.add(packs.get(j).packageName);
        }
        return res;
    }

    public void newRequest_shorturl_facebook(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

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
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Builds a link share with the short URL, the item image and the basic text as title. The
     * share is reported and counted right after the dialog is shown, without waiting for its
     * outcome.
     */
    public void parseJson_shorturl_facebook(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject("posts");
            String get_short_url = posts.getString("short_url");

            String txtContent = it_basic.replace("|", "\n");

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(get_short_url))
                    .setImageUrl(Uri.parse(it_img2))
                    .setContentTitle(txtContent)
                    .build();

            ShareDialog.show(ShopActivity01.MyShopActivity, content);

            String url_share = M.getProfile_app_url(ShopActivity01.MyShopActivity) + "api.php?cmd=posts_shop_share&wr_id=";
            url_share = M.parseURL(url_share,ShopActivity01.MyShopActivity);
            url_share += wr_id + "&mb_id=" + M.getMB_ID(ShopActivity01.MyShopActivity);
            newRequest_share(url_share);
            if( it_share_cnt.equals("") || it_share_cnt.equals("0") ) {
                it_share_cnt = "1";
                share_cnt.setText("공유 1");
            } else {
                int v = Integer.parseInt(it_share_cnt)+1;
                it_share_cnt = String.valueOf(v);
                String value = String.valueOf(v);
                share_cnt.setText("공유 "+value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a new buy dialog on each call and stores it in the dialog field, which
     * WebViewClientClass needs. It POSTs the buy form, with check_type=buy, to CALLBACK_URL, and
     * this overwrites postData.
     */
    public void DialogWebview() {


        dialog = new Dialog(ShopActivity01.MyShopActivity, R.style.MyThemedDialog);
        dialog.setContentView(R.layout.dialog_webview);
        dialog.setCancelable(true);

        WebView mWebView = (android.webkit.WebView) dialog.findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        String target_skin = "buy";
        final String post = "check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(ShopActivity01.MyShopActivity);
        postData = EncodingUtils.getBytes(post, "BASE64");
        mWebView.postUrl(CALLBACK_URL, postData);

        mWebView.setWebViewClient(new WebViewClientClass());
        dialog.show();
    }
}
