/*
 * Shows scrapped posts as cells of a staggered grid, each a third of the screen width, with a
 * Glide thumbnail and a subject line. Binding builds the image URL from the board and file name,
 * or uses the item's picture URL when there is no file. A tap does not open the post at once: it
 * sends a Volley GET to the site's api.php, and only when the JSON reply parses does
 * parseJson_more copy its fields into an Intent and start target_control.
 */
package com.melvetix.gb.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo_scrap;
import com.melvetix.gb.open_target.target_control;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Recycler_scrap extends RecyclerView.Adapter<Adapter_Recycler_scrap.ViewHolder> {

    /**
     * Context used for display metrics, Glide, the error toast and starting target_control.
     */
    private Context mContext;
    private ItemClick itemClick;

    /**
     * Held by reference, not copied, so the caller's later changes reach getItemCount and binding
     * once the adapter is notified.
     */
    private List<ItemInfo_scrap> itemInfo_list2;
    /**
     * Overwritten on every bind, so it only holds the URL of the row bound last.
     */
    private String IMG_FILE;


    // 클릭 이벤트를 위한 인터페이스 정의
    public interface ItemClick {
         void onClick(View view, int position);
    }

    // 클릭 리스너 등록 메소드
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Holds the thumbnail and subject views looked up once from item_scrap; the view type is
     * passed in but not read.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView subject;
        public ImageView top_img_content_full;


        public ViewHolder(View v, final int viewType) {
            super(v);

             top_img_content_full = (ImageView)v.findViewById(R.id.top_img_content_full);

            subject = (TextView) v.findViewById(R.id.subject);
        }

    }


    public Adapter_Recycler_scrap(Context mContext,List<ItemInfo_scrap> itemInfoList){
        this.mContext = mContext;
        itemInfo_list2 = (List<ItemInfo_scrap>) itemInfoList;

    }

    @Override
    public long getItemId(int position){
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return itemInfo_list2.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // here you create and set your view holder. Do not use any data from your dataset!
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scrap, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView, viewType);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ItemInfo_scrap itemInfos = itemInfo_list2.get(position);
        // Cell width is the screen width in pixels divided by 3 with integer division, e.g. 1080 →
        // 360 and 1081 → 360; the height follows the content.
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(getCellWidthDP()/3, RecyclerView.LayoutParams.WRAP_CONTENT);
        lp.setFullSpan(false);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // ItemOffset is scaled by density and rounded; at 0 every margin is 0 px, while an offset
        // of 4 at density 2.75 would give 11 px on the left and right.
        int left = Math.round( ItemOffset * dm.density );
        int right = Math.round( ItemOffset * dm.density );
        int top = Math.round( 0 * dm.density );
        int bottom = Math.round(0 * dm.density );
        lp.setMargins(left,top,right,bottom);
        holder.itemView.setLayoutParams(lp);

        // E.g. board "free" and file "a.jpg" give base + "data/file/free/a.jpg".
        String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + itemInfos.getFile();

        IMG_FILE = File1;

        // no attached file: fall back to the picture URL
        if(itemInfos.getFile().equals("null")){
            // The test is against the text "null", not a null reference, so only that literal
            // string switches to getPic().
            IMG_FILE = itemInfos.getPic();
        }
        // DiskCacheStrategy.SOURCE caches the downloaded original rather than the resized result.
        Glide.with(mContext).load(IMG_FILE).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.top_img_content_full);

        // Each "|" becomes a line break, so "A|B" shows on two lines.
        String subject_enter = itemInfos.getSubject().replace("|","\n");
        holder.subject.setText(subject_enter);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the item again at the position captured when this row was bound.
                ItemInfo_scrap itemInfos = itemInfo_list2.get(position);
                String wr_id = itemInfos.getID();
                String board = itemInfos.getBoard();

                // The API takes the table name, which is the board id prefixed with "write_", e.g.
                // "free" → "write_free".
                String get_bo_name = "write_" + board;


                String target_url = M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";

                // Board table and wr_id are appended after M.parseURL's result, ending in
                // ...gnu_board_name=write_free&wr_id=12.
                String encodedURL_target = M.parseURL(target_url,mContext) + get_bo_name + "&wr_id=" + wr_id;
                newRequest_more(encodedURL_target);
           }
        });

    }


    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    private static int ItemOffset = 0;
    private int getCellWidthDP(){
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics(); int cellWidth = metrics.widthPixels;
        return cellWidth;
    }
    private int getRestCellWidthDP(){
        // Returns only the parity of the screen width in pixels: 1080 → 0, 1081 → 1.
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics(); int cellWidth = metrics.widthPixels % 2;
        return cellWidth;
    }
    private int getCellHeightDP(){
        // Returns the screen width in pixels, the same value as getCellWidthDP.
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics(); int cellHeight = metrics.widthPixels;
        return cellHeight;
    }

    /**
     * Sends a GET with no body; a reply goes to parseJson_more and any Volley failure shows a
     * toast instead.
     */
    public void newRequest_more(String more_url){
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,more_url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Parsing json
                        if (response != null) {
                            parseJson_more(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalFunctions.Toast(mContext, "DB Connect error");
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    public void parseJson_more(JSONObject response) {
        try {
            // Each getString below throws JSONException when its key is missing, and the catch
            // then skips startActivity, so "posts" must carry all eleven keys.
            JSONObject posts = response.getJSONObject("posts");


            String wr_id = posts.getString("wr_id");
            String wr_subject = posts.getString("wr_subject");
            // The value is not kept, but a missing key still aborts the parse.
            posts.getString("pic");
            String bo_name = posts.getString("bo_name");
            String bo_table = posts.getString("bo_table");
            String wr_target_skin = posts.getString("wr_target_skin");
            posts.getString("wr_file_content");
            String img_array = posts.getString("img_array");
            String string_array = posts.getString("string_array");
            String wr_file_content2 = posts.getString("wr_file_content2");
            String wr_link1 = posts.getString("wr_link1");

            // Extra keys follow target_control, not the JSON names: wr_target_skin → target_skin,
            // img_array → image_array, wr_link1 → link1, wr_file_content2 → background.
            Intent intent = new Intent(mContext, target_control.class);

            intent.putExtra("bo_name", bo_name);
            intent.putExtra("bo_table", bo_table);
            intent.putExtra("wr_id", wr_id);
            intent.putExtra("target_skin", wr_target_skin);
            intent.putExtra("image_array", "" +  img_array);
            intent.putExtra("string_array", "" + string_array);
            intent.putExtra("subject", wr_subject);
            intent.putExtra("link1", "" + wr_link1);
            intent.putExtra("background", "" +  wr_file_content2);

            // E.g. table free and post 12 give base + "bbs/board.php?bo_table=free&wr_id=12&p=y".
            String target_url_web = M.getProfile_app_url(mContext) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id+"&p=y";
            intent.putExtra("CALLBACK_URL",target_url_web);

            mContext.startActivity(intent);

        } catch (JSONException e) {
            // Parse failures are only printed; no screen opens and the user sees nothing.
            e.printStackTrace();

        }
    }
}
