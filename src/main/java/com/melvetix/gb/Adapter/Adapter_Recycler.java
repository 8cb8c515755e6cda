/*
 * Shows a board's posts in a RecyclerView whose rows are sized with
 * StaggeredGridLayoutManager.LayoutParams. Position 0 is a header with an auto-rolling image
 * pager, and every later position shows one ItemInfo in the layout its view type selects.
 * onCreateViewHolder inflates a layout per type, the ViewHolder constructor looks up only that
 * layout's views, and onBindViewHolder reads each item's pipe-separated wr_7 settings to size,
 * colour and fill the row. Some rows fetch more data through Volley on AppController's queue
 * (header images, the notice marquee, nested lists) and parse it on the main thread into
 * adapter-wide fields. The header's Handler and Runnable start after the image response and stop
 * and restart as the row leaves and rejoins the window, gated by the static roll flag. Taps open
 * target_control or a comment web view, with Intent extras taken from the item or from a follow-up
 * request.
 */
package com.melvetix.gb.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.fragment.List2Fragment;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo;
import com.melvetix.gb.items.ItemInfo_recycler_01;
import com.melvetix.gb.items.ItemInfo_recycler_02;
import com.melvetix.gb.open_target.SecondActivity_Webview_comment;
import com.melvetix.gb.open_target.target_control;
import com.rd.Orientation;
import com.rd.PageIndicatorView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xgc1986.parallaxPagerTransformer.ParallaxPagerTransformer;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Adapter for the staggered board list: binds every row type, the header, ads and shop items.
/**
 * RecyclerView adapter with one fixed header row at position 0, followed by one row per ItemInfo
 * whose layout is chosen by that item's view type.
 *
 * RecyclerView adapter whose holder shows a top image pager, a notice marquee and lists. It fills
 * them from JSON fetched through the shared Volley queue in AppController.
 *
 * RecyclerView adapter that holds the context and the two arrays used by the inner pager adapter
 * for its image pages.
 *
 * Adapter whose single ViewHolder class serves every row type. Which holder fields get filled
 * depends only on the type passed to the constructor, and fields not looked up for that type stay
 * null.
 */
public class Adapter_Recycler extends RecyclerView.Adapter<Adapter_Recycler.ViewHolder> {

    /**
     * Static, so every instance of this adapter shares it. The header only starts or restarts its
     * auto-roll while it is true, and h_s() is the only code in this class that assigns it.
     */
    static boolean roll = true;

    /**
     * Used for resources, preferences read through M, both image loaders and startActivity. The
     * header branch and the type-5 branch cast it to FragmentActivity, so binding those rows needs
     * an activity of that kind.
     */
    private Context mContext;
    /**
     * The caller's list, kept by reference. Row n (n ≥ 1) shows element n − 1, because
     * getItemCount adds one row for the header.
     */
    private List<ItemInfo> itemInfo;
    /**
     * Rows shown by every type-4 nested list. The list is created in onCreateViewHolder, then
     * cleared and refilled by parseJson_resume, so all type-4 rows on screen share its contents.
     */
    private List<ItemInfo_recycler_01> itemInfo_recycler_01;
    /**
     * Created together with the type-4 list. parseJson_resume2 only clears it, because the type-5
     * pages go into mRecyclerAdapter2 instead.
     */
    private List<ItemInfo_recycler_02> itemInfo_recycler_02;
    /**
     * Notice subjects for the marquee. Each notice response replaces it with a new list.
     */
    private List<String> info;
    /**
     * Adapter of the most recently bound type-4 row. parseJson_resume notifies whichever instance
     * this field holds when the response lands.
     */
    private Adapter_Recycler_List mRecyclerAdapter;
    /**
     * Pager adapter of the most recently bound type-5 row. parseJson_resume2 appends its pages to
     * this adapter.
     */
    private Adapter_Recycler_List2 mRecyclerAdapter2;
    /**
     * Header pager adapter. It is rebuilt on each header bind and notified by parseJson_top_img
     * once Top_Img_count is known.
     */
    private TopImgParallaxAdapter topImgRecyclerAdapter;
    /**
     * Board name from the constructor, used in the header and notice request URLs. Each type-4
     * bind overwrites it with "write_" plus that item's board, and later requests use the new
     * value.
     */
    private String bo_name;
    /**
     * Also overwritten by each type-4 bind. parseJson_top_img builds image paths under it and
     * parseJson_resume stamps it on every nested item, in both cases reading whatever value it
     * holds when the response arrives.
     */
    private String bo_table;
    /**
     * Set on each type-1 bind: "" for the standard card, or "IconMode" when wr_7 names an icon. It
     * selects which of the two type-1 branches runs.
     */
    private String skin; // 게시판 스킨
    /**
     * Icon name from wr_7 field 14 in icon mode, or "none". A name becomes the file
     * data/app/<name>.png on the server.
     */
    private String Icon; // view icon
    /**
     * The type-1 branch declares a local with this same name, so icon tinting there never reads or
     * writes this field.
     */
    private String IconColor; // icon color
    /**
     * Subject colour for type-1 cards, copied from wr_7 field 3. Type 11 declares a local of the
     * same name instead.
     */
    private String FontColor;
    /**
     * Writer-name colour for type-1 cards, from wr_7 field 13. A bad value is caught at parse time
     * and replaced by black.
     */
    private String NameColor;
    /**
     * Six hex digits without '#'. It is appended after Grid_background_blur to form one #AARRGGBB
     * string.
     */
    private String Grid_background_color; // grid background color
    /**
     * Either "#00" or "#" plus the two-digit alpha from wr_7. For alpha "80" and colour "#336699"
     * the parsed colour is "#80336699".
     */
    private String Grid_background_blur; // grid background blur
    private View header;
    /**
     * Scratch URL for the image of the row being bound. Every branch that reads it sets it first,
     * so its value does not carry over from one row to the next.
     */
    private String IMG_FILE;
    private String IMG_FILE_TYPE;
    /**
     * The notice arrays wr_subject, wr_id, bo_table_name, img_array, string_array,
     * wr_file_content2, wr_link1 and target_skin are parallel. Entry i of each belongs to post i
     * of the last notice response and is read by index when a marquee line is tapped.
     */
    private String[] wr_subject;
    /**
     * Display strings for counts: values of 10000 or more become "9999+". They are scratch values
     * that each branch sets before showing them.
     */
    private String hit_count;
    private String good_count;
    private String comment_count;
    private String[] wr_link1;
    private String[] wr_file_content2;
    /**
     * One board.php URL per top image, built in parseJson_top_img. The page click handlers read
     * its bo_table and wr_id query parameters back out.
     */
    private String[] target;  // top_img 링크 url
    private String[] target_skin;
    private String[] bo_table_name;
    private String[] wr_id;
    /**
     * Top image URLs, in the same order and with the same length as target. instantiateItem
     * indexes both arrays with the page position.
     */
    private String[] img1;
    private String[] img_array;
    private String[] string_array;
    /**
     * Number of header images from the last top-image response. It is the header pager's page
     * count, and the auto-roll runs only when it is at least 2.
     */
    private int Top_Img_count;
    /**
     * Pixel width and height of the last image in the top-image response, used to scale the
     * header's height to the screen width. Both stay 0 until a response arrives.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Scratch source size for the row being bound in types 12, 33–37 and 46–49. A value that does
     * not parse falls back to 500.
     */
    private int mWidth_ads = 0;
    private int mHeight_ads = 0;
    /**
     * Milliseconds between header page auto-advances.
     * Milliseconds passed to postDelayed before the first automatic roll.
     */
    private int delay = 4000;
    /**
     * Set after each top-image response from Top_Img_count: false for 0 images, true otherwise.
     */
    boolean top_img_use = false;

    /**
     * This must differ from every value ItemInfo.getViewType() can return, since getViewType()
     * results and this value share one id space in onCreateViewHolder.
     * Header row type. No other branch below uses 99.
     * Type value for the header row. It must equal the type reported for the header, or the header
     * branch below never runs. It is an instance field, not a static constant, and the inner
     * holder reads it through its enclosing adapter.
     */
    private int ITEM_VIEW_TYPE_HEADER = 99;
    private int ITEM_VIEW_TYPE_ITEM = 1;


    /**
     * Stores only references and the two board names. The nested item lists are created later in
     * onCreateViewHolder, and no request is sent until rows are bound.
     */
    public Adapter_Recycler(Context context, List<ItemInfo> itemInfo, String bo_name, String bo_table) {
        this.mContext = context;
        this.itemInfo = itemInfo;
        this.bo_name = bo_name;
        this.bo_table = bo_table;
    }


    /**
     * Only position 0 is the header, whatever the item list holds.
     */
    public boolean isHeader(int position){
        return position == 0;
    }

    /**
     * Position 0 reports ITEM_VIEW_TYPE_HEADER. Any other position p reports the type of itemInfo
     * element p − 1, so position 3 uses element 2's type.
     */
    @Override
    public int getItemViewType(int position) {

        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : itemInfo.get(position-1).getViewType();
    }

    /**
     * The base implementation returns RecyclerView.NO_ID, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {

        return super.getItemId(position);
    }

    /**
     * An empty item list still yields one row, so the header and its image request run even for an
     * empty board.
     */
    @Override
    public int getItemCount() {
        return itemInfo.size() + 1; // +1 for header position
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, so the parent only supplies
     * LayoutParams, and hands the type to the ViewHolder so it can look up that layout's ids. A
     * type with no branch falls back to item_grid, but the ViewHolder finds no views for it and
     * onBindViewHolder has no branch for it, so such rows stay exactly as inflated.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The nested-list callbacks call clear() on these lists, so they must exist before any
        // type-4 or type-5 bind sends its request. Creating them here guarantees that, since a
        // holder is always created before it is bound.
        if (itemInfo_recycler_01 == null) itemInfo_recycler_01 = new ArrayList<>();
        if (itemInfo_recycler_02 == null) itemInfo_recycler_02 = new ArrayList<>();

        View itemView;

        // Each type maps to one layout, and the ViewHolder lookups must match the ids in that
        // layout. Adding a type therefore means adding a branch here, in the ViewHolder
        // constructor and in onBindViewHolder.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_img_activity_parallax, parent, false);
        } else if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        } else if (viewType == 2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        } else if (viewType == 3) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
        } else if (viewType == 4) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_recycler, parent, false);
        } else if (viewType == 5) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_recycler2, parent, false);
        } else if (viewType == 11) {
            // Type 11 is the configurable grid card and type 12 the ad image row; types 33 to 39
            // use the list layouts.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        } else if (viewType == 12) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
        } else if (viewType == 33) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list01, parent, false);
        } else if (viewType == 34) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list0101, parent, false);
        } else if (viewType == 35) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list02, parent, false);
        } else if (viewType == 36) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list0201, parent, false);
        } else if (viewType == 37) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list03, parent, false);
        } else if (viewType == 38) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list04, parent, false);
        } else if (viewType == 39) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list0401, parent, false);
        } else if (viewType == 40) {
            // The shop types come in pairs, a base layout and its 01 variant. In binding, the even
            // type of each pair formats prices from wr_7 with NumberFormat, and the odd type shows
            // its wr_7 prices as written.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop01, parent, false);
        } else if (viewType == 41) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop0101, parent, false);
        } else if (viewType == 42) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop02, parent, false);
        } else if (viewType == 43) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop0201, parent, false);
        } else if (viewType == 44) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop03, parent, false);
        } else if (viewType == 45) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop0301, parent, false);
        } else if (viewType == 46) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop04, parent, false);
        } else if (viewType == 47) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop0401, parent, false);
        } else if (viewType == 48) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop05, parent, false);
        } else if (viewType == 49) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop0501, parent, false);
        } else if (viewType == 50) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop06, parent, false);
        } else if (viewType == 51) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop0601, parent, false);
        } else if (viewType == 81) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community01, parent, false);
        } else if (viewType == 999){
            // 999 is the notice strip, filled later by newRequest_notice.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        }

        ViewHolder viewHolder = new ViewHolder(itemView, viewType);

        return viewHolder;
    }

    /**
     * The header check is a separate if, followed by one else-if chain for the item types. Each
     * item branch reads itemInfo element position − 1, replaces the row's LayoutParams (full span,
     * or a fraction of the screen width) and rebuilds its listeners. A recycled holder therefore
     * keeps only the state a branch leaves untouched.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (getItemViewType(position) == ITEM_VIEW_TYPE_HEADER) {

            // Asks for this board's top images. The response arrives on the main thread after this
            // method returns, by which time holder.runnable below has been assigned;
            // parseJson_top_img relies on that when it posts the runnable.
            String URL = M.parseURL(M.getProfile_app_url(mContext)+"api.php?cmd=posts_gnuboard_top_img&gnu_board_name=", mContext)+bo_name;
            newRequest_top_img(URL, holder);

            try{
                // The constructor only needs a Context, but the cast throws when mContext is not a
                // FragmentActivity. That exception is swallowed, and the pager keeps whatever
                // adapter it had before.
                topImgRecyclerAdapter = new TopImgParallaxAdapter((FragmentActivity) mContext);
                holder.pager.setAdapter(topImgRecyclerAdapter);
            } catch (Exception ignored){}

            // Scales the stored image height to the screen width. With a 1080 px screen and a 540
            // × 300 image: ceil(300 × 1080 / 540) = 600. Before any response both sizes are 0, 0 ×
            // (1080 / 0.0) is NaN, and casting NaN to int gives 0, so the row starts 20 px tall
            // until parseJson_top_img resizes it.
            int height = (getCellWidthDP()==mWidth) ? mHeight : (int) Math.ceil(mHeight * ((double)getCellWidthDP() / (double)mWidth));

            // The height gets 20 px on top of the scaled image, the same addition
            // parseJson_top_img makes, and the row spans every column of the staggered grid.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height + 20);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(0,0,0,20);
            holder.itemView.setLayoutParams(layoutParams);

            try{
                // handler is null on a header's first bind, because only parseJson_top_img creates
                // it. The NullPointerException from this call is then swallowed.
                holder.handler.removeMessages(0);
            }catch (Exception e){}

            // The runnable steps the pager once, then re-posts itself every delay ms. A single
            // post therefore keeps it running until the handler's queue is cleared, on detach or
            // on the next top-image response. It is rebuilt on every header bind so that it
            // captures the current holder.
            holder.runnable = new Runnable() {
                @Override
                public void run() {
                    // holder.page goes back to 0 after the last page; otherwise it steps up by
                    // one.
                    if(holder.page >= topImgRecyclerAdapter.getCount() - 1){
                        holder.page = 0;
                    }else{
                        holder.page++;
                    }
                    // With three images the page sequence is 1, 2, 0, 1, … . Smooth scrolling
                    // animates each step, and onPageSelected writes the same page back into
                    // holder.page.
                    holder.pager.setCurrentItem(holder.page, true);
                    holder.handler.postDelayed(this, delay);
                }
            };

            // The transformer was built in the ViewHolder constructor with R.id.image, the picture
            // id inside each page layout. Border and speed are configured before the transformer
            // is attached.
            holder.pt.setBorder(0);
            holder.pt.setSpeed(0.9f);
            // false keeps the pager's normal page drawing order.
            holder.pager.setPageTransformer(false, holder.pt);
            // The pager survives rebinding. Clearing the listeners first stops each bind from
            // adding another one.
            holder.pager.clearOnPageChangeListeners();
            holder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the auto-roll in step with manual swipes, so the next tick continues
                    // from the page the user chose. The indicator is linked to the pager again and
                    // re-coloured on every selection.
                    holder.page = position;
                    holder.indicatorView.setViewPager(holder.pager);
                    holder.indicatorView.setOrientation(Orientation.HORIZONTAL);
                    holder.indicatorView.setUnselectedColor(Color.parseColor("#ffffff"));
                    holder.indicatorView.setSelectedColor(Color.parseColor("#030542"));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        }

        // This chain runs for every row. A header row falls through it too, but 99 matches none of
        // its branches. Type 3 gets a full-span row a quarter of the screen width tall (1080 / 4 =
        // 270 px) with a black background, and nothing from the item is shown.
        if (getItemViewType(position) == 3) {

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getCellHeightDP() / 4
            );
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
            holder.llBackground.setBackgroundColor(Color.BLACK);

        } else if (getItemViewType(position) == 2) {

            // Type 2 has the same quarter-width height and full span as type 3, with a grey
            // background, and shows nothing from its item.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getCellHeightDP() / 4);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
            holder.llBackground.setBackgroundColor(Color.GRAY);

        } else if (getItemViewType(position) == 4) {
            // Type 4 is a full-span row, 235 dp tall, holding a horizontal list of up to 20 posts
            // from the board the item names. Margins are 3 dp at the sides and 16 dp above and
            // below, which at density 3 is 9 px and 48 px.
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left = Math.round(3 * dm.density);
            int right = Math.round(3 * dm.density);
            int top = Math.round(16 * dm.density);
            int bottom = Math.round(16 * dm.density);

            //어떠한 사이즈로 할건지 정해준다
            int height = Math.round(235 * dm.density);

            // 235 dp is converted to px; at density 2.625 that is round(616.875) = 617 px.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);

            final ItemInfo itemInfos = itemInfo.get(position - 1);

            // These assign adapter-wide fields, not locals. The new board name is read later by
            // header and notice requests, and bo_table by parseJson_top_img and by
            // parseJson_resume, which stamps it on every nested item.
            bo_name = "write_" + itemInfos.getBoard();
            bo_table = itemInfos.getBoard();

            String URL ="";
            // Always requests page 1, with an empty category and range 0, for the table "write_"
            // plus the item's board.
            URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard&page=", mContext) + "1" + "&gnu_board_name=" + bo_name + "&cate=" + "" + "&range=0";
            // Sent before mRecyclerAdapter is replaced below. Because the response arrives later
            // on the main thread, parseJson_resume notifies the adapter created in this call, or a
            // newer one if another type-4 row is bound in the meantime.
            newRequest_resume(URL);

            Log.e("URL_4", URL);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // These margins go onto the same LayoutParams object already set on itemView, so they
            // take effect at the next layout pass.
            layoutParams.setMargins(left, top, right, bottom);

            holder.recyclerView.setLayoutManager(layoutManager);

            // Zeroes the top, left and right offsets of every child in the horizontal list; the
            // bottom keeps the value the base call set.
            holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = 0;
                    outRect.right = 0;
                    outRect.left = 0;
                }
            });
            // The title shows the raw board value just stored in bo_table.
            holder.recyclerViewTitle.setText(bo_table);

            // The new nested adapter wraps the shared itemInfo_recycler_01. Until the response
            // arrives it shows whatever that list already holds, which may be another type-4 row's
            // posts.
            mRecyclerAdapter = new Adapter_Recycler_List(mContext, itemInfo_recycler_01);
            holder.recyclerView.setAdapter(mRecyclerAdapter);
        } else if (getItemViewType(position) == 5) {

            // Type 5 is a full-span row of wrapped height holding a pager of List2Fragment pages,
            // one page per six posts of the item's board, with a page indicator.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left = Math.round(3 * dm.density);
            int right = Math.round(3 * dm.density);
            int top = Math.round(16 * dm.density);
            int bottom = Math.round(16 * dm.density);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The same LayoutParams object is already on itemView, so these margins apply at the
            // next layout pass.
            layoutParams.setMargins(left, top, right, bottom);

            final ItemInfo itemInfos = itemInfo.get(position - 1);
            // Unlike type 4, this branch leaves the bo_name and bo_table fields alone; the board
            // name goes only into this URL.
            String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard&page=", mContext) + "1" + "&gnu_board_name=" + "write_" + itemInfos.getBoard() + "&cate=" + "" + "&range=0";
            Log.e("gggg",URL);

            // The response reaches parseJson_resume2, which appends fragments to
            // mRecyclerAdapter2. That field is assigned a few lines below, before the main-thread
            // response can arrive.
            newRequest_resume2(URL);
            holder.recyclerViewTitle.setText("예시모임 추천 게시글");
            // Cleared before the new listener is added, so rebinding a reused pager does not stack
            // listeners.
            holder.list_viewpager.clearOnPageChangeListeners();

            // The pager adapter takes the activity's support FragmentManager, so mContext must be
            // a FragmentActivity or this cast throws ClassCastException. Unlike the header,
            // nothing here catches it.
            mRecyclerAdapter2 = new Adapter_Recycler_List2(((FragmentActivity) mContext).getSupportFragmentManager());
            mRecyclerAdapter2.setPager(holder.list_viewpager);

            // The indicator is linked before the adapter is set, and linked again on each page
            // selection with the same orientation and colours.
            holder.indicatorView.setViewPager(holder.list_viewpager);
            holder.indicatorView.setOrientation(Orientation.HORIZONTAL);
            holder.indicatorView.setUnselectedColor(Color.parseColor("#030542"));
            holder.indicatorView.setSelectedColor(Color.parseColor("#c44c40"));

            holder.list_viewpager.setAdapter(mRecyclerAdapter2);

            holder.list_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    holder.page = position;
                    holder.indicatorView.setViewPager(holder.list_viewpager);
                    holder.indicatorView.setOrientation(Orientation.HORIZONTAL);
                    holder.indicatorView.setUnselectedColor(Color.parseColor("#030542"));
                    holder.indicatorView.setSelectedColor(Color.parseColor("#c44c40"));
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Refreshes the pager with the pages its adapter already has; the fetched pages are
            // appended later by parseJson_resume2.
            mRecyclerAdapter2.notifyDataSetChanged();
        } else if (getItemViewType(position) == 1) { // 그리드 카드

            // Type 1 is a grid card half the screen width wide (540 px on a 1080 px screen) with
            // wrapped height. Its look comes from pipe-separated settings in wr_7.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    getCellWidthDP()/2,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // Not full span, so the card occupies a single column. Margins are 2 dp on every side.
            layoutParams.setFullSpan(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(2 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);

            // The star is shown only when the scrap-list setting read through M is "1". Its tag,
            // "selected" or "normal", records the state the click handler toggles, starting from
            // the item's scrap value.
            if(M.getS_scrap_list(mContext).equals("1")){
                holder.star.setVisibility(View.VISIBLE);
                if(itemInfos.getScrap().equals("1")){
                    holder.star.setTag("selected");
                    holder.star.setImageResource(R.drawable.star_selected);
                }else{
                    holder.star.setTag("normal");
                    holder.star.setImageResource(R.drawable.star_normal);
                }
            }else{
                holder.star.setVisibility(View.GONE);
            }

            // Changes the icon and tag at once, without waiting for the server. Both branches send
            // the same scrap URL with the item's table name, post id and member id.
            holder.star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(holder.star.getTag().equals("selected")){
                        holder.star.setImageResource(R.drawable.star_normal);
                        holder.star.setTag("normal");

                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);


                    }else{
                        holder.star.setImageResource(R.drawable.star_selected);
                        holder.star.setTag("selected");
                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);
                    }

                }
            });
            // String.split drops trailing empty strings, so get(15) throws
            // IndexOutOfBoundsException unless wr_7 yields at least 16 fields with the last
            // non-empty. Field order: image size, subject align, subject size, subject colour,
            // category text, category align, category colour, event align, event text, event
            // colour, layer alpha, layer colour, writer align, writer colour, icon name, icon
            // colour. Each field is trimmed.
            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String ImgSize = info.get(0).trim();
            String SubjectFontAlign = info.get(1).trim();
            String SubjectFontSize = info.get(2).trim();
            String SubFontSize;
            // Size codes "01", "02" and "03" map to 12, 13 and 14 sp. Any other text is used as is
            // and parsed later, falling back to 12 if it is not an integer.
            if(SubjectFontSize.equals("01")){
                SubFontSize = "12";
            }else if(SubjectFontSize.equals("02")){
                SubFontSize = "13";
            }else if(SubjectFontSize.equals("03")){
                SubFontSize = "14";
            }else {
                SubFontSize = SubjectFontSize;
            }
            String SubjectFontColor = info.get(3).trim();
            //
            String CateText = info.get(4).trim();
            String CateAlign = info.get(5).trim();
            String CateColor = info.get(6).trim();
            //
            String EventAlign = info.get(7).trim();
            String EventText = info.get(8).trim();
            String EventColor = info.get(9).trim();
            //
            String BackgroundLayer = info.get(10).trim();
            String BackgroundLayerColor = info.get(11).trim();
            //
            String WriterInfo = info.get(12).trim();
            String WriterColor= info.get(13).trim();
            //
            String Iconinfo = info.get(14).trim();
            String IconColor= info.get(15).trim();

            IMG_FILE = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + itemInfos.getFile();
            String File2 = M.getProfile_app_url(mContext)+"data/file/"+itemInfos.getBoard()+"/"+itemInfos.getFile2();
            IMG_FILE_TYPE = itemInfos.getFiletype01();
            if(itemInfos.getFile().equals("null")&&itemInfos.getFile2().equals("null")){ //둘다 이미지가 없을경우는 대표이미지를 보여준다.
                IMG_FILE = itemInfos.getPic();
            }


            // An icon name other than "none" switches the card to icon mode. The catch could only
            // fire for a null name, and trimmed split output is never null.
            try {
                if (Iconinfo.equals("none")) {
                    skin = "";
                } else {
                    skin = "IconMode";
                }
            }catch (Exception e){
                skin = "";
            }

            // Standard mode: the icon layer is hidden, and the event, category and writer rows are
            // made visible before the settings below may hide them again.
            if(skin.equals("")) {
                holder.grid_item_background4.setVisibility(View.GONE);
                holder.event_linear.setVisibility(View.VISIBLE);
                holder.cate_linear.setVisibility(View.VISIBLE);
                holder.name_info.setVisibility(View.VISIBLE);
                holder.grid_icon.setVisibility(View.GONE);


                //안보일수 있게
                try {
                    // Hiddeninfo "1" uses INVISIBLE rather than GONE, so the hidden texts keep
                    // their space and the card height stays the same.
                    if (itemInfos.getHiddeninfo().equals("1")){
                        holder.txtSubject.setVisibility(View.INVISIBLE);
                        holder.txtSubject_half.setVisibility(View.INVISIBLE);
                        holder.cate_msg.setVisibility(View.INVISIBLE);
                        holder.name_info.setVisibility(View.INVISIBLE);
                    }else {
                        holder.txtSubject.setVisibility(View.VISIBLE);
                        holder.txtSubject_half.setVisibility(View.VISIBLE);
                        holder.cate_msg.setVisibility(View.VISIBLE);
                        holder.name_info.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    holder.txtSubject.setVisibility(View.VISIBLE);
                    holder.txtSubject_half.setVisibility(View.VISIBLE);
                    holder.cate_msg.setVisibility(View.VISIBLE);
                    holder.name_info.setVisibility(View.VISIBLE);
                }

                try {
                    // Info_etc "1" hides only the category and writer; otherwise their visibility
                    // from the previous step stands.
                    if (itemInfos.getInfo_etc().equals("1")) {
                        holder.cate_msg.setVisibility(View.INVISIBLE);
                        holder.name_info.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    holder.cate_msg.setVisibility(View.VISIBLE);
                    holder.name_info.setVisibility(View.VISIBLE);
                }




                // Image size "03" shows the full-bleed image with its gradient and the blur layer,
                // "01" the top image, and anything else the half image. Each case hides the other
                // two image views, so a recycled holder shows only one of them.
                if (ImgSize.equals("03")) {
                    holder.top_img_content.setVisibility(View.GONE);
                    holder.top_img_content_half.setVisibility(View.GONE);
                    holder.top_img_content_full.setVisibility(View.VISIBLE);
                    holder.top_img_content_full_gra.setVisibility(View.VISIBLE);

                    // DiskCacheStrategy.SOURCE keeps the downloaded original in Glide's disk
                    // cache.
                    Glide.with(mContext)
                            .load(IMG_FILE).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.top_img_content_full);

                    holder.grid_item_background2.setVisibility(View.VISIBLE);
                    holder.grid_item_background3.setVisibility(View.GONE);
                    holder.background_blur.setVisibility(View.VISIBLE);
                } else if (ImgSize.equals("01")) {
                    holder.top_img_content.setVisibility(View.VISIBLE);
                    holder.top_img_content_half.setVisibility(View.GONE);
                    holder.top_img_content_full.setVisibility(View.GONE);
                    holder.top_img_content_full_gra.setVisibility(View.GONE);

                    Glide.with(mContext)
                            .load(IMG_FILE).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.top_img_content);

                    holder.grid_item_background2.setVisibility(View.VISIBLE);
                    holder.grid_item_background3.setVisibility(View.GONE);
                    holder.background_blur.setVisibility(View.GONE);
                } else {
                    holder.top_img_content.setVisibility(View.GONE);
                    holder.top_img_content_half.setVisibility(View.VISIBLE);
                    holder.top_img_content_full.setVisibility(View.GONE);
                    holder.top_img_content_full_gra.setVisibility(View.GONE);

                    Glide.with(mContext)
                            .load(IMG_FILE).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.top_img_content_half);

                    holder.grid_item_background2.setVisibility(View.GONE);
                    holder.grid_item_background3.setVisibility(View.VISIBLE);
                    holder.background_blur.setVisibility(View.GONE);
                }

                // The subject colour is parsed further down, with black as the fallback.
                FontColor = SubjectFontColor;

                // Align codes: "01" centre, "02" start, "03" end. Any other value, including "04",
                // centres the text.
                try {
                    if (SubjectFontAlign.equals("02")) {
                        holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        holder.txtSubject_half.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    } else if (SubjectFontAlign.equals("01")) {
                        holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        holder.txtSubject_half.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    } else if (SubjectFontAlign.equals("03")) {
                        holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                        holder.txtSubject_half.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    } else {
                        holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        holder.txtSubject_half.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                } catch (Exception e) {
                    holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    holder.txtSubject_half.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }


                // Code "04" also hides txtSubject, but txtSubject_half keeps the visibility set
                // earlier.
                try {
                    if (SubjectFontAlign.equals("04")) {
                        holder.txtSubject.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){

                }

                String subject = itemInfos.getSubject();
                // A '|' in the subject marks a line break, so "Big|Sale" shows on two lines.
                String subject_enter = subject.replace("|", "\n");
                holder.txtSubject.setText(subject_enter);
                holder.txtSubject_half.setText(subject_enter);

                try{
                    // SubFontSize is parsed as an int: "13" gives 13 sp, while "13.5" or "" throws
                    // and falls back to 12.
                    holder.txtSubject.setTextSize(Integer.parseInt(SubFontSize));
                    holder.txtSubject_half.setTextSize(Integer.parseInt(SubFontSize));
                }catch(Exception e){
                    holder.txtSubject.setTextSize(12);
                    holder.txtSubject_half.setTextSize(12);
                }

                try{
                    // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException otherwise, which selects black here.
                    holder.txtSubject.setTextColor(Color.parseColor(FontColor));
                    holder.txtSubject_half.setTextColor(Color.parseColor(FontColor));
                }catch(Exception e){
                    holder.txtSubject.setTextColor(Color.parseColor("#000000"));
                    holder.txtSubject_half.setTextColor(Color.parseColor("#000000"));
                }

                try {
                    // A null name makes setText show an empty string, with no exception to catch.
                    holder.wr_name.setText(itemInfos.getName());
                }catch(Exception e){
                    holder.wr_name.setText("");
                }

                try{
                    // The writer colour is checked by the parseColor call below, which falls back
                    // to black.
                    NameColor = WriterColor;
                }catch(Exception e){
                    NameColor = "#000000";
                }

                try{
                    holder.wr_name.setTextColor(Color.parseColor(NameColor));
                }catch(Exception e){
                    holder.wr_name.setTextColor(Color.parseColor("#000000"));
                }

                // 회원 프로필
                try{
                    // Profile pictures are served from data/member/profile/ under the app URL; the
                    // SimpleDraweeView loads the URI itself.
                    Uri uri = Uri.parse(M.getProfile_app_url(mContext) + "data/member/profile/" + itemInfos.getOwnerPicture());
                    holder.user_img.setImageURI(uri);
                }catch(Exception e){

                }

                try {
                    // Event colors arrive in CSS form "rgb(r, g, b)", with a space after each
                    // comma, and must match exactly. Each text color is the same value written in
                    // hex; for example rgb(0, 161, 255) is #00a1ff. A value outside this list keeps
                    // the black default set first.
                    holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn);
                    holder.grid_event_msg.setTextColor(Color.parseColor("#000000"));
                    if (EventColor.equals("rgb(0, 0, 0)")) { //검은색 기본
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#000000"));
                    }
                    if (EventColor.equals("rgb(255, 255, 255)")) { //흰색
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn2);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#ffffff"));
                    }
                    if (EventColor.equals("rgb(255, 0, 0)")) { //빨간색
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn3);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#ff0000"));
                    }
                    if (EventColor.equals("rgb(255, 255, 0)")) { //노란색
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn4);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#ffff00"));
                    }
                    if (EventColor.equals("rgb(0, 161, 255)")) { //하늘색
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn5);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#00a1ff"));
                    }
                    if (EventColor.equals("rgb(255, 170, 0)")) { //주황색
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn6);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#ffaa00"));
                    }
                    if (EventColor.equals("rgb(1, 189, 57)")) { //초록색
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn7);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#01bd39"));
                    }
                    if (EventColor.equals("rgb(255, 117, 196)")) { //핑크색
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn8);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#ff75c4"));
                    }
                    if (EventColor.equals("rgb(163, 124, 82)")) { //갈색
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn9);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#a37c52"));
                    }
                    if (EventColor.equals("rgb(176, 176, 176)")) { //회색
                        holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn10);
                        holder.grid_event_msg.setTextColor(Color.parseColor("#b0b0b0"));
                    }
                } catch (Exception e){
                    holder.grid_event_msg.setBackgroundResource(R.drawable.grid_category_btn);
                    holder.grid_event_msg.setTextColor(Color.parseColor("#000000"));
                }


                // Event text codes "01" and "02" pick one of two labels. Any other code leaves
                // whatever text the view already had.
                if (EventText.equals("01")) {
                    holder.grid_event_msg.setText("EVENT");
                } else if (EventText.equals("02")) {
                    holder.grid_event_msg.setText("Sponsored");
                }
                try {
                    // The category chip uses the same rgb-to-drawable palette as the event chip,
                    // with black as the default.
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn);
                    holder.cate_msg.setTextColor(Color.parseColor("#000000"));
                    if (CateColor.equals("rgb(0, 0, 0)")) { //검은색 기본
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn);
                        holder.cate_msg.setTextColor(Color.parseColor("#000000"));
                    }
                    if (CateColor.equals("rgb(255, 255, 255)")) { //흰색
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn2);
                        holder.cate_msg.setTextColor(Color.parseColor("#ffffff"));
                    }
                    if (CateColor.equals("rgb(255, 0, 0)")) { //빨간색
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn3);
                        holder.cate_msg.setTextColor(Color.parseColor("#ff0000"));
                    }
                    if (CateColor.equals("rgb(255, 255, 0)")) { //노란색
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn4);
                        holder.cate_msg.setTextColor(Color.parseColor("#ffff00"));
                    }
                    if (CateColor.equals("rgb(0, 161, 255)")) { //하늘색
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn5);
                        holder.cate_msg.setTextColor(Color.parseColor("#00a1ff"));
                    }
                    if (CateColor.equals("rgb(255, 170, 0)")) { //주황색
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn6);
                        holder.cate_msg.setTextColor(Color.parseColor("#ffaa00"));
                    }
                    if (CateColor.equals("rgb(1, 189, 57)")) { //초록색
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn7);
                        holder.cate_msg.setTextColor(Color.parseColor("#01bd39"));
                    }
                    if (CateColor.equals("rgb(255, 117, 196)")) { //핑크색
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn8);
                        holder.cate_msg.setTextColor(Color.parseColor("#ff75c4"));
                    }
                    if (CateColor.equals("rgb(163, 124, 82)")) { //갈색
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn9);
                        holder.cate_msg.setTextColor(Color.parseColor("#a37c52"));
                    }
                    if (CateColor.equals("rgb(176, 176, 176)")) { //회색
                        holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn10);
                        holder.cate_msg.setTextColor(Color.parseColor("#b0b0b0"));
                    }
                } catch (Exception e){
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn);
                    holder.cate_msg.setTextColor(Color.parseColor("#000000"));
                }
                try {
                    holder.cate_msg.setText(CateText);
                }catch (Exception e){}

                try {
                    // Event alignment: "03" left, "02" centre, "04" right. "01" and unknown codes
                    // remove the chip with GONE.
                    if (EventAlign.equals("03")) {
                        holder.event_linear.setGravity(Gravity.LEFT);
                        holder.grid_event_msg.setVisibility(View.VISIBLE);
                    } else if (EventAlign.equals("02")) {
                        holder.event_linear.setGravity(Gravity.CENTER_HORIZONTAL);
                        holder.grid_event_msg.setVisibility(View.VISIBLE);
                    } else if (EventAlign.equals("04")) {
                        holder.event_linear.setGravity(Gravity.RIGHT);
                        holder.grid_event_msg.setVisibility(View.VISIBLE);
                    } else if (EventAlign.equals("01")) { //사용 옵션을 끌때
                        holder.grid_event_msg.setVisibility(View.GONE);
                    } else {
                        holder.grid_event_msg.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    holder.grid_event_msg.setVisibility(View.GONE);
                }

                try {
                    // The category row uses the same codes, but hides with INVISIBLE, so its space
                    // stays reserved.
                    if (CateAlign.equals("03")) {
                        holder.cate_linear.setGravity(Gravity.LEFT);
                        holder.cate_linear.setVisibility(View.VISIBLE);
                    } else if (CateAlign.equals("02")) {
                        holder.cate_linear.setGravity(Gravity.CENTER_HORIZONTAL);
                        holder.cate_linear.setVisibility(View.VISIBLE);
                    } else if (CateAlign.equals("04")) {
                        holder.cate_linear.setGravity(Gravity.RIGHT);
                        holder.cate_linear.setVisibility(View.VISIBLE);
                    } else if (CateAlign.equals("01")) { //사용 옵션을 끌때
                        holder.cate_linear.setVisibility(View.INVISIBLE);
                    } else {
                        holder.cate_linear.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){
                    holder.cate_linear.setVisibility(View.INVISIBLE);
                }

                try {
                    // The writer row uses the same codes, and "01" or an unknown value hides it.
                    // Its catch shows the row, while the category catch hides its own.
                    if (WriterInfo.equals("03")) {
                        holder.name_info.setGravity(Gravity.LEFT);
                        holder.name_info.setVisibility(View.VISIBLE);
                    } else if (WriterInfo.equals("02")) {
                        holder.name_info.setGravity(Gravity.CENTER_HORIZONTAL);
                        holder.name_info.setVisibility(View.VISIBLE);
                    } else if (WriterInfo.equals("04")) {
                        holder.name_info.setGravity(Gravity.RIGHT);
                        holder.name_info.setVisibility(View.VISIBLE);
                    } else if (WriterInfo.equals("01")) { //사용 옵션을 끌때
                        holder.name_info.setVisibility(View.INVISIBLE);
                    } else {
                        holder.name_info.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){
                    holder.name_info.setVisibility(View.VISIBLE);
                }

                try {
                    // Layer alpha "00" hides the blur layer outright. Any other two digits become
                    // the alpha byte of the layer colour.
                    if (BackgroundLayer.equals("00")) { //투명일때
                        holder.background_blur.setVisibility(View.GONE);
                        Grid_background_blur = "#00";
                    } else {
                        Grid_background_blur = "#" + BackgroundLayer;
                    }
                } catch (Exception e){
                    holder.background_blur.setVisibility(View.GONE);
                    Grid_background_blur = "#00";
                }

                try{
                    // Strips '#' so the colour can follow the alpha: alpha "99" and colour
                    // "#112233" give "#99112233".
                    Grid_background_color = BackgroundLayerColor.replace("#","");
                }catch(Exception e){
                    Grid_background_color = "000000";
                }


                try {
                    // A malformed combination, such as a three-digit alpha giving ten hex digits,
                    // makes parseColor throw and hides the layer instead.
                    holder.background_blur.setBackgroundColor(Color.parseColor(Grid_background_blur + Grid_background_color));
                } catch (Exception e){
                    holder.background_blur.setVisibility(View.GONE);
                }



            }else if(skin.equals("IconMode")) {
                // Icon mode drops the event, category and writer rows and the main subject. It
                // shows the subject in txtSubject_option01 over the icon layer, and only image
                // size "03" changes the image views here.
                holder.grid_item_background4.setVisibility(View.VISIBLE);
                holder.event_linear.setVisibility(View.GONE);
                holder.cate_linear.setVisibility(View.GONE);
                holder.name_info.setVisibility(View.GONE);

                if (ImgSize.equals("03")) {
                    holder.top_img_content.setVisibility(View.GONE);
                    holder.top_img_content_half.setVisibility(View.GONE);
                    holder.top_img_content_full.setVisibility(View.VISIBLE);
                    holder.top_img_content_full_gra.setVisibility(View.VISIBLE);

                    Glide.with(mContext)
                            .load(IMG_FILE).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.top_img_content_full);

                    holder.grid_item_background2.setVisibility(View.VISIBLE);
                    holder.grid_item_background3.setVisibility(View.GONE);
                    holder.background_blur.setVisibility(View.VISIBLE);
                }

                holder.txtSubject.setVisibility(View.GONE);

                try {
                    // Same alpha handling as the standard card: "00" hides the layer, other digits
                    // become its alpha.
                    if (BackgroundLayer.equals("00")) { //투명일때
                        holder.background_blur.setVisibility(View.GONE);
                        Grid_background_blur = "#00";
                    } else {
                        Grid_background_blur = "#" + BackgroundLayer;
                    }
                } catch (Exception e){
                    holder.background_blur.setVisibility(View.GONE);
                    Grid_background_blur = "#00";
                }

                try{
                    Grid_background_color = BackgroundLayerColor.replace("#","");
                }catch(Exception e){
                    Grid_background_color = "000000";
                }


                try {
                    holder.background_blur.setBackgroundColor(Color.parseColor(Grid_background_blur + Grid_background_color));
                } catch (Exception e){
                    holder.background_blur.setVisibility(View.GONE);
                }


                //아이콘 모드의 제목
                try{
                    FontColor = SubjectFontColor;
                }catch(Exception e){
                    FontColor = "#000000";
                }

                // Same align codes as the standard card, applied to the icon-mode subject; "04"
                // hides it afterwards.
                try {
                    if (SubjectFontAlign.equals("02")) {
                        holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    } else if (SubjectFontAlign.equals("01")) {
                        holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    } else if (SubjectFontAlign.equals("03")) {
                        holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    } else {
                        holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                } catch (Exception e) {
                    holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }


                try {
                    if (SubjectFontAlign.equals("04")) {
                        holder.txtSubject_option01.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){

                }

                String subject = itemInfos.getSubject();
                String subject_enter = subject.replace("|", "\n");
                // '|' becomes a line break, as in the standard card.
                holder.txtSubject_option01.setText(subject_enter);

                try{
                    holder.txtSubject_option01.setTextSize(Integer.parseInt(SubFontSize));
                }catch(Exception e){
                    holder.txtSubject_option01.setTextSize(12);
                }

                try{
                    holder.txtSubject_option01.setTextColor(Color.parseColor(FontColor));
                }catch(Exception e){
                    holder.txtSubject_option01.setTextColor(Color.parseColor("#000000"));
                }


                //여기에 아이콘 추가
                holder.grid_icon.setVisibility(View.VISIBLE);
                // Loads data/app/<name>.png into the icon view. IMG_FILE is reused for this URL
                // only after the card image above has been handed to Glide, so the two loads
                // cannot mix.
                try {
                    if (Iconinfo.equals("none")) {
                        Icon = "none";
                        holder.grid_icon.setVisibility(View.INVISIBLE);
                    } else {
                        holder.grid_icon.setVisibility(View.VISIBLE);
                        Icon = Iconinfo;
                        IMG_FILE = M.getProfile_app_url(mContext) + "data/app/" + Icon + ".png";
                        Glide.with(mContext).load(IMG_FILE).into(holder.grid_icon);
                    }
                } catch (Exception e) {
                    Icon = "none";
                    holder.grid_icon.setVisibility(View.INVISIBLE);
                }

                try{

                    // Tints the icon with the local IconColor from wr_7 field 15, which hides the
                    // field of the same name. An invalid colour falls back to white.
                    holder.grid_icon.setColorFilter(Color.parseColor(IconColor));

                }catch(Exception e){
                    IconColor = "#ffffff";
                    holder.grid_icon.setColorFilter(Color.parseColor(IconColor));
                }


            }
        } else if (getItemViewType(position) == 11) {


            // Type 11 is a half-width grid card with 2 dp margins that switches between a
            // full-image and a normal layout. wr_7 needs at least 8 fields: full-image flag, text
            // colour, alpha, background colour, corner flag, hide-counts flag, hide-all flag and
            // category flag.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    getCellWidthDP()/2,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setFullSpan(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(2 * dm.density);
            layoutParams.setMargins(base, base, base, base);
            holder.itemView.setLayoutParams(layoutParams);

            final ItemInfo itemInfos = itemInfo.get(position - 1);



            // Same scrap-star setup as type 1: shown only when the setting is "1", with the tag
            // taken from the item.
            if(M.getS_scrap_list(mContext).equals("1")){
                holder.star.setVisibility(View.VISIBLE);
                if(itemInfos.getScrap().equals("1")){
                    holder.star.setTag("selected");
                    holder.star.setImageResource(R.drawable.star_selected);
                }else{
                    holder.star.setTag("normal");
                    holder.star.setImageResource(R.drawable.star_normal);
                }
            }else{
                holder.star.setVisibility(View.GONE);
            }


            holder.star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same immediate toggle as the type-1 star; the request is identical in both
                    // directions.
                    if(holder.star.getTag().equals("selected")){
                        holder.star.setImageResource(R.drawable.star_normal);
                        holder.star.setTag("normal");

                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);


                    }else{
                        holder.star.setImageResource(R.drawable.star_selected);
                        holder.star.setTag("selected");
                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);
                    }

                }
            });


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String fullImg = info.get(0).trim();
            // This local hides the FontColor field. It is parsed without a try below, so a
            // malformed colour throws IllegalArgumentException out of onBindViewHolder.
            String FontColor = info.get(1).trim();

            String textBackground = info.get(3).trim();
            String radius = info.get(4).trim();
            String textBackgroundP = info.get(2).trim();
            String HiddenInfoAll = info.get(6).trim();
            String HiddenInfo = info.get(5).trim();
            String Category = info.get(7).trim();

            // Corner flag "true" gives all three cards a 30 px radius; anything else squares them.
            if(radius.equals("true")) {
                holder.full_cardview.setRadius(30);
                holder.normal_cardview.setRadius(30);
                holder.cv_item_grid.setRadius(30);
            }else{
                holder.full_cardview.setRadius(0);
                holder.normal_cardview.setRadius(0);
                holder.cv_item_grid.setRadius(0);
            }

            // Builds #AARRGGBB: alpha "80" and background "#FFFFFF" give "#80FFFFFF". An alpha
            // that is not two hex digits makes the later parse throw.
            textBackground = "#"+textBackgroundP+textBackground.replace("#","");

            //큰 이미지일시
            if (fullImg.equals("true")) {
                // Full-image layout: only the full views are filled, and the normal block and the
                // YouTube badge stay hidden.
                holder.item_normal.setVisibility(View.GONE);
                holder.item_fullImg.setVisibility(View.VISIBLE);
                holder.youtube_full.setVisibility(View.GONE);

                String subject = itemInfos.getSubject();
                String subject_enter = subject.replace("|","\n");
                holder.tvItem_full.setText(subject_enter);
                holder.tvItem_full.setTextColor(Color.parseColor(FontColor));
                holder.tvHit_full.setTextColor(Color.parseColor(FontColor));
                holder.tvGood_full.setTextColor(Color.parseColor(FontColor));
                holder.tvComment_full.setTextColor(Color.parseColor(FontColor));

                holder.ivHit_full.setColorFilter(Color.parseColor(FontColor));
                holder.ivGood_full.setColorFilter(Color.parseColor(FontColor));
                holder.ivComment_full.setColorFilter(Color.parseColor(FontColor));
                holder.back_color_full.setBackgroundColor(Color.parseColor(textBackground));

                // Hide-counts "true" removes only the count row, while hide-all "true" removes the
                // whole coloured text block over the image.
                if (HiddenInfo.equals("true")){
                    holder.count_info2_full.setVisibility(View.GONE);
                }else{
                    holder.count_info2_full.setVisibility(View.VISIBLE);
                }

                if (HiddenInfoAll.equals("true")){
                    holder.back_color_full.setVisibility(View.GONE);

                }else{
                    holder.back_color_full.setVisibility(View.VISIBLE);
                }

                // The category flag shows a fixed hashtag label, not the item's own category.
                if (Category.equals("true")){
                    holder.tag_cate_full.setVisibility(View.VISIBLE);
                    holder.tag_cate_full.setText("#카테고리");
                }else{
                    holder.tag_cate_full.setVisibility(View.GONE);
                }

                //hit 9999넘었을 때.
                if(Integer.parseInt(itemInfos.getHit())>=10000){
                    hit_count = "9999+";
                }else{
                    hit_count = itemInfos.getHit();
                }

                //good 9999넘었을때.
                if(Integer.parseInt(itemInfos.getGood())>=10000){
                    good_count = "9999+";
                }else{
                    good_count = itemInfos.getGood();
                }

                //comment 9999넘었을때.
                if(Integer.parseInt(itemInfos.getComment())>=10000){
                    comment_count = "9999+";
                }else{
                    comment_count = itemInfos.getComment();
                }

                // A comment count containing '-' shows as 0. It still has to parse first, so "-3"
                // passes the cap test and then becomes "0".
                if(itemInfos.getComment().contains("-")){
                    comment_count = "0";
                }

                holder.tvHit_full.setText(hit_count);
                holder.tvGood_full.setText(good_count);
                holder.tvComment_full.setText(comment_count);


                // GIF attachments win: file2 if its name contains "gif", otherwise file. A non-GIF
                // file2 is never chosen in this branch, and when both names are "null" the pic
                // value replaces the URL.
                if(itemInfos.getFile2().contains("gif")){
                    String IMG_NAME = itemInfos.getFile2();
                    String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                    IMG_FILE = File1;
                } else if(itemInfos.getFile().contains("gif")){
                    String IMG_NAME = itemInfos.getFile();
                    String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                    IMG_FILE = File1;
                }else{
                    String IMG_NAME = itemInfos.getFile();
                    String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                    IMG_FILE = File1;
                }



                IMG_FILE_TYPE = itemInfos.getFiletype01();
                if(itemInfos.getFile().equals("null")&&itemInfos.getFile2().equals("null")){ //둘다 이미지가 없을경우는 대표이미지를 보여준다.
                    IMG_FILE = itemInfos.getPic();
                }


                //Fresco 라이브러리
                holder.ivItem_full.setVisibility(View.VISIBLE);
                DraweeView<GenericDraweeHierarchy> ivItem_full = new DraweeView<>(mContext);
                Uri uri = Uri.parse(IMG_FILE);
                // A controller with auto-play lets animated images start as soon as they load; it
                // replaces the controller the recycled view had.
                DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
                holder.ivItem_full.setController(controller);


            } else { // 작은 이미지일시
                // Normal layout: the same steps as the full branch, applied to the normal views.
                holder.item_fullImg.setVisibility(View.GONE);
                holder.item_normal.setVisibility(View.VISIBLE);
                holder.youtube.setVisibility(View.GONE);

                String subject = itemInfos.getSubject();
                String subject_enter = subject.replace("|","\n");
                holder.tvItem.setText(subject_enter);
                holder.tvItem.setTextColor(Color.parseColor(FontColor));
                holder.tvHit.setTextColor(Color.parseColor(FontColor));
                holder.tvGood.setTextColor(Color.parseColor(FontColor));
                holder.tvComment.setTextColor(Color.parseColor(FontColor));

                holder.ivHit.setColorFilter(Color.parseColor(FontColor));
                holder.ivGood.setColorFilter(Color.parseColor(FontColor));
                holder.ivComment.setColorFilter(Color.parseColor(FontColor));
                holder.back_color.setBackgroundColor(Color.parseColor(textBackground));

                if (HiddenInfo.equals("true")){
                    holder.count_info2.setVisibility(View.GONE);
                }else{
                    holder.count_info2.setVisibility(View.VISIBLE);
                }

                // Hide-all "true" removes the subject and the count row. Otherwise the subject
                // shows and the count row follows the hide-counts flag.
                if (HiddenInfoAll.equals("true")){
                    holder.tvItem.setVisibility(View.GONE);
                    holder.count_info2.setVisibility(View.GONE);
                    if (HiddenInfo.equals("true")){
                        holder.count_info2.setVisibility(View.GONE);
                    }else{
                        holder.count_info2.setVisibility(View.GONE);
                    }
                }else{
                    holder.tvItem.setVisibility(View.VISIBLE);
                    holder.count_info2.setVisibility(View.VISIBLE);
                    if (HiddenInfo.equals("true")){
                        holder.count_info2.setVisibility(View.GONE);
                    }else{
                        holder.count_info2.setVisibility(View.VISIBLE);
                    }
                }



                if (Category.equals("true")){
                    holder.tag_cate.setVisibility(View.VISIBLE);
                    holder.tag_cate.setText("#카테고리");
                }else{
                    holder.tag_cate.setVisibility(View.GONE);
                }

                //hit 9999넘었을 때.
                if(Integer.parseInt(itemInfos.getHit())>=10000){
                    hit_count = "9999+";
                }else{
                    hit_count = itemInfos.getHit();
                }

                //good 9999넘었을때.
                if(Integer.parseInt(itemInfos.getGood())>=10000){
                    good_count = "9999+";
                }else{
                    good_count = itemInfos.getGood();
                }

                //comment 9999넘었을때.
                if(Integer.parseInt(itemInfos.getComment())>=10000){
                    comment_count = "9999+";
                }else{
                    comment_count = itemInfos.getComment();
                }

                if(itemInfos.getComment().contains("-")){
                    comment_count = "0";
                }

                holder.tvHit.setText(hit_count);
                holder.tvGood.setText(good_count);
                holder.tvComment.setText(comment_count);


                // Same GIF preference as the full layout, except that the fallback to pic runs
                // only when file2 is not a GIF.
                if(itemInfos.getFile2().contains("gif")){
                    String IMG_NAME = itemInfos.getFile2();
                    String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                    IMG_FILE = File1;
                } else {
                    if(itemInfos.getFile().contains("gif")){
                        String IMG_NAME = itemInfos.getFile();
                        String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                        IMG_FILE = File1;
                    }else{
                        String IMG_NAME = itemInfos.getFile();
                        String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                        IMG_FILE = File1;
                    }

                    IMG_FILE_TYPE = itemInfos.getFiletype01();
                    if (itemInfos.getFile().equals("null")&&itemInfos.getFile2().equals("null")) { //둘다 이미지가 없을경우는 대표이미지를 보여준다.
                        IMG_FILE = itemInfos.getPic();
                    }
                }


                //Fresco 라이브러리

                holder.ivItem.setVisibility(View.VISIBLE);
                DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
                Uri uri = Uri.parse(IMG_FILE);
                DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
                holder.ivItem.setController(controller);


            }


        } else if (getItemViewType(position) == 12) {


            // Type 12 is a full-width ad image. Its height keeps the image's aspect ratio at
            // screen width, and the 16 dp top and bottom margins are added to it.
            final ItemInfo itemInfos = itemInfo.get(position - 1);


            try{
                // Width and height arrive as text; anything that does not parse becomes 500.
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            // Example: screen 1080 px, image 500 × 250 gives ceil(250 × 1080 / 500) = 540. When
            // the screen width equals the image width, the height is used directly without the
            // floating-point step.
            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left   = Math.round(3 * dm.density);
            int right  = Math.round(3 * dm.density);
            int top    = Math.round(16 * dm.density);
            int bottom = Math.round(16 * dm.density);


            // The margins are added to the height too; at density 3, 540 + 48 + 48 = 636 px.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);



            if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }

            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


        } else if (getItemViewType(position) == 33) {

            // Type 33 is a full-span list card with a scrap star, one of two image frames, a
            // subject and a hit counter. wr_7 supplies 7 fields: image size, hide subject, hide
            // hits, round corners, text colour, background alpha and background colour.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            if(M.getS_scrap_list(mContext).equals("1")){
                holder.star.setVisibility(View.VISIBLE);
                if(itemInfos.getScrap().equals("1")){
                    holder.star.setTag("selected");
                    holder.star.setImageResource(R.drawable.star_selected);
                }else{
                    holder.star.setTag("normal");
                    holder.star.setImageResource(R.drawable.star_normal);
                }
            }else{
                holder.star.setVisibility(View.GONE);
            }


            holder.star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.star.getTag().equals("selected")){
                        holder.star.setImageResource(R.drawable.star_normal);
                        holder.star.setTag("normal");

                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);


                    }else{
                        holder.star.setImageResource(R.drawable.star_selected);
                        holder.star.setTag("selected");
                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);
                    }

                }
            });


            try{
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            // Same aspect-ratio scaling as type 12, using the item's own size or the 500 fallback.
            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left   = Math.round(3 * dm.density);
            int right  = Math.round(3 * dm.density);
            int top    = Math.round(5 * dm.density);
            int bottom = Math.round(5 * dm.density);


            // Height is the scaled image plus the 5 dp top and bottom margins plus a flat 40 px.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom+40);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);


            String subject = itemInfos.getSubject();
            // Here '|' becomes a space, so the subject stays on one line.
            String subject_enter = subject.replace("|"," ");
            holder.list01_subject.setText(subject_enter);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String ImgSize = info.get(0).trim();
            String subjectView = info.get(1).trim();
            String hitView = info.get(2).trim();
            String round = info.get(3).trim();
            String textcolor = info.get(4).trim();
            String textBackgroundP = info.get(5).trim();
            String textBackground = info.get(6).trim();


            try{

                // replace cannot throw on a non-null string. The real check on this colour is the
                // parseColor call further down.
                textBackground = textBackground.replace("#","");

            }catch(Exception e){
                textBackground = "000000";
            }

            textBackground = "#"+textBackgroundP+textBackground.replace("#","");

            // Background alpha "00" turns the gradient off entirely. Otherwise the composed
            // #AARRGGBB colour is applied, and one that does not parse hides the gradient.
            if(textBackgroundP.equals("00")){ //위에서 제일 큰 통이 투명색일때 그라데이션은 끄게된다.
                holder.top_img_content_full_gra.setVisibility(View.GONE);
            }else{ //아니면 그라데이션을 켜준다.
                try{

                    holder.top_img_content_full_gra.setVisibility(View.VISIBLE);
                    holder.top_img_content_full_gra.setBackgroundColor(Color.parseColor(textBackground));

                }catch(Exception e){
                    holder.top_img_content_full_gra.setVisibility(View.GONE);
                }
            }


            // Round flag "true" gives the card and both image frames a 30 px radius.
            if(round.equals("true")){

                holder.list01_cardview.setRadius(30);
                holder.img_cardview01.setRadius(30);
                holder.img_cardview02.setRadius(30);
            }else{
                holder.list01_cardview.setRadius(0);
                holder.img_cardview01.setRadius(0);
                holder.img_cardview02.setRadius(0);
            }


            // These parses have no fallback, so a malformed text colour throws out of the bind.
            holder.list01_subject.setTextColor(Color.parseColor(textcolor));
            holder.list01_hit.setTextColor(Color.parseColor(textcolor));

            // The flag means hide: "true" removes the subject.
            if(subjectView.equals("true")){ //제목안보이기
                holder.list01_subject.setVisibility(View.GONE);


            }else{
                holder.list01_subject.setVisibility(View.VISIBLE);
            }


            // Size "01" uses the first frame and any other code the second. The other frame and
            // its image view are hidden.
            if(ImgSize.equals("01")) {
                holder.img_cardview01.setVisibility(View.VISIBLE);
                holder.img_cardview02.setVisibility(View.GONE);
                holder.img_fresco2.setVisibility(View.GONE);
                holder.img_fresco.setVisibility(View.VISIBLE);



                if(itemInfos.getFile().contains("gif")){
                    String IMG_NAME = itemInfos.getFile();
                    String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                    IMG_FILE = File1;
                } else{
                    String IMG_NAME = itemInfos.getFile();
                    String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                    IMG_FILE = File1;
                }



                Uri uri = Uri.parse(IMG_FILE);
                holder.img_fresco.setImageURI(uri);

            }else{
                holder.img_cardview01.setVisibility(View.GONE);
                holder.img_cardview02.setVisibility(View.VISIBLE);
                holder.img_fresco.setVisibility(View.GONE);
                holder.img_fresco2.setVisibility(View.VISIBLE);


                if(itemInfos.getFile().contains("gif")){
                    String IMG_NAME = itemInfos.getFile();
                    String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                    IMG_FILE = File1;
                } else{
                    String IMG_NAME = itemInfos.getFile();
                    String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                    IMG_FILE = File1;
                }



                Uri uri = Uri.parse(IMG_FILE);
                holder.img_fresco2.setImageURI(uri);


            }

            holder.list01_hit_img.setColorFilter(Color.parseColor(textcolor));

            // Hit flag "true" hides the counter. Otherwise the hit text is capped at "9999+" and
            // must parse as an int.
            if(hitView.equals("true")){
                holder.list01_hit_linear.setVisibility(View.GONE);
            }else{
                holder.list01_hit_linear.setVisibility(View.VISIBLE);

                //hit 9999넘었을 때.
                if(Integer.parseInt(itemInfos.getHit())>=10000){
                    hit_count = "9999+";
                }else{
                    hit_count = itemInfos.getHit();
                }

                holder.list01_hit.setText(hit_count);
            }




        } else if (getItemViewType(position) == 34) {

            // Type 34 is a full-span image row with 10 dp side and 5 dp vertical margins, a
            // single-line subject and a black hit icon. wr_7 carries only the hide-hits flag.
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left   = Math.round(10 * dm.density);
            int right  = Math.round(10 * dm.density);
            int top    = Math.round(5 * dm.density);
            int bottom = Math.round(5 * dm.density);

            final ItemInfo itemInfos = itemInfo.get(position - 1);

            try{
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            // Scaled image height plus margins plus 40 px, as in type 33.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom+40);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);



            if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }


            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.list01_subject.setText(subject_enter);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            // Only field 0 is read, so a one-field wr_7 is enough here.
            String hitView = info.get(0).trim();


            holder.list01_hit_img.setColorFilter(Color.parseColor("#000000"));

            if(hitView.equals("true")){
                holder.list01_hit_linear.setVisibility(View.GONE);
            }else{
                holder.list01_hit_linear.setVisibility(View.VISIBLE);

                //hit 9999넘었을 때.
                if(Integer.parseInt(itemInfos.getHit())>=10000){
                    hit_count = "9999+";
                }else{
                    hit_count = itemInfos.getHit();
                }

                holder.list01_hit.setText(hit_count);
            }


        } else if (getItemViewType(position) == 35) {

            // Types 35 and 36 differ only in their layout. Both read hide-hits, layer alpha, layer
            // colour and text colour from wr_7 and tint a gradient over the image.
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left   = Math.round(10 * dm.density);
            int right  = Math.round(10 * dm.density);
            int top    = Math.round(5 * dm.density);
            int bottom = Math.round(5 * dm.density);

            final ItemInfo itemInfos = itemInfo.get(position - 1);

            try{
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);

            if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }

            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.list01_subject.setText(subject_enter);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String hitView = info.get(0).trim();
            String BackgroundLayer = info.get(1).trim();
            String BackgroundLayerColor = info.get(2).trim();
            String TextColor = info.get(3).trim();


            // The text colour is parsed without a fallback.
            holder.list01_subject.setTextColor(Color.parseColor(TextColor));


            try {
                // Alpha "00" removes the gradient; other digits show it with that alpha.
                if (BackgroundLayer.equals("00")) { //투명일때
                    holder.top_img_content_full_gra.setVisibility(View.GONE);
                    Grid_background_blur = "#00";
                } else {
                    holder.top_img_content_full_gra.setVisibility(View.VISIBLE);
                    Grid_background_blur = "#" + BackgroundLayer;
                }
            } catch (Exception e){
                holder.top_img_content_full_gra.setVisibility(View.GONE);
                Grid_background_blur = "#00";
            }


            try{
                Grid_background_color = BackgroundLayerColor.replace("#","");
            }catch(Exception e){
                Grid_background_color = "000000";
            }


            try {
                // For example, alpha "66" and colour "000000" give "#66000000"; an unparsable
                // result hides the gradient.
                holder.top_img_content_full_gra.setBackgroundColor(Color.parseColor(Grid_background_blur + Grid_background_color));
            } catch (Exception e){
                holder.top_img_content_full_gra.setVisibility(View.GONE);
            }


            holder.list01_hit_img.setColorFilter(Color.parseColor(TextColor));

            if(hitView.equals("true")){
                holder.list01_hit_linear.setVisibility(View.GONE);
            }else{
                holder.list01_hit_linear.setVisibility(View.VISIBLE);

                //hit 9999넘었을 때.
                if(Integer.parseInt(itemInfos.getHit())>=10000){
                    hit_count = "9999+";
                }else{
                    hit_count = itemInfos.getHit();
                }

                holder.list01_hit.setText(hit_count);
                holder.list01_hit.setTextColor(Color.parseColor(TextColor));
            }


        } else if (getItemViewType(position) == 36) {

            // Same steps as type 35 on item_list0201, with the same field order.
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left   = Math.round(10 * dm.density);
            int right  = Math.round(10 * dm.density);
            int top    = Math.round(5 * dm.density);
            int bottom = Math.round(5 * dm.density);

            final ItemInfo itemInfos = itemInfo.get(position - 1);

            try{
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);

            if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }

            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.list01_subject.setText(subject_enter);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String hitView = info.get(0).trim();
            String BackgroundLayer = info.get(1).trim();
            String BackgroundLayerColor = info.get(2).trim();
            String TextColor = info.get(3).trim();


            holder.list01_subject.setTextColor(Color.parseColor(TextColor));


            try {
                if (BackgroundLayer.equals("00")) { //투명일때
                    holder.top_img_content_full_gra.setVisibility(View.GONE);
                    Grid_background_blur = "#00";
                } else {
                    holder.top_img_content_full_gra.setVisibility(View.VISIBLE);
                    Grid_background_blur = "#" + BackgroundLayer;
                }
            } catch (Exception e){
                holder.top_img_content_full_gra.setVisibility(View.GONE);
                Grid_background_blur = "#00";
            }


            try{
                Grid_background_color = BackgroundLayerColor.replace("#","");
            }catch(Exception e){
                Grid_background_color = "000000";
            }


            try {
                holder.top_img_content_full_gra.setBackgroundColor(Color.parseColor(Grid_background_blur + Grid_background_color));
            } catch (Exception e){
                holder.top_img_content_full_gra.setVisibility(View.GONE);
            }


            holder.list01_hit_img.setColorFilter(Color.parseColor(TextColor));

            if(hitView.equals("true")){
                holder.list01_hit_linear.setVisibility(View.GONE);
            }else{
                holder.list01_hit_linear.setVisibility(View.VISIBLE);

                //hit 9999넘었을 때.
                if(Integer.parseInt(itemInfos.getHit())>=10000){
                    hit_count = "9999+";
                }else{
                    hit_count = itemInfos.getHit();
                }

                holder.list01_hit.setText(hit_count);
                holder.list01_hit.setTextColor(Color.parseColor(TextColor));
            }


        } else if (getItemViewType(position) == 37) {

            // Type 37 is a full-bleed row with a star, writer name and picture, and a tinted
            // subject strip. wr_7 fields: hide subject, hide writer, hide hits, text colour,
            // alpha, background colour.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            if(M.getS_scrap_list(mContext).equals("1")){
                holder.star.setVisibility(View.VISIBLE);
                if(itemInfos.getScrap().equals("1")){
                    holder.star.setTag("selected");
                    holder.star.setImageResource(R.drawable.star_selected);
                }else{
                    holder.star.setTag("normal");
                    holder.star.setImageResource(R.drawable.star_normal);
                }
            }else{
                holder.star.setVisibility(View.GONE);
            }


            holder.star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.star.getTag().equals("selected")){
                        holder.star.setImageResource(R.drawable.star_normal);
                        holder.star.setTag("normal");

                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);


                    }else{
                        holder.star.setImageResource(R.drawable.star_selected);
                        holder.star.setTag("selected");
                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);
                    }

                }
            });




            try{
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // Side margins are 0 dp here, unlike the 3 or 10 dp of the other list rows.
            int left   = Math.round(0 * dm.density);
            int right  = Math.round(0 * dm.density);
            int top    = Math.round(5 * dm.density);
            int bottom = Math.round(5 * dm.density);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);

            if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }

            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


            String subject = itemInfos.getSubject();
            // '|' becomes a line break here, unlike types 33–36.
            String subject_enter = subject.replace("|","\n");
            holder.list01_subject.setText(subject_enter);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String SubjectView = info.get(0).trim();
            String WriterView = info.get(1).trim();
            String hitView = info.get(2).trim();
            String TextColor = info.get(3).trim();
            String textBackgroundP = info.get(4).trim();
            String textBackground = info.get(5).trim();


            if(SubjectView.equals("true")){ //제목 보이기/안보이기
                holder.list01_subject.setVisibility(View.GONE);
            }else{
                holder.list01_subject.setVisibility(View.VISIBLE);
            }

            // Hide-writer "true" removes both the name and the profile picture.
            if(WriterView.equals("true")){ //작성자 보이기/안보이기
                holder.wr_name.setVisibility(View.GONE);
                holder.user_img.setVisibility(View.GONE);
            }else{
                holder.wr_name.setVisibility(View.VISIBLE);
                holder.user_img.setVisibility(View.VISIBLE);
            }

            // 닉네임
            try{
                holder.wr_name.setTextColor(Color.parseColor(TextColor));
            }catch(Exception e){
                holder.wr_name.setTextColor(Color.parseColor("#000000"));
            }

            try {
                holder.wr_name.setText(itemInfos.getName());
            }catch(Exception e){
                holder.wr_name.setText("");
            }

            // 회원 프로필
            try{
                Uri uri2 = Uri.parse(M.getProfile_app_url(mContext) + "data/member/profile/" + itemInfos.getOwnerPicture());
                holder.user_img.setImageURI(uri2);
            }catch(Exception e){

            }


            //컬러 가져오기
            holder.list01_subject.setTextColor(Color.parseColor(TextColor));


            //제목 배경
            try{
                textBackground = textBackground.replace("#","");
            }catch(Exception e){
                textBackground = "000000";
            }
            // Alpha plus colour as in type 33. Unlike there, alpha "00" does not hide the strip;
            // the strip is painted fully transparent.
            textBackground = "#"+textBackgroundP+textBackground.replace("#","");

            try{

                holder.top_img_content_full_gra.setBackgroundColor(Color.parseColor(textBackground));

            }catch(Exception e){
                holder.top_img_content_full_gra.setVisibility(View.GONE);
            }



            holder.list01_hit_img.setColorFilter(Color.parseColor(TextColor));

            if(hitView.equals("true")){
                holder.list01_hit_linear.setVisibility(View.GONE);
            }else{
                holder.list01_hit_linear.setVisibility(View.VISIBLE);

                //hit 9999넘었을 때.
                if(Integer.parseInt(itemInfos.getHit())>=10000){
                    hit_count = "9999+";
                }else{
                    hit_count = itemInfos.getHit();
                }

                holder.list01_hit.setText(hit_count);
                holder.list01_hit.setTextColor(Color.parseColor(TextColor));
            }


        } else if (getItemViewType(position) == 38) {

            // Type 38 is a full-span row 2/8 of the screen width tall, with 5 dp margins, a star
            // and the hit counter. wr_7 holds hide hits, the round flag and the subject colour.
            final ItemInfo itemInfos = itemInfo.get(position - 1);


            // Multiplication runs first in integer arithmetic: 1080 × 2 / 8 = 270, and 1081 × 2 /
            // 8 also truncates to 270.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getCellHeightDP()*2/8);
            layoutParams.setFullSpan(true);

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(5 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);

            if(M.getS_scrap_list(mContext).equals("1")){
                holder.star.setVisibility(View.VISIBLE);
                if(itemInfos.getScrap().equals("1")){
                    holder.star.setTag("selected");
                    holder.star.setImageResource(R.drawable.star_selected);
                }else{
                    holder.star.setTag("normal");
                    holder.star.setImageResource(R.drawable.star_normal);
                }
            }else{
                holder.star.setVisibility(View.GONE);
            }


            holder.star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.star.getTag().equals("selected")){
                        holder.star.setImageResource(R.drawable.star_normal);
                        holder.star.setTag("normal");

                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);


                    }else{
                        holder.star.setImageResource(R.drawable.star_selected);
                        holder.star.setTag("selected");
                        String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_content_scrap&bo_name=", mContext) + itemInfos.getBotable_name() + "&wr_id=" + itemInfos.getID() + "&mb_id=" + M.getMB_ID(mContext);
                        newRequest_scrap(URL);
                        Log.e("SCRAP_URL", URL);
                    }

                }
            });



            if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }
            Log.e("File1",IMG_FILE);

            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|","\n");
            holder.list01_subject.setText(subject_enter);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String hitView = info.get(0).trim();
            String round = info.get(1).trim();
            String SubjectColor = info.get(2).trim();



            // The round flag switches both cards between a 30 px radius and square corners and
            // picks the rounded or square background drawable. Elevation is 10 either way.
            if(round.equals("true")){

                holder.list03_cardview.setRadius(30);
                holder.list03_cardview.setCardElevation(10);
                holder.list_item_background.setRadius(30);
                holder.list_item_background.setCardElevation(10);

                holder.list03_back.setBackgroundResource(R.drawable.list0401);

            }else{
                holder.list03_cardview.setRadius(0);
                holder.list03_cardview.setCardElevation(10);
                holder.list_item_background.setRadius(0);
                holder.list_item_background.setCardElevation(10);

                holder.list03_back.setBackgroundResource(R.drawable.list04);
            }


            // The subject colour also tints the hit text and icon; a malformed value throws.
            holder.list01_subject.setTextColor(Color.parseColor(SubjectColor));
            holder.list01_hit.setTextColor(Color.parseColor(SubjectColor));
            holder.list01_hit_img.setColorFilter(Color.parseColor(SubjectColor));

            if(hitView.equals("true")){
                holder.list01_hit_linear.setVisibility(View.GONE);
            }else{
                holder.list01_hit_linear.setVisibility(View.VISIBLE);

                //hit 9999넘었을 때.
                if(Integer.parseInt(itemInfos.getHit())>=10000){
                    hit_count = "9999+";
                }else{
                    hit_count = itemInfos.getHit();
                }

                holder.list01_hit.setText(hit_count);
            }


        }

        else if (getItemViewType(position) == 81) { // 댓글 목록 형태의 게시글

            // Type 81 is a community-style row of wrapped height with no margins and fixed
            // colours: black subject, grey writer, date and hit icon. Nothing is read from wr_7.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(0 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);

            // The image frame uses INVISIBLE, so the text keeps its position when a post has
            // neither an attachment nor a pic.
            if(itemInfos.getFile().equals("null") && itemInfos.getPic().equals("null")){ //이미지가 없으면 이미지 영역을 숨긴다.
                holder.list_item_img_ll.setVisibility(View.INVISIBLE);
            }else{
                holder.list_item_img_ll.setVisibility(View.VISIBLE);
            }

            // Falls back to pic whenever the attachment is "null", whereas type 1 waits until both
            // attachments are "null".
            if(itemInfos.getFile().equals("null")){
                IMG_FILE = itemInfos.getPic();
            } else if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }

            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|","\n");
            holder.list01_subject.setText(subject_enter);

            String SubjectColor = "#000000";
            String view_iconColor = "#9F9F9F";

            holder.list03_cardview.setRadius(0);
            holder.list03_cardview.setCardElevation(0);
            holder.list_item_background.setRadius(0);
            holder.list_item_background.setCardElevation(0);

            holder.list03_back.setBackgroundResource(R.drawable.community01);

            holder.list01_subject.setTextColor(Color.parseColor(SubjectColor));
            holder.list01_hit.setTextColor(Color.parseColor(SubjectColor));

            String wr_name = itemInfos.getName();
            holder.wr_name.setText(wr_name);
            holder.wr_name.setTextColor(Color.parseColor(view_iconColor));

            // The comment count is shown as received, with no cap and no sign check.
            String wr_count = itemInfos.getComment();
            holder.wr_ctn.setText(wr_count);

            String wr_date = itemInfos.getDate();
            holder.wr_date.setText(wr_date);
            holder.wr_date.setTextColor(Color.parseColor(view_iconColor));

            // The reply area opens the comment web view for this post; CALLBACK_URL points at
            // board.php with the item's board and id.
            holder.reply_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SecondActivity_Webview_comment.class);
                    String GET_URL = M.getProfile_app_url(mContext) + "/bbs/board.php?bo_table=" + itemInfos.getBoard() + "&wr_id=" + itemInfos.getID();
                    intent.putExtra("bo_name", itemInfos.getBoard());
                    intent.putExtra("bo_table", itemInfos.getBotable());
                    intent.putExtra("wr_id", itemInfos.getID());
                    intent.putExtra("target_skin", "comment");
                    intent.putExtra("CALLBACK_URL", GET_URL);
                    mContext.startActivity(intent);
                }
            });

            holder.list01_hit_img.setColorFilter(Color.parseColor(view_iconColor));
            holder.list01_hit.setTextColor(Color.parseColor(view_iconColor));
            holder.list01_hit_linear.setVisibility(View.VISIBLE);

            //hit 9999넘었을 때.
            if(Integer.parseInt(itemInfos.getHit())>=10000){
                hit_count = "9999+";
            }else{
                hit_count = itemInfos.getHit();
            }

            holder.list01_hit.setText(hit_count);

        }

        else if (getItemViewType(position) == 999) {

            // Type 999 is the notice strip: a full-span, wrapped-height row with no margins whose
            // content arrives through newRequest_notice. The URL uses the bo_name field, which a
            // type-4 bind may have replaced.
            String URL = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=get_notice&bo_name=", mContext) + bo_name;
            newRequest_notice(URL, holder);
            Log.e("NOTICE_URL",URL);


            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int leftMargin = Math.round(0 * dm.density);
            int rightMargin = Math.round(0 * dm.density);
            int topMargin = Math.round(0 * dm.density);
            int bottomMargin = Math.round(0 * dm.density);

            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            holder.itemView.setLayoutParams(layoutParams);


        }


        else if (getItemViewType(position) == 39) {

            // Type 39 is type 38 without the star or corner options: 5 dp margins, height 2/8 of
            // the screen width, a black hit icon, and wr_7 holding only hide-hits.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getCellHeightDP()*2/8);
            layoutParams.setFullSpan(true);

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(5 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);

            if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }
            Log.e("File1",IMG_FILE);

            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|","\n");
            holder.list01_subject.setText(subject_enter);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String hitView = info.get(0).trim();



            holder.list01_hit_img.setColorFilter(Color.parseColor("#000000"));

            if(hitView.equals("true")){
                holder.list01_hit_linear.setVisibility(View.GONE);
            }else{
                Log.e("hitView",hitView);
                holder.list01_hit_linear.setVisibility(View.VISIBLE);

                //hit 9999넘었을 때.
                if(Integer.parseInt(itemInfos.getHit())>=10000){
                    hit_count = "9999+";
                }else{
                    hit_count = itemInfos.getHit();
                }

                holder.list01_hit.setText(hit_count);
            }


        }


        else if (getItemViewType(position) == 40) {

            // Type 40 is a half-width shop card. wr_7 order: round flag, free-delivery flag, tag
            // code, original price, sale price, sale percent. Both prices must be integer text.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    getCellWidthDP()/2,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setFullSpan(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(3 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);



            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String round = info.get(0).trim(); //모서리둥글게
            String freedelivery = info.get(1).trim(); //무료배송
            String Tag = info.get(2).trim(); //태그


                // NumberFormat.getInstance() groups digits for the device locale, so 15000 becomes
                // "15,000" in an English locale. A non-integer price throws NumberFormatException
                // out of the bind.
                NumberFormat nf = NumberFormat.getInstance();
                String OriPrice = nf.format(Integer.parseInt(info.get(3).trim())); //판매가
                String SalePrice = nf.format(Integer.parseInt(info.get(4).trim())); //할인가
                try {
                    // The percent is stored on the holder. An absent sixth field throws
                    // IndexOutOfBoundsException, which is caught and leaves it empty, while "20"
                    // becomes "20%".
                    holder.SalePer = info.get(5).trim() + "%"; //할인율
                } catch (Exception e){
                    holder.SalePer = "";
                }


            // Round flag "true" gives both cards a 30 px radius.
            if(round.equals("true")){

                holder.shop_item_background.setRadius(30);
                holder.shop_cardview.setRadius(30);
            }else{
                holder.shop_item_background.setRadius(0);
                holder.shop_cardview.setRadius(0);
            }

            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);



            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.tvItem.setText(subject_enter);


            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                // ORs the strike-through bit into the current paint flags, leaving the other flags
                // as they were.
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선


            }

            // An empty percent hides the badge with GONE, so the price row closes up.
            if(holder.SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setText(holder.SalePer);
            }

            holder.item_sale_price.setText(SalePrice);

            // Only the exact string "true" selects the free-delivery label; anything else selects
            // the other fixed label.
            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }




            // Tag code "00" hides all four tag images, and "01" to "04" each show exactly one. Any
            // other code leaves their visibility as a previous bind left it.
            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }




        } else if (getItemViewType(position) == 41) {

            // Type 41 is a half-width shop card whose wr_7 lists free-delivery flag, original
            // price, sale price, sale percent and tag code. These are shown as written, with no
            // number formatting and no '%' added.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    getCellWidthDP()/2,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setFullSpan(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(3 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);



            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String freedelivery = info.get(0).trim(); //무료배송
            String OriPrice = info.get(1).trim(); //판매가
            String SalePrice = info.get(2).trim(); //할인가
            String SalePer = info.get(3).trim(); //할인율
            String Tag = info.get(4).trim(); //태그

            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);



            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.tvItem.setText(subject_enter);


            // An empty original price is hidden but keeps its space with INVISIBLE. Only middle
            // fields can be empty, because split drops trailing ones.
            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선
            }

            if(SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setText(SalePer);
            }

            holder.item_sale_price.setText(SalePrice);

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }

            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }





        } else if (getItemViewType(position) == 42) {

            // Type 42 is type 40 at a third of the screen width (360 px on a 1080 px screen), with
            // the same wr_7 order and formatting.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    getCellWidthDP()/3,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setFullSpan(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(3 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String round = info.get(0).trim(); //모서리둥글게
            String freedelivery = info.get(1).trim(); //무료배송
            String Tag = info.get(2).trim(); //태그


            // Both prices are formatted with the device locale as in type 40, and a non-integer
            // price throws.
            NumberFormat nf = NumberFormat.getInstance();
            String OriPrice = nf.format(Integer.parseInt(info.get(3).trim())); //판매가
            String SalePrice = nf.format(Integer.parseInt(info.get(4).trim())); //할인가
            try {
                holder.SalePer = info.get(5).trim() + "%"; //할인율
            } catch (Exception e){
                holder.SalePer = "";
            }


            if(round.equals("true")){

                holder.shop_item_background.setRadius(30);
                holder.shop_cardview.setRadius(30);
            }else{
                holder.shop_item_background.setRadius(0);
                holder.shop_cardview.setRadius(0);
            }

            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);



            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.tvItem.setText(subject_enter);


            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선


            }

            if(holder.SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setText(holder.SalePer);
            }

            holder.item_sale_price.setText(SalePrice);

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }




            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }



        } else if (getItemViewType(position) == 43) {

            // Type 43 is type 41 at a third of the screen width, with the same raw wr_7 fields.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    getCellWidthDP()/3,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setFullSpan(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(3 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);



            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String freedelivery = info.get(0).trim(); //무료배송
            String OriPrice = info.get(1).trim(); //판매가
            String SalePrice = info.get(2).trim(); //할인가
            String SalePer = info.get(3).trim(); //할인율
            String Tag = info.get(4).trim(); //태그

            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);



            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.tvItem.setText(subject_enter);


            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선
            }

            if(SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setText(SalePer);
            }

            holder.item_sale_price.setText(SalePrice);

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }




            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }




        } else if (getItemViewType(position) == 44) {

            // Type 44 is a third-width card showing only the image, sale price and tag over a
            // tinted strip. wr_7: round flag, sale price as integer text, tag, text colour, alpha,
            // background colour.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    getCellWidthDP()/3,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setFullSpan(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(3 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));
            // Logs the raw settings string before any field is parsed.
            Log.e("44info",itemInfos.getWr_7());

            String round = info.get(0).trim(); //모서리둥글게

            NumberFormat nf = NumberFormat.getInstance();
            String SalePrice = nf.format(Integer.parseInt(info.get(1).trim())); //할인가
            String Tag = info.get(2).trim(); //태그

            String TextColor = info.get(3).trim(); //텍스트컬러
            String textBackgroundP = info.get(4).trim();
            String textBackground = info.get(5).trim();


            // Builds the strip colour as in the list rows: alpha "40" with "#000000" gives
            // "#40000000", and a value that does not parse hides the strip.
            try{

                textBackground = textBackground.replace("#","");

            }catch(Exception e){
                textBackground = "000000";
            }
            textBackground = "#"+textBackgroundP+textBackground.replace("#","");


            try{

                holder.top_img_content_full_gra.setBackgroundColor(Color.parseColor(textBackground));

            }catch(Exception e){
                holder.top_img_content_full_gra.setVisibility(View.GONE);
            }




            // Only the outer card is rounded here, because this type's ViewHolder has no
            // shop_cardview lookup.
            if(round.equals("true")){
                holder.shop_item_background.setRadius(30);
            }else{
                holder.shop_item_background.setRadius(0);
            }

            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);

            holder.item_sale_price.setText(SalePrice);
            // The text colour is parsed without a fallback.
            holder.item_sale_price.setTextColor(Color.parseColor(TextColor));


            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }


        } else if (getItemViewType(position) == 45) {

            // Type 45 reads the same five raw fields as type 41 but shows only the image, sale
            // price and tag, under a fixed overlay.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    getCellWidthDP()/3,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setFullSpan(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(3 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);



            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String freedelivery = info.get(0).trim(); //무료배송
            String OriPrice = info.get(1).trim(); //판매가
            String SalePrice = info.get(2).trim(); //할인가
            String SalePer = info.get(3).trim(); //할인율
            String Tag = info.get(4).trim(); //태그

            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);

            holder.item_sale_price.setText(SalePrice);




            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }


            // A fixed #AARRGGBB overlay, not taken from wr_7.
            holder.top_img_content_full_gra.setBackgroundColor(Color.parseColor("#50000000"));


        } else if (getItemViewType(position) == 46) { //Shop List

            // Type 46 is a full-span shop row whose height scales the item's image to the screen
            // width. Margins and a flat 180 px for the text below are added, and wr_7 follows the
            // type-40 order.
            final ItemInfo itemInfos = itemInfo.get(position - 1);
            try{
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            // Example: 1080 px screen, 600 × 400 image, density 2 gives ceil(400 × 1.8) = 720,
            // then 720 + 10 + 10 + 180 = 920 px.
            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left   = Math.round(3 * dm.density);
            int right  = Math.round(3 * dm.density);
            int top    = Math.round(5 * dm.density);
            int bottom = Math.round(5 * dm.density);


            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom+180);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);



            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String round = info.get(0).trim(); //모서리둥글게
            String freedelivery = info.get(1).trim(); //무료배송
            NumberFormat nf = NumberFormat.getInstance();
            // Prices are formatted with the device locale as in type 40; a non-integer price
            // throws NumberFormatException.
            String OriPrice = nf.format(Integer.parseInt(info.get(3).trim())); //판매가
            String SalePrice = nf.format(Integer.parseInt(info.get(4).trim())); //할인가
            String Tag = info.get(2).trim(); //태그

            try {
                holder.SalePer = info.get(5).trim() + "%"; //할인율
            } catch (Exception e){
                holder.SalePer = "";
            }


            // Round flag "true" gives both cards a 30 px radius, as in type 40.
            if(round.equals("true")){

                holder.shop_item_background.setRadius(30);
                holder.shop_cardview.setRadius(30);
            }else{
                holder.shop_item_background.setRadius(0);
                holder.shop_cardview.setRadius(0);
            }


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.tvItem.setText(subject_enter);


            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선
            }


            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);



            holder.item_sale_price.setText(SalePrice);

            if(holder.SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setText(holder.SalePer);
            }

            holder.item_sale_price.setText(SalePrice);

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }


            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }




        } else if (getItemViewType(position) == 47) {

            // Type 47 is the raw-field counterpart of type 46 (order as in type 41), with 10 dp
            // side margins and the same extra 180 px of height.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            try{
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left   = Math.round(10 * dm.density);
            int right  = Math.round(10 * dm.density);
            int top    = Math.round(5 * dm.density);
            int bottom = Math.round(5 * dm.density);


            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom+180);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);



            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));


            String freedelivery = info.get(0).trim(); //무료배송
            String OriPrice = info.get(1).trim(); //판매가
            String SalePrice = info.get(2).trim(); //할인가
            String SalePer = info.get(3).trim(); //할인율
            String Tag = info.get(4).trim(); //태그


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.tvItem.setText(subject_enter);


            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선
            }


            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);



            holder.item_sale_price.setText(SalePrice);

            if(SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setText(SalePer);
            }

            holder.item_sale_price.setText(SalePrice);

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }


            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }


        } else if (getItemViewType(position) == 48) {

            // Type 48 is a full-span shop row sized to the image plus margins, with its own
            // colours. wr_7 needs 10 fields: round, free delivery, tag, original price, sale
            // price, percent, text colour, percent colour, strip alpha and strip colour.
            final ItemInfo itemInfos = itemInfo.get(position - 1);


            try{
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left   = Math.round(3 * dm.density);
            int right  = Math.round(3 * dm.density);
            int top    = Math.round(5 * dm.density);
            int bottom = Math.round(5 * dm.density);


            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);



            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String round = info.get(0).trim(); //모서리둥글게
            String freedelivery = info.get(1).trim(); //무료배송
            String Tag = info.get(2).trim(); //태그


            NumberFormat nf = NumberFormat.getInstance();
            String OriPrice = nf.format(Integer.parseInt(info.get(3).trim())); //판매가
            String SalePrice = nf.format(Integer.parseInt(info.get(4).trim())); //할인가
            // These colours are read now but parsed later without a fallback, so a malformed text
            // or percent colour throws during the bind.
            String TextColor = info.get(6).trim(); //텍스트색상
            String SalePColor = info.get(7).trim(); //할인색상

            String textBackgroundP = info.get(8).trim();
            String textBackground = info.get(9).trim();



            try{

                textBackground = textBackground.replace("#","");

            }catch(Exception e){
                textBackground = "000000";
            }
            textBackground = "#"+textBackgroundP+textBackground.replace("#","");



            try{

                // A strip colour that does not parse hides the strip rather than throwing.
                holder.top_img_content_full_gra.setBackgroundColor(Color.parseColor(textBackground));

            }catch(Exception e){
                holder.top_img_content_full_gra.setVisibility(View.GONE);
            }


            try {
                holder.SalePer = info.get(5).trim() + "%"; //할인율
            } catch (Exception e){
                holder.SalePer = "";
            }


            if(round.equals("true")){

                holder.shop_item_background.setRadius(30);
                holder.shop_cardview.setRadius(30);
            }else{
                holder.shop_item_background.setRadius(0);
                holder.shop_cardview.setRadius(0);
            }


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.tvItem.setText(subject_enter);
            holder.tvItem.setTextColor(Color.parseColor(TextColor));

            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                holder.item_ori_price.setTextColor(Color.parseColor(TextColor));
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선
            }


            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);


            holder.item_sale_price.setText(SalePrice);

            // The percent badge gets its own colour, applied only when the percent is not empty.
            if(holder.SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setTextColor(Color.parseColor(SalePColor));
                holder.item_sale_per.setText(holder.SalePer);
            }

            holder.item_sale_price.setText(SalePrice);
            holder.item_sale_price.setTextColor(Color.parseColor(TextColor));

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }

            // Free-delivery text uses the same text colour as the title and prices.
            holder.freedelivery.setTextColor(Color.parseColor(TextColor));

            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }

        } else if (getItemViewType(position) == 49) {

            // Type 49 is the raw-field counterpart of type 48 (order as in type 41), with 10 dp
            // side margins and a fixed overlay instead of configurable colours.
            final ItemInfo itemInfos = itemInfo.get(position - 1);
            try{
                mWidth_ads = Integer.parseInt(itemInfos.getWr_file_width());
            }catch (Exception e){
                mWidth_ads=500;
            }

            try{
                mHeight_ads = Integer.parseInt(itemInfos.getWr_file_height());
            }catch (Exception e){
                mHeight_ads=500;
            }

            int height = (getCellWidthDP()==mWidth_ads) ? mHeight_ads : (int) Math.ceil(mHeight_ads * ((double)getCellWidthDP() / (double)mWidth_ads));

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int left   = Math.round(10 * dm.density);
            int right  = Math.round(10 * dm.density);
            int top    = Math.round(5 * dm.density);
            int bottom = Math.round(5 * dm.density);


            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height+top+bottom);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(left, top, right, bottom);
            holder.itemView.setLayoutParams(layoutParams);



            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String freedelivery = info.get(0).trim(); //무료배송
            String OriPrice = info.get(1).trim(); //판매가
            String SalePrice = info.get(2).trim(); //할인가
            String SalePer = info.get(3).trim(); //할인율
            String Tag = info.get(4).trim(); //태그


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|"," ");
            holder.tvItem.setText(subject_enter);


            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선
            }


            if(itemInfos.getFile().contains("gif")){
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            } else{
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext)+"data/file/"+ itemInfos.getBoard()+"/"+IMG_NAME;
                IMG_FILE = File1;
            }


            DraweeView<GenericDraweeHierarchy> ivItem = new DraweeView<>(mContext);
            Uri uri = Uri.parse(IMG_FILE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
            holder.ivItem.setController(controller);



            holder.item_sale_price.setText(SalePrice);

            if(SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setText(SalePer);
            }

            holder.item_sale_price.setText(SalePrice);

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }


            if(Tag.equals("00")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }

            holder.top_img_content_full_gra.setBackgroundColor(Color.parseColor("#50000000"));

        }


        else if (getItemViewType(position) == 50) {

            // Type 50 is a full-span shop row 2/8 of the screen width tall, with 5 dp margins,
            // type-40 wr_7 order, and a subject that breaks lines at '|'.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getCellHeightDP()*2/8);
            layoutParams.setFullSpan(true);

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(5 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);


            if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }
            Log.e("File1",IMG_FILE);

            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|","\n");
            holder.list01_subject.setText(subject_enter);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String round = info.get(0).trim(); //모서리둥글게
            String freedelivery = info.get(1).trim(); //무료배송
            String Tag = info.get(2).trim(); //태그


            NumberFormat nf = NumberFormat.getInstance();
            String OriPrice = nf.format(Integer.parseInt(info.get(3).trim())); //판매가
            String SalePrice = nf.format(Integer.parseInt(info.get(4).trim())); //할인가
            try {
                holder.SalePer = info.get(5).trim() + "%"; //할인율
            } catch (Exception e) {
                holder.SalePer = "";
            }


            // The round flag picks the radius and the rounded or square background drawable;
            // elevation is 10 in both cases.
            if(round.equals("true")){

                holder.shop_item_background.setRadius(30);
                holder.shop_cardview.setRadius(30);

                holder.shop_item_background.setCardElevation(10);
                holder.list_shop_background_04.setBackgroundResource(R.drawable.list0401);

            }else{
                holder.shop_item_background.setRadius(0);
                holder.shop_cardview.setRadius(0);

                holder.shop_item_background.setCardElevation(10);
                holder.list_shop_background_04.setBackgroundResource(R.drawable.list04);
            }




            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선
            }


            holder.item_sale_price.setText(SalePrice);

            if(holder.SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setText(holder.SalePer);
            }

            holder.item_sale_price.setText(SalePrice);

            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }




            // There is no "00" case here, so codes other than "01" to "04" leave the tag images as
            // they were.
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }



        } else if (getItemViewType(position) == 51) {

            // Type 51 is type 50 with raw wr_7 fields in the type-41 order and no corner options.
            final ItemInfo itemInfos = itemInfo.get(position - 1);

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getCellHeightDP()*2/8);
            layoutParams.setFullSpan(true);

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int base = Math.round(5 * dm.density);
            layoutParams.setMargins(base, base, base, base);

            holder.itemView.setLayoutParams(layoutParams);


            if (itemInfos.getFile().contains("gif")) {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            } else {
                String IMG_NAME = itemInfos.getFile();
                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + IMG_NAME;
                IMG_FILE = File1;
            }
            Log.e("File1",IMG_FILE);

            Uri uri = Uri.parse(IMG_FILE);
            holder.img_fresco.setImageURI(uri);


            String subject = itemInfos.getSubject();
            String subject_enter = subject.replace("|","\n");
            holder.list01_subject.setText(subject_enter);


            List<String> info = Arrays.asList(itemInfos.getWr_7().split("\\|"));

            String freedelivery = info.get(0).trim(); //무료배송
            String OriPrice = info.get(1).trim(); //판매가
            String SalePrice = info.get(2).trim(); //할인가
            String SalePer = info.get(3).trim(); //할인율
            String Tag = info.get(4).trim(); //태그


            if(OriPrice.equals("")){
                holder.item_ori_price.setVisibility(View.INVISIBLE);
            }else{
                holder.item_ori_price.setVisibility(View.VISIBLE);
                holder.item_ori_price.setText(OriPrice);
                holder.item_ori_price.setPaintFlags(holder.item_ori_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);             //중간선
            }


            holder.item_sale_price.setText(SalePrice);

            if(SalePer.equals("")){
                holder.item_sale_per.setVisibility(View.GONE);
            }else{
                holder.item_sale_per.setVisibility(View.VISIBLE);
                holder.item_sale_per.setText(SalePer);
            }

            holder.item_sale_price.setText(SalePrice);


            if(freedelivery.equals("true")){
                holder.freedelivery.setText("무료배송");
            }else{
                holder.freedelivery.setText("배송비 별도");
            }




            // As in type 50, only codes "01" to "04" change the tags.
            if(Tag.equals("01")){

                holder.tag01.setVisibility(View.VISIBLE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("02")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.VISIBLE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("03")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.VISIBLE);
                holder.tag04.setVisibility(View.GONE);

            }
            if(Tag.equals("04")){

                holder.tag01.setVisibility(View.GONE);
                holder.tag02.setVisibility(View.GONE);
                holder.tag03.setVisibility(View.GONE);
                holder.tag04.setVisibility(View.VISIBLE);

            }



        }

    }

    /**
     * Restarts the header roll when the row comes back on screen. Removing the runnable before
     * posting it leaves a single pending post, so the page does not advance twice per delay.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Item holders never get a handler, so only a header that has received a top-image
        // response passes, and only with at least two images while roll is on.
        if (holder.handler != null && holder.runnable != null && Top_Img_count >= 2 && roll) {
            holder.handler.removeCallbacks(holder.runnable);
            holder.handler.postDelayed(holder.runnable, delay);
        }
    }

    /**
     * Stops the roll and any other queued work on the header's handler when the row scrolls off or
     * the list is torn down. The null argument removes every callback and message.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.handler != null) {
            holder.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the display's full width in pixels. Rows use it whole for full-span sizes, or
     * divided by 2 or 3 for grid cells.
     */
    private int getCellWidthDP() {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int cellWidth = (int) ( width );
        return cellWidth;
    }

    /**
     * Remainder of the pixel width divided by 2: 0 for 1080, 1 for 1081.
     */
    private int getRestCellWidthDP() {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int cellWidth = (int) ( width%2);
        return cellWidth;
    }

    // uses the screen width, giving a square cell
    private int getCellHeightDP() {
        // The quarter rows use width / 4 and the 2/8 rows width × 2 / 8, both in pixels.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int cellHeight = (int) ( width );
        return cellHeight;
    }

    /**
     * GET with no body. Volley calls the listener on the main thread, so the parse may touch the
     * holder's views directly. Errors are ignored, and the header keeps the size set during the
     * bind, with no auto-roll.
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

    /**
     * Reads the posts array into target and img1, records the image count and the last post's
     * size, resizes the header and refreshes the pager. For two or more images with roll on, it
     * starts the auto-roll on a fresh Handler. A null posts value zeroes the count and sizes; an
     * empty array changes none of them.
     */
    private void parseJson_top_img(JSONObject response, final ViewHolder holder) {
        try {
            if(!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");
                if (feedArray.length() >= 1) {
                    // Page count for the pager adapter and the gate for the auto-roll.
                    Top_Img_count = feedArray.length();


                    if(Top_Img_count==0)
                        holder.top_layout.setVisibility(View.GONE);
                    else
                        holder.top_layout.setVisibility(View.VISIBLE);

                    int f_cnt = feedArray.length();
                    // The arrays are replaced, not reused, so their length always equals the new
                    // count, and instantiateItem reads them by page index.
                    target = new String[f_cnt];
                    img1 = new String[f_cnt];
                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        // The file name comes from wr_file_content3 but is placed under the
                        // adapter's bo_table. The click target uses each post's own
                        // bo_table_top_img and wr_id_top_img.
                        String wr_file_content4 = postObj.getString("wr_file_content3");
                        String wr_file_width = postObj.getString("wr_file_width");
                        String wr_file_height = postObj.getString("wr_file_height");
                        String bo_table_top_img = postObj.getString("bo_table_top_img");
                        String wr_id_top_img = postObj.getString("wr_id_top_img");

                        target[i] = M.getProfile_app_url(mContext) + "bbs/board.php?bo_table="+bo_table_top_img+"&wr_id=" + wr_id_top_img;
                        img1[i] = M.getProfile_app_url(mContext) + "data/file/" + bo_table + "/" + wr_file_content4;

                        // A size sent as "null" becomes 0, and any other non-number also gives 0
                        // through the catch. Each post overwrites mWidth and mHeight, so the last
                        // post's size decides the header height.
                        if(wr_file_width.equals("null"))
                            wr_file_width = "0";
                        if(wr_file_height.equals("null"))
                            wr_file_height = "0";

                        try {
                            mWidth = Integer.parseInt(wr_file_width);
                            mHeight = Integer.parseInt(wr_file_height);
                        } catch (NumberFormatException ex) {
                            mWidth = 0;
                            mHeight = 0;
                        }

                    }
                }
            } else  {
                // No posts: count and sizes drop to 0, so the pager has no pages and the height
                // formula yields 20 px.
                Top_Img_count = 0;
                mWidth = 0;
                mHeight = 0;
            }
            // Resize the header row now that the image size is known.
            ViewGroup.LayoutParams headerParams = holder.itemView.getLayoutParams();
            // Same scaling as in onBindViewHolder, plus 20 px: a 1080 px screen and a 720 × 480
            // image give ceil(480 × 1.5) + 20 = 740. The header's existing params object is edited
            // and set again so the row re-measures.
            headerParams.height = ((getCellWidthDP()==mWidth) ? mHeight : (int) Math.ceil(mHeight * ((double)getCellWidthDP() / (double)mWidth))) + 20;
            holder.itemView.setLayoutParams(headerParams);
            try {
                // Tells the pager that its page count may have changed; the catch covers a null
                // adapter.
                topImgRecyclerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            // Clears the old handler's queue before replacing it, so a runnable from an earlier
            // response cannot keep stepping the pager. The new Handler binds to the main looper,
            // because this code runs in Volley's main-thread callback.
            if (holder.handler != null) holder.handler.removeCallbacksAndMessages(null);
            holder.handler = new Handler();
            // top_img_use is false for zero images and true otherwise. Only two or more images
            // start the roll.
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

                // The first step comes after delay ms (4000), and the runnable re-posts itself
                // after that.
                if(roll) {
                    holder.handler.postDelayed(holder.runnable, delay);
                }
            }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    /**
     * Fetches the notice list for this holder's marquee. Failures are ignored, so the strip stays
     * as the layout shows it.
     */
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

    /**
     * Fills the parallel notice arrays and the subject list, shows or hides the strip, and starts
     * the marquee. A null or empty posts value hides the strip. A JSONException, including one
     * from an absent key in any post, shows a toast instead.
     */
    private void parseJson_notice(JSONObject response, final ViewHolder holder) {
        info = new ArrayList<String>();
        try {
            if(!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");
                if (feedArray.length() < 1) {
                    holder.notice_lin.setVisibility(View.GONE);
                } else {
                    holder.notice_lin.setVisibility(View.VISIBLE);
                    int f_cnt = feedArray.length();
                    // Arrays are sized to the response and indexed alike, so entry i of each
                    // describes marquee line i; the next notice response replaces them.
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
                    holder.marqueeView.startWithList(info);
                    holder.marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);

                    // The click indexes the arrays with the marquee's current position rather than
                    // the callback's position argument, and passes the adapter's bo_name rather
                    // than the post's. CALLBACK_URL carries &p=y, as the row clicks do.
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

                            String target_url_web = M.getProfile_app_url(mContext) + "bbs/board.php?bo_table=" + bo_table_name[holder.marqueeView.getPosition()] + "&wr_id=" + wr_id[holder.marqueeView.getPosition()] + "&p=y";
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
            GlobalFunctions.Toast(mContext, "DB Connect fail2");
        }
    }

    /**
     * Feeds parseJson_resume. Errors are ignored, leaving the shared type-4 list as it was.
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

        AppController.getInstance()
                .addToRequestQueue(jsonReq);
    }

    /**
     * Clears the shared type-4 list, refills it with at most 20 posts, then notifies the latest
     * nested adapter. Every field is read with getString, so one absent key throws JSONException,
     * which ends the loop after the clear and skips the notify.
     */
    public void parseJson_resume(JSONObject response) {
        try {
            if (!response.isNull("posts")) {

                JSONArray feedArray = response.getJSONArray("posts");

                itemInfo_recycler_01.clear();
                // Math.min caps the loop: 35 posts give 20 rows, 7 posts give 7.
                for (int i = 0; i < Math.min(20, feedArray.length()); i++) {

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
                    // The board is the adapter's bo_table at response time, not a value from the
                    // post.
                    item.setBoard(bo_table);
                    item.setCheck("0");

                    itemInfo_recycler_01.add(item);
                }

                mRecyclerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Feeds parseJson_resume2 for the type-5 pager; errors are ignored.
     */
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

    /**
     * Builds one List2Fragment per six posts, numbering pages from 1 in each fragment's "page"
     * argument. The fragments receive no post data here.
     */
    public void parseJson_resume2(JSONObject response) {
        try {
            if (!response.isNull("posts")) {

                JSONArray feedArray = response.getJSONArray("posts");

                itemInfo_recycler_02.clear();
                int count = feedArray.length();
                // one page per 6 posts, rounded up
                int m = count / 6;
                int n = count % 6;

                // 14 posts: 14 / 6 = 2 with remainder 2, so m becomes 3 pages. 12 posts give
                // exactly 2, and 0 posts give none.
                if (n > 0) {
                    m = m + 1;
                }

                for (int i = 0; i < m; i++) {
                    Bundle bNina = new Bundle();
                    bNina.putInt("page", i + 1);
                    List2Fragment pfNina = new List2Fragment();
                    pfNina.setArguments(bNina);
                    // Pages are appended to the current mRecyclerAdapter2; earlier pages are not
                    // removed.
                    mRecyclerAdapter2.add(pfNina);
                }
                try {
                    mRecyclerAdapter2.notifyDataSetChanged();
                } catch (Exception e) {
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Turns the shared roll flag on for every adapter instance. It starts no handler itself, so
     * rolling resumes at the next top-image response or header attach.
     */
    public static void h_s(){
        roll=true;
    }

    /**
     * Fetches full details for one tapped top image. Unlike the other requests, it reports a
     * failure with a toast.
     */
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
                GlobalFunctions.Toast(mContext, "DB Connect error");
            }
        });

        AppController.getInstance()
                .addToRequestQueue(jsonReq);
    }

    /**
     * Expects posts to be a single object, not an array, and turns it into a target_control launch
     * with the same extras as a row click. The locals hide the adapter fields of the same names,
     * so those fields stay unchanged.
     */
    public void parseJson_more(JSONObject response) {
        try {

            JSONObject posts = response.getJSONObject("posts");

            String wr_id, wr_subject, bo_name, bo_table, wr_target_skin, image_array, string_array, background, link1;

            wr_id = posts.getString("wr_id");
            wr_subject = posts.getString("wr_subject");
            // These two values are discarded, but getString still throws JSONException when either
            // key is absent, which cancels the launch.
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

            // &p=y is appended, as in the notice and row clicks.
            String target_url_web = M.getProfile_app_url(mContext) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
            intent_target_bbs.putExtra("CALLBACK_URL", target_url_web);
            mContext.startActivity(intent_target_bbs);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the scrap toggle as a GET after replacing every ":token:" in the URL with M.getToken.
     * The reply body and any error are ignored, so the star keeps the state the click already set.
     */
    private void newRequest_scrap(String url_scrap) {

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

    /**
     * Also serves as the row click listener: every row, header included, sends taps to onClick,
     * which skips the header.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout top_layout;
        public ViewPager pager;
        public PageIndicatorView indicatorView;

        /**
         * Current header page, advanced by the runnable and set by onPageSelected; it starts at 0.
         */
        private int page;
        public ParallaxPagerTransformer pt;
        public Bundle bNina;
        /**
         * Set by each header bind; it stays null on every other holder.
         */
        private Runnable runnable;
        /**
         * Package-private, and created only by parseJson_top_img, so it is null until a top-image
         * response reaches this holder.
         */
        Handler handler;

        public ImageView top_img_content;

        public ImageView top_img_content_half;
        public ImageView top_img_content_full;
        public ImageView top_img_content_full_gra;

        public TextView txtSubject;
        public TextView txtSubject_half;
        public TextView txtSubject_option01;
        public TextView wr_name;
        public RelativeLayout rlBackground;
        public SimpleDraweeView user_img;
        public RelativeLayout grid_item_background2;
        public RelativeLayout grid_item_background3;
        public RelativeLayout grid_item_background4;
        public TextView grid_event_msg;
        public TextView cate_msg;
        public LinearLayout event_linear;
        public LinearLayout cate_linear;
        public LinearLayout name_info;
        public View background_blur;
        public ImageView grid_icon;
        public ImageView star;

        public CardView cv_item_grid;
        public LinearLayout item_normal;
        public LinearLayout item_fullImg;

        public LinearLayout count_info;
        public LinearLayout count_info2;
        public LinearLayout back_color;

        public TextView tvItem;
        public TextView tag_cate;
        public SimpleDraweeView ivItem;
        public TextView tvHit;
        public TextView tvGood;
        public TextView tvComment;
        public ImageView ivHit;
        public ImageView ivGood;
        public ImageView youtube;
        public ImageView player;
        public ImageView ivComment;
        public ImageView ivItem2;

        public CardView full_cardview;
        public CardView normal_cardview;

        public LinearLayout count_info_full;
        public LinearLayout count_info2_full;
        public LinearLayout back_color_full;

        public TextView tvItem_full;
        public TextView tag_cate_full;
        public SimpleDraweeView ivItem_full;
        public TextView tvHit_full;
        public TextView tvGood_full;
        public TextView tvComment_full;
        public ImageView ivHit_full;
        public ImageView ivGood_full;
        public ImageView youtube_full;
        public ImageView player_full;
        public ImageView ivComment_full;
        public ImageView ivItem2_full;

        public ImageView img;
        public TextView txtContent;
        public TextView txtGood;
        public TextView txtHit;
        public LinearLayout llBackground;

        public TextView txtSubjectSub;
        public Button button;

        public RecyclerView recyclerView;
        public TextView recyclerViewTitle;

        public RelativeLayout RelativeLayout;
        public ViewPager list_viewpager;

        public SimpleDraweeView img_fresco;
        public CardView list01_cardview;


        public CardView img_cardview01;
        public CardView img_cardview02;
        public SimpleDraweeView img_fresco2;
        public TextView list01_subject;
        public TextView list01_hit;
        public LinearLayout list01_hit_linear;
        public ImageView list01_hit_img;
        public LinearLayout list03_back;
        public CardView list03_cardview;
        public CardView list_item_background;
        public TextView wr_date;
        public TextView wr_ctn;
        public LinearLayout reply_linear;
        public LinearLayout list_item_img_ll;

        /**
         * Sale percent text with '%' for types 40, 42, 46, 48 and 50; the constructor starts it
         * empty for those types.
         */
        public String SalePer;
        public CardView shop_item_background;
        public CardView shop_cardview;
        public TextView item_ori_price;
        public TextView item_sale_per;
        public TextView item_sale_price;
        public TextView freedelivery;
        public ImageView tag01;
        public ImageView tag02;
        public ImageView tag03;
        public ImageView tag04;
        public LinearLayout list_shop_background_04;

        public MarqueeView marqueeView;
        public LinearLayout notice_lin;

        public TextView txtComment;
        public CirclePageIndicator mIndicator;

        // Looks up the child views that the layout of the given view type contains.
        public ViewHolder(View itemView, int ViewType) {
            super(itemView);
            // The row-wide listener is set for every type; onClick ignores the header position.
            itemView.setOnClickListener(this);
            if(ViewType == ITEM_VIEW_TYPE_HEADER){
                top_layout = (RelativeLayout) itemView.findViewById(R.id.top_layout);
                pager = (ViewPager)itemView.findViewById(R.id.pager);
                indicatorView = (PageIndicatorView)itemView.findViewById(R.id.pageindicatorview);

                page = 0;
                // The transformer receives R.id.image, the picture id in
                // top_img_fragment_parallax, and is attached to the pager during bind.
                pt = new ParallaxPagerTransformer(R.id.image);
                bNina = new Bundle();

                // Both start null, and onViewAttachedToWindow checks both before posting.
                runnable = null;
                handler = null;
            }else if(ViewType == 1){
                // Grid type 1 needs three image variants, three subject views, the overlay layers,
                // writer views and the star from item_grid.
                top_img_content = (ImageView) itemView.findViewById(R.id.top_img_content);

                top_img_content_half = (ImageView) itemView.findViewById(R.id.top_img_content_half);
                top_img_content_full = (ImageView) itemView.findViewById(R.id.top_img_content_full);
                top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);

                txtSubject = (TextView) itemView.findViewById(R.id.grid_item_subject);
                txtSubject_half = (TextView) itemView.findViewById(R.id.grid_item_subject_half);
                txtSubject_option01 = (TextView) itemView.findViewById(R.id.grid_item_subject_option);
                wr_name = (TextView) itemView.findViewById(R.id.wr_name);
                rlBackground = (RelativeLayout) itemView.findViewById(R.id.grid_item_background);
                user_img = (SimpleDraweeView) itemView.findViewById(R.id.user_img);
                grid_item_background2 = (RelativeLayout) itemView.findViewById(R.id.grid_item_background2);
                grid_item_background3 = (RelativeLayout) itemView.findViewById(R.id.grid_item_background3);
                grid_item_background4 = (RelativeLayout) itemView.findViewById(R.id.grid_item_background4);
                grid_event_msg = (TextView) itemView.findViewById(R.id.grid_event_msg);
                cate_msg = (TextView) itemView.findViewById(R.id.cate_msg);
                event_linear = (LinearLayout) itemView.findViewById(R.id.event_linear);
                cate_linear = (LinearLayout) itemView.findViewById(R.id.cate_linear);
                name_info = (LinearLayout) itemView.findViewById(R.id.name_info);
                background_blur = itemView.findViewById(R.id.background_blur);
                grid_icon = (ImageView) itemView.findViewById(R.id.grid_icon);
                star = (ImageView) itemView.findViewById(R.id.star);




            }else if(ViewType == 11){
                // Both the normal and the full-image halves of the item layout are looked up,
                // because the bind picks one per item.
                cv_item_grid = (CardView) itemView.findViewById(R.id.cv_item_grid);
                item_normal = (LinearLayout) itemView.findViewById(R.id.item_normal);
                item_fullImg = (LinearLayout) itemView.findViewById(R.id.item_fullImg);
                count_info = (LinearLayout) itemView.findViewById(R.id.count_info);
                count_info2 = (LinearLayout) itemView.findViewById(R.id.count_info2);
                back_color = (LinearLayout) itemView.findViewById(R.id.back_color);
                tvItem = (TextView) itemView.findViewById(R.id.item_tv);
                tag_cate = (TextView) itemView.findViewById(R.id.tag_cate);
                ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
                tvHit = (TextView) itemView.findViewById(R.id.item_tv_hit);
                tvGood = (TextView) itemView.findViewById(R.id.item_tv_good);
                tvComment = (TextView) itemView.findViewById(R.id.item_tv_comment);
                ivHit = (ImageView) itemView.findViewById(R.id.item_iv_hit);
                ivGood = (ImageView) itemView.findViewById(R.id.item_iv_good);
                youtube = (ImageView) itemView.findViewById(R.id.youtube);
                player = (ImageView) itemView.findViewById(R.id.player);
                ivComment = (ImageView) itemView.findViewById(R.id.item_iv_comment);
                ivItem2 = (ImageView) itemView.findViewById(R.id.item_iv2);

                full_cardview = (CardView) itemView.findViewById(R.id.full_cardview);
                normal_cardview = (CardView) itemView.findViewById(R.id.normal_cardview);

                count_info_full = (LinearLayout) itemView.findViewById(R.id.count_info_full);
                count_info2_full = (LinearLayout) itemView.findViewById(R.id.count_info2_full);
                back_color_full = (LinearLayout) itemView.findViewById(R.id.back_color_full);
                tvItem_full = (TextView) itemView.findViewById(R.id.item_tv_full);
                tag_cate_full = (TextView) itemView.findViewById(R.id.tag_cate_full);
                ivItem_full = (SimpleDraweeView) itemView.findViewById(R.id.item_iv_full);
                tvHit_full = (TextView) itemView.findViewById(R.id.item_tv_hit_full);
                tvGood_full = (TextView) itemView.findViewById(R.id.item_tv_good_full);
                tvComment_full = (TextView) itemView.findViewById(R.id.item_tv_comment_full);
                ivHit_full = (ImageView) itemView.findViewById(R.id.item_iv_hit_full);
                ivGood_full = (ImageView) itemView.findViewById(R.id.item_iv_good_full);
                youtube_full = (ImageView) itemView.findViewById(R.id.youtube_full);
                player_full = (ImageView) itemView.findViewById(R.id.player_full);
                ivComment_full = (ImageView) itemView.findViewById(R.id.item_iv_comment_full);
                ivItem2_full = (ImageView) itemView.findViewById(R.id.item_iv2_full);
                star = (ImageView) itemView.findViewById(R.id.star);



            }else if(ViewType == 2){

                img = (ImageView) itemView.findViewById(R.id.list_item_img);
                txtSubject = (TextView) itemView.findViewById(R.id.list_item_subject);
                txtContent = (TextView) itemView.findViewById(R.id.list_item_content);
                txtGood = (TextView) itemView.findViewById(R.id.list_item_good_txt);
                txtHit = (TextView) itemView.findViewById(R.id.list_item_hit_txt);
                llBackground = (LinearLayout) itemView.findViewById(R.id.list_item_background);
                star = (ImageView) itemView.findViewById(R.id.star);

            }else if(ViewType == 3) {

                img = (ImageView) itemView.findViewById(R.id.ad_item_img);
                txtSubject = (TextView) itemView.findViewById(R.id.ad_item_subject);
                txtContent = (TextView) itemView.findViewById(R.id.ad_item_content);
                txtSubjectSub = (TextView) itemView.findViewById(R.id.ad_item_subject_sub);
                button = (Button) itemView.findViewById(R.id.ad_item_button);
                llBackground = (LinearLayout) itemView.findViewById(R.id.ad_item_background);

            }else if(ViewType == 4) {

                // Here llBackground refers to list_item_list_background; type 5 stores the same id
                // in the field named RelativeLayout.
                llBackground = (LinearLayout) itemView.findViewById(R.id.list_item_list_background);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.list_item_recycler);
                recyclerViewTitle = (TextView) itemView.findViewById(R.id.list_item_list_title);

            }else if(ViewType == 5) {

                RelativeLayout = (RelativeLayout) itemView.findViewById(R.id.list_item_list_background);
                list_viewpager = (ViewPager) itemView.findViewById(R.id.list_viewpager);
                recyclerViewTitle = (TextView) itemView.findViewById(R.id.list_item_list_title);
                // The type-5 indicator uses the same field as the header indicator, but a
                // different layout.
                indicatorView = (PageIndicatorView)itemView.findViewById(R.id.pageindicatorview);


            }else if(ViewType == 12) {

                // Ad rows need only the drawee image.
                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);


            }else if(ViewType == 33) {
                list01_cardview = (CardView) itemView.findViewById(R.id.list01_cardview);
                img_cardview01 = (CardView) itemView.findViewById(R.id.img_cardview01);
                img_cardview02 = (CardView) itemView.findViewById(R.id.img_cardview02);
                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
                img_fresco2 = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img2);
                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);
                // The gradient overlay is looked up for the list types whose binds tint it: 33,
                // 35, 36 and 37.
                top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);
                star = (ImageView) itemView.findViewById(R.id.star);

            }else if(ViewType == 34) {

                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);

            }else if(ViewType == 35) {
                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);
                top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);


            }else if(ViewType == 36) {
                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);
                top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);

            }else if(ViewType == 37) {

                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);
                top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);
                user_img = (SimpleDraweeView) itemView.findViewById(R.id.user_img);
                wr_name = (TextView) itemView.findViewById(R.id.wr_name);
                star = (ImageView) itemView.findViewById(R.id.star);

            }else if(ViewType == 38) {
                list03_back = (LinearLayout) itemView.findViewById(R.id.list03_back);
                list03_cardview = (CardView) itemView.findViewById(R.id.list03_cardview);
                list_item_background = (CardView) itemView.findViewById(R.id.list_item_background);

                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);
                star = (ImageView) itemView.findViewById(R.id.star);

            }else if(ViewType == 81) {
                list03_back = (LinearLayout) itemView.findViewById(R.id.list03_back);
                list03_cardview = (CardView) itemView.findViewById(R.id.list03_cardview);
                list_item_background = (CardView) itemView.findViewById(R.id.list_item_background);

                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);

                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);
                wr_name = (TextView) itemView.findViewById(R.id.wr_name);
                wr_date = (TextView) itemView.findViewById(R.id.wr_date);
                wr_ctn = (TextView) itemView.findViewById(R.id.wr_ctn);
                reply_linear = (LinearLayout) itemView.findViewById(R.id.reply_linear);
                list_item_img_ll = (LinearLayout) itemView.findViewById(R.id.list_item_img_ll);

            }else if(ViewType == 39) {

                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);

            }else if(ViewType == 40) {
                // SalePer starts empty, so a card whose percent lookup fails shows no badge.
                SalePer ="";
            shop_item_background = (CardView) itemView.findViewById(R.id.shop_item_background);
            shop_cardview = (CardView) itemView.findViewById(R.id.shop_cardview);
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            tvItem = (TextView) itemView.findViewById(R.id.item_tv);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);

        }else if(ViewType == 41) {
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            tvItem = (TextView) itemView.findViewById(R.id.item_tv);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);

        }else if(ViewType == 42) {

            SalePer ="";
            shop_item_background = (CardView) itemView.findViewById(R.id.shop_item_background);
            shop_cardview = (CardView) itemView.findViewById(R.id.shop_cardview);
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            tvItem = (TextView) itemView.findViewById(R.id.item_tv);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);

        }else if(ViewType == 43) {
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            tvItem = (TextView) itemView.findViewById(R.id.item_tv);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);

        }else if(ViewType == 44) {
            shop_item_background = (CardView) itemView.findViewById(R.id.shop_item_background);
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);
            // Types 44, 45, 48 and 49 also tint an overlay, so it is looked up here.
            top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);

        }else if(ViewType == 45) {
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);
            top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);

        }else if(ViewType == 46) {
            SalePer ="";
            shop_item_background = (CardView) itemView.findViewById(R.id.shop_item_background);
            shop_cardview = (CardView) itemView.findViewById(R.id.shop_cardview);
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);
            tvItem = (TextView) itemView.findViewById(R.id.item_tv);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);

        }else if(ViewType == 47) {
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);
            tvItem = (TextView) itemView.findViewById(R.id.item_tv);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);

        }else if(ViewType == 48) {
            SalePer ="";
            shop_item_background = (CardView) itemView.findViewById(R.id.shop_item_background);
            shop_cardview = (CardView) itemView.findViewById(R.id.shop_cardview);
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);
            tvItem = (TextView) itemView.findViewById(R.id.item_tv);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);
            top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);

        }else if(ViewType == 49) {
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);
            tvItem = (TextView) itemView.findViewById(R.id.item_tv);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);
            top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);

        }else if(ViewType == 50) {
            SalePer ="";
            shop_item_background = (CardView) itemView.findViewById(R.id.shop_item_background);
            list_shop_background_04 = (LinearLayout)itemView.findViewById(R.id.list_shop_background_04);
            shop_cardview = (CardView) itemView.findViewById(R.id.shop_cardview);
            img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
            list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);

        }else if(ViewType == 51) {
            img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
            list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
            item_ori_price = (TextView) itemView.findViewById(R.id.item_ori_price);
            item_sale_per = (TextView) itemView.findViewById(R.id.item_sale_per);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            freedelivery = (TextView) itemView.findViewById(R.id.freedelivery);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);

        }else if(ViewType == 999) {
            // The notice strip holds the marquee and its container, which parseJson_notice shows
            // or hides.
            marqueeView = (MarqueeView)itemView.findViewById(R.id.marqueeView1);
            notice_lin = (LinearLayout)itemView.findViewById(R.id.notice_lin);
        }

        }

        /**
         * Opens the tapped post in target_control. getPosition() gives the holder's position with
         * the header at 0; CALLBACK_URL points at the post's board.php page with &p=y.
         */
        @Override
        public void onClick(View view) {
            System.out.println(getPosition()); // 클릭한 열 (이때 왼쪽상단이 1)
            // NO_POSITION (−1) and the header (0) both return here, and position p then maps to
            // itemInfo element p − 1.
            if (getPosition() < 1) return;
            ItemInfo itemInfos = itemInfo.get(getPosition() - 1);
            String wr_id = itemInfos.getID();
            String board = itemInfos.getBoard();
            itemInfos.getSubject();
            String target_skin = itemInfos.getTarget();
            Intent intent = new Intent(mContext, target_control.class);

            // bo_name is the item's table name and bo_table its board; target_control receives the
            // same set of extra keys from every launcher in this class.
            intent.putExtra("bo_name",itemInfos.getBotable_name());
            intent.putExtra("bo_table",board);
            intent.putExtra("wr_id", wr_id);
            intent.putExtra("target_skin", target_skin);
            intent.putExtra("image_array",itemInfos.getImagearray());
            intent.putExtra("string_array",itemInfos.getStringarray());
            intent.putExtra("subject",itemInfos.getSubject());
            intent.putExtra("background",itemInfos.getFile2());
            intent.putExtra("link1",itemInfos.getLink1());


            String target_url_web=M.getProfile_app_url(mContext)+"bbs/board.php?bo_table="
                    +board+"&wr_id="+wr_id+"&p=y";
            intent.putExtra("CALLBACK_URL",target_url_web);
            mContext.startActivity(intent);

        }
    }

    /**
     * View-based pager adapter for the header: one inflated page per top image. Each page loads
     * img1[i] and, on tap, fetches details for target[i] before launching target_control.
     */
    public class TopImgParallaxAdapter extends PagerAdapter {

        private LayoutInflater mInflater;

        /**
         * Keeps only an inflater. Page data is read from the outer adapter's fields when each page
         * is instantiated.
         */
        public TopImgParallaxAdapter(Context c) {
            super();
            mInflater = LayoutInflater.from(c);
        }

        /**
         * Reads the adapter-wide Top_Img_count, so the page count changes only when
         * parseJson_top_img updates it and calls notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return Top_Img_count;
        }

        //instantiateItem에서 반환되는 값이 View가 맞는지 확인
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity test is
            // enough.
            return view == object;
        }


        /**
         * Positions 0 to 15 each have a branch that differs only in the index used; any higher
         * position falls back to image and target 0. The page is inflated with a null parent,
         * added to the pager at index 0, and returned as its own key.
         */
        @Override
        public Object instantiateItem(View pager, int position) {
            View v = null;
            if (position == 0) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                // Reads the board and post id back out of target[0] and requests the full post
                // through newRequest_more. Any exception is swallowed, and the tap then does
                // nothing.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[0];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            // The detail API expects the table name with the "write_" prefix, the
                            // same form type 4 builds.
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });

                String IMG = img1[0];
                // At position 0 both branches load without asGif(); positions 1 to 15 ask Glide
                // for GIF decoding when the URL contains "gif".
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 1) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                // Position 1 exists only when Top_Img_count is at least 2, and img1 and target
                // share that length, so index 1 is in range.
                String IMG = img1[1];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[1];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    // The GIF test is a plain substring check on the whole URL.
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 2) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                // The same bounds reasoning holds for every numbered branch: the pager asks only
                // for positions below getCount, which equals the array length.
                String IMG = img1[2];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[2];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 3) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[3];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[3];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 4) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[4];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[4];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 5) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                // Page index and array index coincide in each branch, so page 5 opens target[5].
                String IMG = img1[5];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[5];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 6) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[6];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[6];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 7) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[7];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[7];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 8) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[8];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[8];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 9) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[9];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[9];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 10) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[10];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[10];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 11) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[11];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[11];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 12) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[12];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[12];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 13) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[13];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[13];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 14) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[14];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[14];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 15) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                // Position 15 is the last position with its own branch.
                String IMG = img1[15];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[15];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                // Reached only for positions 16 and up, which show the first image and open the
                // first target again.
                String IMG = img1[0];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[0];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            }
            ((ViewPager) pager).addView(v, 0);
            // The view is both added to the pager and returned as the key that isViewFromObject
            // and destroyItem receive.
            return v;
        }

        /**
         * Removes the page view; the key object is that same view.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * No work is batched around updates.
         */
        @Override
        public void finishUpdate(View arg0) { }

        /**
         * Nothing is restored, because saveState provides no state.
         */
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) { }

        /**
         * Returning null keeps no pager state across recreation, so pages are rebuilt from the
         * current arrays.
         */
        @Override
        public Parcelable saveState() { return null; }

        @Override
        public void startUpdate(View arg0) { }
    }
}
