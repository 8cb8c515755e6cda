/*
 * Shows one page of a paged post: an image with its caption, page counter and optional link, plus
 * like, comment and share counters for that post. onCreateView reads the page data from the
 * fragment arguments and starts two GET requests, posts_detail for views, likes, shares and like
 * state and posts_detail_piki for the comment count, whose parsers write the counters. The same
 * two requests run again when the page becomes visible, and posts_detail also runs on resume and
 * after a like. DialogShare offers four share targets; each either fetches a short URL first or
 * builds a Kakao message from the stored fields, then sends posts_share_count, whose reply
 * refreshes both counters and calls SecondActivity_piki.refresh_page(). Count and URL fields are
 * shared between the request callbacks and the dialog, so the Kakao templates use whatever the
 * last posts_detail reply stored.
 */
package com.melvetix.gb.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.Activity_Gallery;
import com.melvetix.gb.open_target.SecondActivity_Webview_comment;
import com.melvetix.gb.open_target.SecondActivity_piki;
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
import com.squareup.picasso.Picasso;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for one page, driven by string arguments where the literal "null" marks a missing
 * value; the fields below hold those arguments and the counts parsed from the server so the inner
 * dialog and callbacks can reach them.
 */
public class Piki_content_Fragment extends Fragment {

    /**
     * Counter labels written by parseJson and parseJson2 after each detail response.
     */
    private TextView item_tv_good,item_tv_comment,item_tv_share;
    /**
     * wr_hit, wr_good and wr_comment stay null until the first posts_detail reply is parsed;
     * wr_good may already hold the capped text "9999+".
     */
    private String url, wr_hit,wr_good,wr_comment,
            bo_name,bo_table,wr_id,subject;

    private boolean isInit= false;
    public  static Fragment mContext;

    /**
     * GET_URL is the board page of this post, built once in onCreateView and used as the web and
     * mobile link in Kakao shares; get_short_url is overwritten by each short_url reply.
     */
    private String num,imageUrl,subText,get_short_url,GET_URL,Background,link,link_url,Image_array;
    private int viewPosition;
    private View rootView;
    /**
     * Passed as both execution and market parameters of the KakaoStory link post in
     * requestPostLink.
     */
    private  final String execParam = "place=1111";
    private  final String marketParam = "referrer=kakaostory";

    /**
     * content holds the 40-character Kakao description, pic the last posts_detail "pic" value and
     * lastMyStoryId the id of the last successful KakaoStory post.
     */
    private String content,pic,lastMyStoryId;


    /**
     * Returns a fragment with no arguments, so the caller must attach an argument Bundle before
     * the view is created, because onCreateView reads every page value from getArguments().
     */
    public static Piki_content_Fragment newInstance() {
        return new Piki_content_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the page and fills it from the arguments; any string argument left out falls
        // back to the literal "null" (subText falls back to an empty string), and the checks below
        // compare against that literal.
        rootView = inflater.inflate(R.layout.viewpager_item, container, false);

        imageUrl = getArguments().getString("imageUrl", "null");
        link = getArguments().getString("link", "null");
        link_url = getArguments().getString("link_url", "null");
        Image_array = getArguments().getString("Image_array", "null");
        subText = getArguments().getString("subText", "");
        num = getArguments().getString("num", "null");
        viewPosition = getArguments().getInt("position", -1);
        bo_name = getArguments().getString("bo_name", "null");
        bo_table = getArguments().getString("bo_table", "null");
        subject = getArguments().getString("subject", "null");
        wr_id = getArguments().getString("wr_id", "null");
        Background = getArguments().getString("background", "null");
        // Web address of the post on the board, reused for every Kakao share link and button.
        GET_URL = M.getProfile_app_url(getActivity()) +"/bbs/board.php?bo_table="+bo_table+"&wr_id="+wr_id;

        RelativeLayout url_link = (RelativeLayout) rootView.findViewById(R.id.url_link);
        url_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens link_url in whatever app handles it; any exception from parsing or
                // starting the intent, such as no matching app, is caught so the click simply does
                // nothing.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(link_url));
                    startActivity(i);
                } catch (Exception e) {
                }

            }
        });
        TextView link_text = (TextView) rootView.findViewById(R.id.link_text);
        TextView link_url_text = (TextView) rootView.findViewById(R.id.link_url_text);
        link_text.setText(link);
        link_url_text.setText(link_url);

        // Hides each link label whose argument was absent and therefore still holds the default
        // "null".
        if (link.equals("null")) link_text.setVisibility(View.GONE);else link_text.setVisibility(View.VISIBLE);
        if (link_url.equals("null")) link_url_text.setVisibility(View.GONE);else link_url_text.setVisibility(View.VISIBLE);

        TextView page = (TextView) rootView.findViewById(R.id.page);
        TextView sub_text_1 = (TextView) rootView.findViewById(R.id.sub_text);
        // Shows a 1-based page counter; position 0 with num "5" gives "1/5", while a missing
        // position (-1) gives "0/" followed by num.
        page.setText((viewPosition+1) + "/"+num);
        // The caption stores line breaks as "|", so "a|b" is shown on two lines.
        String subtext_enter = subText.replace("|", "\n");
        sub_text_1.setText(subtext_enter);


        ImageView imgflag = (ImageView) rootView.findViewById(R.id.flag);
        item_tv_good = (TextView) rootView.findViewById(R.id.item_tv_good);
        item_tv_comment = (TextView) rootView.findViewById(R.id.item_tv_comment);
        item_tv_share = (TextView) rootView.findViewById(R.id.item_tv_share);

        ImageView item_iv_share = (ImageView) rootView.findViewById(R.id.item_iv_share);
        ImageView item_iv_good = (ImageView) rootView.findViewById(R.id.item_iv_good);
        ImageView item_iv_comment = (ImageView) rootView.findViewById(R.id.item_iv_comment);

        // Tints all three icons white; parseJson later turns the like icon red when the member has
        // already liked the post.
        item_iv_share.setColorFilter(Color.parseColor("#ffffff"));
        item_iv_good.setColorFilter(Color.parseColor("#ffffff"));
        item_iv_comment.setColorFilter(Color.parseColor("#ffffff"));

        LinearLayout share = (LinearLayout) rootView.findViewById(R.id.share);
        LinearLayout comment = (LinearLayout) rootView.findViewById(R.id.comment);
        LinearLayout good = (LinearLayout) rootView.findViewById(R.id.good);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // DialogShare is an inner class, so it can call this fragment's request methods
                // and read its fields directly.
                Piki_content_Fragment.DialogShare dialogShare = new Piki_content_Fragment.DialogShare(getActivity());
                dialogShare.setCancelable(true);
                dialogShare.show();

            }
        });

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the comment screen for this post, passing the board page URL as
                // CALLBACK_URL.
                Intent intent = new Intent(getActivity(), SecondActivity_Webview_comment.class);
                intent.putExtra("bo_name",bo_name);
                intent.putExtra("bo_table",bo_table);
                intent.putExtra("wr_id",wr_id);
                intent.putExtra("target_skin","comment");
                intent.putExtra("CALLBACK_URL",M.getProfile_app_url(getActivity())+"/bbs/board.php?bo_table="+bo_table+"&wr_id="+wr_id);
                startActivity(intent);

            }
        });

        LinearLayout gallery = (LinearLayout) rootView.findViewById(R.id.gallery);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the raw comma-separated image list to the gallery screen unchanged.
                Intent intent = new Intent(getActivity(), Activity_Gallery.class);
                intent.putExtra("image_array",Image_array);
                v.getContext().startActivity(intent);

            }
        });

        // First load of the post's counters; posts_detail includes mb_id so the reply can report
        // whether this member already liked the post.
        String url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id + "&mb_id="+M.getMB_ID(getActivity());
        newRequest(url);
        // The comment count comes from a separate endpoint that also receives this page's
        // position.
        String url2 = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail_piki&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id+ "&position=" + viewPosition;
        newRequest2(url2);

        good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A stored token equal to "null" is treated as logged out, so a toast is shown and
                // no like request is sent.
                if(M.getToken(getActivity()).equals("null")) GlobalFunctions.Toast(getActivity(), getString(R.string.Comment_login_msg));
                else {
                    String url_good = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_comments_good&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id + "&mb_id="+M.getMB_ID(getActivity());
                    newRequest_good(url_good);
                }
            }
        });



        // Any URL containing "gif" anywhere, not only as its extension, goes to Glide, which can
        // play animated images and caches both source and resized data on disk; all others load
        // through Picasso tagged with this fragment.
        if (imageUrl.contains("gif")){

            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imgflag);
            Glide.with(getActivity())
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(imageViewTarget);
        }else{

            Picasso.with(getActivity())
                    .load(imageUrl)
                    .tag(this)
                    .into(imgflag);
        }

        return rootView;
    }

    /**
     * Reloads only the posts_detail counters on resume, for example after returning from the
     * comment screen; any exception while building or sending the URL is swallowed.
     */
    public void onResume() {
        super.onResume();

        try {
            url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail&bo_name=", getActivity()) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(getActivity());
            newRequest(url);
        } catch (Exception e){
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Sends the like request with the member token substituted for any ":token:" placeholder, and
     * on reply reloads posts_detail so the like count and icon colour reflect the new state.
     */
    public void newRequest_good(String url_good) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url_good.replace(":token:",M.getToken(getActivity())),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply can arrive after the fragment has left its activity; returning
                        // here avoids building a URL from a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        String url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id + "&mb_id="+M.getMB_ID(getActivity());
                        newRequest(url);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Volley requests go through the app-wide queue; the empty error listener leaves the
        // counters as they were.
        AppController.getInstance().addToRequestQueue(jsonReq);
    }
    /**
     * Sends a share-count request, then on reply reloads both count endpoints and asks
     * SecondActivity_piki to refresh, so the share number shown updates after any share path.
     */
    public void newRequest_count(String url_good) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url_good.replace(":token:",M.getToken(getActivity())),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        String url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id + "&mb_id="+M.getMB_ID(getActivity());
                        newRequest(url);

                        String url2 = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail_piki&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id+ "&position=" + viewPosition;
                        newRequest2(url2);

                        SecondActivity_piki.refresh_page();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }
    /**
     * Fetches posts_detail as JSON and hands a non-null reply to parseJson; every caller builds
     * the same URL from bo_name, wr_id and the member id.
     */
    public void newRequest(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null){
                            parseJson(response);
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
     * Reads the "posts" object, caps the like and share counts for display and colours the like
     * icon; a missing key raises JSONException, which is printed and skips the remaining updates.
     */
    public void parseJson(JSONObject response) {

        try {

            JSONObject reader =  response.getJSONObject("posts");

            wr_hit = reader.getString("wr_hit");
            wr_good = reader.getString("wr_good");
            wr_comment = reader.getString("wr_comment");



            // Counts of 10000 or more are shown as "9999+", so "12345" becomes "9999+"; the capped
            // text is also what the Kakao templates receive, which is why parseCount strips the
            // "+".
            if (Integer.parseInt(wr_good) >= 10000 ){
                wr_good ="9999+";
            }
            item_tv_good.setText(wr_good);

            String good_check = reader.getString("good_check");
            String share_cnt = reader.getString("share_cnt");
            String pic2 = reader.getString("pic");
            if (Integer.parseInt(share_cnt) >= 10000 ){
                share_cnt ="9999+";
            }
            item_tv_share.setText(share_cnt);

            // Keeps the server's "pic" value in the pic field.
            pic = pic2;

            ImageView item_iv_good = (ImageView) rootView.findViewById(R.id.item_iv_good);

            // A good_check of "1" means this member already liked the post, shown as a red icon;
            // any other value resets it to white.
            if (good_check.equals("1")) item_iv_good.setColorFilter(Color.parseColor("#c44c40"));
            else item_iv_good.setColorFilter(Color.parseColor("#ffffff"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both success and JSON failure, so the hosting screen is asked to refresh
        // either way.
        SecondActivity_piki.refresh_page();
    }

    /**
     * Fetches the comment count from posts_detail_piki and passes a non-null reply to parseJson2.
     */
    public void newRequest2(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null){
                            parseJson2(response);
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
     * Updates only the comment label; the local wr_comment hides the field of the same name, so
     * the Kakao templates keep the posts_detail value rather than this one.
     */
    public void parseJson2(JSONObject response) {

        try {

            JSONObject reader =  response.getJSONObject("posts");
            String wr_comment = reader.getString("wr_comment");
            // A literal "null" count shows as "0"; otherwise values of 10000 or more become
            // "9999+", and a negative count such as "-3" passes the cap check and is then shown as
            // "0".
            if (wr_comment.equals("null")) item_tv_comment.setText(("0"));
            else {
                if (Integer.parseInt(wr_comment) >= 10000) {
                    wr_comment = "9999+";
                }
                if (wr_comment.contains("-")) wr_comment = "0";
                item_tv_comment.setText(wr_comment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Called when the pager shows or hides this page; on becoming visible it reloads both counters
     * and the hosting screen so a page swiped to shows current numbers.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            String url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id + "&mb_id="+M.getMB_ID(getActivity());
            newRequest(url);
            String url2 = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail_piki&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id+ "&position=" + viewPosition;
            newRequest2(url2);
            SecondActivity_piki.refresh_page();
        }
    }

    /**
     * Requests a short URL for the share-to-app path; the reply is parsed only while the fragment
     * is still attached.
     */
    public void newRequest_shorturl(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null && getActivity() != null){
                            parseJson_shorturl(response);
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
     * Stores the returned short URL, then checks whether the target package is installed by
     * scanning every installed package name.
     */
    public void parseJson_shorturl(JSONObject response) {

        try {

            JSONObject reader =  response.getJSONObject("posts");
            get_short_url = reader.getString("short_url");

            boolean res;
            if (Piki_content_Fragment.getPackageNameList(getActivity()).indexOf("com.nhn.android.band") > -1) res = true;
            else res = false;
            // Without the target app the store page for that package opens and no share count is
            // sent; with it, the subject (with "|" turned into line breaks) and short URL are
            // URI-encoded into the app's post-creation link and the share count is sent right
            // after the intent is started.
            if(!res){
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.band"));
                startActivity(marketIntent);
            } else {
                String subject_enter = subject.replace("|", "\n");
                Uri uri2 = Uri.parse("bandapp://create/post?text="+Uri.encode(subject_enter + "\n" +get_short_url));
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                startActivity(intent2);

                String share_count = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_share_count&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id + "&mb_id="+M.getMB_ID(getActivity());
                newRequest_count(share_count);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same short URL request as newRequest_shorturl, but the reply feeds the Facebook share path.
     */
    public void newRequest_shorturl_facebook(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null && getActivity() != null){
                            parseJson_shorturl_facebook(response);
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
     * Builds a Facebook link share from the short URL, the background image argument and the
     * subject, shows the Facebook ShareDialog, then sends the share count at once without waiting
     * for the dialog's outcome.
     */
    public void parseJson_shorturl_facebook(JSONObject response) {

        try {

            JSONObject reader =  response.getJSONObject("posts");
            get_short_url = reader.getString("short_url");

            String subject_enter = subject.replace("|", "\n");

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(get_short_url))
                    .setImageUrl(Uri.parse(Background))
                    .setContentTitle(subject_enter)
                    .build();

            ShareDialog.show(getActivity(), content);

            String share_count = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_share_count&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id + "&mb_id="+M.getMB_ID(getActivity());
            newRequest_count(share_count);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the package name of each installed package in PackageManager order; the list is
     * scanned linearly by indexOf, so one call costs one full package query.
     */
    public static ArrayList<String> getPackageNameList(Context context) {

        ArrayList res = new ArrayList();

        List packs = context.getPackageManager().getInstalledPackages(0);

        for (int j = 0; j < packs.size(); j++) {
            res.add(((PackageInfo) packs.get(j)).packageName);
        }
        return res;
    }
    /**
     * Converts a displayed count back to an int for the Kakao social block: "9999+" gives 9999,
     * and null or non-numeric text such as "abc" gives 0 because every exception is caught.
     */
    private static int parseCount(String value) {
        try {
            return Integer.parseInt(value.replace("+", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sends a scrap request with the token substituted and shows the server's reply text in a
     * success dialog, skipping it when the fragment is detached.
     */
    private void newRequest_scrap(String url_scrap) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET, url_scrap.replace(":token:",M.getToken(getActivity())),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText(getString(R.string.Comment_login_ok))
                                .setContentText(response)
                                .show();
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
     * Share chooser dialog with four targets and a close button; each target dismisses the dialog
     * before starting its own request or Kakao call.
     */
    public class DialogShare extends Dialog {

        private String Subject;

        public DialogShare(Context context) {
            super(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The title feature must be requested before setContentView, and the transparent
            // background lets the layout's own shape show.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_share);

            ImageView share_kas = (ImageView) findViewById(R.id.share_kas);
            ImageView share_kakao = (ImageView) findViewById(R.id.share_kakao);
            ImageView share_band = (ImageView) findViewById(R.id.share_band);
            ImageView share_fb = (ImageView) findViewById(R.id.share_fb);

            LinearLayout share_close = (LinearLayout) findViewById(R.id.share_close);
            share_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    dismiss();
                }
            });

            // Short URL is asked for the app redirect page with goUrl set to "bo_table|wr_id"; the
            // reply continues in parseJson_shorturl.
            share_band.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    String shourturl = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=short_url&url=",getActivity())+ M.getDomain(getActivity()) + "/appUrlCall.php?goUrl="+ bo_table +"|"+ wr_id;
                    newRequest_shorturl(shourturl);

                }
            });
            // Same short URL request, continued in parseJson_shorturl_facebook.
            share_fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    String shourturl = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=short_url&url=",getActivity())+ M.getDomain(getActivity()) + "/appUrlCall.php?goUrl="+ bo_table +"|"+ wr_id;
                    newRequest_shorturl_facebook(shourturl);
                }
            });
            // KakaoStory sharing only runs when the stored login mode is "kakao"; otherwise a red
            // Alerter notice is shown for 700 ms and nothing is posted.
            share_kas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    if (M.getLoginMode(getActivity()).equals("kakao")){
                        // Strips HTML from the caption so the story text is plain; the link posted
                        // is GET_URL and the share count is sent immediately after the post
                        // request is queued.
                        Spanned spanned = Html.fromHtml(subText, null, null);
                        String txtContent = spanned.toString();

                        String url = GET_URL;
                        share(txtContent,url);

                        String share_count = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_share_count&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id + "&mb_id="+M.getMB_ID(getActivity());
                        newRequest_count(share_count);
                    } else {
                        Alerter.create(getActivity())
                                .setText("카카오계정으로 로그인 한 회원만 이용가능합니다")
                                .setBackgroundColor(R.color.red)
                                .setDuration(700)
                                .show();
                    }

                }
            });
            share_kakao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    // The share count is sent before the Kakao message is built, so it is counted
                    // even if sending later fails.
                    String share_count = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_share_count&bo_name=",getActivity()) + bo_name+ "&wr_id=" + wr_id + "&mb_id="+M.getMB_ID(getActivity());
                    newRequest_count(share_count);

                    Spanned spanned = Html.fromHtml(subText, null, null);
                    final String txtContent = spanned.toString();

                    // Values with fewer than three comma-separated entries take the default feed
                    // template with the single imageUrl. Others take the custom template, which
                    // reads the first three comma-separated entries.
                    if (Image_array.split(",").length > 2){

                        // Custom template path: the template key comes from M, and img01 to img03
                        // take the first three list entries, so "a,b,c,d" fills a, b and c and
                        // ignores d.
                        String templateId = M.getKakao_Tamp_key(getActivity());
                        String[] image_url = Image_array.split(",");

                        // The description is the first 40 characters of the plain caption;
                        // substring throws for shorter text, so a 25-character caption leaves
                        // content empty.
                        try{
                            content = txtContent.substring(0,40);
                        } catch (Exception e){
                            content = "";
                        }

                        // Reassigns the subject field itself, so later shares also see the "|"
                        // already turned into line breaks.
                        subject = subject.replace("|","\n");
                        Map<String, String> templateArgs = new HashMap<String, String>();
                        templateArgs.put("subject", subject);
                        templateArgs.put("img01", image_url[0]);
                        templateArgs.put("img02", image_url[1]);
                        templateArgs.put("img03", image_url[2]);
                        templateArgs.put("view", wr_hit);
                        templateArgs.put("like", wr_good);
                        templateArgs.put("comment", wr_comment);
                        templateArgs.put("tag", content);
                        // The ${url} and ${target} keys carry the relative board path and the app
                        // parameters used by the template's links.
                        templateArgs.put("${url}", "bbs/board.php?bo_table="+bo_table+"&wr_id="+wr_id);
                        templateArgs.put("${target}", "&bo_table="+bo_table+"&wr_id="+wr_id);

                        // Only failures are logged; success needs no handling here.
                        KakaoLinkService.getInstance().sendCustom(getActivity(), templateId, templateArgs, new ResponseCallback<KakaoLinkResponse>() {
                            @Override
                            public void onFailure(ErrorResult errorResult) {
                                Logger.e(errorResult.toString());
                            }

                            @Override
                            public void onSuccess(KakaoLinkResponse result) {
                            }
                        });

                    } else {

                        // Default feed template path with the single imageUrl, the same
                        // 40-character description rule and subject rewrite as above.
                        try{
                            content = txtContent.substring(0,40);
                        } catch (Exception e){
                            content = "";
                        }

                        subject = subject.replace("|","\n");

                        // Builds a feed message with the post link, social counts parsed through
                        // parseCount, and two buttons; the first adds execution parameters so a
                        // device with the app opens this post there, the second stays on the web
                        // page.
                        FeedTemplate params = FeedTemplate
                                .newBuilder
                                        (ContentObject
                                                .newBuilder(subject,
                                                        imageUrl,
                                                        LinkObject.newBuilder().setWebUrl(GET_URL)
                                                                .setMobileWebUrl(GET_URL)
                                                                .build())
                                                .setDescrption(content)
                                                .build())
                                .setSocial(SocialObject.newBuilder()
                                        .setViewCount(parseCount(wr_hit))
                                        .setLikeCount(parseCount(wr_good))
                                        .setCommentCount(parseCount(wr_comment))
                                        .build())
                                .addButton(new ButtonObject("앱에서 보기", LinkObject.newBuilder().setWebUrl(GET_URL)
                                        .setMobileWebUrl(GET_URL)
                                        .setAndroidExecutionParams("target=&bo_table="+bo_table+"&wr_id="+wr_id)
                                        .build()))
                                .addButton(new ButtonObject("웹에서 보기", LinkObject.newBuilder().setWebUrl(GET_URL)
                                        .setMobileWebUrl(GET_URL)
                                        .build()))
                                .build();

                        KakaoLinkService.getInstance().sendDefault(getActivity(), params, new ResponseCallback<KakaoLinkResponse>() {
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
         * Public way to dismiss the dialog from outside.
         */
        public void close() {
            dismiss();
        }
    }


    /**
     * Posts a KakaoStory link; note the argument order swaps, so requestPostLink receives the URL
     * first and the message second.
     */
    public void share(final String message, final String linkurl) {

        requestPostLink(linkurl,  message);
    }

    /**
     * Posts the link publicly, passing execParam and marketParam twice each; on success the story
     * id is recorded and an Alerter notice shown, while a KakaoParameterException from bad
     * arguments is only logged.
     */
    private void requestPostLink(String scrapUrl, String linkContent) {
        try {
            KakaoStoryService.requestPostLink(
                    new KakaoStoryResponseCallback<MyStoryInfo>() {
                        @Override
                        public void onSuccess(MyStoryInfo result) {

                            handleStoryPostResult(KakaoStoryService.StoryType.NOTE, result);

                            Alerter.create(getActivity())
                                    .setText("카카오스토리로 공유가 완료되었습니다")
                                    .setBackgroundColor(R.color.red)
                                    .setDuration(700)
                                    .show();
                        }
                    },
                    scrapUrl,
                    linkContent,
                    PostRequest.StoryPermission.PUBLIC,
                    true,
                    execParam,
                    execParam,
                    marketParam,
                    marketParam);

        } catch (KakaoParameterException e) {
            Logger.e(e);
        }
    }
    /**
     * Shared base for KakaoStory callbacks: failures are logged as warnings, a closed session or
     * missing sign-up sends the user to the login screen, and a non-story user is ignored.
     */
    private abstract class KakaoStoryResponseCallback<T> extends StoryResponseCallback<T> {
        @Override
        public void onNotKakaoStoryUser() {

        }

        @Override
        public void onFailure(ErrorResult errorResult) {
            String message = "MyKakaoStoryHttpResponseHandler : failure : " + errorResult;
            Logger.w(message);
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
     * Keeps the returned story id in lastMyStoryId when present and logs success; a null id is
     * logged as a failed post.
     */
    private void handleStoryPostResult(KakaoStoryService.StoryType type, MyStoryInfo result) {
        if (result.getId() != null) {
            lastMyStoryId = result.getId();
            Logger.e("requestPost : %s", "succeeded to post " + type + " on KakaoStory.\n" + "myStoryId=" + lastMyStoryId);
        } else {
            Logger.e("requestPost : %s", "failed to post " + type + " on KakaoStory.\n" + "myStoryId=" + null);
        }
    }

    /**
     * Starts the login screen in a new, cleared task, so it becomes the only activity on the back
     * stack.
     */
    protected void redirectLoginActivity() {
        final Intent intent = new Intent(getActivity(), CLoginActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Goes to the same login screen with the same task-clearing flags as redirectLoginActivity.
     */
    protected void redirectSignupActivity() {
        final Intent intent = new Intent(getActivity(), CLoginActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
