/*
 * Shows a three-column staggered grid of up to six posts from one fixed board, starting at the
 * page number passed in the fragment arguments. onCreateView builds the query URL, sends it once
 * per view through the app-wide Volley queue, and sets up the grid and its adapter.
 * parseJson_resume turns the JSON reply into ItemInfo_list2 rows in itemInfos, the same list the
 * adapter reads, and then notifies the adapter. The load flag, cleared after sending and set again
 * in onDestroyView, limits each view to one request.
 */
package com.melvetix.gb.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvetix.gb.Adapter.Adapter_Recycler_List2;
import com.melvetix.gb.Adapter.Adapter_Recycler_List2_2;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo_list2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class List2Fragment extends Fragment {

    private String bo_name;
    private String bo_table;
    private JSONObject posts;
    private String url;
    private RecyclerView recyclerView;
    private FrameLayout fragmentContainer;
    private ImageView top;
    private StaggeredGridLayoutManager layoutManager;
    private List<ItemInfo_list2> itemInfos;
    Adapter_Recycler_List2_2 mRecyclerAdapter;
    Adapter_Recycler_List2 mRecyclerAdapter_;
    private Context mContext;

    /**
     * page holds the "page" argument. type is rewritten for each parsed post, so after a parse it
     * holds the view type of the last post.
     */
    int page, type;

    /**
     * Set from page in onCreateView and used as the page query value.
     */
    int current_page = 1;
    //현재 페이지
    int totalPages = 0;
    int current_scroll = 20;
    boolean load = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.activity_skinview_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.skin_recyclerView);
        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
        // getArguments() must be non-null here. A bundle without "page" gives 0, so the query asks
        // for page 0.
        page = getArguments().getInt("page");
        // bo_name becomes the gnu_board_name query value. bo_table is stamped on every parsed item
        // through setBoard.
        bo_name = "write_board01";
        bo_table = "board01";

        current_page = page;
        // load starts true and is cleared here. onDestroyView sets it again, so each new view
        // sends the request.
        if (load) {
            // Only the prefix goes through M.parseURL. The rest is appended raw, so page 2 adds
            // "2&gnu_board_name=write_board01&cate=&range=0" to the parsed prefix.
            url = M.parseURL(M.getProfile_app_url(getActivity()) +
                    "api.php?cmd=posts_gnuboard&page=",getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=&range=0";
            // The reply is handled later, and parseJson_resume uses itemInfos and
            // mRecyclerAdapter, which are only assigned below. This works only because the reply
            // arrives after onCreateView has returned.
            newRequest_resume(url);
            load = false;

        }
        // Three vertical columns. Each column stacks its own items, so cells of different heights
        // do not line up across rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // All four offsets are forced to zero, so neighbouring cells touch with no gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 0;
                outRect.right = 0;
                outRect.left = 0;
                outRect.bottom = 0;
            }

        });
        // Each new view gets a fresh empty list. The adapter keeps this same list, so the clear
        // and add calls in parseJson_resume show up once it is notified.
        itemInfos = new ArrayList<>();
        mRecyclerAdapter = new Adapter_Recycler_List2_2(getActivity(), itemInfos);
        recyclerView.setAdapter(mRecyclerAdapter);
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        load = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void newRequest_resume(String url) {

        // A GET with no body. A null reply is skipped and errors do nothing, so the grid keeps
        // what it had, which is nothing on a first load.
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {

                    parseJson_resume(response);



                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        // The request goes on the shared queue owned by AppController.
        AppController.getInstance().addToRequestQueue(jsonReq);

    }

    /**
     * Replaces the list with up to six parsed posts. If "posts" is absent or null, the list is
     * kept but the adapter is still notified. A missing key in any post throws JSONException.
     * Posts added before it stay in the list, and the adapter is still notified.
     */
    public void parseJson_resume(JSONObject response) {
        try {
            if (!response.isNull("posts")) {

                JSONArray feedArray = response.getJSONArray("posts");
                // Clearing happens only when "posts" is present and non-null, so the earlier rows
                // are dropped only when a new array has arrived.
                itemInfos.clear();
                // show at most the first six posts
                for(int i = 0; i < 6 && i < feedArray.length(); i++){

                    // The cast assumes each array element is a JSON object. Any other element
                    // throws ClassCastException, which the JSONException handler does not catch.
                    JSONObject postObj = (JSONObject) feedArray
                            .get(i);
                    ItemInfo_list2 item = new ItemInfo_list2();

                    item.setID(postObj.getString("wr_id"));
                    item.setWr_num(postObj.getString("wr_num"));
                    item.setSubject(postObj.getString("wr_subject"));
                    item.setLink1(postObj.getString("wr_link1"));
                    item.setHit(postObj.getString("wr_hit"));
                    item.setGood(postObj.getString("wr_good"));
                    item.setName(postObj.getString("wr_name"));
                    item.setOwnerName(postObj.getString("ownerName"));
                    item.setDate(postObj.getString("date"));
                    item.setPic(postObj.getString("pic"));
                    item.setComment(postObj.getString("wr_comment"));

                    item.setBotable_name(postObj.getString("botable_name"));
                    item.setFile(postObj.getString("wr_file_content"));
                    item.setFile2(postObj.getString("wr_file_content2"));
                    item.setFile3(postObj.getString("wr_file_content3"));
                    item.setFile4(postObj.getString("wr_file_content4"));

                    item.setFullImg(postObj.getString("wr_full_img"));

                    item.setWhiteFont(postObj.getString("wr_white_font"));



                    item.setTargetSkin(postObj.getString("wr_target_skin"));
                    // This reads the same "wr_file_content" key that setFile read above, so Img
                    // and File hold the same value.
                    item.setImg(postObj.getString("wr_file_content"));

                    item.setPrice(postObj.getString("wr_price"));
                    item.setDelevery(postObj.getString("wr_delevery"));
                    item.setCaname(postObj.getString("ca_name"));
                    item.setCate(postObj.getString("cate"));


                    // The post's own bo_table goes to setBotable, while setBoard below always gets
                    // this fragment's fixed "board01".
                    item.setBotable(postObj.getString("bo_table"));
                    item.setHiddeninfo(postObj.getString("wr_hidden_info"));

                    item.setBackgroundColor(postObj.getString("background_color"));
                    item.setInfo_etc(postObj.getString("info_etc"));
                    item.setInfo_cate(postObj.getString("info_cate"));

                    item.setSubject_align(postObj.getString("subject_align"));
                    item.setEvent_msg(postObj.getString("event_msg"));
                    item.setEvent_color(postObj.getString("event_color"));

                    item.setCate_msg(postObj.getString("cate_msg"));
                    item.setCate_msg_color(postObj.getString("cate_msg_color"));
                    item.setEvent_align(postObj.getString("event_align"));
                    item.setCate_align(postObj.getString("cate_align"));
                    item.setName_align(postObj.getString("name_align"));
                    item.setName_color(postObj.getString("name_color"));

                    item.setGrid_skin(postObj.getString("grid_skin"));
                    item.setGrid_background_blur(postObj.getString("grid_background_blur"));
                    item.setGrid_background_color(postObj.getString("grid_background_color"));
                    item.setWr_file_height(postObj.getString("wr_file_height"));
                    item.setWr_file_width(postObj.getString("wr_file_width"));
                    item.setSubject_font_size(postObj.getString("subject_font_size"));

                    item.setIcon(postObj.getString("icon"));
                    item.setIcon_color(postObj.getString("icon_color"));

                    item.setImagearray(postObj.getString("img_array"));
                    item.setStringarray(postObj.getString("string_array"));

                    item.setBoard(bo_table);
                    // Every row built here starts with check "0".
                    item.setCheck("0");
                    // getInt accepts a number or a numeric string and throws JSONException
                    // otherwise. main_skin 0 maps to view type 1 and any other value is kept, so 0
                    // gives 1 and 4 gives 4.
                    int Type = postObj.getInt("main_skin");
                    if(Type == 0){
                        type = 1;
                    }else{
                        type = Type;
                    }

                    item.setViewType(type);
                    itemInfos.add(item);
                }



            }

            // This runs both after a parsed array and when "posts" was absent, so the adapter is
            // refreshed in both cases.
            mRecyclerAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter passed in is only stored in mRecyclerAdapter_. The grid keeps using the
     * mRecyclerAdapter attached in onCreateView.
     */
    public void setAdapter(Adapter_Recycler_List2 catsAdapter) {

        mRecyclerAdapter_ = catsAdapter;

    }

    @Override
    public void onResume() {
        super.onResume();




    }

}
