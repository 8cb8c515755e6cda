/*
 * Shows one board post as a swipeable card story, with like, scrap, comment and share controls
 * around it. onCreate reads the post identifiers from the launching Intent and requests the post's
 * image, caption and link lists. Only when that response arrives is the ViewPager built: a cover
 * page, one content page per image, optional custom ad pages, and a closing page. A second request
 * fills the like, comment and share counters and the icon states; it is sent again after each
 * like, scrap or share report and on every onResume. Interstitial ads are loaded and shown with
 * probabilities read from M settings, on entry and on back press. The pager, both adapters and
 * both interstitials are static so the static methods can reach them, and onDestroy clears them
 * only while this instance still owns them.
 */
package com.melvetix.gb.open_target;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.melvetix.gb.Adapter.Adapter_Piki;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.fragment.Piki_ad_Fragment;
import com.melvetix.gb.fragment.Piki_content_Fragment;
import com.melvetix.gb.fragment.Piki_fst_Fragment;
import com.melvetix.gb.fragment.piki_custom_ad_fragment;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.intro.Splash;
import com.melvetix.gb.items.Item_Piki;
import com.melvetix.gb.user.CLoginActivity;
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
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondActivity_piki extends AppCompatActivity {
    /**
     * All of these identifiers are copied from Intent extras in onCreate and then concatenated
     * into every API URL and into each fragment's argument bundle.
     */
    private String bo_table; //게시판이름
    private String wr_id; //게시물번호
    private String wr_num; //색인번호
    private String subject; //제목
    private String subtitle;
    private String bo_name;

    /**
     * Counts arrive from the server as strings. parseJson_info may replace the like and comment
     * values with "9999+" or "0" before they are shown and later put into KakaoLink template
     * arguments.
     */
    private String wr_hit;
    private String wr_good;
    private String wr_comment;
    /**
     * Raw comma-separated list of image URLs. image_url is its split form, and its length sets how
     * many content pages the pager has.
     */
    private String Image_array;
    /**
     * Comma-separated captions that run parallel to the images. After splitting, the list may be
     * shorter than image_url, which is why the adapters read it inside try blocks.
     */
    private String String_array;
    private String[] image_url;
    /**
     * Web address of this post, built in onCreate and used as the shared link by the KakaoStory,
     * KakaoLink, Facebook and posting-app share paths.
     */
    private String GET_URL;
    private String get_short_url;

    private String[] sub_text;
    /**
     * Parallel comma-separated link texts and link targets, one entry per content page, split the
     * same way as the images.
     */
    private String link_array;
    private String link_url_array;
    private String[] link;
    private String[] link_url;

    /**
     * Static so that the static refresh_page and gotopage can reach the pager without an instance.
     * It is null before parseJson_pikiinfo runs and after this instance is destroyed.
     */
    private static ViewPager activity_main_fra_list;
    /**
     * Facebook interstitial created by loadInterstitialAd. ad_result becomes true only after its
     * listener reports a load, and false on error.
     */
    private static InterstitialAd interstitialAd;
    static boolean ad_result = false;
    /**
     * A chance from 0 to 1, compared against Math.random(). For example, a setting of "0.3" shows
     * an ad on about 30% of tries, and a setting of "null" falls back to 0.5.
     */
    private double adProbability;
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Remember the ad objects this instance created, so onDestroy clears the shared static fields
     * only if a newer instance has not replaced them.
     */
    private com.google.android.gms.ads.InterstitialAd ownAdmobAd;
    private InterstitialAd ownFbAd;

    int current_page = 1;

    /**
     * Background image file name, resolved against the app URL plus "data/file/" plus bo_table
     * wherever it is loaded.
     */
    private String Background;
    /**
     * Value of the "firstrun" extra. "true" makes entry run Splash.ad_go and makes back open
     * MainActivity instead of just finishing.
     */
    private String firstActivity_check;

    /**
     * Only one of the two adapters is created, chosen by the custom-story-ad setting. The other
     * stays null, and refresh_page tolerates that by swallowing the failure.
     */
    private static DesignDemoPagerAdapter fram_adapter;
    private static DesignDemoPagerAdapter2 fram_adapter2;


    private String content;

    private String lastMyStoryId;
    /**
     * Passed to the KakaoStory link post as the execution and market parameters, each value given
     * twice.
     */
    private final String execParam = "place=1111";
    private final String marketParam = "referrer=kakaostory";

    private Adapter_Piki mAdapter;
    private List<Item_Piki> mItemList;

    /**
     * Total page count. It is image count plus 2 (cover and closing page), or plus 4 when the
     * custom ad pages are on. For example, 5 images give 7 or 9 pages.
     */
    private int viewPagerLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, because all the controls come from
        // it.
        setContentView(R.layout.activity_main_fra_list);


        ImageView item_iv_share = (ImageView) findViewById(R.id.share);
        ImageView item_iv_good = (ImageView) findViewById(R.id.heart);
        ImageView item_iv_comment = (ImageView) findViewById(R.id.reply);

        // All three icons start white. parseJson_info later tints the heart red when the server
        // reports that the user has liked the post.
        item_iv_share.setColorFilter(Color.parseColor("#ffffff"));
        item_iv_good.setColorFilter(Color.parseColor("#ffffff"));
        item_iv_comment.setColorFilter(Color.parseColor("#ffffff"));


        LinearLayout heart_good = (LinearLayout) findViewById(R.id.heart_good);
        LinearLayout reply_li = (LinearLayout) findViewById(R.id.reply_li);
        LinearLayout share_li = (LinearLayout) findViewById(R.id.share_li);
        LinearLayout pocket_linear = (LinearLayout) findViewById(R.id.pocket_linear);


        // A like tap sends posts_comments_good for the current member. newRequest_good then
        // re-fetches the counters, so the heart and its count show the server's state.
        heart_good.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the fixed prefix goes through M.parseURL; the post and member values are
                // appended afterwards. newRequest_good replaces any ":token:" placeholder in the
                // finished URL.
                String url_good = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=posts_comments_good&bo_name=", SecondActivity_piki.this)
                        + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_piki.this);

                newRequest_good(url_good);
            }
        });


        RelativeLayout r_background = (RelativeLayout) findViewById(R.id.r_background);
        // Fully transparent until a content page is selected. count_check then darkens it and
        // count_check_hidden clears it again.
        r_background.setBackgroundColor(Color.parseColor("#00000000"));

        share_li.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The dialog reads this activity's fields when a button is clicked, so it shares
                // whatever counts and lists have loaded by then.
                DialogShare dialogShare = new DialogShare(SecondActivity_piki.this);
                dialogShare.setCancelable(true);
                dialogShare.show();

            }
        });


        reply_li.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The comment screen gets the board, post id and a callback URL for this post.
                // onResume re-fetches counts when the user comes back.
                Intent intent = new Intent(SecondActivity_piki.this, SecondActivity_Webview_comment.class);
                intent.putExtra("bo_name", bo_name);
                intent.putExtra("bo_table", bo_table);
                intent.putExtra("wr_id", wr_id);
                intent.putExtra("target_skin", "comment");
                intent.putExtra("CALLBACK_URL", M.getProfile_app_url(SecondActivity_piki.this) + "/bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id);

                startActivity(intent);

            }
        });



        // A new AdMob interstitial replaces the static one each time an instance is created.
        // ownAdmobAd records it for the ownership check in onDestroy.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        ownAdmobAd = mInterstitialAd;
        // The string "null" marks an unset key. The unit id is then set to "null", and
        // ad_go_s_piki checks for that to skip showing any interstitial.
        if(!M.getProfile_app_admob_key1(SecondActivity_piki.this).equals("null")) {
            mInterstitialAd.setAdUnitId(M.getProfile_app_admob_key1(SecondActivity_piki.this));
        } else {
            mInterstitialAd.setAdUnitId("null");
        }


        // The ad is requested at once so it has time to load before a possible exit ad on back
        // press.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.test_device_id))
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);


        //첫번째 어댑터
        mItemList = new ArrayList<>();
        mAdapter = new Adapter_Piki(this, mItemList);

        Intent intent = getIntent();
        bo_name = intent.getExtras().getString("bo_name");
        wr_id = intent.getExtras().getString("wr_id");
        wr_num = intent.getExtras().getString("wr_num");
        bo_table = intent.getExtras().getString("bo_table");
        subject = intent.getExtras().getString("subject");

        // GET_URL must exist before the share dialog can be used, so it is built here from the
        // launch extras.
        GET_URL = M.getProfile_app_url(this) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id;

        String url_info = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=pikiinfo&bo_name=", this)
                + bo_name + "&wr_id=" + wr_id;
        // The pager is not built here. The pikiinfo response builds it later, so the screen has no
        // pages until that request succeeds.
        newRequest_pikiinfo(url_info);

        // This is read after the request is queued, but Volley delivers responses on the main
        // thread after onCreate returns, so Background is already set when parseJson_pikiinfo uses
        // it.
        Background = intent.getExtras().getString("background");

        try {
            // getStringExtra returns null when the extra is absent. The equals call below then
            // throws inside the next try, and all entry-ad logic is skipped.
            firstActivity_check = intent.getStringExtra("firstrun");
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {


            // On a first run, the splash screen's ad is shown if the first AdMob slot is "on".
            // Otherwise MainActivity's ad may be shown, by chance, on each detail opening.
            if (firstActivity_check.equals("true")) {
                if (M.getAdmob_01_on(SecondActivity_piki.this).equals("on")) {
                    Splash.ad_go();
                }

            } else {
                //상세보기에서 광고 체크
                if (M.getProfile_s_detail_random_admob(SecondActivity_piki.this).equals("on")) {
                    if (!M.getProfile_detail_ad_p(SecondActivity_piki.this).equals("null")) {
                        // A value that is not a number makes parseDouble throw into the empty
                        // catch below, so no entry ad is shown.
                        adProbability = Double.parseDouble(M.getProfile_detail_ad_p(SecondActivity_piki.this));
                    } else {
                        adProbability = 0.5;
                    }

                    if (Math.random() < adProbability) {

                        //광고 호출
                        MainActivity.ad_go_MainActivity();

                    }
                }
            }
        } catch (Exception e) {

        }


        pocket_linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A token of "null" means no logged-in member, so scrapping is refused with an
                // alert instead of a request.
                if (M.getToken(SecondActivity_piki.this).equals("null")) {

                    Alerter.create(SecondActivity_piki.this)
                            .setText(getString(R.string.Comment_login_msg))
                            .setBackgroundColor(R.color.red)
                            .setDuration(700)
                            .show();

                } else {

                    // Same URL shape as the like request but with posts_content_scrap.
                    // newRequest_scrap refreshes the pocket icon afterwards.
                    String url_scrap = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=posts_content_scrap&bo_name=", SecondActivity_piki.this)
                            + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_piki.this);

                    newRequest_scrap(url_scrap);

                }
            }
        });

    }

    /**
     * Sends the like toggle as a plain GET, with the member token substituted for ":token:". Only
     * on success does it chain newRequest_info, so a failed request leaves the counters and heart
     * as they were.
     */
    public void newRequest_good(String url_good) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_good.replace(":token:", M.getToken(SecondActivity_piki.this)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                String url_info = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=posts_detail&bo_name=", SecondActivity_piki.this)
                        + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_piki.this);
                newRequest_info(url_info);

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
     * Works the same way as newRequest_good for the scrap command. The parameter keeps the like
     * method's name but carries the scrap URL.
     */
    public void newRequest_scrap(String url_good) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_good.replace(":token:", M.getToken(SecondActivity_piki.this)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                String url_info = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) +  "api.php?cmd=posts_detail&bo_name=", SecondActivity_piki.this)
                        + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_piki.this);
                newRequest_info(url_info);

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
     * Fetches posts_detail and passes a non-null response to parseJson_info. Errors are ignored,
     * so the displayed counts simply stay stale.
     */
    public void newRequest_info(String url) {

        // Creating volley request obj
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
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
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }


    /**
     * Reads the counters and check flags from the "posts" object. A missing key throws
     * JSONException part way, leaving the earlier fields updated. refresh_page runs after the
     * catch either way.
     */
    public void parseJson_info(JSONObject response) {
        try {

            JSONObject posts = response.getJSONObject("posts");

            wr_hit  = posts.getString("wr_hit");
            wr_good  = posts.getString("wr_good");
            wr_comment  = posts.getString("wr_comment");
            String share_cnt = posts.getString("share_cnt");
            String good_check = posts.getString("good_check");
            String scrap_check = posts.getString("scrap_check");
            // The KakaoLink share description is taken from wr_8. It is only available after this
            // response has arrived once.
            subtitle = posts.getString("wr_8");

            TextView share_int = (TextView) findViewById(R.id.share_int);
            TextView reply_int = (TextView) findViewById(R.id.reply_int);
            TextView heart_int = (TextView) findViewById(R.id.heart_int);


            // Counts of 10000 or more are shown capped. For example, "12345" displays as "9999+".
            if(Integer.parseInt(share_cnt) >= 10000){
                share_cnt = "9999+";
            }
            share_int.setText(share_cnt);

            ImageView item_iv_good = (ImageView) findViewById(R.id.heart);
            ImageView pocket = (ImageView) findViewById(R.id.pocket);

            // good_check "1" means the current member has liked the post, so the heart is tinted
            // red. Any other value resets it to white.
            if(good_check.equals("1")){
                item_iv_good.setColorFilter(Color.parseColor("#c44c40"));
            } else {
                item_iv_good.setColorFilter(Color.parseColor("#ffffff"));
            }

            // scrap_check "1" switches to the filled pocket image; any other value shows the empty
            // one.
            if(scrap_check.equals("1")){
                pocket.setImageResource(R.drawable.pocketin);
            } else {
                pocket.setImageResource(R.drawable.pocket);
            }

            if(Integer.parseInt(wr_good) >= 10000){
                wr_good = "9999+";
            }

            if(Integer.parseInt(wr_comment) >= 10000){
                wr_comment = "9999+";
            }

            // A negative comment count passes the cap check above and is shown as zero. For
            // example, "-2" becomes "0".
            if(wr_comment.contains("-")){
                wr_comment = "0";
            }

            reply_int.setText(wr_comment);
            heart_int.setText(wr_good);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Notifies the pager adapter after new counts arrive.
        refresh_page();

    }

    /**
     * Requests the pikiinfo lists. Only a non-null response reaches parseJson_pikiinfo, which
     * builds the pager.
     */
    public void newRequest_pikiinfo(String url) {

        // Creating volley request obj
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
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

            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Splits the image, caption and link lists, sizes the pager from the image count, then
     * attaches the matching adapter, loads the background and reports a hit. For example,
     * "a.jpg,b.jpg,c.jpg" gives 3 images and 5 or 7 pages. An empty image_array still splits to
     * one empty entry.
     */
    public void parseJson_pikiinfo(JSONObject response) {
        try {

            JSONObject posts = response.getJSONObject("posts");

            Image_array  = posts.getString("image_array");
            String_array  = posts.getString("string_array");
            image_url = Image_array.split(",");
            sub_text = String_array.split(",");

            // The same "1" setting is read again when choosing the adapter, in onPageSelected and
            // in count_check. All of them must agree for page numbers to line up.
            if(M.getS_detail_story_ad_custom(SecondActivity_piki.this).equals("1")){
                viewPagerLength = image_url.length + 4;
            } else {
                viewPagerLength = image_url.length + 2;
            }

            link_array = posts.getString("link_array");
            link_url_array = posts.getString("link_url_array");
            // The link lists are split independently of the images, so their lengths can differ
            // from image_url.
            link = link_array.split(",");
            link_url = link_url_array.split(",");


            LinearLayout gallery = (LinearLayout) findViewById(R.id.gallery);
            // The gallery button hands the raw comma-separated image list to Activity_Gallery.
            gallery.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {

                    Intent intent = new Intent(SecondActivity_piki.this, Activity_Gallery.class);
                    intent.putExtra("image_array", Image_array);
                    v.getContext().startActivity(intent);

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }



        // This runs even after a JSONException above. If the split never happened, viewPagerLength
        // is still 0 and the pager gets no pages.
        activity_main_fra_list = (ViewPager) findViewById(R.id.activity_main_fra_list);

        if(M.getS_detail_story_ad_custom(SecondActivity_piki.this).equals("1")){
            //광고 사용
            fram_adapter = new DesignDemoPagerAdapter(getSupportFragmentManager());
            // The offscreen limit equals the page count, so every fragment is kept alive and none
            // is recreated while swiping.
            activity_main_fra_list.setOffscreenPageLimit(viewPagerLength);
            activity_main_fra_list.setAdapter(fram_adapter);


        } else {
            //광고 미사용
            fram_adapter2 = new DesignDemoPagerAdapter2(getSupportFragmentManager());
            activity_main_fra_list.setOffscreenPageLimit(viewPagerLength);
            activity_main_fra_list.setAdapter(fram_adapter2);
        }

        SimpleDraweeView itemImg_fresco = (SimpleDraweeView) findViewById(R.id.img_back);
        DraweeView mDraweeView = new DraweeView<>(this);

        // The background request asks Fresco to decode the image at about 400 by 400, since it
        // only serves as a backdrop.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(M.getProfile_app_url(this) + "data/file/" + bo_table + "/" + Background))
                .setResizeOptions(new ResizeOptions(400, 400))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mDraweeView.getController())
                .setImageRequest(request)
                .build();

        itemImg_fresco.setController(controller);


        // Reports a view of the post. The response is ignored, and unlike the other API URLs this
        // one is not passed through M.parseURL.
        String hit_url = M.getProfile_app_url(this) +  "api.php?cmd=posts_hit_update&bo_name=" + bo_name + "&wr_id=" + wr_id;

        hitRequest(hit_url);



        // Page changes drive the counter label and the gallery button. For example, with ads on
        // and 3 images (7 pages), positions 2 to 4 call count_check(1) to count_check(3), and
        // positions 0, 1, 5 and 6 hide the controls.
        activity_main_fra_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }
            public void onPageSelected(final int position) {

                SecondActivity_piki.refresh_page();


                if(M.getS_detail_story_ad_custom(SecondActivity_piki.this).equals("1")){

                    if(position > 1 && position < viewPagerLength-2){
                        count_check(position-1);
                    } else {
                        count_check_hidden();
                    }

                } else {

                    // Without ad pages, positions 1 to viewPagerLength-2 are content. For example,
                    // 3 images give 5 pages, and positions 1 to 3 show "1/3" to "3/3".
                    if(position > 0 && position < viewPagerLength-1){
                        count_check(position);
                    } else {
                        count_check_hidden();
                    }
                }

            }
            public void onPageScrollStateChanged(int state) {

                // A refresh is also requested on every scroll state change, so adapters are
                // notified several times per swipe.
                SecondActivity_piki.refresh_page();

            }
        });

    }

    /**
     * Invalidates the pager and notifies whichever adapter exists. The one never created is null,
     * and its NullPointerException is swallowed, as are failures after onDestroy has cleared the
     * statics. With FragmentPagerAdapter's default getItemPosition, existing pages are kept and
     * only a changed count takes effect.
     */
    public static void refresh_page(){


        try {
            activity_main_fra_list.invalidate();
            fram_adapter.notifyDataSetChanged();
        }catch(Exception e){

        }

        try {
            activity_main_fra_list.invalidate();
            fram_adapter2.notifyDataSetChanged();
        }catch(Exception e){

        }
    }

    /**
     * Sends a request whose result is ignored. It is used only for the hit counter.
     */
    public void hitRequest(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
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
     * Page layout with custom ads: 0 is the cover, 1 and count-2 are custom ad pages, count-1 is
     * the closing page, and everything between is content. For n images there are n+4 pages, and
     * content position p shows image p-2. The exact-position checks come before the content range,
     * so the ad and closing slots win.
     */
    class DesignDemoPagerAdapter extends FragmentPagerAdapter {
        private String good;
        public DesignDemoPagerAdapter(FragmentManager fm) {
            super(fm);
            this.good = good;

        }

        @Override
        public int getCount() {

            return viewPagerLength;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment=null;
            if(position==0) {
                            Piki_fst_Fragment tab0 = new Piki_fst_Fragment();
                            fragment = tab0;
                            Bundle bundle = new Bundle();
                            bundle.putString("background", M.getProfile_app_url(SecondActivity_piki.this) + "data/file/" + bo_table + "/" + Background);
                            bundle.putString("subject", subject);
                            bundle.putString("bo_table", bo_table);
                            bundle.putString("bo_name", bo_name);
                            bundle.putString("wr_id", wr_id);
                            bundle.putString("wr_num", wr_num);
                            tab0.setArguments(bundle);
            } else if (position==1){
                // The custom ad page gets an empty argument bundle.
                piki_custom_ad_fragment piki_custom_ad_fragment = new piki_custom_ad_fragment();
                fragment = piki_custom_ad_fragment;
                Bundle bundle = new Bundle();
                piki_custom_ad_fragment.setArguments(bundle);
            }

                     else if(position==viewPagerLength-1){
                         Piki_ad_Fragment tab1 = new Piki_ad_Fragment();

                fragment = tab1;
                         Bundle bundle2 = new Bundle();
                        bundle2.putString("background", M.getProfile_app_url(SecondActivity_piki.this) + "data/file/" + bo_table + "/" + Background);
                        bundle2.putString("subject", subject);
                        bundle2.putString("bo_table", bo_table);
                        bundle2.putString("bo_name", bo_name);
                        bundle2.putString("wr_id", wr_id);
                        bundle2.putString("wr_num", wr_num);
                        tab1.setArguments(bundle2);

            } else if(position==viewPagerLength-2){
                piki_custom_ad_fragment piki_custom_ad_fragment = new piki_custom_ad_fragment();
                fragment = piki_custom_ad_fragment;
                Bundle bundle = new Bundle();
                piki_custom_ad_fragment.setArguments(bundle);
            }
            else if (position>1 && position<viewPagerLength-2) {
                Piki_content_Fragment tab1 = new Piki_content_Fragment();
                fragment = tab1;
                Bundle bundle = new Bundle();
                // Not guarded, because the page count comes from image_url's length, so every
                // content position maps to an existing image.
                bundle.putString("imageUrl", image_url[position-2]);
                try {
                    // The captions and links may be shorter than the images. An index past their
                    // end throws, is caught, and leaves that key out of the bundle.
                    bundle.putString("subText", sub_text[position-2]);
                }catch(Exception e){

                }
                try {
                    bundle.putString("link", link[position-2]);
                }catch(Exception e){

                }
                try{
                    bundle.putString("link_url", link_url[position-2]);
                }catch(Exception e){

                }


                bundle.putString("background", M.getProfile_app_url(SecondActivity_piki.this) + "data/file/" + bo_table + "/" + Background);
                bundle.putString("subject", subject);
                bundle.putString("bo_table", bo_table);
                bundle.putString("bo_name", bo_name);
                bundle.putString("wr_id", wr_id);
                bundle.putString("wr_num", wr_num);
                // Zero-based image index and total image count, for example index 0 of "3" for the
                // first content page when there are 3 images.
                bundle.putInt("position", position-2);
                bundle.putString("num", String.valueOf(viewPagerLength-4));
                bundle.putString("Image_array", Image_array);
                tab1.setArguments(bundle);
            }

            return fragment;
        }
    }

    /**
     * Page layout without ads: 0 is the cover, count-1 is the closing page, and 1 to count-2 are
     * content pages showing image position-1. For n images there are n+2 pages.
     */
    class DesignDemoPagerAdapter2 extends FragmentPagerAdapter {
        private String good;
        public DesignDemoPagerAdapter2(FragmentManager fm) {
            super(fm);
            this.good = good;

        }

        @Override
        public int getCount() {

            return viewPagerLength;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment=null;
            if(position==0){
                Piki_fst_Fragment tab0 = new Piki_fst_Fragment();
                fragment = tab0;
                Bundle bundle = new Bundle();
                bundle.putString("background", M.getProfile_app_url(SecondActivity_piki.this) + "data/file/" + bo_table + "/" + Background);
                bundle.putString("subject", subject);
                bundle.putString("bo_table", bo_table);
                bundle.putString("bo_name", bo_name);
                bundle.putString("wr_id", wr_id);
                bundle.putString("wr_num", wr_num);
                tab0.setArguments(bundle);
            }
            else if(position==viewPagerLength-1){
                Piki_ad_Fragment tab1 = new Piki_ad_Fragment();

                fragment = tab1;
                Bundle bundle2 = new Bundle();
                bundle2.putString("background", M.getProfile_app_url(SecondActivity_piki.this) + "data/file/" + bo_table + "/" + Background);
                bundle2.putString("subject", subject);
                bundle2.putString("bo_table", bo_table);
                bundle2.putString("bo_name", bo_name);
                bundle2.putString("wr_id", wr_id);
                bundle2.putString("wr_num", wr_num);
                tab1.setArguments(bundle2);
            }
            else if (position>0 && position<viewPagerLength-1) {
                Piki_content_Fragment tab1 = new Piki_content_Fragment();
                fragment = tab1;
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", image_url[position-1]);
                try {
                    bundle.putString("subText", sub_text[position-1]);
                }catch(Exception e){

                }
                try {
                    bundle.putString("link", link[position-1]);
                }catch(Exception e){

                }
                try{
                    bundle.putString("link_url", link_url[position-1]);
                }catch(Exception e){

                }


                bundle.putString("background", M.getProfile_app_url(SecondActivity_piki.this) + "data/file/" + bo_table + "/" + Background);
                bundle.putString("subject", subject);
                bundle.putString("bo_table", bo_table);
                bundle.putString("bo_name", bo_name);
                bundle.putString("wr_id", wr_id);
                bundle.putString("wr_num", wr_num);
                bundle.putInt("position", position-1);
                // With no ad pages, the image total is the page count minus the cover and closing
                // pages.
                bundle.putString("num", String.valueOf(viewPagerLength-2));
                bundle.putString("Image_array", Image_array);
                tab1.setArguments(bundle);
            }

            return fragment;
        }
    }

    /**
     * Jumps without animation. It needs the pager built by parseJson_pikiinfo and not yet cleared
     * by onDestroy.
     */
    public static void gotopage(int i){
        activity_main_fra_list.setCurrentItem(i, false);
    }

    /**
     * Back is always consumed here. A first run returns to MainActivity with a custom transition.
     * Otherwise an exit ad may be shown, by chance, before finish. Any exception in that logic,
     * including a null firstrun value, falls into the inner catch and still finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                try {


                    if (firstActivity_check.equals("true")) {

                        Intent intent = new Intent(SecondActivity_piki.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.open_next, R.anim.close_main);

                    } else {

                        if (M.getProfile_s_detail_random_admob(SecondActivity_piki.this).equals("on")) {

                            // The exit-ad chance is a separate setting from the entry-ad chance,
                            // with the same "null" default of 0.5.
                            if (!M.getProfile_detail_exit_ad_p(SecondActivity_piki.this).equals("null")) {
                                adProbability = Double.parseDouble(M.getProfile_detail_exit_ad_p(SecondActivity_piki.this));
                            } else {
                                adProbability = 0.5;
                            }


                            if (Math.random() < adProbability) {
                                //광고 호출
                                ad_go_s_piki();

                            }
                        }

                        finish();
                    }
                    }catch (Exception e) {

                        e.printStackTrace();
                        finish();
                    }

                } catch (Exception e) {
                e.printStackTrace();
            }

            ret = true;
        }else{
            // 다른 버튼들은 원래대로 수행한다.
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
     }



    /**
     * Shows nothing when the AdMob unit id was set to "null", and that check also gates the
     * Facebook ad. Otherwise the Facebook ad is shown if it has loaded, and the AdMob one if not.
     */
    public static void ad_go_s_piki(){

        if(!mInterstitialAd.getAdUnitId().equals("null")) {
            if (ad_result == true) {
                interstitialAd.show();

            } else {
                mInterstitialAd.show();
            }
        }


    }

    /**
     * On each return to this screen, the adapters are notified and the counters re-fetched, so
     * changes made on the comment screen show up. Then a Facebook interstitial may be loaded, by
     * chance.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Only one adapter exists, so one of these two blocks always fails and is swallowed.
        // Before the pager is built, both fail.
        try {
            activity_main_fra_list.invalidate();
            fram_adapter.notifyDataSetChanged();
        }catch(Exception e){

        }

        try {
            activity_main_fra_list.invalidate();
            fram_adapter2.notifyDataSetChanged();
        }catch(Exception e){

        }

        try {
            // Wrapped in try so that building the URL cannot stop the ad logic below it.
            String url_info = M.parseURL(M.getProfile_app_url(this) + "api.php?cmd=posts_detail&bo_name=", this)
                    + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(this);
            newRequest_info(url_info);
        }catch(Exception e){

        }




        if (M.getProfile_s_detail_random_admob(SecondActivity_piki.this).equals("on")) {

            if (!M.getFb_ad_p(SecondActivity_piki.this).equals("null")) {
                adProbability = Double.parseDouble(M.getFb_ad_p(SecondActivity_piki.this));
            } else {
                adProbability = 0.5;
            }


            // When the roll succeeds, the Facebook ad is loaded for a later exit. ad_result turns
            // true only once it reports a load.
            if (Math.random() < adProbability) {

                loadInterstitialAd();

            } else {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice(getString(R.string.test_device_id))
                        .build();

            }

        }

    }



    /**
     * A newer instance may already have replaced the shared statics. Each one is cleared only if
     * it still belongs to this activity, so the newer screen's pager and ads keep working.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity_main_fra_list != null && activity_main_fra_list.getContext() == this) {
            activity_main_fra_list = null;
            fram_adapter = null;
            fram_adapter2 = null;
        }
        if (mInterstitialAd == ownAdmobAd) {
            mInterstitialAd = null;
        }
        // Only the Facebook ad this instance created is destroyed, which releases it before the
        // static reference is dropped.
        if (interstitialAd != null && interstitialAd == ownFbAd) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * If a placement id is set, any previous Facebook ad is destroyed and a new one created. If it
     * is "null", the previous ad is reused when one exists, and nothing happens when none does.
     * The listener then records load success or failure in ad_result.
     */
    private void loadInterstitialAd() {

        if(!M.getFb_ad_02(SecondActivity_piki.this).equals("null")) {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(SecondActivity_piki.this, M.getFb_ad_02(SecondActivity_piki.this));
            ownFbAd = interstitialAd;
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
                // Interstitial dismissed callback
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
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Shows "current/total" for content page i, where the total is the image count. For example,
     * with ads on and 7 pages, i=2 shows "2/3". It also shows the gallery button and dims the
     * backdrop with a half-transparent black.
     */
    public void count_check(int i){

        TextView page_int = (TextView) findViewById(R.id.page_int);
        String page_i = String.valueOf(i);

        String total_page = null;

        if(M.getS_detail_story_ad_custom(SecondActivity_piki.this).equals("1")){
            total_page = String.valueOf(viewPagerLength-4);
            page_int.setText(page_i +  "/" + total_page);
        } else {
            total_page = String.valueOf(viewPagerLength-2);
            page_int.setText(page_i +  "/" + total_page);
        }

        LinearLayout gallery_linear = (LinearLayout) findViewById(R.id.gallery_linear);
        gallery_linear.setVisibility(View.VISIBLE);

        RelativeLayout r_background = (RelativeLayout) findViewById(R.id.r_background);
        r_background.setBackgroundColor(Color.parseColor("#50000000"));

    }

    /**
     * Used on the cover, ad and closing pages. The gallery button is hidden and the backdrop made
     * transparent, while the page label keeps its last text.
     */
    public void count_check_hidden(){

        TextView page_int = (TextView) findViewById(R.id.page_int);
        LinearLayout gallery_linear = (LinearLayout) findViewById(R.id.gallery_linear);
        gallery_linear.setVisibility(View.GONE);

        RelativeLayout r_background = (RelativeLayout) findViewById(R.id.r_background);
        r_background.setBackgroundColor(Color.parseColor("#00000000"));

    }


    /**
     * The arguments are passed in reverse order, because requestPostLink takes the URL first and
     * the text second.
     */
    public void share(String message, String linkurl) {
        requestPostLink(linkurl, message);
    }

    /**
     * 카카오스토리에 링크 게시
     *
     * @param scrapUrl
     * @param content
     */
    private void requestPostLink(String scrapUrl, String content) {
        try {
            KakaoStoryService.requestPostLink(new KakaoStoryResponseCallback<MyStoryInfo>() {
                                                  @Override
                                                  public void onSuccess(MyStoryInfo result) {
                                                      handleStoryPostResult(KakaoStoryService.StoryType.NOTE, result);

                                                      Alerter.create(SecondActivity_piki.this)
                                                              .setText("카카오스토리로 공유가 완료되었습니다")
                                                              .setBackgroundColor(R.color.red)
                                                              .setDuration(700)
                                                              .show();
                                                  }
                                              }, scrapUrl, content,
                    PostRequest.StoryPermission.PUBLIC, true, execParam, execParam, marketParam, marketParam);
        } catch (KakaoParameterException e) {
            Logger.e(e);
        }
    }

    /**
     * Keeps the id of the story just posted when the SDK returns one. Both outcomes are logged at
     * error level.
     */
    private void handleStoryPostResult(final KakaoStoryService.StoryType storyType, MyStoryInfo result) {
        if (result.getId() != null) {
            lastMyStoryId = result.getId();
            Logger.e("requestPost : %s", "succeeded to post " + storyType + " on KakaoStory.\nmyStoryId=" + lastMyStoryId);
        } else {
            Logger.e("requestPost : %s", "failed to post " + storyType + " on KakaoStory.\nmyStoryId=null");
        }
    }

    /**
     * Shared failure handling for KakaoStory requests. Errors are logged, a closed session or a
     * missing sign-up both send the user to CLoginActivity, and a non-KakaoStory user is ignored.
     */
    private abstract class KakaoStoryResponseCallback<T> extends StoryResponseCallback<T> {
        @Override
        public void onFailure(ErrorResult errorResult) {
            final String message = "MyKakaoStoryHttpResponseHandler : failure : " + errorResult;
            Logger.w(message);
        }

        @Override
        public void onSessionClosed(ErrorResult errorResult) {
            redirectLoginActivity();
        }

        @Override
        public void onNotKakaoStoryUser() {
        }

        @Override
        public void onNotSignedUp() {
            redirectSignupActivity();
        }
    }

    protected void redirectLoginActivity() {
        final Intent intent = new Intent(SecondActivity_piki.this, CLoginActivity.class);
        // These flags clear the whole task, so the login screen replaces this and every other
        // activity in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void redirectSignupActivity() {
        // Sign-up goes to the same login screen, with the same task-clearing flags.
        final Intent intent = new Intent(SecondActivity_piki.this, CLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Requests a short URL, then hands any non-null response to the Facebook share step. Errors
     * are ignored, so the dialog simply does not open.
     */
    public void newRequest_shorturl_facebook(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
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
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Opens the Facebook share dialog for GET_URL, with the Background value as image and the
     * subject as title. A "|" in the subject becomes a line break, for example "A|B" shows on two
     * lines.
     */
    public void parseJson_shorturl_facebook(JSONObject response) {
        try {

            JSONObject posts = response.getJSONObject("posts");
            get_short_url = posts.getString("short_url");
            String subject_enter;
            subject_enter = subject.replace("|", "\n");

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(GET_URL))
                    .setImageUrl(Uri.parse(Background))
                    .setContentTitle(subject_enter)
                    .build();
            ShareDialog.show(this, content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one share to the server and, on success, re-fetches the counters, so the share count
     * on screen goes up.
     */
    public void newRequest_count(String url_good) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_good.replace(":token:", M.getToken(SecondActivity_piki.this)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                String url_info = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=posts_detail&bo_name=", SecondActivity_piki.this)
                        + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_piki.this);
                newRequest_info(url_info);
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
     * Requests a short URL and passes a non-null response to parseJson_shorturl, which opens the
     * posting app.
     */
    public void newRequest_shorturl(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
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
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Checks whether the posting app's package is installed. If it is not, its store page opens;
     * if it is, its create-post link opens with the subject and GET_URL as text. A response
     * without "posts" ends in the catch, and nothing opens.
     */
    public void parseJson_shorturl(JSONObject response) {
        try {

            boolean res;

            JSONObject posts = response.getJSONObject("posts");
            get_short_url = posts.getString("short_url");
            // 주어진 패키지명과 동일한 application 이 설치되어 있는지 확인

            if (getPackageNameList(this).indexOf("com.nhn.android.band") > -1)
                res = true;
            else res = false;

            // 설치되어 있으면 밴드 글쓰기로, 없을경우 설치페이지로 이동
            if (res == false) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.band"));
                startActivity(intent);
            } else {

                String subject_enter;
                subject_enter = subject.replace("|", "\n");

                // The subject, a line break and the post URL are encoded together as one text
                // parameter, so characters such as "&" cannot break the link.
                Uri uri = Uri.parse("bandapp://create/post?text=" + Uri.encode(subject_enter + "\n" + GET_URL));
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(intent2);


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 기기에 설치되어있는 패키지명 리스트를 반환합니다.
     *
     * @return ArrayList<String>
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
     * Share sheet with four targets and a close button. Each target dismisses the dialog first,
     * then starts its share and a share-count report. The two requests are independent, so the
     * count can update before or after the share opens.
     */
    public class DialogShare extends Dialog {

        private String Subject;


        public DialogShare(Context context) {

            super(context);

        }

        @Override

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets dialog_share's own shapes show without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_share);

            ImageView share_kas = (ImageView) findViewById(R.id.share_kas);
            ImageView share_kakao = (ImageView) findViewById(R.id.share_kakao);
            ImageView share_band = (ImageView) findViewById(R.id.share_band);
            ImageView share_fb = (ImageView) findViewById(R.id.share_fb);
            LinearLayout share_close = (LinearLayout) findViewById(R.id.share_close);


            share_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });

            share_band.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dismiss();

                    // The short-url request wraps a link built from M.getDomain, not from GET_URL.
                    String shourturl = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=short_url&url=", SecondActivity_piki.this)
                            + M.getDomain(SecondActivity_piki.this) + "/bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id;
                    newRequest_shorturl(shourturl);

                    String share_count = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_piki.this)
                            + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_piki.this);
                    newRequest_count(share_count);

                }
            });

            share_fb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();

                    String shourturl = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=short_url&url=", SecondActivity_piki.this)
                            + M.getDomain(SecondActivity_piki.this) + "/bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id;
                    newRequest_shorturl_facebook(shourturl);

                    String share_count = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_piki.this)
                            + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_piki.this);
                    newRequest_count(share_count);
                }
            });

            share_kas.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dismiss();

                    // KakaoStory sharing needs a Kakao login. The subject goes through
                    // Html.fromHtml to drop markup before it is posted.
                    if (M.getLoginMode(SecondActivity_piki.this).equals("kakao")) {

                        Spanned spanned = Html.fromHtml(subject, null, null);
                        String txtContent = spanned.toString();
                        share(txtContent, GET_URL);
                        String share_count = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_piki.this)
                                + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_piki.this);
                        newRequest_count(share_count);

                    } else {

                        Alerter.create(SecondActivity_piki.this)
                                .setText("카카오계정으로 로그인 한 회원만 이용가능합니다")
                                .setBackgroundColor(R.color.red)
                                .setDuration(700)
                                .show();
                    }

                }
            });

            share_kakao.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dismiss();

                    String share_count = M.parseURL(M.getProfile_app_url(SecondActivity_piki.this) + "api.php?cmd=posts_share_count&bo_name=", SecondActivity_piki.this)
                            + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_piki.this);
                    newRequest_count(share_count);


                    // subtitle comes from parseJson_info. Until that response arrives it has no
                    // value.
                    Spanned spanned = Html.fromHtml(subtitle, null, null);
                    String txtContent = spanned.toString();


                    //엽서 ( custom )
                    if (image_url.length > 2) {

                        String templateId = M.getKakao_Tamp_key(SecondActivity_piki.this);

                        String image_url[] = Image_array.split(",");

                        // The description is the first 40 characters. Shorter text makes substring
                        // throw, and the description falls back to empty.
                        try {
                            content = txtContent.substring(0, 40);
                        } catch (Exception e) {
                            content = "";
                        }

                        // This rewrites the subject field itself, so later shares from this screen
                        // also get line breaks in place of "|".
                        subject = subject.replace("|", "\n");


                        Map<String, String> templateArgs = new HashMap<String, String>();
                        templateArgs.put("subject", subject);
                        templateArgs.put("img01", image_url[0]);
                        templateArgs.put("img02", image_url[1]);
                        templateArgs.put("img03", image_url[2]);
                        templateArgs.put("view", wr_hit);
                        templateArgs.put("like", wr_good);
                        templateArgs.put("comment", wr_comment);
                        templateArgs.put("tag", content);


                        // These two keys carry the post path and the board and post query, which
                        // the custom template identified by templateId expects.
                        templateArgs.put("${url}", "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id);
                        templateArgs.put("${target}", "&bo_table=" + bo_table + "&wr_id=" + wr_id);


                        KakaoLinkService.getInstance().sendCustom(SecondActivity_piki.this, templateId, templateArgs, new ResponseCallback<KakaoLinkResponse>() {
                            @Override
                            public void onFailure(ErrorResult errorResult) {
                                Logger.e(errorResult.toString());
                            }

                            @Override
                            public void onSuccess(KakaoLinkResponse result) {

                            }
                        });


                    } else {
                        try {
                            content = txtContent.substring(0, 40);
                        } catch (Exception e) {
                            content = "";
                        }

                        subject = subject.replace("|", "\n");

                        String image_url[] = Image_array.split(",");
                        // The feed card links to GET_URL, shows the view, like and comment counts,
                        // and has two buttons. The first adds Android execution parameters naming
                        // the board and post; the second opens only the web page.
                        FeedTemplate params = FeedTemplate
                                .newBuilder(ContentObject.newBuilder(subject,
                                        image_url[0],
                                        LinkObject.newBuilder().setWebUrl(GET_URL)
                                                .setMobileWebUrl(GET_URL).build()).setDescrption(content)
                                        .build())
                                .setSocial(SocialObject.newBuilder().setViewCount(Integer.parseInt(wr_hit)).setLikeCount(Integer.parseInt(wr_good)).setCommentCount(Integer.parseInt(wr_comment)).build())
                                .addButton(new ButtonObject("앱에서 보기", LinkObject.newBuilder().setWebUrl(GET_URL)
                                        .setMobileWebUrl(GET_URL)
                                        .setAndroidExecutionParams("target=&bo_table=" + bo_table + "&wr_id=" + wr_id)
                                        .build()))
                                .addButton(new ButtonObject("웹에서 보기", LinkObject.newBuilder().setWebUrl(GET_URL)
                                        .setMobileWebUrl(GET_URL)
                                        .build()))
                                .build();

                        KakaoLinkService.getInstance().sendDefault(SecondActivity_piki.this, params, new ResponseCallback<KakaoLinkResponse>() {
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
            });



        }


        /**
         * Closes the dialog the same way the close button does.
         */
        public void close()
        {
            dismiss();
        }

    }
}
