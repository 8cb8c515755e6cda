/*
 * Shows one board's posts in a staggered grid. Posts arrive as JSON pages from the app's api.php
 * endpoint, and each post becomes an ItemInfo row for Adapter_Recycler. onCreateView wires the
 * views and fires a level check and page-1 loads. Swipe-to-refresh and returning from the write
 * screen also reset paging and call newRequest_resume, whose parseJson_resume replaces the list. A
 * full page attaches an endless scroll listener that bumps current_page and runs loadMorePhotos to
 * append the next page, all through the shared url, current_page, totalPages, type and
 * layoutManager fields. A nested dialog and adapter re-query posts filtered by category.
 */
package com.melvetix.gb.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.melvetix.gb.Adapter.Adapter_Recycler;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo;
import com.melvetix.gb.items.ItemInfo_cate;
import com.loopj.android.http.HttpGet;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The arguments Bundle must hold bo_name, bo_table and s_sub_menu_name, because onCreateView reads
 * them from getArguments() without a null check. refresh also reads an optional int "index".
 */
public class FormFragmentComm extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private Adapter_Recycler mRecyclerAdapter;
    private Adapter_Category mRecyclerAdapter_cate;
    /**
     * Rows behind mRecyclerAdapter. parseJson_resume clears and refills this list, and
     * loadMorePhotos appends to it in onPostExecute.
     */
    private List<ItemInfo> itemInfos;
    private List<ItemInfo_cate> itemInfos_cate;
    private FrameLayout fragmentContainer;
    private String bo_name, bo_subject, bo_table, bo_use_category;
    /**
     * URL of the most recent load. Every load path writes it first, and loadMorePhotos reads it
     * when its background work starts, so a later write before then changes which page that task
     * fetches.
     */
    private String url;
    private JSONObject posts, profile;
    private RecyclerView recyclerView_cate;
    private Category cate_gory;
    /**
     * cate_name and cate_img are parallel arrays indexed by category position, sized from the
     * category response. The category click handler reads them by adapter position.
     */
    private String[] cate_name;
    private String[] cate_img;
    private ImageView category;
    private SwipeRefreshLayout swipeView;
    private ImageView write_btn, top;
    private Context mContext;
    /**
     * category_int keeps the entry count of the last category response.
     */
    private int mWidth, mHeight, category_int;
    /**
     * Page number sent with each posts request, starting at 1. Reloads set it back to 1 and the
     * endless listener increments it.
     */
    int current_page = 1;
    /**
     * Set from "pages" only while it is still 0, so the first posts response fixes it and later
     * reloads never change it.
     */
    int totalPages = 0;
    /**
     * Number of rows parseJson_resume keeps from a page of 20 or more posts, and the row index
     * plus one at which the endless listener is attached.
     */
    int current_scroll = 20;
    boolean refreshToggle = true;
    /**
     * True from the start of loadMorePhotos' background work until its onPostExecute has appended
     * the rows.
     */
    private boolean isLastItem = false;
    private int count_item_last = 20, count_item_start = 20;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private int previousTotal = 0;
    private boolean loading = false;
    private int visibleThreshold = 20;
    boolean admin_rev_m = false;
    /**
     * scrolled is true while the write button is in place, so hide and show each run once per
     * change of scroll direction. focus turns false when the write screen opens, which is what
     * makes onResume reload.
     */
    boolean scrolled = true, focus = true;
    /**
     * Bound to the Looper of the thread that constructs the fragment. onRefresh sends one message
     * right after queueing its request, so the spinner is stopped without waiting for the
     * response.
     */
    Handler handler_refresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Flips refreshToggle on each refresh message, so after two refreshes it is back to
            // true.
            if (refreshToggle == true) {
                refreshToggle = false;
            } else {
                refreshToggle = true;
            }
            // A delay of 0 still goes through the view's message queue, so the spinner is turned
            // off after the current work finishes rather than inline.
            swipeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeView.setRefreshing(false);
                }
            }, 0);

        }
    };

    /**
     * Animation that moves write_btn. It is started on downward scrolls and reset on upward ones.
     */
    private ExpectAnim expectAnimMove;
    /**
     * Only one endless listener is kept. parseJson_resume removes the previous one before adding a
     * new one, so repeated reloads do not stack listeners.
     */
    private EndlessRecyclerViewScrollListener endlessScrollListener;
    /**
     * View type of the last post mapped from its skin code. Because it is a field, an unrecognised
     * code keeps the previous post's value, or 0 before any post.
     */
    int type;


    /**
     * Creates a bare fragment and ignores index. The caller still has to attach the argument
     * Bundle before the fragment is shown.
     */
    public FormFragmentComm newInstance(int index) {
        FormFragmentComm fragment = new FormFragmentComm();
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field. A second call returns the same tree with its
        // list and listeners, and skips all the setup and reloads below.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.activity_skinview_comm, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.skin_recyclerView);
        // The recycled-view pool for view type 0 keeps up to 20 holders.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
        // Color.parseColor throws IllegalArgumentException on an unparseable colour string, which
        // would abort building the view.
        recyclerView.setBackgroundColor(Color.parseColor(M.getProfile_list_background_color_comm(getActivity())));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy > 0 is a downward scroll, and 0 or less takes the show branch. The scrolled
                // flag limits each branch to the first event of a direction: ten downward events
                // in a row hide the button once.
                if (dy > 0) {
                    if (scrolled) {
                        scrolled = false;
                        MainActivity.b_hide();
                        // expectAnimMove is assigned further down in this method. That works
                        // because scroll events can only arrive after the view has been returned.
                        expectAnimMove.start().setDuration(500);
                    }
                } else {
                    if (!scrolled) {
                        scrolled = true;
                        MainActivity.b_show();
                        expectAnimMove.reset();
                    }
                }
            }
        });

        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
        // getArguments() must be non-null here, otherwise these reads throw NullPointerException.
        bo_name = getArguments().getString("bo_name");
        bo_table = getArguments().getString("bo_table");
        bo_subject = getArguments().getString("s_sub_menu_name");
        category = (ImageView) view.findViewById(R.id.category);
        // The category picker icon stays hidden. parseJson_resume_cate only changes its image.
        category.setVisibility(View.GONE);

        write_btn = (ImageView) view.findViewById(R.id.write_btn);
        String url_check_level = "";
        // Any exception while building or queueing the level check is swallowed, so the rest of
        // the setup still runs. parseJson stores the level when the response comes back.
        try {
            url_check_level = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=check_level&mb_id=", getActivity()) + M.getMB_ID(getActivity());
            newRequest(url_check_level);
        } catch (Exception e) {
        }
        // Target state for write_btn: a -90 dp right margin relative to its parent and 20%
        // opacity. start() animates toward it and reset() restores the original placement.
        expectAnimMove = new ExpectAnim()
                .expect(write_btn)
                .toBe(
                        Expectations.rightOfParent().withMarginDp(-90),
                        Expectations.alpha(0.2f)
                )
                .toAnimation();
        write_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the write screen as open, so onResume reloads page 1 when the user comes
                // back.
                focus = false;
                Intent intent = new Intent(getActivity(), com.melvetix.gb.richeditor.MainActivity.class);
                intent.putExtra("bo_name", bo_name);
                startActivity(intent);
            }
        });
        // The category list and its adapter are created here but are only filled by
        // parseJson_resume_cate.
        itemInfos_cate = new ArrayList<ItemInfo_cate>();
        mRecyclerAdapter_cate = new Adapter_Category(getActivity(), itemInfos_cate);
        try {
            // First page-1 request, with no category filter (empty cate, range=0). Its response is
            // handled asynchronously, and parseJson_resume needs itemInfos and mRecyclerAdapter.
            // Those are assigned a few lines below, so they must stay assigned before any response
            // can be handled.
            url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=&range=0";
            newRequest_resume(url);
        } catch (Exception e) {
        }

        itemInfos = new ArrayList<ItemInfo>();
        // The adapter holds this list instance. parseJson_resume and loadMorePhotos change it in
        // place instead of replacing it, which keeps adapter and list in step.
        mRecyclerAdapter = new Adapter_Recycler(getActivity(), itemInfos, bo_name, bo_table);
        swipeView = (SwipeRefreshLayout) view.findViewById(R.id.swipe_view);

        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to page 1 and reloads. handler_refresh then stops the spinner
                // right after the request is queued, not when the response arrives.
                swipeView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(true);
                        current_page = 1;
                        previousTotal = 0;
                        url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=&range=0";
                        newRequest_resume(url);
                        handler_refresh.sendEmptyMessage(0);

                    }
                }, 0);
            }
        });

        // Pulling down by only 20 px is enough to trigger a refresh.
        swipeView.setDistanceToTriggerSync(20);
        swipeView.setSize(SwipeRefreshLayout.DEFAULT);

        // Second page-1 load, 200 ms after the view is created. parseJson_resume clears the list
        // before filling it, so whichever page-1 response is handled last decides what is shown.
        swipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                current_page = 1;
                previousTotal = 0;
                url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=&range=0";
                newRequest_resume(url);
            }
        }, 200);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Queues a GET for the category list. Null responses and errors are ignored, so a failed
     * request leaves the category list as it was.
     */
    public void newRequest_resume_cate(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_resume_cate(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        );
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Each entry's wr_subject and as_thumb go both into a new ItemInfo_cate and into cate_name and
     * cate_img at the same index. That keeps list position and array index aligned for the click
     * handler.
     */
    public void parseJson_resume_cate(JSONObject response) {


        try {
            if (!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");
                this.category_int = feedArray.length();

                int f_cnt = feedArray.length();
                // The arrays are sized to the whole response before the size check below. With 60
                // entries they hold 60 nulls and nothing is added to the list.
                cate_name = new String[f_cnt];
                cate_img = new String[f_cnt];

                // Entries are copied only when there are fewer than 50, for example 12 entries
                // give 12 cells.
                if (feedArray.length() < 50) {
                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        ItemInfo_cate item = new ItemInfo_cate();
                        item.setSubject(postObj.getString("wr_subject"));
                        item.setFile(postObj.getString("as_thumb"));
                        cate_name[i] = postObj.getString("wr_subject");
                        cate_img[i] = postObj.getString("as_thumb");

                        itemInfos_cate.add(item);
                    }
                }
                // A single notify after the loop redraws the dialog's list once.
                mRecyclerAdapter_cate.notifyDataSetChanged();
            }
            // The first category's thumbnail becomes the picker icon.
            if (cate_img != null && cate_img.length > 0) {
                Glide.with(getActivity()).load(cate_img[0]).into(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts page request. Only a non-null response reaches parseJson_resume, so an error leaves
     * the current rows on screen.
     */
    public void newRequest_resume(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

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
        }
        );
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Replaces the list with one page of posts. A page under 20 entries is shown whole, and a page
     * of 20 or more shows only the first current_scroll rows and gets an endless scroll listener.
     * A missing or null "posts" clears the list. A JSONException from any missing field ends
     * parsing at that post, and rows added before it stay in itemInfos.
     */
    public void parseJson_resume(JSONObject response) {
        try {
            if (!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");
                // count_item_last records the raw size of this page.
                count_item_last = feedArray.length();

                if (totalPages == 0) {
                    // getInt throws if "pages" is missing, which ends parsing before the list has
                    // been cleared.
                    totalPages = response.getInt("pages");
                }

                itemInfos.clear();
                // With fewer than 20 entries, say 7, all 7 become rows and no endless listener is
                // attached, so scrolling loads no further pages.
                if (feedArray.length() < 20) {
                    for (int i = 0; i < feedArray.length(); i++) {

                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        ItemInfo item = new ItemInfo();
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
                        item.setImg(postObj.getString("wr_file_content"));
                        item.setFile(postObj.getString("wr_file_content"));
                        item.setFile2(postObj.getString("wr_file_content2"));
                        item.setFile3(postObj.getString("wr_file_content3"));
                        item.setFile4(postObj.getString("wr_file_content4"));
                        item.setFiletype01(postObj.getString("wr_file_type_01"));
                        item.setFiletype02(postObj.getString("wr_file_type_02"));
                        item.setFiletype03(postObj.getString("wr_file_type_03"));
                        item.setFiletype04(postObj.getString("wr_file_type_04"));
                        item.setCate(postObj.getString("cate"));
                        item.setBotable(postObj.getString("bo_table"));
                        item.setWr_file_height(postObj.getString("wr_file_height"));
                        item.setWr_file_width(postObj.getString("wr_file_width"));
                        item.setImagearray(postObj.getString("img_array"));
                        item.setStringarray(postObj.getString("string_array"));
                        item.setOwnerPicture(postObj.getString("ownerPicture"));
                        item.setWr_7(postObj.getString("wr_7"));
                        item.setWr_8(postObj.getString("wr_8"));
                        item.setWr_9(postObj.getString("wr_9"));
                        item.setWr_10(postObj.getString("wr_10"));
                        item.setScrap(postObj.getString("scrap_check"));
                        // Board comes from this fragment's bo_table argument rather than the post,
                        // and every row starts with check "0".
                        item.setBoard(bo_table);
                        item.setCheck("0");
                        item.setTarget(postObj.getString("target"));

                        // Skin codes map to view types. "01" gives 11 and "02" gives 1; "03" to
                        // "21" and "51", "52" add 30, so "13" gives 43 and "52" gives 82.
                        String Type = postObj.getString("skin");
                        if (Type.equals("01")) {
                            type = 11;
                        } else if (Type.equals("02")) {
                            type = 1;
                        } else if (Type.equals("03")) {
                            type = 33;
                        } else if (Type.equals("04")) {
                            type = 34;
                        } else if (Type.equals("05")) {
                            type = 35;
                        } else if (Type.equals("06")) {
                            type = 36;
                        } else if (Type.equals("07")) {
                            type = 37;
                        } else if (Type.equals("08")) {
                            type = 38;
                        } else if (Type.equals("09")) {
                            type = 39;
                        } else if (Type.equals("10")) {
                            type = 40;
                        } else if (Type.equals("11")) {
                            type = 41;
                        } else if (Type.equals("12")) {
                            type = 42;
                        } else if (Type.equals("13")) {
                            type = 43;
                        } else if (Type.equals("14")) {
                            type = 44;
                        } else if (Type.equals("15")) {
                            type = 45;
                        } else if (Type.equals("16")) {
                            type = 46;
                        } else if (Type.equals("17")) {
                            type = 47;
                        } else if (Type.equals("18")) {
                            type = 48;
                        } else if (Type.equals("19")) {
                            type = 49;
                        } else if (Type.equals("20")) {
                            type = 50;
                        } else if (Type.equals("21")) {
                            type = 51;
                        } else if (Type.equals("51")) {
                            type = 81;
                        } else if (Type.equals("52")) {
                            type = 82;
                        }

                        // Types 42 to 45 (skins "12" to "15") use a 3-column grid and all others
                        // use 2 columns. The manager is rebuilt and set for every row, so the last
                        // row's type decides the column count for the whole list.
                        if (type == 42 || type == 43 || type == 44 || type == 45) {
                            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        }
                        recyclerView.setLayoutManager(layoutManager);
                        // The decoration forces all four offsets to 0, so cells sit edge to edge.
                        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view,
                                                       RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                outRect.top = 0;
                                outRect.right = 0;
                                outRect.left = 0;
                                outRect.bottom = 0;
                            }
                        });
                        recyclerView.setAdapter(mRecyclerAdapter);
                        // The view type is stored on the row for Adapter_Recycler before the row
                        // is added.
                        item.setViewType(type);
                        itemInfos.add(item);
                    }
                } else {
                    // The loop runs current_scroll times, not the page length. This branch is
                    // entered only with 20 or more entries, so with current_scroll at 20 indexes 0
                    // to 19 all exist and later entries are not shown. Raising current_scroll
                    // above 20 would make feedArray.get throw on a page of exactly 20.
                    for (int i = 0; i < current_scroll; i++) {

                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        ItemInfo item = new ItemInfo();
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
                        item.setImg(postObj.getString("wr_file_content"));
                        item.setFile(postObj.getString("wr_file_content"));
                        item.setFile2(postObj.getString("wr_file_content2"));
                        item.setFile3(postObj.getString("wr_file_content3"));
                        item.setFile4(postObj.getString("wr_file_content4"));
                        item.setFiletype01(postObj.getString("wr_file_type_01"));
                        item.setFiletype02(postObj.getString("wr_file_type_02"));
                        item.setFiletype03(postObj.getString("wr_file_type_03"));
                        item.setFiletype04(postObj.getString("wr_file_type_04"));
                        item.setCate(postObj.getString("cate"));
                        item.setBotable(postObj.getString("bo_table"));
                        item.setWr_file_height(postObj.getString("wr_file_height"));
                        item.setWr_file_width(postObj.getString("wr_file_width"));
                        item.setImagearray(postObj.getString("img_array"));
                        item.setStringarray(postObj.getString("string_array"));
                        item.setOwnerPicture(postObj.getString("ownerPicture"));
                        item.setWr_7(postObj.getString("wr_7"));
                        item.setWr_8(postObj.getString("wr_8"));
                        item.setWr_9(postObj.getString("wr_9"));
                        item.setWr_10(postObj.getString("wr_10"));
                        item.setScrap(postObj.getString("scrap_check"));
                        item.setBoard(bo_table);
                        item.setCheck("0");
                        item.setTarget(postObj.getString("target"));

                        String Type = postObj.getString("skin");
                        if (Type.equals("01")) {
                            type = 11;
                        } else if (Type.equals("02")) {
                            type = 1;
                        } else if (Type.equals("03")) {
                            type = 33;
                        } else if (Type.equals("04")) {
                            type = 34;
                        } else if (Type.equals("05")) {
                            type = 35;
                        } else if (Type.equals("06")) {
                            type = 36;
                        } else if (Type.equals("07")) {
                            type = 37;
                        } else if (Type.equals("08")) {
                            type = 38;
                        } else if (Type.equals("09")) {
                            type = 39;
                        } else if (Type.equals("10")) {
                            type = 40;
                        } else if (Type.equals("11")) {
                            type = 41;
                        } else if (Type.equals("12")) {
                            type = 42;
                        } else if (Type.equals("13")) {
                            type = 43;
                        } else if (Type.equals("14")) {
                            type = 44;
                        } else if (Type.equals("15")) {
                            type = 45;
                        } else if (Type.equals("16")) {
                            type = 46;
                        } else if (Type.equals("17")) {
                            type = 47;
                        } else if (Type.equals("18")) {
                            type = 48;
                        } else if (Type.equals("19")) {
                            type = 49;
                        } else if (Type.equals("20")) {
                            type = 50;
                        } else if (Type.equals("21")) {
                            type = 51;
                        } else if (Type.equals("51")) {
                            type = 81;
                        } else if (Type.equals("52")) {
                            type = 82;
                        }

                        if (type == 42 || type == 43 || type == 44 || type == 45) {
                            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        }
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view,
                                                       RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                outRect.top = 0;
                                outRect.right = 0;
                                outRect.left = 0;
                                outRect.bottom = 0;
                            }
                        });
                        recyclerView.setAdapter(mRecyclerAdapter);
                        // On the last kept row (i = 19 when current_scroll is 20), any earlier
                        // endless listener is removed. A new one is bound to the layout manager
                        // just set, so one listener is active per list.
                        if (i == current_scroll - 1) {
                            if (endlessScrollListener != null) {
                                recyclerView.removeOnScrollListener(endlessScrollListener);
                            }
                            endlessScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount) {
                                    current_page++;
                                    if (current_page <= totalPages) {
                                        url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=&range=0";
                                        // A new task for each load, since an AsyncTask instance
                                        // can execute only once. It fetches the url written just
                                        // above.
                                        new loadMorePhotos().execute();
                                    }
                                }
                            };
                            recyclerView.addOnScrollListener(endlessScrollListener);
                        }
                        // Same view-type tagging as the short-page branch.
                        item.setViewType(type);
                        itemInfos.add(item);
                    }
                }
                // One notify after all rows are added, then the slide-up fade-in animation plays
                // on the whole list.
                mRecyclerAdapter.notifyDataSetChanged();
                Animation grid = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_fade_in);
                recyclerView.setAnimation(grid);
                grid.start();
            } else {
                // Without a "posts" array the list is emptied and redrawn.
                itemInfos.clear();
                mRecyclerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void refresh() {
        // Only an "index" above 0 scrolls back to the top. A missing index defaults to 0 and does
        // nothing, and so does a call before onCreateView, while recyclerView is still null.
        int index = getArguments().getInt("index", 0);
        if (index > 0 && recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * fragmentContainer stays null until onCreateView has run, so earlier calls do nothing.
     */
    public void willBeDisplayed() {
        // Animate the current Fragment to be shown!
        if (fragmentContainer != null) {
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            fragmentContainer.startAnimation(fadeIn);
        }
    }

    /**
     * Same null guard as willBeDisplayed, playing the fade-out instead.
     */
    public void willBeHidden() {
        // Animate the current Fragment to be hidden!
        if (fragmentContainer != null) {
            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            fragmentContainer.startAnimation(fadeOut);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs only after returning from the write screen. It resets paging and reloads page 1,
        // which parseJson_resume then shows in place of the list.
        if (!focus) {
            // Exceptions from building or queueing the request are swallowed, and focus is reset
            // below anyway. A failed reload is therefore not retried on the next resume.
            try {
                current_page = 1;
                previousTotal = 0;
                url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=&range=0";
                newRequest_resume(url);
            } catch (Exception e) {
            }
            focus = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Keeps the pager adapter handed in by the caller in mCatAdapter.
     */
    public void setAdapters(Type_Comm.DesignDemoPagerAdapter catsAdapter) {
        mCatAdapter = catsAdapter;
    }


    private Type_Comm.DesignDemoPagerAdapter mCatAdapter;

    /**
     * Dialog that lists categories in a 3-column grid backed by mRecyclerAdapter_cate. Choosing
     * one reloads posts for that category and dismisses the dialog through cate_gory.
     */
    public class Category extends Dialog {
        private String Subject;

        public Category(Context context, String Subject) {
            super(context);
            this.Subject = Subject;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.bye_jellybean);

            TextView title = (TextView) findViewById(R.id.title);
            // The title inserts the Subject given to the constructor into a fixed prompt.
            title.setText("원하시는 " + Subject + " 주제를 선택해주세요");

            // recyclerView_cate is an outer-class field, so it points to the list of the most
            // recently created dialog.
            recyclerView_cate = (RecyclerView) findViewById(R.id.cate_list);

            // This replaces the outer layoutManager field with a 3-column manager. load_m applies
            // that field to the posts list, so calling load_m after the dialog has been created
            // uses this manager.
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

            recyclerView_cate.setLayoutManager(layoutManager);
            recyclerView_cate.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view,
                                           RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = 0;
                    outRect.right = 0;
                    outRect.left = 0;
                    outRect.bottom = 0;
                }
            });
            recyclerView_cate.setAdapter(mRecyclerAdapter_cate);
        }

        public void close() {
            dismiss();
        }
    }

    /**
     * Level check request. A non-null response goes to parseJson, and errors are ignored.
     */
    private void newRequest(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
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
        }
        );
        AppController.getInstance().addToRequestQueue(jsonReq);
    }


    /**
     * JSONObject.getString returns the text "null" for a JSON null, and that case is stored as
     * level "1". Any other value is stored as is. A missing "profile" or "mb_level" throws, and
     * then nothing is stored.
     */
    public void parseJson(JSONObject response) {
        try {
            profile = response.getJSONObject("profile");

            String mb_level = profile.getString("mb_level");


            if (mb_level.equals("null")) {
                M.setProfile_MB_LEVEL("1", getActivity());
            } else {
                M.setProfile_MB_LEVEL(mb_level, getActivity());


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for the category grid. Each cell is one third of the screen width and shows a
     * category name and thumbnail from itemInfo_list2, the same list instance the fragment fills.
     */
    public class Adapter_Category extends RecyclerView.Adapter<Adapter_Category.ViewHolder> {

        private Context mContext;

        private List<ItemInfo_cate> itemInfo_list2;


        public Adapter_Category(Context mContext,
                                List<ItemInfo_cate> itemInfos) {
            this.mContext = mContext;
            this.itemInfo_list2 = itemInfos;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }


        @Override
        public int getItemCount() {
            return itemInfo_list2.size();
        }

        @Override
        public int getItemViewType(int position) {
            return itemInfo_list2.get(position).getViewType();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(
                    viewGroup.getContext()).inflate(R.layout.item_grid_cate, viewGroup, false);

            ViewHolder viewHolder = new ViewHolder(itemView, viewType);
            /* Return the new viewholder. */
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {


            ItemInfo_cate itemInfos = itemInfo_list2.get(position);

            // Width is widthPixels / 3 with integer division: 1080 px gives 360 px per cell, and
            // 1081 px gives 360 too.
            StaggeredGridLayoutManager.LayoutParams cellParam = new StaggeredGridLayoutManager.LayoutParams(getCellWidthDP() / 3, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);

            // setFullSpan(false) keeps each cell inside a single column.
            cellParam.setFullSpan(false);


            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

            holder.itemView.setLayoutParams(cellParam);
            String File1 = itemInfos.getFile();
            String Cate_Name = itemInfos.getSubject();

            holder.cate_name1.setText(Cate_Name);
            Glide.with(mContext).load(File1).into(holder.cate_img1);


            // Each value is 3 dp in pixels, rounded, for example 9 px at density 3.
            int margin1 = Math.round(3 * metrics.density);//상
            int margin2 = Math.round(3 * metrics.density);//하
            int margin3 = Math.round(3 * metrics.density);//좌
            int margin4 = Math.round(3 * metrics.density);//우


        }

        /**
         * Returns the screen width in pixels.
         */
        private int getCellWidthDP() {

            int width = mContext.getResources().getDisplayMetrics().widthPixels;

            return width;

        }

        /**
         * Remainder of the pixel width divided by 2: 1 for an odd width such as 1081, 0 for 1080.
         */
        private int getRestCellWidthDP() {

            int width = mContext.getResources().getDisplayMetrics().widthPixels % 2;

            return width;
        }

        /**
         * Returns the screen width in pixels, the same value as getCellWidthDP.
         */
        private int getCellHeightDP() {

            int height = mContext.getResources().getDisplayMetrics().widthPixels;
            return height;
        }


        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView cate_name1;
            public ImageView cate_img1;


            public ViewHolder(View v, int viewType) {

                super(v);
                // The whole cell is the click target.
                v.setOnClickListener(this);
                cate_img1 = (ImageView) v
                        .findViewById(R.id.cate_img);// 아이템의 이미지

                cate_name1 = (TextView) v
                        .findViewById(R.id.cate_name);

            }

            @Override
            public void onClick(View view) {
                // getPosition() gives the holder's position at click time. It indexes both
                // itemInfo_list2 and the cate_img and cate_name arrays, so those must line up with
                // the list.
                ItemInfo_cate info_cate = itemInfo_list2.get(this.getPosition());

                Glide.with(getActivity()).load(cate_img[getPosition()]).into(category);

                // Position 0 reloads posts without a filter (empty cate, range=0). Any other
                // position sends that category's name, percent-encoded by Uri.encode, with
                // range=cate. current_page is reused as it is, not reset to 1.
                if (getPosition() == 0) {
                    url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=&range=0";
                    newRequest_resume(url);
                } else {
                    url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=" + Uri.encode(cate_name[getPosition()]) + "&range=cate";
                    newRequest_resume(url);
                }

                // cate_gory must refer to the dialog on screen before any click, or this throws
                // NullPointerException.
                cate_gory.dismiss();
            }

        }
    }

    /**
     * Reapplies the current layoutManager field, a zero-offset decoration and the posts adapter to
     * the posts list.
     */
    public void load_m() {

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 0;
                outRect.right = 0;
                outRect.left = 0;
                outRect.bottom = 0;
            }
        });

        recyclerView.setAdapter(mRecyclerAdapter);
    }


    /**
     * Fetches the page at url with a blocking HttpClient GET on a background thread. Its posts are
     * appended in onPostExecute on the UI thread, so the shared list is only touched there.
     */
    private class loadMorePhotos extends AsyncTask<Void, Void, Void> {
        /**
         * Rows collect here during the background work and reach itemInfos only in onPostExecute.
         */
        private final List<ItemInfo> loadedItems = new ArrayList<ItemInfo>();

        @Override
        protected Void doInBackground(Void... arg0) {
            isLastItem = true;
            // url is copied once here, so writes to the field after this point do not affect this
            // request.
            String URL = url;
            HttpClient hc = new DefaultHttpClient();
            try {
                HttpGet get = new HttpGet(URL);
                HttpResponse rp = hc.execute(get);
                // Only a 200 response body is parsed. Any other status appends nothing.
                if (rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String queryAlbums = EntityUtils.toString(rp.getEntity());
                    JSONObject object = new JSONObject(queryAlbums);
                    JSONArray feedArray = object.getJSONArray("posts");
                    // Every entry on the page is appended, unlike parseJson_resume, which keeps
                    // only current_scroll rows of a full page.
                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        ItemInfo item = new ItemInfo();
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
                        item.setImg(postObj.getString("wr_file_content"));
                        item.setFile(postObj.getString("wr_file_content"));
                        item.setFile2(postObj.getString("wr_file_content2"));
                        item.setFile3(postObj.getString("wr_file_content3"));
                        item.setFile4(postObj.getString("wr_file_content4"));
                        item.setFiletype01(postObj.getString("wr_file_type_01"));
                        item.setFiletype02(postObj.getString("wr_file_type_02"));
                        item.setFiletype03(postObj.getString("wr_file_type_03"));
                        item.setFiletype04(postObj.getString("wr_file_type_04"));
                        item.setCate(postObj.getString("cate"));
                        item.setBotable(postObj.getString("bo_table"));
                        item.setWr_file_height(postObj.getString("wr_file_height"));
                        item.setWr_file_width(postObj.getString("wr_file_width"));
                        item.setImagearray(postObj.getString("img_array"));
                        item.setStringarray(postObj.getString("string_array"));
                        item.setOwnerPicture(postObj.getString("ownerPicture"));
                        item.setWr_7(postObj.getString("wr_7"));
                        item.setWr_8(postObj.getString("wr_8"));
                        item.setWr_9(postObj.getString("wr_9"));
                        item.setWr_10(postObj.getString("wr_10"));
                        item.setScrap(postObj.getString("scrap_check"));
                        item.setBoard(bo_table);
                        item.setCheck("0");
                        item.setTarget(postObj.getString("target"));


                        // This mapping covers "01" to "21" only. A "51" or "52" skin here keeps
                        // the type of the previous post.
                        String Type = postObj.getString("skin");
                        if (Type.equals("01")) {
                            type = 11;
                        } else if (Type.equals("02")) {
                            type = 1;
                        } else if (Type.equals("03")) {
                            type = 33;
                        } else if (Type.equals("04")) {
                            type = 34;
                        } else if (Type.equals("05")) {
                            type = 35;
                        } else if (Type.equals("06")) {
                            type = 36;
                        } else if (Type.equals("07")) {
                            type = 37;
                        } else if (Type.equals("08")) {
                            type = 38;
                        } else if (Type.equals("09")) {
                            type = 39;
                        } else if (Type.equals("10")) {
                            type = 40;
                        } else if (Type.equals("11")) {
                            type = 41;
                        } else if (Type.equals("12")) {
                            type = 42;
                        } else if (Type.equals("13")) {
                            type = 43;
                        } else if (Type.equals("14")) {
                            type = 44;
                        } else if (Type.equals("15")) {
                            type = 45;
                        } else if (Type.equals("16")) {
                            type = 46;
                        } else if (Type.equals("17")) {
                            type = 47;
                        } else if (Type.equals("18")) {
                            type = 48;
                        } else if (Type.equals("19")) {
                            type = 49;
                        } else if (Type.equals("20")) {
                            type = 50;
                        } else if (Type.equals("21")) {
                            type = 51;
                        }

                        // The layoutManager field is replaced here, off the UI thread, but not set
                        // on recyclerView. Only load_m or a later parseJson_resume would apply it.
                        if (type == 42 || type == 43 || type == 44 || type == 45) {
                            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        }


                        item.setViewType(type);
                        loadedItems.add(item);
                    }
                }
            } catch (Exception e) {
                // Any failure, including a missing field, stops parsing. Posts parsed before it
                // stay in loadedItems and are still appended: a failure on the 5th entry appends 4
                // rows.
                e.printStackTrace();
            } finally {
                // The client's connection manager is shut down on every path, which releases its
                // connections.
                hc.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The appended rows follow whatever parseJson_resume last put in itemInfos. isLastItem
            // is cleared only once they are in.
            itemInfos.addAll(loadedItems);
            mRecyclerAdapter.notifyDataSetChanged();
            isLastItem = false;

        }
    }
}
