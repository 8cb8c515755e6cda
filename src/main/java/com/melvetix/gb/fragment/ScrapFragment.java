/*
 * Shows the member's scrapped posts in a three-column staggered grid filled from a server
 * response. onCreateView builds the empty list, the adapter and the RecyclerView. Each onResume
 * then sends a Volley GET for page current_page. The response callback passes the JSON to
 * parseJson_resume, which clears and refills the list the adapter was given and notifies it. After
 * a parsed response either the grid or the no_msg layout is visible, and a scroll listener calls
 * MainActivity to hide or show the bottom navigation.
 */
package com.melvetix.gb.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvetix.gb.Adapter.Adapter_Recycler_scrap;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo_scrap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrapFragment extends Fragment {
    public static Fragment mContext = null;
    private RecyclerView recyclerView;
    private Adapter_Recycler_scrap mRecyclerAdapter;
    private List<ItemInfo_scrap> mItemList_scrap;
    private StaggeredGridLayoutManager layoutManager;
    private View rootView;

    /**
     * True while the navigation is shown, so the listener calls b_hide and b_show once per change
     * of scroll direction rather than on every scroll event.
     */
    boolean scrolled = true;   //스크롤시 하단네비게이션 숨김

    public static ScrapFragment newInstance() {
        ScrapFragment f = new ScrapFragment();
        return f;
    }

    public ScrapFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_scrap, container, false);

        // Created once per view and handed to the adapter; parseJson_resume refills this same
        // object in place before calling notifyDataSetChanged.
        mItemList_scrap = new ArrayList<ItemInfo_scrap>();
        mRecyclerAdapter = new Adapter_Recycler_scrap(getActivity(), mItemList_scrap);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Keeps up to 20 detached views of view type 0 for reuse, so fast scrolling inflates fewer
        // new cells.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
        // Three spans with orientation 1 (StaggeredGridLayoutManager.VERTICAL): items fill three
        // columns and the grid scrolls vertically.
        layoutManager = new StaggeredGridLayoutManager(3, 1);
        recyclerView.setLayoutManager(layoutManager);
        // All four offsets are zeroed, so this decoration adds no gap between cells.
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

                // A dy of 0 or below takes the show branch. Example: events with dy 12, 8 and -5
                // call b_hide once on the first and b_show once on the third.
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
        return rootView;
    }


    private String url;
    int current_page = 1;   //마지막 페이지를 저장
    private int count_item_start = 20;  //첫 시작시 불러올 아이템
    private int count_item_last = 20;   //마지막 총 아이템

    @Override
    public void onResume() {
        super.onResume();

        try {
            // M.parseURL processes the profile base URL plus the scrap query, and then the page
            // number and member id are appended. Any exception is swallowed, so the screen keeps
            // what it showed before. Because this runs on every resume, the list is fetched again
            // each time the fragment returns to the front.
            url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_gnuboard_scrap&page=", getActivity()) + current_page + "&mb_id=" + M.getMB_ID(getActivity());
            newRequest_resume(url, rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //RestFul
    public void newRequest_resume(String url, final View rootView) {

        // GET with no body. A failed request reaches the empty error listener, so the grid and
        // no_msg keep their current state.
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

    int current_scroll = 1000;   //스크롤시 불러올 아이템

    public void parseJson_resume(JSONObject response, View rootView) {

        try {
            // A missing or JSON-null posts field takes the else branch, which hides the grid and
            // shows no_msg.
            if (!response.isNull("posts")) {
                // The list is cleared before it is refilled, so each response replaces the earlier
                // rows and repeated resumes do not duplicate them.
                JSONArray feedArray = response.getJSONArray("posts");

                //추가할 데이타 count
                count_item_last = feedArray.length();

                //리스트 비움
                mItemList_scrap.clear();

                RecyclerView recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
                LinearLayout no_msg = (LinearLayout) rootView.findViewById(R.id.no_msg);

                recyclerview.setVisibility(View.VISIBLE);
                no_msg.setVisibility(View.GONE);

                // Fewer than 1000 posts are copied in full. At 1000 or more only the first
                // current_scroll posts are copied, so 1500 posts yield indices 0 to 999.
                if (feedArray.length() < 1000) {
                    //아이템 끝까지 셋팅
                    for (int i = 0; i < feedArray.length(); i++) {
                        // getString throws JSONException for an absent key; the catch then ends
                        // parsing, and the rows added so far stay in the list without
                        // notifyDataSetChanged being called.
                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        ItemInfo_scrap item = new ItemInfo_scrap();
                        item.setID(postObj.getString("wr_id"));
                        item.setWr_num(postObj.getString("wr_num"));
                        item.setSubject(postObj.getString("wr_subject"));
                        item.setLink1(postObj.getString("wr_link1"));
                        item.setPic(postObj.getString("pic"));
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
                        item.setWr_num(postObj.getString("wr_num"));
                        item.setSubject(postObj.getString("wr_subject"));
                        item.setLink1(postObj.getString("wr_link1"));
                        item.setPic(postObj.getString("pic"));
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
                RecyclerView recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
                LinearLayout no_msg = (LinearLayout) rootView.findViewById(R.id.no_msg);

                recyclerview.setVisibility(View.GONE);
                no_msg.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Parse errors are only logged, and the visibility set above stays as it is.
            e.printStackTrace();
        }
    }
}
