/*
 * Shows one board's posts from a JSON API in a staggered grid, with paging, a pull-to-refresh and
 * an admin view toggle. onCreateView sends a member-level request (newRequest, then parseJson) and
 * page-1 list requests (newRequest_resume, then parseJson_resume), which replace itemInfos and,
 * when a page holds 20 or more posts, attach an endless scroll listener. That listener raises
 * current_page, rebuilds url from filter_query and runs loadMorePhotos, which fetches off the main
 * thread and appends in onPostExecute. The fields url, current_page, totalPages, filter_query and
 * type are shared by all of these paths. The Category dialog and Adapter_Category show the
 * category list from parseJson_resume_cate; a tap on a category reloads with that filter.
 */
package com.melvetix.gb.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.util.Log;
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

public class FormFragment extends Fragment {

    /**
     * Page number of the last list request. Refresh and admin-toggle paths set it to 1; onLoadMore
     * raises it before comparing it with totalPages; category taps send whatever value it holds.
     */
    int current_page = 1;
    /**
     * Filled from "pages" only while it is 0, so the first successful list response fixes the page
     * count. This class never sets it back to 0, so later filtered or refreshed loads keep that
     * first count.
     */
    int totalPages = 0;
    /**
     * How many posts parseJson_resume reads from a page-1 response that has 20 or more posts. It
     * is also the loop index (current_scroll - 1) at which the endless listener is attached. With
     * 25 posts and the value 20, posts 0 to 19 are shown and 5 are dropped.
     */
    int current_scroll = 20;
    boolean refreshToggle = true;
    /**
     * Holds the "profile" object of the last member-level response; parseJson reads mb_level from
     * it.
     */
    private JSONObject profile, posts;
    private int mHeight, mWidth;
    private RecyclerView recyclerView, recyclerView_cate;
    private SwipeRefreshLayout swipeView;
    /**
     * Last list URL built. loadMorePhotos copies this field when doInBackground starts, so
     * onLoadMore must assign it before calling execute().
     */
    private String url, bo_name, bo_subject, bo_use_category, bo_table;
    private Context mContext;
    private View view;
    private FrameLayout fragmentContainer;
    private ImageView top, category, admin_rev;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Set to true at the start of loadMorePhotos.doInBackground and back to false in
     * onPostExecute.
     */
    private boolean isLastItem = false;
    /**
     * Length of the "posts" array in the last page-1 response, set before any parsing that could
     * throw.
     */
    private int count_item_last = 20, count_item_start = 20;
    /**
     * Set by the Category constructor to the newest dialog; a category tap dismisses this
     * instance.
     */
    private Category cate_gory;
    /**
     * Kept so parseJson_resume can remove the previous endless listener before adding a new one;
     * otherwise each 20-plus load would stack another listener that pages independently.
     */
    private EndlessRecyclerViewScrollListener endlessListener;
    /**
     * Filter part of the list query, which onLoadMore reuses so later pages keep page 1's filter.
     * It holds "&cate=&range=0" (plain), "&cate=&range=1" (admin view) or "&cate=<encoded
     * name>&range=cate" (category).
     */
    private String filter_query = "&cate=&range=0";
    private Type_01.DesignDemoPagerAdapter mCatAdapter;
    private ExpectAnim expectAnimMove;
    /**
     * Number of category posts in the last category response, kept even when that response had 50
     * or more posts and no items were added.
     */
    private int category_int;
    /**
     * cate_name and cate_img run in parallel and are indexed by the category adapter position. The
     * Adapter_Category click handler relies on them lining up with itemInfos_cate.
     */
    private String[] cate_name;
    private String[] cate_img;

    /**
     * View type of the last parsed post. Because it is a field and not a local, a post whose skin
     * matches no case reuses the previous post's type, and before any match it is 0.
     */
    int type;

    /**
     * Admin view toggle: true sends range=1 and shows the selected icon, false sends range=0.
     * Swipe refresh clears it for level "10".
     */
    boolean admin_rev_m = false;
    /**
     * True while the bars are shown, so MainActivity.b_hide and b_show run once per change of
     * scroll direction, not on every scroll event.
     */
    boolean scrolled = true;

    /**
     * The index is not stored and no arguments bundle is set. onCreateView and refresh read
     * bo_name, bo_table, s_sub_menu_name and index from getArguments(), so the caller must attach
     * those before the view is created.
     */
    public FormFragment newInstance(int index) {
        FormFragment f = new FormFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A second onCreateView call returns the view built earlier and skips all setup below,
        // including listeners and network requests. The list keeps its current contents and page
        // state.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.activity_skinview, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.skin_recyclerView);
        // Lets the recycled view pool keep up to 20 holders of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
        // The stored color string goes through Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse, and that would abort view
        // creation.
        recyclerView.setBackgroundColor(Color.parseColor(M.getProfile_list_background_color(getActivity())));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy (content moving up as the user scrolls down) hides the bars. Any
                // dy of 0 or less takes the else branch and shows them.
                if (dy > 0) {
                    if (scrolled) {
                        scrolled = false;
                        MainActivity.b_hide();


                        // Only the member IDs "admin" and "root" animate the admin icon: it slides
                        // to -90dp past the right edge at alpha 0.2, and expectAnimMove.reset()
                        // below restores it.
                        if (M.getMB_ID(getActivity()).equals("admin") || M.getMB_ID(getActivity()).equals("root")) {
                            expectAnimMove.start().setDuration(500);
                        }

                    }
                } else {

                    if (!scrolled) {
                        scrolled = true;
                        MainActivity.b_show();

                        if (M.getMB_ID(getActivity()).equals("admin") || M.getMB_ID(getActivity()).equals("root")) {
                            expectAnimMove.reset();
                        }

                    }
                }
            }
        });


        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);


        // These keys must be in the arguments bundle. bo_name becomes the gnu_board_name query
        // value and bo_table is passed to each item and to Adapter_Recycler.
        bo_name = getArguments().getString("bo_name");
        bo_table = getArguments().getString("bo_table");
        bo_subject = getArguments().getString("s_sub_menu_name");
        category = (ImageView) view.findViewById(R.id.category);
        // The category icon starts hidden; parseJson_resume_cate and category taps only change its
        // image, not its visibility.
        category.setVisibility(View.GONE);
        admin_rev = (ImageView) view.findViewById(R.id.admin_rev_icon);

        try {
            // Member-level request: the URL ends in "mb_id=" and the member ID is appended raw.
            // Any exception while building it is swallowed, and then no level check is sent.
            String url_check_level = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=check_level&mb_id=", getActivity());
            String mb_id = M.getMB_ID(getActivity());
            url_check_level = url_check_level + mb_id;
            newRequest(url_check_level);

        } catch (Exception e) {
        }


        // Built after the scroll listener is registered; the listener only reaches it on scroll
        // events, which come after the view is attached.
        expectAnimMove = new ExpectAnim()
                .expect(admin_rev)
                .toBe(
                        Expectations.rightOfParent().withMarginDp(-90),
                        Expectations.alpha(0.2f)
                )
                .toAnimation();


        // The category list and adapter are created here and shared with the Category dialog.
        // parseJson_resume_cate appends to this same list.
        itemInfos_cate = new ArrayList<ItemInfo_cate>();
        mRecyclerAdapter_cate = new Adapter_Category(getActivity(), itemInfos_cate);


        try {
            // First page-1 request, unfiltered. With page 1, board "free" and member "abc", the
            // appended part is "1&gnu_board_name=free&cate=&range=0&mb_id=abc".
            url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity());
            String cate = "";
            String mb_id = M.getMB_ID(getActivity());
            url = url + current_page + "&gnu_board_name=" + bo_name + "&cate=" + cate + "&range=0" + "&mb_id=" + mb_id;
            newRequest_resume(url);
            Log.e("URL", url);
        } catch (Exception e) {
        }


        // parseJson_resume and loadMorePhotos change this list in place and then call
        // notifyDataSetChanged on the adapter it is given here.
        itemInfos = new ArrayList<ItemInfo>();
        mRecyclerAdapter = new Adapter_Recycler(getActivity(), itemInfos, bo_name, bo_table);

        swipeView = (SwipeRefreshLayout) view.findViewById(R.id.swipe_view);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs with no delay. It resets paging and the filter to the unfiltered view,
                // requests page 1, and messages handler_refresh, which stops the spinner at once
                // instead of waiting for the response. totalPages is left as it was.
                swipeView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(true);
                        current_page = 1;
                        previousTotal = 0;
                        filter_query = "&cate=&range=0";
                        url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=&range=0" + "&mb_id=" + M.getMB_ID(getActivity());
                        newRequest_resume(url);
                        handler_refresh.sendEmptyMessage(0);
                        //새로고침시 관리자 보기 상태를 초기화
                        if (M.getProfile_MB_LEVEL(getActivity()).equals("10")) {
                            admin_rev_m = false;
                            Drawable img = getActivity().getResources().getDrawable(R.drawable.admin_rev_normal);
                            admin_rev.setImageDrawable(img);
                        }
                    }
                }, 0);
            }
        });
        // The pull distance that triggers a refresh is set to 20 pixels.
        swipeView.setDistanceToTriggerSync(20);
        swipeView.setSize(SwipeRefreshLayout.DEFAULT);
        // Sends the same unfiltered page-1 request again 200 ms after creation. Each response
        // replaces itemInfos, so the list shows whichever response is handled last.
        swipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                current_page = 1;
                previousTotal = 0;
                url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity()) + current_page + "&gnu_board_name=" + bo_name + "&cate=&range=0" + "&mb_id=" + M.getMB_ID(getActivity());
                newRequest_resume(url);
            }
        }, 200);






        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private List<ItemInfo> itemInfos;
    private List<ItemInfo_cate> itemInfos_cate;
    private Adapter_Recycler mRecyclerAdapter;
    private Adapter_Category mRecyclerAdapter_cate;

    /**
     * Sends a GET and hands a non-null JSON body to parseJson_resume_cate. Network and parse
     * errors reach the empty error listener, so the category list stays unchanged.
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
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Sizes cate_name and cate_img to the "posts" length. Items and array entries are filled only
     * when there are fewer than 50 posts. For 3 posts, indexes 0 to 2 are filled and 3 items are
     * appended. For 60 posts, both arrays have 60 null entries and no items are added.
     */
    public void parseJson_resume_cate(JSONObject response) {
        try {
            if (!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");
                category_int = feedArray.length();

                int f_cnt = feedArray.length();
                cate_name = new String[f_cnt];
                cate_img = new String[f_cnt];


                if (feedArray.length() < 50) {
                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject postObj = (JSONObject) feedArray.get(i);

                        ItemInfo_cate item = new ItemInfo_cate();
                        item.setSubject(postObj.getString("wr_subject"));
                        item.setFile(postObj.getString("as_thumb"));
                        cate_name[i] = postObj.getString("wr_subject");
                        cate_img[i] = postObj.getString("as_thumb");


                        // The list is appended to, not cleared, so a second response adds a second
                        // copy of the categories after the first. The arrays, however, are
                        // replaced.
                        itemInfos_cate.add(item);

                    }

                }
                mRecyclerAdapter_cate.notifyDataSetChanged();
            }
            //첫번째 카테고리 이미지를 표시
            if (cate_img != null && cate_img.length > 0) {
                Glide.with(getActivity()).load(cate_img[0]).into(category);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Page-1 list request. A non-null response replaces the list through parseJson_resume; errors
     * are ignored and the current list stays.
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
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Replaces the whole list with page 1 of the response. If "pages" is missing, getInt throws
     * before itemInfos.clear(), so the old list stays. A null "posts" clears the list and returns.
     * Otherwise an optional notice row comes first, then the posts, then one refresh of the
     * adapter and an animation.
     */
    public void parseJson_resume(JSONObject response) {
        try {
            if (!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");
                count_item_last = feedArray.length();
                if (totalPages == 0)
                    totalPages = response.getInt("pages");

                itemInfos.clear();

                String Type = "";


                //공지사항이 있으면 제일 상단에 추가
                if (!response.getString("notice_count").equals("0")) {
                    ItemInfo ad = new ItemInfo();
                    ad.setViewType(999);
                    ad.setBoard(bo_table);
                    itemInfos.add(ad);
                }


                //페이징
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
                        item.setBoard(bo_table);
                        item.setCheck("0");
                        item.setTarget(postObj.getString("target"));

                        // Skin to view type: "01" gives 11, "02" gives 1, and "03" through "21"
                        // and "51" and "52" give the skin number plus 30, so "12" gives 42 and
                        // "52" gives 82.
                        Type = postObj.getString("skin");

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

                        //리사이클러뷰 타입 변경
                        if (type == 42 || type == 43 || type == 44 || type == 45) {
                            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        }
                        recyclerView.setLayoutManager(layoutManager);
                        // Each pass adds one more decoration; all of them set zero offsets, so
                        // items stay flush.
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
                        recyclerView.setAdapter(mRecyclerAdapter);


                        item.setViewType(type);
                        itemInfos.add(item);


                    }
                } else { //20개 이상일때 페이징
                    // Runs exactly current_scroll times, not feedArray.length(). Only this branch
                    // runs it, and here the array has at least 20 entries, so with current_scroll
                    // at 20 every get(i) is in range.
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

                        Type = postObj.getString("skin");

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

                        //리사이클러뷰 타입 변경
                        if (type == 42 || type == 43 || type == 44 || type == 45) {
                            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        }

                        recyclerView.setLayoutManager(layoutManager);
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
                        recyclerView.setAdapter(mRecyclerAdapter);

                        // Each page-one load with 20 or more posts attaches this listener in
                        // place of the previous one.
                        // onLoadMore raises current_page before checking it. With totalPages 3,
                        // pages 2 and 3 are fetched, and the next call raises current_page to 4
                        // and fetches nothing.
                        if (i == current_scroll - 1) {
                            if (endlessListener != null) {
                                recyclerView.removeOnScrollListener(endlessListener);
                            }
                            endlessListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount) {
                                    current_page++;
                                    if (current_page <= totalPages) {
                                        url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity());
                                        url = url + current_page + "&gnu_board_name=" + bo_name + filter_query + "&mb_id=" + M.getMB_ID(getActivity());
                                        new loadMorePhotos().execute();
                                    }
                                }
                            };
                            recyclerView.addOnScrollListener(endlessListener);
                        }


                        item.setViewType(type);
                        itemInfos.add(item);


                    }

                } //20개 이상일때 페이징

                // Runs once after the loop, so the adapter sees the finished list, including the
                // notice row.
                mRecyclerAdapter.notifyDataSetChanged();

                // slide_up_fade_in plays on the whole RecyclerView after each successful page-1
                // load.
                Animation grid = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_fade_in);
                recyclerView.setAnimation(grid);
                grid.start();
            } else {
                itemInfos.clear();
                mRecyclerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls to the top only when the "index" argument is above 0 and the view exists; an index
     * of 0 or a missing index does nothing.
     */
    public void refresh() {
        if (getArguments().getInt("index", 0) > 0 && recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * fragmentContainer is null until onCreateView has run, so calls made before that do nothing.
     */
    public void willBeDisplayed() {
        if (fragmentContainer != null) {
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.fade_in);
            fragmentContainer.startAnimation(fadeIn);
        }
    }

    /**
     * Same null guard as willBeDisplayed, using the fade_out animation.
     */
    public void willBeHidden() {
        if (fragmentContainer != null) {
            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.fade_out);
            fragmentContainer.startAnimation(fadeOut);
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setAdapters(
            Type_01.DesignDemoPagerAdapter catsAdapter) {
        mCatAdapter = catsAdapter;
    }

    /**
     * Reattaches the shared layoutManager and the list adapter. Category.onCreate also writes
     * layoutManager, so this uses whichever manager was built last, whether from a list parse or
     * from the dialog.
     */
    public void load_m() {
        recyclerView.setLayoutManager(layoutManager);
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
        recyclerView.setAdapter(mRecyclerAdapter);

    }

    //회원 레벨 체크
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
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * org.json's getString returns the text "null" for a JSON null, which is stored as level "1".
     * Only level "10" shows the admin icon. Each response sets a new click listener that replaces
     * the one before.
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

            if (mb_level.equals("10")) {
                admin_rev.setVisibility(View.VISIBLE);
            } else {
                admin_rev.setVisibility(View.GONE);
            }

            // Re-applies the icon for the current toggle state, because the view may hold an icon
            // from before.
            if (admin_rev_m) {
                Drawable img = getActivity().getResources().getDrawable(R.drawable.admin_rev_selected);
                admin_rev.setImageDrawable(img);
            } else {
                Drawable img = getActivity().getResources().getDrawable(R.drawable.admin_rev_normal);
                admin_rev.setImageDrawable(img);
            }


            // Each click flips admin_rev_m and reloads with range=1 when on and range=0 when off.
            // The icon image always follows admin_rev_m. Page 1 is
            // sent.
            admin_rev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (admin_rev_m) {
                        admin_rev_m = false;
                        Drawable img = getActivity().getResources().getDrawable(R.drawable.admin_rev_normal);
                        admin_rev.setImageDrawable(img);
                        try {
                            current_page = 1;
                            filter_query = "&cate=&range=0";
                            url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity());
                            String mb_id = M.getMB_ID(getActivity());
                            url = url + current_page + "&gnu_board_name=" + bo_name + "&cate=" + "&range=0" + "&mb_id=" + mb_id;
                            newRequest_resume(url);
                        } catch (Exception e) {
                        }
                    } else {
                        admin_rev_m = true;
                        Drawable img = getActivity().getResources().getDrawable(R.drawable.admin_rev_selected);
                        admin_rev.setImageDrawable(img);

                        try {
                            url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity());
                            String mb_id = M.getMB_ID(getActivity());
                            current_page = 1;
                            filter_query = "&cate=&range=1";
                            url = url + current_page + "&gnu_board_name=" + bo_name + "&cate=" + "&range=1" + "&mb_id=" + mb_id;
                            newRequest_resume(url);
                        } catch (Exception e) {
                        }
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    int visibleItemCount, totalItemCount, firstVisibleItem, lastVisibleItem;
    private int previousTotal = 0;
    private boolean loading = false;
    private int visibleThreshold = 20;

    //페이지 불러오기
    private class loadMorePhotos extends AsyncTask<Void, Void, Void> {
        private final List<ItemInfo> loaded = new ArrayList<ItemInfo>();

        @Override
        protected Void doInBackground(Void... params) {
            // Set before the request; onPostExecute clears it whatever the outcome.
            isLastItem = true;
            String URL = url;
            HttpClient hc = new DefaultHttpClient();
            try {
                HttpGet get = new HttpGet(URL);
                HttpResponse rp = hc.execute(get);

                // Any status other than 200 leaves loaded empty, and onPostExecute then adds
                // nothing.
                if (rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String queryAlbums = EntityUtils.toString(rp.getEntity());
                    JSONObject res = new JSONObject(queryAlbums);
                    JSONArray feedArray = res.getJSONArray("posts");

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

                        // As in parseJson_resume, a post with any unmatched skin keeps the type
                        // left by the previous post.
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

                        //리사이클러뷰 타입 변경
                        if (type == 42 || type == 43 || type == 44 || type == 45) {
                            // layoutManager is reassigned here but not attached to recyclerView,
                            // so the grid keeps the column count chosen on page 1.
                            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        }


                        item.setViewType(type);
                        loaded.add(item);

                    }


                }


            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // Shuts the client's connection manager down after both success and failure, since
                // each task builds its own client.
                hc.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Appends after the current rows with no duplicate check, so fetching the same page
            // twice shows its posts twice.
            itemInfos.addAll(loaded);
            mRecyclerAdapter.notifyDataSetChanged();
            isLastItem = false;
        }
    }

    //페이지 불러오기 끝


    // 카테고리
    public class Adapter_Category extends RecyclerView.Adapter<Adapter_Category.ViewHolder> {

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        private Context mContext;
        private List<ItemInfo_cate> itemInfo_list2;

        public Adapter_Category(Context context, List<ItemInfo_cate> itemInfo_lists2) {

            this.mContext = context;
            this.itemInfo_list2 = itemInfo_lists2;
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
        public Adapter_Category.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grid_cate, parent, false);

            ViewHolder viewHolder = new ViewHolder(itemView, viewType);

            return viewHolder;
        }


        @Override
        public void onBindViewHolder(Adapter_Category.ViewHolder holder, int position) {
            ItemInfo_cate itemInfos = itemInfo_list2.get(position);
            StaggeredGridLayoutManager.LayoutParams layoutParams;


            // Each tile is one third of the screen width in pixels, for example 360 on a
            // 1080-pixel screen. The height wraps its content.
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(getCellWidthDP() / 3, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);

            layoutParams.setFullSpan(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

            int left = Math.round(3 * dm.density);
            int top = Math.round(3 * dm.density);
            int right = Math.round(3 * dm.density);
            int bottom = Math.round(3 * dm.density);


            holder.itemView.setLayoutParams(layoutParams);
            String File1 = itemInfos.getFile();
            String Cate_Name = itemInfos.getSubject();
            holder.cate_name1.setText(Cate_Name);
            Glide.with(mContext).load(File1).into(holder.cate_img1);


        }

        /**
         * Returns the full screen width in pixels; onBindViewHolder divides it by 3.
         */
        private int getCellWidthDP() {
            int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
            int cellWidth;
            cellWidth = widthPixels;
            return cellWidth;
        }

        /**
         * Returns the screen width modulo 2, so 0 or 1.
         */
        private int getRestCellWidthDP() {
            int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
            int cellWidth;
            cellWidth = widthPixels % 2;
            return cellWidth;
        }

        /**
         * Reads widthPixels, so it returns the screen width, the same value as getCellWidthDP.
         */
        private int getCellHeightDP() {
            int heightPixels = mContext.getResources().getDisplayMetrics().widthPixels;
            int cellHeight;
            cellHeight = heightPixels;
            return cellHeight;
        }

        public class ViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {
            public ImageView cate_img1;
            public TextView cate_name1;

            public ViewHolder(View v, int viewType) {
                super(v);
                v.setOnClickListener(this);

                cate_img1 = (ImageView) v.findViewById(R.id.cate_img);
                cate_name1 = (TextView) v.findViewById(R.id.cate_name);
            }

            @Override
            public void onClick(View view) {
                // The position indexes cate_img and cate_name, so those arrays must line up with
                // itemInfo_list2, as they do after one category response with fewer than 50 posts.
                final ItemInfo_cate info_cate = itemInfo_list2.get(getPosition());

                Glide.with(getActivity()).load(cate_img[getPosition()]).into(category);

                // Position 0 reloads without a filter. Every other position filters by the
                // category name, which Uri.encode percent-encodes, so a space becomes %20.
                // current_page is not reset: after paging to page 3, a tap requests page=3.
                if (getPosition() == 0) {
                    url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity());
                    String mb_id = M.getMB_ID(getActivity());
                    filter_query = "&cate=&range=0";
                    url = url + current_page + "&gnu_board_name=" + bo_name + "&cate=" + "&range=0" + "&mb_id=" + mb_id;
                    newRequest_resume(url);
                } else {
                    url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard&page=", getActivity());
                    String mb_id = M.getMB_ID(getActivity());
                    filter_query = "&cate=" + Uri.encode(cate_name[getPosition()]) + "&range=cate";
                    url = url + current_page + "&gnu_board_name=" + bo_name + filter_query + "&mb_id=" + mb_id;
                    newRequest_resume(url);
                }

                // Closes the dialog held in cate_gory, the newest Category built; it is null if no
                // Category was ever constructed.
                cate_gory.dismiss();
            }
        }
    }
    // 카테고리 끝


    public class Category extends Dialog {

        private String Subject;

        public Category(Context context, String subject) {
            super(context);
            Subject = subject;
            cate_gory = this;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before setContentView; the title bar is removed and a transparent
            // background shows only the layout.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            this.setContentView(R.layout.bye_jellybean);

            TextView title = (TextView)findViewById(R.id.title);
            title.setText("원하시는 "+Subject+" 주제를 선택해주세요");

            recyclerView_cate = (RecyclerView) findViewById(R.id.cate_list);
            // Assigns the fragment-wide layoutManager, not a local one, so load_m afterwards
            // reuses this 3-column manager.
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerView_cate.setLayoutManager(layoutManager);
            recyclerView_cate.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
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
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * constructs the fragment. Each message flips refreshToggle and posts a task that stops the
     * refresh spinner.
     */
    Handler handler_refresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(refreshToggle){
                refreshToggle = false;
            } else{
                refreshToggle = true;
            }

            swipeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeView.setRefreshing(false);
                }
            }, 0);
        }
    };


}
