/*
 * Builds one ad page: a native banner ad, a full background image for the board, and a horizontal
 * strip of random posts from the same board. onCreateView reads the board and image names from the
 * arguments, loads the ad and the image, and attaches an empty adapter backed by mRecycleItems.
 * Each onResume asks the server for random posts. parseJson_more refills mRecycleItems in place
 * and notifies the adapter.
 */
package com.melvetix.gb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melvetix.gb.Adapter.RecyclerViewAdapter;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfoForm;
import com.melvetix.gb.items.ItemInfo_recycler_01;
import com.melvetix.gb.items.ItemInfo_v2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Piki_ad_Fragment extends Fragment {


    private View rootView;

    private String url, bo_name,bo_table,wr_id,subject;

    private ItemInfoForm itemInfo;

    private List<ItemInfo_recycler_01> itemInfo_recycler_01;
    private RecyclerView recyclerView;

    int MAX_PAGE = 3;
    int current_page = 1;
    Fragment cur_fragment = new Fragment();
    private NativeExpressAdView mNativeExpressAdView;

    private RecyclerViewAdapter mRecyclerAdapter;
    private List<ItemInfo_v2> mRecycleItems, mItemList, mNBItems;

    private ImageView indicator;
    private String Background;

    public static Piki_ad_Fragment newInstance() {
        return new Piki_ad_Fragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.viewpager_item_ad, container, false);


        // Each value falls back to the literal text "null". A bundle without bo_table makes the
        // image path ".../data/file/null/<background>".
        bo_name = getArguments().getString("bo_name", "null");
        bo_table = getArguments().getString("bo_table", "null");
        subject = getArguments().getString("subject", "null");
        wr_id = getArguments().getString("wr_id", "null");
        Background = getArguments().getString("background", "null");

        ImageView piki_lst_background = (ImageView) rootView.findViewById(R.id.piki_full_backimg);



        final LinearLayout adView = (LinearLayout) rootView.findViewById(R.id.adView);

        // The ad view is built in code, so its size and ad unit id have to be set before loadAd
        // below, as the Mobile Ads SDK requires.
        mNativeExpressAdView = new NativeExpressAdView(getActivity());


        TextView content_ad_msg = (TextView) rootView.findViewById(R.id.content_ad_msg);

        //admob 동적로딩
        content_ad_msg.setText(M.getS_detail_content_ad_msg(getActivity()));
        mNativeExpressAdView.setAdSize(AdSize.BANNER);
        mNativeExpressAdView.setAdUnitId(M.getProfile_app_admob_key2(getActivity()));



        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");

        // The ad view is placed in the adView container first and then its request is sent, built
        // from adRequestBuilder.
        adView.addView(mNativeExpressAdView);
        mNativeExpressAdView.loadAd(adRequestBuilder.build());


        // DiskCacheStrategy.ALL caches both the downloaded file and the resized result. The custom
        // ViewTarget sets the image as the view's background rather than its image content, so it
        // is stretched to the view's bounds.
        Glide
                .with(getActivity())
                .load(M.getProfile_app_url(getActivity()) + "data/file/" + bo_table + "/" + Background)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ViewTarget<ImageView, GlideDrawable>(piki_lst_background) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        view.setBackgroundDrawable(resource);
                    }
                });





        recyclerView = (RecyclerView) rootView.findViewById(R.id.more_story_view);
        itemInfo_recycler_01 = new ArrayList<>();



        // Horizontal orientation makes the random posts scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mRecycleItems = new ArrayList<>();
        // The adapter shares mRecycleItems, so parseJson_more changes what it shows just by
        // changing that list.
        mRecyclerAdapter = new RecyclerViewAdapter(getActivity(), mRecycleItems);
        recyclerView.setAdapter(mRecyclerAdapter);


        itemInfo = new ItemInfoForm();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // more story
        String url_more = M.parseURL(M.getProfile_app_url(getActivity()) +
                "api.php?cmd=posts_gnuboard_random&gnu_board_name=",getActivity()) + bo_name;
        newRequest_more(url_more);
    }


    public void newRequest_more(String url) {

        // A null reply is skipped and errors are ignored, so the strip keeps its current items.
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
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
        AppController.getInstance().addToRequestQueue(jsonReq);

    }

    public void parseJson_more(JSONObject response) {
        try {
            // When "posts" is absent or null, nothing is cleared and the adapter is not notified.
            if (!response.isNull("posts")) {

                JSONArray feedArray = response.getJSONArray("posts");
                // The earlier random set is replaced, and every post in the array is added with no
                // upper limit.
                mRecycleItems.clear();
                for (int i = 0; i < feedArray.length(); i++) {

                    JSONObject postObj = (JSONObject) feedArray
                            .get(i);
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
                    // Every item from this endpoint is marked with check "1".
                    item.setCheck("1");
                    // Logs each post's link at error level. getString throws here too if the key
                    // is missing.
                    Log.e("LINK1",postObj.getString("wr_link1"));

                    mRecycleItems.add(item);
                }

                // The notify call sits inside the branch. A JSONException partway through the loop
                // leaves a partly filled list that the adapter has not been told about.
                mRecyclerAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
