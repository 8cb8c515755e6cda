/*
 * Shows one comment preview for a board post, with name, text, like count and a best-comment
 * badge. The arguments read in onCreate give the board, post and colour style. Each onResume sends
 * a Volley request for the post's comments; parseJson_comments fills the views from the first
 * returned comment. If the "posts" array is missing or empty, it shows the empty-state text
 * instead. The static mContext always points to the most recently created instance.
 */
package com.melvetix.gb.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvetix.gb.Adapter.Adapter_Piki_best_Reply;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class page_1  extends Fragment{

    private LinearLayout piki_info_top;
    private ImageView reply_sample_1_proimg;
    private TextView reply_sample_1_name;
    private TextView reply_sample_1_content;
    private TextView reply_sample_2_content;
    private ImageView piki_re_good_img;
    private ImageView piki_re_indicator;
    private ImageView piki_best_img;
    private TextView piki_best1_good;

    private String bo_name;
    private String url_comments;
    private String type;
    private String bo_table;
    private String wr_id;
    private Adapter_Piki_best_Reply mAdapter;

/**
 * Overwritten in every onCreate, so with several instances it refers only to the last one created.
 */
public static page_1 mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments become the string "null", so type and the other values are never Java
        // null; the arguments Bundle itself must be set.
        bo_name = getArguments().getString("bo_name","null");
        bo_table = getArguments().getString("bo_table","null");
        wr_id = getArguments().getString("wr_id","null");
        type = getArguments().getString("type","null");
        mContext = page_1.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       ViewGroup rootView = (RelativeLayout) inflater.inflate(R.layout.page, container, false);

        ImageView reply_sample_1_back= (ImageView) rootView.findViewById(R.id.reply_sample_1_proimg);
        // "normal" styles the texts and like icon in black and looks up the views; any other type
        // looks up the same views but only tints the like icon white, leaving text colours as the
        // layout defines them.
        if(type.equals("normal")){
        piki_re_indicator = (ImageView) rootView.findViewById(R.id.piki_re_indicator);
        reply_sample_1_content = (TextView) rootView.findViewById(R.id.reply_sample_1_content);
        reply_sample_2_content = (TextView) rootView.findViewById(R.id.reply_sample_2_content);

        reply_sample_1_name = (TextView) rootView.findViewById(R.id.reply_sample_1_name);
        piki_best1_good = (TextView) rootView.findViewById(R.id.piki_best1_good);

        reply_sample_1_content.setTextColor(Color.parseColor("#000000"));
        reply_sample_2_content.setTextColor(Color.parseColor("#000000"));

        reply_sample_1_name.setTextColor(Color.parseColor("#000000"));
        piki_best1_good.setTextColor(Color.parseColor("#000000"));

        piki_re_good_img= (ImageView) rootView.findViewById(R.id.piki_re_good_img);
        piki_re_good_img.setColorFilter(Color.parseColor("#000000"));
        piki_best_img= (ImageView) rootView.findViewById(R.id.piki_best_img);
        piki_info_top= (LinearLayout) rootView.findViewById(R.id.piki_info_top);

}else {
            piki_re_indicator = (ImageView) rootView.findViewById(R.id.piki_re_indicator);
            reply_sample_1_content = (TextView) rootView.findViewById(R.id.reply_sample_1_content);
            reply_sample_2_content = (TextView) rootView.findViewById(R.id.reply_sample_2_content);
            reply_sample_1_name = (TextView) rootView.findViewById(R.id.reply_sample_1_name);
            piki_best1_good = (TextView) rootView.findViewById(R.id.piki_best1_good);

            piki_re_good_img= (ImageView) rootView.findViewById(R.id.piki_re_good_img);
            piki_re_good_img.setColorFilter(Color.parseColor("#ffffff"));
            piki_best_img= (ImageView) rootView.findViewById(R.id.piki_best_img);

            piki_info_top= (LinearLayout) rootView.findViewById(R.id.piki_info_top);

        }

        DesignDemoPagerAdapter adapter = new DesignDemoPagerAdapter(getChildFragmentManager());

        return rootView;

    }
    @Override
    public void onResume() {

        super.onResume();

        //Call Json comments posts
        String url_posts = M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_comments_piki_best&bo_name=";
        // The URL carries bo_name and wr_id; bo_table is read but not sent.
        url_comments = M.parseURL(url_posts, getActivity()) + bo_name + "&wr_id=" + wr_id;


        // Runs on every resume, so the preview is fetched again each time the fragment returns to
        // the foreground.
        this.newRequest_comments(url_comments);

    }

    private void newRequest_comments(String url) {

        final JsonObjectRequest jsonReq;

        jsonReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_comments(response);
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



    public void parseJson_comments(JSONObject response)
    {
        try {
            if (!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");

                // Only the first comment is shown; an empty array makes getJSONObject(0) throw
                // JSONException, which the catch turns into the empty-state display.
                JSONObject postObj= feedArray.getJSONObject(0);
                reply_sample_1_content.setText(postObj.getString("wr_content"));
                reply_sample_1_name.setText(postObj.getString("ownerName"));
                piki_best1_good.setText(postObj.getString("wr_good_comment"));
                piki_info_top.setVisibility(View.VISIBLE);
                reply_sample_1_content.setVisibility(View.VISIBLE);
                reply_sample_2_content.setVisibility(View.GONE);

                // A like count of exactly "0" hides the best badge; any other string, such as "3",
                // shows it.
                if(postObj.getString("wr_good_comment").equals("0")){
                    piki_best_img.setVisibility(View.GONE);
                }else{
                    piki_best_img.setVisibility(View.VISIBLE);
                }

            }else{

                // INVISIBLE keeps the header's space in the layout, while GONE on the first text
                // removes it, so the second text takes its place.
                piki_info_top.setVisibility(View.INVISIBLE);
                reply_sample_1_content.setVisibility(View.GONE);
                reply_sample_2_content.setVisibility(View.VISIBLE);

            }

            }catch (JSONException e) {
            e.printStackTrace();

            piki_info_top.setVisibility(View.INVISIBLE);
            reply_sample_1_content.setVisibility(View.GONE);
            reply_sample_2_content.setVisibility(View.VISIBLE);
        }
    }






    class DesignDemoPagerAdapter extends FragmentPagerAdapter {
        public DesignDemoPagerAdapter (FragmentManager fm) {

            super(fm);
        }

        @Override
        public int getCount() {// 获得size
            // With a count of 1, the pager only asks for position 0, a Piki_fst_Fragment with
            // empty arguments.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {// 获得每个要显示的item
            Fragment fragment = null;
            switch (position) {
                case 0: {
                    fragment = new Piki_fst_Fragment();
                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                    break;
                }

                case 1: {
                    Piki_content_Fragment tab1 = new Piki_content_Fragment();
                    Bundle args = new Bundle();
                    tab1.setArguments(args);
                    fragment = tab1;
                    break;
                }

                case 2:
                {
                    Piki_last_Fragment tab2 = new Piki_last_Fragment();
                    Bundle args = new Bundle();
                    tab2.setArguments(args);
                    fragment = tab2;
                    break;
                }
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case 0:
                    // Only position 0 has a title; any other position returns null.
                    title = "33";
                    break;
            }
            return title;
        }
    }

    int current_page = 1;
    /**
     * Sets both the page count and the index range of the adapter class below.
     */
    int MAX_PAGE = 3;
    Fragment cur_fragment = new Fragment();

    private class adapter extends FragmentPagerAdapter {
        public adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Indexes 0 to 2 get a new page_1, page_2 or page_3, stored in cur_fragment; any other
            // index returns null without changing it.
            if (i >= 0 && MAX_PAGE > i) {
                switch (i){
                    case 0:
                        cur_fragment = new page_1();
                        break;
                    case 1:
                        cur_fragment = new page_2();
                        break;
                    case 2:
                        cur_fragment = new page_3();
                        break;}

                return cur_fragment;
            }
            return null;
        }


        @Override
        public int getCount() {
            return MAX_PAGE;
        }

    }


    }
