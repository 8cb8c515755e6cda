/*
 * Shows search results in a single-column list. The list, adapter, root view and context are held
 * in static fields, so a search can be started through the static test(key) without a fragment
 * reference. onCreateView must run first: it fills those statics, wires the RecyclerView and hides
 * no_msg, and nothing is requested on resume. test builds the search URL and sends a Volley GET,
 * and the response reaches parseJson_resume, which refills the shared list and notifies the
 * adapter. Each onCreateView overwrites the statics, so a search always targets the most recently
 * created view.
 */
package com.melvetix.gb.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvetix.gb.Adapter.Adapter_Recycler_search;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo_scrap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {
    public static Fragment mContext = null;
    private RecyclerView recyclerView;
    /**
     * Static so the static parse path can reach the adapter and the list it draws from.
     */
    private static Adapter_Recycler_search mRecyclerAdapter;
    private static List<ItemInfo_scrap> mItemList_scrap;
    private StaggeredGridLayoutManager layoutManager;
    private static View rootView;

    boolean scrolled = true;   //스크롤시 하단네비게이션 숨김

    public static SearchFragment newInstance() {
        SearchFragment f = new SearchFragment();
        return f;
    }

    public SearchFragment() {
    }

    private static Context context = null;

    private String key;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);

        // Kept statically for test, which uses it to build the URL and later to show the
        // no-results toast.
        context = getActivity();

        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle; when that Bundle has no key entry, the string "null" is used.
        key = this.getArguments().getString("key", "null");

        mItemList_scrap = new ArrayList<ItemInfo_scrap>();
        mRecyclerAdapter = new Adapter_Recycler_search(getActivity(), mItemList_scrap);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
        // One span with vertical orientation, so results stack in a single column.
        layoutManager = new StaggeredGridLayoutManager(1, 1);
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

        //스크롤시 하단 네비게이션 숨김
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Same transition logic as a flag: dy above 0 hides the navigation once, and dy of
                // 0 or below shows it once.
                if (dy > 0) {
                    if (scrolled == true) {
                        scrolled = false;
                        MainActivity.b_hide();
                    }
                } else {
                    if (scrolled == false) {
                        scrolled = true;
                        MainActivity.b_show();
                    }
                }
            }
        });

        RelativeLayout no_msg = (RelativeLayout) rootView.findViewById(R.id.no_msg);
        // Starts hidden; parseJson_resume sets it again for each response.
        no_msg.setVisibility(View.GONE);

        return rootView;
    }


    private String url;
    int current_page = 1;   //마지막 페이지를 저장
    static private int count_item_last = 20;   //마지막 총 아이템
    private int count_item_start = 20;  //첫 시작시 불러올 아이템

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * After M.parseURL processes the base part, key is appended exactly as passed. Example: key
     * abc gives the parsed base followed by abc. rootView and context must already be set by an
     * earlier onCreateView.
     */
    public static void test(String key) {
        String url = M.parseURL(M.getProfile_app_url(context) + "api.php?cmd=search_test&key=", context) + key;
        newRequest_resume(url, rootView);
    }



    @Override
    public void onPause() {
        super.onPause();
    }


    //RestFul
    public static void newRequest_resume(String url, final View rootView) {

        // The error listener is empty, so a failed search changes neither the list nor the views
        // and shows no toast.
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_resume(response, rootView);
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
     * Upper bound on how many rows the 1000-or-more branch copies.
     */
    static int current_scroll = 1000;   //스크롤시 불러올 아이템

    public static void parseJson_resume(JSONObject response, View rootView) {
        try {
            // With results, the grid is shown and no_msg hidden. When posts is absent or null, a
            // toast appears and both the grid and no_msg are set to GONE.
            if (!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");

                //추가할 데이타 count
                count_item_last = feedArray.length();

                //리스트 비움
                mItemList_scrap.clear();

                RecyclerView recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
                RelativeLayout no_msg = (RelativeLayout) rootView.findViewById(R.id.no_msg);

                recyclerview.setVisibility(View.VISIBLE);
                no_msg.setVisibility(View.GONE);

                // Under 1000 results, every entry is copied with getString on wr_id, wr_subject,
                // bo_subject, botable_name, wr_file_content and bo_table. At 1000 or more, only
                // the first 1000 are copied, and wr_num, wr_link1 and pic go through optString,
                // which returns an empty string for an absent key instead of throwing.
                if (feedArray.length() < 1000) {
                    //아이템 끝까지 셋팅
                    for (int i = 0; i < feedArray.length(); i++) {
                        // A missing required key throws JSONException and ends parsing; rows added
                        // so far stay in the list, but the adapter is not notified.
                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        ItemInfo_scrap item = new ItemInfo_scrap();
                        item.setID(postObj.getString("wr_id"));
                        item.setSubject(postObj.getString("wr_subject"));
                        item.setBoSubject(postObj.getString("bo_subject"));
                        item.setBotable_name(postObj.getString("botable_name"));
                        item.setFile(postObj.getString("wr_file_content"));
                        item.setBoard(postObj.getString("bo_table"));
                        item.setCheck("1");
                        mItemList_scrap.add(item);
                    }
                } else {
                    for (int i = 0; i < current_scroll; i++) {
                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        ItemInfo_scrap item = new ItemInfo_scrap();
                        item.setID(postObj.getString("wr_id"));
                        item.setWr_num(postObj.optString("wr_num"));
                        item.setSubject(postObj.getString("wr_subject"));
                        item.setLink1(postObj.optString("wr_link1"));
                        item.setPic(postObj.optString("pic"));
                        item.setBotable_name(postObj.getString("botable_name"));
                        item.setFile(postObj.getString("wr_file_content"));
                        item.setBoard(postObj.getString("bo_table"));
                        item.setCheck("1");
                        mItemList_scrap.add(item);
                    }
                }

                // 어댑터에 데이터의 변경이 있음을 통보한다.
                mRecyclerAdapter.notifyDataSetChanged();

            } else {
                GlobalFunctions.Toast(context, "해당 자료가 없습니다");

                RecyclerView recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
                RelativeLayout no_msg = (RelativeLayout) rootView.findViewById(R.id.no_msg);

                recyclerview.setVisibility(View.GONE);
                no_msg.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
