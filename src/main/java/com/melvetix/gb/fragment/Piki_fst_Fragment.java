/*
 * Shows the detail view of one post: title, subtitle, author, date, and the hit, like and comment
 * counts, all filled from a posts_detail reply. The detail request is sent in onCreateView and
 * again on every onResume. parseJson writes the reply into views found under rootView. The reply
 * button opens a comment screen for the same post. The like button sends a like request for a user
 * with a token, then fetches the detail again and calls SecondActivity_piki.refresh_page().
 */
package com.melvetix.gb.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.SecondActivity_Webview_comment;
import com.melvetix.gb.open_target.SecondActivity_piki;

import org.json.JSONException;
import org.json.JSONObject;

public class Piki_fst_Fragment extends Fragment {


    private View rootView;

    private String url, bo_name,bo_table,wr_id,subject;


    public static Piki_fst_Fragment newInstance() {
        return new Piki_fst_Fragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_main_piki, container, false);

        // These reads have no default, so a missing key gives null, which string concatenation
        // writes as "null" in every URL built below.
        bo_name = getArguments().getString("bo_name");
        bo_table = getArguments().getString("bo_table");
        wr_id = getArguments().getString("wr_id");

        // This first detail request is followed by the same request from onResume when the
        // fragment is first shown.
        url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail&bo_name=",getActivity()) + bo_name + "&wr_id="+ wr_id + "&mb_id=" + M.getMB_ID(getActivity()) ;
        newRequest(url);


        ImageView item_iv_hit = (ImageView) rootView.findViewById(R.id.item_iv_hit);
        ImageView item_iv_good = (ImageView) rootView.findViewById(R.id.item_iv_good);
        ImageView item_iv_comment = (ImageView) rootView.findViewById(R.id.item_iv_comment);
        // All three icons start white. Once a reply arrives, parseJson recolors the like icon from
        // good_check.
        item_iv_hit.setColorFilter(Color.parseColor("#ffffff"));
        item_iv_good.setColorFilter(Color.parseColor("#ffffff"));
        item_iv_comment.setColorFilter(Color.parseColor("#ffffff"));

        LinearLayout good_btn = (LinearLayout) rootView.findViewById(R.id.good_btn);
        LinearLayout reply_btn = (LinearLayout) rootView.findViewById(R.id.reply_btn);

        reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The comment screen gets the board, post id, a fixed "comment" skin and a
                // callback URL pointing at the post's board page.
                Intent intent2 = new Intent(getActivity(), SecondActivity_Webview_comment.class);

                intent2.putExtra("bo_name", bo_name);
                intent2.putExtra("bo_table", bo_table);
                intent2.putExtra("wr_id", wr_id);
                intent2.putExtra("target_skin", "comment");
                intent2.putExtra("CALLBACK_URL", M.getProfile_app_url(getActivity()) + "/bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id);
                startActivity(intent2);
            }
        });

        good_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A token equal to the text "null" is treated as logged out and only shows the
                // login message. equals is called on the token itself, so it must not be null.
                if (M.getToken(getActivity()).equals("null")) {
                    GlobalFunctions.Toast(getActivity(),getString(R.string.Comment_login_msg));
                }

                else {
                    String url_good = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_comments_good&bo_name=",getActivity()) + bo_name + "&wr_id="+ wr_id +"&mb_id=" + M.getMB_ID(getActivity()) ;
                    newRequest_good(url_good);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception while building or queueing the request is swallowed, so the screen keeps
        // the values it already shows.
        try {
            url = M.parseURL(M.getProfile_app_url(getActivity()) +
                    "api.php?cmd=posts_detail&bo_name=", getActivity()) +
                    bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(getActivity());
            newRequest(url);
        } catch (Exception e) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    public void newRequest_good(String url_good) {
        StringRequest jsonReq = new StringRequest(
                Request.Method.GET,
                url_good.replace(":token:", M.getToken(getActivity())),

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Once the fragment is detached, getActivity() is null and the URL below
                        // cannot be built, so the reply is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        String url = M.parseURL(M.getProfile_app_url(getActivity())
                                + "api.php?cmd=posts_detail&bo_name=",getActivity())
                                + bo_name + "&wr_id="+ wr_id +"&mb_id=" + M.getMB_ID(getActivity()) ;
                        // Whatever the reply text, a successful like reloads this post's details
                        // and then refreshes the hosting screen through a static call.
                        newRequest(url);
                        SecondActivity_piki.refresh_page();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }


    public void newRequest(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Replies that arrive after the fragment is detached are ignored, because
                // parseJson needs the activity to load its animation.
                if (response != null && getActivity() != null) {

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
    public void parseJson(JSONObject response) {
        try {

            // Here "posts" is a single object, not an array. If it or any of the keys below is
            // missing, a JSONException stops the update before any view is changed.
            JSONObject posts = response.getJSONObject("posts");


            String wr_subject = posts.getString("wr_subject");
            String wr_hit = posts.getString("wr_hit");
            String date = posts.getString("date");
            String wr_good = posts.getString("wr_good");
            String owner_name = posts.getString("ownerName");
            String wr_comment = posts.getString("wr_comment");
            String subtitle = posts.getString("wr_8");
            String good_check = posts.getString("good_check");
            String piki_file2 = posts.getString("piki_file2");

            TextView title = (TextView) rootView.findViewById(R.id.piki_title);
            // Each "|" becomes a line break, so "Hello|World" shows on two lines. The subtitle
            // below gets the same treatment.
            String subject_enter = wr_subject.replace("|", "\n");
            title.setText(subject_enter);


            TextView Content_hit = (TextView) rootView.findViewById(R.id.item_tv_hit);
            TextView Content_date  = (TextView) rootView.findViewById(R.id.piki_date);
            TextView Content_good = (TextView) rootView.findViewById(R.id.item_tv_good);
            TextView Content_reply = (TextView) rootView.findViewById(R.id.item_tv_comment);

            TextView piki_edit_name = (TextView) rootView.findViewById(R.id.piki_edit_name);
            TextView piki_subtitle = (TextView) rootView.findViewById(R.id.piki_subtitle);

            ImageView item_iv_good = (ImageView) rootView.findViewById(R.id.item_iv_good);
            // A good_check of "1" tints the like icon red, and any other value sets it back to
            // white.
            if (good_check.equals("1")) {
                item_iv_good.setColorFilter(Color.parseColor("#c44c40"));
            } else {
                item_iv_good.setColorFilter(Color.parseColor("#ffffff"));
            }

            String subtitle_enter = subtitle.replace("|", "\n");
            piki_subtitle.setText(subtitle_enter);

            LinearLayout text_all = (LinearLayout) rootView.findViewById(R.id.text_all);

            // The text block is given the animation again on each parse, so every refresh replays
            // it.
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.piki);

            text_all.setAnimation(anim);
            anim.start();

            ImageView view = (ImageView) rootView.findViewById(R.id.piki_full_backimg);

            // Counts of 10000 or more show as "9999+", so "12345" becomes "9999+" and "42" stays
            // as it is. A non-numeric count throws NumberFormatException, which the JSONException
            // handler does not catch.
            if (Integer.parseInt(wr_hit) >= 10000) {
                wr_hit = "9999+";
            }
            if (Integer.parseInt(wr_good) >= 10000) {
                wr_good = "9999+";
            }
            if (Integer.parseInt(wr_comment) >= 10000) {
                wr_comment = "9999+";
            }
            // This check runs after the cap, so a negative count such as "-1" passes the cap and
            // is then shown as "0".
            if (wr_comment.contains("-")) {
                wr_comment = "0";
            }


            piki_edit_name.setText(owner_name);
            Content_hit.setText(wr_hit);
            Content_date.setText(date);
            Content_reply.setText(wr_comment);
            Content_good.setText(wr_good);




        } catch (JSONException e) {
            e.printStackTrace();
        }
    }





}
