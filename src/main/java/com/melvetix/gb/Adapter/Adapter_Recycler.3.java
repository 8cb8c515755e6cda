package com.melvetix.gb.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.fragment.List2Fragment;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo_recycler_01;
import com.melvetix.gb.items.ItemInfo_recycler_02;
import com.melvetix.gb.open_target.target_control;
import com.sunfusheng.marqueeview.MarqueeView;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter whose holder shows a top image pager, a notice marquee and lists. It fills
 * them from JSON fetched through the shared Volley queue in AppController.
 */
public class Adapter_Recycler extends RecyclerView.Adapter<Adapter_Recycler.ViewHolder> {
    /**
     * Shared by all instances; it gates whether the top images start rolling automatically.
     */
    static boolean roll = true;
    private int Top_Img_count;
    private String[] bo_table_name;
    private String[] wr_id;
    private String[] target;  // top_img 링크 url
    private String[] img1;
    private String[] wr_subject;
    private String[] string_array;
    private String[] wr_link1;
    private List<String> info;
    private String[] img_array;
    private String[] target_skin;
    private String[] wr_file_content2;

    private List<ItemInfo_recycler_01> itemInfo_recycler_01;
    private List<ItemInfo_recycler_02> itemInfo_recycler_02;


    private Adapter_Recycler_List mRecyclerAdapter;
    private Adapter_Recycler_List2 mRecyclerAdapter2;

    private TopImgParallaxAdapter topImgRecyclerAdapter;
    private int mWidth;
    private int mHeight;

    /**
     * Milliseconds passed to postDelayed before the first automatic roll.
     */
    private int delay = 4000;
    boolean top_img_use = false;


    private Context mContext;
    private String bo_table;
    private String bo_name;

    /**
     * Returns the full screen width in pixels, unscaled.
     */
    private int getCellWidthDP() {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int cellWidth = (int) ( width );
        return cellWidth;
    }

    /**
     * The remainder of the pixel width divided by 2: 0 for even widths and 1 for odd ones, so 1081
     * gives 1.
     */
    private int getRestCellWidthDP() {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int cellWidth = (int) ( width%2);
        return cellWidth;
    }

    // uses the screen width, giving a square cell
    private int getCellHeightDP() {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int cellHeight = (int) ( width );
        return cellHeight;
    }

    /**
     * Errors are ignored, so after a failed request the top layout keeps whatever visibility it
     * had.
     */
    private void newRequest_top_img(String url, final ViewHolder holder) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_top_img(response, holder);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppController.getInstance()
                .addToRequestQueue(jsonReq);
    }

    private void parseJson_top_img(JSONObject response, final ViewHolder holder) {
        try {
            if(!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");
                // An empty posts array changes nothing here, so Top_Img_count, target and img1
                // keep their previous values; only a missing or null posts key resets the count
                // and size to 0.
                if (feedArray.length() >= 1) {
                    Top_Img_count = feedArray.length();


                    if(Top_Img_count==0)
                        holder.top_layout.setVisibility(View.GONE);
                    else
                        holder.top_layout.setVisibility(View.VISIBLE);

                    int f_cnt = feedArray.length();
                    target = new String[f_cnt];
                    img1 = new String[f_cnt];
                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        String wr_file_content4 = postObj.getString("wr_file_content3");
                        String wr_file_width = postObj.getString("wr_file_width");
                        String wr_file_height = postObj.getString("wr_file_height");
                        String bo_table_top_img = postObj.getString("bo_table_top_img");
                        String wr_id_top_img = postObj.getString("wr_id_top_img");

                        // The link is built from the top image's own table and id.
                        target[i] = M.getProfile_app_url(mContext) + "bbs/board.php?bo_table="+bo_table_top_img+"&wr_id=" + wr_id_top_img;
                        img1[i] = M.getProfile_app_url(mContext) + "data/file/" + bo_table + "/" + wr_file_content4;

                        // org.json's getString returns a JSON null as the text "null"; turning it
                        // into "0" keeps parseInt from throwing on those posts.
                        if(wr_file_width.equals("null"))
                            wr_file_width = "0";
                        if(wr_file_height.equals("null"))
                            wr_file_height = "0";

                        // mWidth and mHeight are overwritten on every pass, so only the last
                        // post's size is kept.
                        mWidth = Integer.parseInt(wr_file_width);
                        mHeight = Integer.parseInt(wr_file_height);

                    }
                }
            } else  {
                Top_Img_count = 0;
                mWidth = 0;
                mHeight = 0;
            }
            // Any exception from the refresh is swallowed so that the handler and rolling steps
            // below still run.
            try {
                topImgRecyclerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            // A new Handler is created on every parse; only the runnable posted from this parse is
            // scheduled on it.
            holder.handler = new Handler();
            if(Top_Img_count==0) {
                try {
                    top_img_use = false;
                } catch (Exception e) {
                    top_img_use = false;
                }
            } else if(Top_Img_count==1) {
                try {
                    top_img_use = true;
                } catch (Exception e) {
                    top_img_use = false;
                }
            } else {
            try {
                top_img_use = true;
            } catch (Exception e) {
                top_img_use = false;
            }

                // roll is static, so every instance shares it; h_s() sets it back to true. Rolling
                // is scheduled only when there are two or more images, and it starts after delay
                // ms.
                if(roll) {
                    holder.handler.postDelayed(holder.runnable, delay);
                }
            }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    private void newRequest_notice(String url, final ViewHolder holder) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {

                    parseJson_notice(response, holder);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        AppController.getInstance()
                .addToRequestQueue(jsonReq);
    }

    private void parseJson_notice(JSONObject response, final ViewHolder holder) {
        // Rebuilt on every call, so the marquee shows only this response's subjects.
        info = new ArrayList<String>();
        try {
            if(!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");
                // An empty list hides the notice bar but leaves the arrays from the last non-empty
                // response in place.
                if (feedArray.length() < 1) {
                    holder.notice_lin.setVisibility(View.GONE);
                } else {
                    holder.notice_lin.setVisibility(View.VISIBLE);
                    int f_cnt = feedArray.length();
                    wr_subject = new String[f_cnt];
                    wr_id = new String[f_cnt];
                    bo_table_name = new String[f_cnt];
                    img_array = new String[f_cnt];
                    string_array = new String[f_cnt];
                    wr_file_content2 = new String[f_cnt];
                    wr_link1 = new String[f_cnt];
                    target_skin = new String[f_cnt];

                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        wr_subject[i] = postObj.getString("wr_subject");
                        info.add(wr_subject[i]);
                        wr_id[i] = postObj.getString("wr_id");
                        bo_table_name[i] = postObj.getString("bo_table");
                        img_array[i] = postObj.getString("img_array");
                        string_array[i] = postObj.getString("string_array");
                        wr_file_content2[i] = postObj.getString("wr_file_content2");
                        wr_link1[i] = postObj.getString("wr_link1");
                        target_skin[i] = postObj.getString("target");
                    }


                    holder.marqueeView.startFlipping();
                    // The second call sets the same list again with the bottom-in and top-out
                    // animations.
                    holder.marqueeView.startWithList(info);
                    holder.marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);

                    // The click uses the marquee's current position to index the field arrays
                    // rather than the position argument. Those arrays are replaced on every notice
                    // parse, so a click always reads the latest response.
                    holder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {

                            Intent intent_target_bbs = new Intent(mContext, target_control.class);
                            intent_target_bbs.putExtra("bo_name", bo_name);
                            intent_target_bbs.putExtra("bo_table", bo_table_name[holder.marqueeView.getPosition()]);
                            intent_target_bbs.putExtra("wr_id", wr_id[holder.marqueeView.getPosition()]);
                            intent_target_bbs.putExtra("target_skin", target_skin[holder.marqueeView.getPosition()]);
                            intent_target_bbs.putExtra("image_array", "" + img_array[holder.marqueeView.getPosition()]);
                            intent_target_bbs.putExtra("string_array", "" + string_array[holder.marqueeView.getPosition()]);
                            intent_target_bbs.putExtra("subject", wr_subject[holder.marqueeView.getPosition()]);
                            intent_target_bbs.putExtra("link1", "" + wr_link1[holder.marqueeView.getPosition()]);
                            intent_target_bbs.putExtra("background", "" + wr_file_content2[holder.marqueeView.getPosition()]);

                            String target_url_web = M.getProfile_app_url(mContext) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id[holder.marqueeView.getPosition()] + "&p=y";
                            intent_target_bbs.putExtra("CALLBACK_URL", target_url_web);
                            mContext.startActivity(intent_target_bbs);
                        }
                    });
                }
            } else {
                holder.notice_lin.setVisibility(View.GONE);

            }


        } catch (JSONException e) {
            e.printStackTrace();
            // Shown only when the JSON cannot be read; network errors in newRequest_notice show
            // nothing.
            GlobalFunctions.Toast(mContext, "DB Connect fail2");
        }
    }

    public class TopImgParallaxAdapter extends PagerAdapter {

        private LayoutInflater mInflater;

        public TopImgParallaxAdapter(Context c) {
            super();
            mInflater = LayoutInflater.from(c);
        }

        /**
         * The pager size follows the latest top-image parse, which is why that parse calls
         * notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return Top_Img_count;
        }

        //instantiateItem에서 반환되는 값이 View가 맞는지 확인
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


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

        AppController.getInstance()
                .addToRequestQueue(jsonReq);
    }

    public void parseJson_resume(JSONObject response) {
        try {
            if (!response.isNull("posts")) {

                JSONArray feedArray = response.getJSONArray("posts");

                // The list is cleared before refilling, so the 20 posts read below replace all
                // earlier items.
                itemInfo_recycler_01.clear();
                for (int i = 0; i < 20; i++) {

                    JSONObject postObj = (JSONObject) feedArray.get(i);

                    ItemInfo_recycler_01 item = new ItemInfo_recycler_01();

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
                    item.setImg(postObj.getString("wr_file_content"));
                    item.setPrice(postObj.getString("wr_price"));
                    item.setDelevery(postObj.getString("wr_delevery"));
                    item.setCaname(postObj.getString("ca_name"));
                    item.setCate(postObj.getString("cate"));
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
                    // The board is the adapter's own bo_table, not the post's bo_table value set
                    // above.
                    item.setBoard(bo_table);
                    // Every new item starts with its check value set to "0".
                    item.setCheck("0");

                    itemInfo_recycler_01.add(item);
                }

                mRecyclerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void newRequest_resume2(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {

                    parseJson_resume2(response);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        AppController.getInstance()
                .addToRequestQueue(jsonReq);
    }

    public void parseJson_resume2(JSONObject response) {
        try {
            if (!response.isNull("posts")) {

                JSONArray feedArray = response.getJSONArray("posts");

                // The item list is cleared here, but pages are added to mRecyclerAdapter2 below.
                itemInfo_recycler_02.clear();
                int count = feedArray.length();
                // one page per 6 posts, rounded up
                int m = count / 6;
                int n = count % 6;

                // For example, 13 posts give m=2 and n=1, so 3 pages; 12 posts give exactly 2.
                if (n > 0) {
                    m = m + 1;
                }

                for (int i = 0; i < m; i++) {
                    Bundle bNina = new Bundle();
                    // Page numbers start at 1, not 0.
                    bNina.putInt("page", i + 1);
                    List2Fragment pfNina = new List2Fragment();
                    pfNina.setArguments(bNina);
                    mRecyclerAdapter2.add(pfNina);
                }
                // Exceptions from the refresh are swallowed, so the pages stay added.
                try {
                    mRecyclerAdapter2.notifyDataSetChanged();
                } catch (Exception e) {
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public static void h_s(){
        roll=true;
    }

    public void newRequest_more(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {

                    parseJson_more(response);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This is the only request here that reports a network error to the user; the
                // others fail silently.
                GlobalFunctions.Toast(mContext, "DB Connect error");
            }
        });

        AppController.getInstance()
                .addToRequestQueue(jsonReq);
    }

    public void parseJson_more(JSONObject response) {
        try {

            // Unlike the other responses, posts here is a single object, not an array; an array or
            // a missing key throws JSONException and no activity is started.
            JSONObject posts = response.getJSONObject("posts");

            // These locals shadow the fields of the same names, so the intent carries the values
            // from this response, not the adapter's own bo_name and bo_table.
            String wr_id, wr_subject, bo_name, bo_table, wr_target_skin, image_array, string_array, background, link1;

            wr_id = posts.getString("wr_id");
            wr_subject = posts.getString("wr_subject");
            // Read only to require the key: if it is absent, getString throws and the intent below
            // is never sent.
            posts.getString("pic");
            bo_name = posts.getString("bo_name");
            bo_table = posts.getString("bo_table");
            wr_target_skin = posts.getString("wr_target_skin");
            posts.getString("wr_file_content");
            image_array = posts.getString("img_array");
            string_array = posts.getString("string_array");
            background = posts.getString("wr_file_content2");
            link1 = posts.getString("wr_link1");


            Intent intent_target_bbs = new Intent(mContext, target_control.class);
            intent_target_bbs.putExtra("bo_name", bo_name);
            intent_target_bbs.putExtra("bo_table", bo_table);
            intent_target_bbs.putExtra("wr_id", wr_id);
            intent_target_bbs.putExtra("target_skin", wr_target_skin);
            intent_target_bbs.putExtra("image_array", "" + image_array);
            intent_target_bbs.putExtra("string_array", "" + string_array);
            intent_target_bbs.putExtra("subject", wr_subject);
            intent_target_bbs.putExtra("link1", "" + link1);
            intent_target_bbs.putExtra("background", "" + background);

            // The values come from this response, so the link points to the post that was fetched.
            String target_url_web = M.getProfile_app_url(mContext) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
            intent_target_bbs.putExtra("CALLBACK_URL", target_url_web);
            mContext.startActivity(intent_target_bbs);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void newRequest_scrap(String url_scrap) {

        // The ":token:" placeholder in the URL is replaced with the stored token before sending.
        // The response body is not used.
        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_scrap.replace(":token:", M.getToken(mContext)),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        AppController.getInstance()
                .addToRequestQueue(jsonReq);
    }


}
