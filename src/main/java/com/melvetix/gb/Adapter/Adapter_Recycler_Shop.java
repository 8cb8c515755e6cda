/*
 * Feeds a RecyclerView laid out by a StaggeredGridLayoutManager with a shop list. Row 0 is a
 * header holding a ViewPager of promotional images, and row n shows itemInfo element n-1 in the
 * layout picked by that item's view type. Binding the header sends a Volley GET, and
 * parseJson_top_img then fills the shared Top_Img_count, target, img1, mWidth and mHeight, resizes
 * the header and starts a Handler loop that moves the pager every delay ms. TopImgParallaxAdapter
 * reads those shared fields to build its pages. Tapping a page sends a second request whose
 * answer, in parseJson_more, opens target_control, and tapping a product row or its buy button
 * opens target_control on the item's web page.
 */
package com.melvetix.gb.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfoShop;
import com.melvetix.gb.open_target.target_control;
import com.rd.Orientation;
import com.rd.PageIndicatorView;
import com.xgc1986.parallaxPagerTransformer.ParallaxPagerTransformer;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Recycler_Shop extends RecyclerView.Adapter<Adapter_Recycler_Shop.ViewHolder> {

    /**
     * View type returned for position 0 and checked by onCreateViewHolder, the ViewHolder
     * constructor and onBindViewHolder. An item whose getViewType returns 99 would be inflated and
     * bound as a second header, so item types must use other values.
     */
    private int ITEM_VIEW_TYPE_HEADER = 99;

    /**
     * Position 0 is the only header position, so every other position maps to itemInfo at position
     * - 1.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Used for Glide loads, display metrics, request URLs and starting activities.
     * onBindViewHolder casts it to FragmentActivity to build the pager adapter, so it has to be
     * one for the header to get a fresh adapter.
     */
    private Context mContext;
    /**
     * Stored as passed in. Row n binds element n-1, and getItemCount adds one row for the header.
     */
    private List<ItemInfoShop> itemInfo;
    /**
     * Milliseconds between automatic page changes, and also the wait before the first change after
     * a response or a reattach.
     */
    private int delay = 4000;

    /**
     * Number of posts in the last non-empty top-image response. It starts at 0 and serves as the
     * pager's page count and the gate for auto-scroll, which needs at least 2.
     */
    private int Top_Img_count;
    /**
     * Replaced on every header bind. The auto-scroll runnable reads its getCount to know where to
     * wrap, and parseJson_top_img notifies it once new data has arrived.
     */
    private TopImgParallaxAdapter topImgRecyclerAdapter;

    /**
     * Parallel to img1. Index i holds the board URL opened when page i is tapped, and its bo_table
     * and wr_id query parameters are read back out on tap.
     */
    private String target[];
    /**
     * Image URL for pager page i. It is rebuilt with the response's length on each non-empty
     * response.
     */
    private String img1[];
    /**
     * Static, so it is shared by every instance of this adapter. It gates both the first post in
     * parseJson_top_img and the restart in onViewAttachedToWindow, and h_s sets it back to true.
     */
    static boolean roll = true;
    /**
     * Pixel size of the header image taken from the response. Binding and parseJson_top_img scale
     * it to the screen width to get the header height.
     */
    private int mWidth, mHeight;
    /**
     * Image width of the row being bound for types 1 and 2. It is parsed from the item on each
     * bind and falls back to 500 when the text is not an integer.
     */
    private int mWidth_ads = 0;
    private int mHeight_ads = 0;
    /**
     * Set by parseJson_top_img to true when the response has at least one post.
     */
    boolean top_img_use = false;

    public Adapter_Recycler_Shop(Context context, List<ItemInfoShop> list)
    {
        this.mContext = context;
        this.itemInfo = list;
    }

    ///////////////////////////////////////// class Holder 명시 ///////////////////////////////////////////////

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public RelativeLayout RelativeLayout;
        public String SalePer;
        public LinearLayout back_color;
        public LinearLayout back_color_full;
        public View background_blur;
        public Button button;
        public LinearLayout cate_linear;
        public TextView cate_msg;
        public LinearLayout count_info;
        public LinearLayout count_info2;
        public LinearLayout count_info2_full;
        public LinearLayout count_info_full;
        public CardView cv_item_grid;
        public LinearLayout event_linear;
        public TextView freedelivery;
        public CardView full_cardview;
        public TextView grid_event_msg;
        public ImageView grid_icon;
        public RelativeLayout grid_item_background2;
        public RelativeLayout grid_item_background3;
        public RelativeLayout grid_item_background4;
        public ImageView img;
        public CardView img_cardview01;
        public CardView img_cardview02;
        public SimpleDraweeView img_fresco;
        public SimpleDraweeView img_fresco2;
        public LinearLayout item_fullImg;
        public LinearLayout item_normal;
        public TextView item_ori_price;
        public TextView item_sale_per;
        public TextView item_sale_price;
        public ImageView ivComment;
        public ImageView ivComment_full;
        public ImageView ivGood;
        public ImageView ivGood_full;
        public ImageView ivHit;
        public ImageView ivHit_full;
        public ImageView ivItem2;
        public ImageView ivItem2_full;
        public SimpleDraweeView ivItem_full;
        public CardView list01_cardview;
        public TextView list01_hit;
        public ImageView list01_hit_img;
        public LinearLayout list01_hit_linear;
        public TextView list01_subject;
        public LinearLayout list03_back;
        public CardView list03_cardview;
        public CardView list_item_background;
        public LinearLayout list_item_img_ll;
        public LinearLayout list_shop_background_04;
        public ViewPager list_viewpager;
        public LinearLayout llBackground;
        public CirclePageIndicator mIndicator;
        public LinearLayout name_info;
        public CardView normal_cardview;
        public ImageView player;
        public ImageView player_full;
        public RecyclerView recyclerView;
        public TextView recyclerViewTitle;
        public LinearLayout reply_linear;
        public RelativeLayout rlBackground;
        public CardView shop_cardview;
        public CardView shop_item_background;
        public ImageView tag01;
        public ImageView tag02;
        public ImageView tag03;
        public ImageView tag04;
        public TextView tag_cate;
        public TextView tag_cate_full;
        public ImageView top_img_content;
        public ImageView top_img_content_full;
        public ImageView top_img_content_full_gra;
        public ImageView top_img_content_half;
        public TextView tvComment;
        public TextView tvComment_full;
        public TextView tvGood;
        public TextView tvGood_full;
        public TextView tvHit;
        public TextView tvHit_full;
        public TextView tvItem;
        public TextView tvItem_full;
        public TextView txtComment;
        public TextView txtContent;
        public TextView txtGood;
        public TextView txtHit;
        public TextView txtSubject;
        public TextView txtSubjectSub;
        public TextView txtSubject_half;
        public TextView txtSubject_option01;
        public SimpleDraweeView user_img;
        public TextView wr_ctn;
        public TextView wr_date;
        public TextView wr_name;
        public ImageView youtube;
        public ImageView youtube_full;

        /**
         * Header-only fields. The constructor looks them up only for ITEM_VIEW_TYPE_HEADER, so
         * they are null in item holders. runnable is later set by onBindViewHolder and handler by
         * parseJson_top_img.
         */
        public RelativeLayout top_layout;
        public ViewPager pager;
        public PageIndicatorView indicatorView;
        /**
         * Index of the page the auto-scroll last reached. onPageSelected also writes it, so after
         * a manual swipe the loop continues from the swiped page.
         */
        private int page;
        /**
         * Parallax transformer built around the child view id R.id.image, which is the ImageView
         * inside every page layout. onBindViewHolder sets its border and speed before attaching
         * it.
         */
        public ParallaxPagerTransformer pt;
        public Bundle bNina;
        private Runnable runnable;
        Handler handler;

        //ListGroup 아이템 정의
        public ImageView ivItem;
        /**
         * Item fields. Type 1 looks up all of them. Type 2 skips menu_icon_linear, menu_icon and
         * buy_btn, which stay null in a type 2 holder. Types 3, 4, 5 and other types leave every
         * item field null.
         */
        public TextView it_name;
        public TextView it_detail;
        public TextView ori_price;
        public TextView sale_price;
        public TextView percent;
        public LinearLayout ori_price_linear;
        public LinearLayout percent_linear;
        public LinearLayout menu_icon_linear;
        public ImageView menu_icon;
        public Button buy_btn;

        /**
         * viewType picks which findViewById lookups run. The header check and the item checks are
         * separate ifs, but 99 matches neither 1 nor 2. Every holder, header included, registers
         * itself as the click listener of its whole row.
         */
        public ViewHolder(View v,int viewType) {
            super(v);

            //view설정
            v.setOnClickListener(this);

            //topimg일 경우
            if (viewType == ITEM_VIEW_TYPE_HEADER) {
                top_layout = (RelativeLayout) v.findViewById(R.id.top_layout);
                pager = (ViewPager) v.findViewById(R.id.pager);
                indicatorView = (PageIndicatorView) v.findViewById(R.id.pageindicatorview);
                // The header starts on page 0; onPageSelected and the runnable move it afterwards.
                page = 0;
                pt = new ParallaxPagerTransformer(R.id.image);
                bNina = new Bundle();

                // Both start null, so onViewAttachedToWindow does nothing for this holder until a
                // bind has created the runnable and a response has created the handler.
                runnable = null;
                handler = null;
            }

            //normal일 경우
            if (viewType == 1) {

                // Row layout for type 1. Its price and discount views are toggled per item in
                // onBindViewHolder.
                ivItem = (ImageView) v.findViewById(R.id.item_iv);
                it_name = (TextView) v.findViewById(R.id.it_name);
                it_detail = (TextView) v.findViewById(R.id.it_detail);
                ori_price = (TextView) v.findViewById(R.id.ori_price);
                sale_price = (TextView) v.findViewById(R.id.sale_price);
                percent = (TextView) v.findViewById(R.id.percent);
                ori_price_linear = (LinearLayout) v.findViewById(R.id.ori_price_linear);
                percent_linear = (LinearLayout) v.findViewById(R.id.percent_linear);
                menu_icon_linear=(LinearLayout)v.findViewById(R.id.menu_icon_linear);
                menu_icon=(ImageView)v.findViewById(R.id.menu_icon);
                buy_btn=(Button)v.findViewById(R.id.buy_btn);

            }

            //narrowlist일 경우
            else if (viewType == 2) {
                // Row layout for type 2. It has no menu icon or buy button.
                ivItem = (ImageView) v.findViewById(R.id.item_iv);
                it_name = (TextView) v.findViewById(R.id.it_name);
                it_detail = (TextView) v.findViewById(R.id.it_detail);
                ori_price = (TextView) v.findViewById(R.id.ori_price);
                sale_price = (TextView) v.findViewById(R.id.sale_price);
                percent = (TextView) v.findViewById(R.id.percent);
                ori_price_linear = (LinearLayout) v.findViewById(R.id.ori_price_linear);
                percent_linear = (LinearLayout) v.findViewById(R.id.percent_linear);

            }

        }

        /**
         * Handles a tap anywhere on a row. For item rows it opens target_control on that product,
         * matching the type 1 buy button. For example, a tap on position 3 opens itemInfo element
         * 2. Rows of types 3 and up open their item the same way.
         */
        @Override
        public void onClick(View v) {
            System.out.println(getPosition());

            // the header row has no item behind it
            if (getPosition() < 1) {
                return;
            }

            // For example, position 1 is the first product, at index 0.
            ItemInfoShop itemInfos = itemInfo.get(getPosition() - 1); //-1 하는 이유는 header때문에
            String wr_id = itemInfos.getID();

            //기본 쇼핑목록 serial타겟페이지로 이동
            Intent intent = new Intent(mContext, target_control.class);
            // wr_id carries the item id and target_skin fixes the shop01 screen. CALLBACK_URL is
            // the item page under the profile base URL, such as .../shop/item.php?it_id= followed
            // by the id.
            intent.putExtra("wr_id", wr_id);
            intent.putExtra("target_skin", "shop01");
            String target_url_web = M.getProfile_app_url(mContext) + "shop/item.php?it_id=" + wr_id;
            intent.putExtra("CALLBACK_URL", target_url_web);
            // The intent carries no FLAG_ACTIVITY_NEW_TASK, so mContext needs to be an Activity
            // context for this start to succeed.
            mContext.startActivity(intent);

        }
    }

    ///////////////////////////////////////// end of class Holder 명시 ///////////////////////////////////////////////

    @Override
    public long getItemId(int position) {

        return super.getItemId(position);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // auto-scroll stops while the header is off the window, so it starts again here
        if (holder.handler != null && holder.runnable != null && roll && Top_Img_count > 1) {
            // Removing the runnable before posting it again keeps repeated attaches from running
            // two loops at once. With one image or none, nothing restarts, because there is
            // nowhere to page to.
            holder.handler.removeCallbacks(holder.runnable);
            holder.handler.postDelayed(holder.runnable, delay);
        }
    }

    @Override
    public int getItemCount() {
        // one extra row for the header
        return itemInfo.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives 99, and position 5 gives the view type of itemInfo element
        // 4.
        return (isHeader(position)) ? ITEM_VIEW_TYPE_HEADER :  itemInfo.get(position-1).getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            // Passing parent with false takes the parent's layout parameters without attaching the
            // view; RecyclerView attaches the row itself.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_img_activity_parallax, parent, false);
    } else if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_basic01, parent, false);
        } else if (viewType == 2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_basic02, parent, false);
        } else if (viewType == 3) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_basic03, parent, false);
        } else if (viewType == 4) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_recycler, parent, false);
        } else if (viewType == 5) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_recycler2, parent, false);
        } else {
            // Reached for view types such as 0 or 6 and above.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        }

        ViewHolder viewHolder = new ViewHolder(itemView,viewType);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)  {
        // Logs every bind at error level.
        Log.e("adapter", "onBindViewHolder");

        // The steps run in order: the request is queued, a fresh pager adapter is set, then the
        // runnable is built. Volley delivers the response later on the main thread, so by the time
        // parseJson_top_img runs, holder.runnable already exists to be posted.
        if (getItemViewType(position)==ITEM_VIEW_TYPE_HEADER) {

            //현재 페이지의 bo_name 가져오기, top_img 불러오기
            String bo_name="write_sys04";
                String url = M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_img&gnu_board_name=";
                String newUrl = M.parseURL(url,mContext);
                newUrl += bo_name;
                // Sent on every header bind. Each rebind fetches the images again and, when the
                // answer comes, replaces the holder's handler.
                newRequest_top_img(newUrl, holder);

            // topimg 셋팅
            try {
                // The new adapter takes its page count from Top_Img_count. Before the first
                // response that is 0 pages; on later binds it is the previous count, using the
                // img1 entries already stored.
                topImgRecyclerAdapter = new TopImgParallaxAdapter((FragmentActivity) mContext);
                holder.pager.setAdapter(topImgRecyclerAdapter);
            } catch (Exception e) {

            }

            //topimg이미지 사이즈 구하기

            int calc_height;
            // Scales the header image to the screen width. For example, a 1080x540 image on a
            // 720px screen gives ceil(540 * 720 / 1080) = 360, and a 1000x333 image on a 1440px
            // screen gives ceil(479.52) = 480.
            if (getCellWidthDP() == mWidth) {
                calc_height = mHeight;
            } else {
                // Before any response arrives mWidth and mHeight are both 0. Then 0 * (width /
                // 0.0) is NaN, which casts to 0, so the header row is only 20px tall until
                // the response is parsed.
                int img_height_cal = (int) Math.ceil((double) mHeight * ((double) getCellWidthDP() / (double) mWidth));
                calc_height = img_height_cal;
            }

            // Adds 20 px to the image height and a 20 px bottom margin, both in raw pixels. Full
            // span stretches the header across every column of the staggered grid.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, calc_height + 20);
            layoutParams.setFullSpan(true); //item사이즈를 꽉차게 수정
            layoutParams.setMargins(0, 0, 0, 20);
            holder.itemView.setLayoutParams(layoutParams);

            try {
                // The try absorbs the NullPointerException thrown on the first bind, when the
                // holder has no handler yet.
                holder.handler.removeMessages(0);
            } catch (Exception e) {
            }

            // Auto-scroll step: it advances one page and then reposts itself on holder.handler
            // every delay ms, until it is removed or the header leaves the window.
            holder.runnable = new Runnable() {
                @Override
                public void run() {
                    // Returning without posting again ends the loop. onViewAttachedToWindow posts
                    // it again when the header comes back.
                    if (holder.itemView.getWindowToken() == null) {
                        return;
                    }
                    // The page wraps after the last page. With 3 pages the sequence is
                    // 0, 1, 2, then 0.
                    if (holder.page >= topImgRecyclerAdapter.getCount() - 1) {
                        holder.page = 0;
                    } else {
                        holder.page++;
                    }
                    // The smooth scroll fires onPageSelected, which writes the same index back
                    // into holder.page and refreshes the indicator.
                    holder.pager.setCurrentItem(holder.page, true);
                    holder.handler.postDelayed(this, delay);
                }
            };

            // Border 0 and speed 0.9 tune the parallax shift of R.id.image. Passing false to
            // setPageTransformer keeps pages drawn in their normal order.
            holder.pt.setBorder(0);
            holder.pt.setSpeed(0.9f);
            holder.pager.setPageTransformer(false, holder.pt);

            // Clearing first means a rebind replaces the listener from the previous bind instead
            // of adding a second one.
            holder.pager.clearOnPageChangeListeners();

            holder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the auto-scroll index in step with manual swipes. The indicator is
                    // attached to the pager and colored here, so it is set up on the first page
                    // change rather than at bind time.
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

        //기본 리스트 만들기 상품 셋팅
        if (getItemViewType(position)==1) {

            ItemInfoShop itemInfos;
            itemInfos = itemInfo.get(position-1);

            int calc_height;

            // Integer.parseInt throws for null, empty or non-numeric text. Each of those falls
            // back to 500, as does the height below.
            try {
                mWidth_ads = Integer.parseInt(itemInfos.getIMG_WIDTH());
            } catch (Exception ex) {
                mWidth_ads = 500;
            }
            try {
                mHeight_ads = Integer.parseInt(itemInfos.getIMG_HEIGHT());
            } catch (Exception ex) {
                mHeight_ads = 500;
            }

            // For example, a 500x500 image on a 1080px screen gives ceil(500 * 2.16) = 1080.
            if (getCellWidthDP() == mWidth_ads) {
                calc_height = mHeight_ads;
            } else {
                int img_height_cal = (int) Math.ceil((double) mHeight_ads * ((double) getCellWidthDP() / (double) mWidth_ads));
                calc_height = img_height_cal;
            }

            // Converts 5 dp to pixels for the top and bottom margins; at density 2.0 that is 10
            // px. The side margins are 0.
            final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int MarginLeftPX = Math.round(0 * (dm.density));
            int MarginRightPX = Math.round(0 * (dm.density));
            int MarginTopPX = Math.round(5 * (dm.density));
            int MarginBottomPX = Math.round(5 * (dm.density));

            // Each product row fills the full width and wraps its content height, spanning every
            // column like the header.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(MarginLeftPX, MarginTopPX, MarginRightPX, MarginBottomPX);
            holder.itemView.setLayoutParams(layoutParams);

            //mainList에 정보
            final String it_id = itemInfos.getID();
            final String it_name = itemInfos.getNAME();
            String it_cust_price = itemInfos.getORI_PRICE();
            String it_price = itemInfos.getSALE_PRICE();
            String it_soldout = itemInfos.getSOLDOUT();
            String it_img1 = itemInfos.getPRODUCT_IMG();
            String it_sc_type = itemInfos.getDELEVERY();
            String it_basic = itemInfos.getDETAIL_BASIC();
            String it_percent = itemInfos.getSALE_PERCENT();
            String img_width=itemInfos.getIMG_WIDTH();
            String img_height=itemInfos.getIMG_HEIGHT();
            String img_menu_icon=itemInfos.getIMG_ICON();

            //LOG 확인
            Log.e("it_id", it_id);
            Log.e("it_name", it_name);
            Log.e("it_cust_price", it_cust_price);
            Log.e("it_price", it_price);
            Log.e("it_soldout", it_soldout);
            Log.e("it_img1", it_img1);
            Log.e("it_sc_type", it_sc_type);
            Log.e("it_basic", it_basic);
            Log.e("it_percent", it_percent);
            Log.e("img_width", img_width);
            Log.e("img_height", img_height);

            holder.it_name.setText(it_name);
            // Each "|" becomes a line break. For example, "Cotton|Blue" shows as two lines.
            holder.it_detail.setText(it_basic.replace("|","\n"));

            //상품 이미지 하나.
            holder.ivItem.setVisibility(View.VISIBLE);
            //fresco 플러그인...
            final DraweeView<GenericDraweeHierarchy> item_img2=new DraweeView<GenericDraweeHierarchy>(mContext);

            Uri uri = Uri.parse(it_img1);
            // Glide loads the product image asynchronously into the recycled ImageView.
            // DiskCacheStrategy.SOURCE caches the downloaded original.
            Glide.with(mContext).load(uri).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivItem);

            //판매가
            holder.sale_price.setText(it_price);

            //원가 할인율
            if (it_percent.equals("0")) {
                holder.ori_price_linear.setVisibility(View.GONE);
                holder.percent_linear.setVisibility(View.GONE);
            } else {
                holder.percent_linear.setVisibility(View.VISIBLE);
                holder.ori_price_linear.setVisibility(View.VISIBLE);
                holder.ori_price.setText(it_cust_price);
                // ORs in the strike-through flag without clearing the other paint flags. The flag
                // stays on the view after recycling, which matches the struck style wherever the
                // original price is shown.
                holder.ori_price.setPaintFlags(holder.ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.percent.setText(it_percent);
            }

            //icon 설정
            Uri uri_img_icon = Uri.parse(img_menu_icon);
            // Loads the item's menu icon the same way as the product image. Only type 1 rows have
            // this view.
            Glide.with(mContext).load(uri_img_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.menu_icon);


            //즉각구매하기.
            holder.buy_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //기본 쇼핑목록 serial타겟페이지로 이동
                    Intent intent = new Intent(mContext, target_control.class);
                    intent.putExtra("wr_id", itemInfos.getID());
                    intent.putExtra("target_skin", "shop01");
                    String target_url_web = M.getProfile_app_url(mContext) + "shop/item.php?it_id=" + itemInfos.getID();
                    intent.putExtra("CALLBACK_URL",target_url_web);
                    mContext.startActivity(intent);

                }
            });

        }

        //좁은 리스트 상품 셋팅
        if (getItemViewType(position)==2) {

            ItemInfoShop itemInfos;
            // Index shifted by one for the header, as in type 1.
            itemInfos = itemInfo.get(position-1);

            int calc_height;

            // Same fallback rule as type 1: text that is not an integer becomes 500.
            try {
                mWidth_ads = Integer.parseInt(itemInfos.getIMG_WIDTH());
            } catch (Exception ex) {
                mWidth_ads = 500;
            }
            try {
                mHeight_ads = Integer.parseInt(itemInfos.getIMG_HEIGHT());
            } catch (Exception ex) {
                mHeight_ads = 500;
            }

            if (getCellWidthDP() == mWidth_ads) {
                calc_height = mHeight_ads;
            } else {
                int img_height_cal = (int) Math.ceil((double) mHeight_ads * ((double) getCellWidthDP() / (double) mWidth_ads));
                calc_height = img_height_cal;
            }

            // Same 5 dp vertical and 0 dp side margins as type 1.
            final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int MarginLeftPX = Math.round(0 * (dm.density));
            int MarginRightPX = Math.round(0 * (dm.density));
            int MarginTopPX = Math.round(5 * (dm.density));
            int MarginBottomPX = Math.round(5 * (dm.density));

            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            layoutParams.setMargins(MarginLeftPX, MarginTopPX, MarginRightPX, MarginBottomPX);
            holder.itemView.setLayoutParams(layoutParams);

            //mainList에 정보
            final String it_id = itemInfos.getID();
            final String it_name = itemInfos.getNAME();
            String it_cust_price = itemInfos.getORI_PRICE();
            String it_price = itemInfos.getSALE_PRICE();
            String it_soldout = itemInfos.getSOLDOUT();
            String it_img1 = itemInfos.getPRODUCT_IMG();
            String it_sc_type = itemInfos.getDELEVERY();
            String it_basic = itemInfos.getDETAIL_BASIC();
            String it_percent = itemInfos.getSALE_PERCENT();
            String img_width=itemInfos.getIMG_WIDTH();
            String img_height=itemInfos.getIMG_HEIGHT();
            String img_menu_icon=itemInfos.getIMG_ICON();

            // No Log.e calls here, but it_basic and it_percent still need to be non-null for
            // replace and equals.
            holder.it_name.setText(it_name);
            // Text that does not fit the lines the view allows ends with an ellipsis.
            holder.it_detail.setEllipsize(TextUtils.TruncateAt.END);
            holder.it_detail.setText(it_basic.replace("|", "\n"));

            //상품 이미지 하나.
            holder.ivItem.setVisibility(View.VISIBLE);
            //fresco 플러그인...
            final DraweeView<GenericDraweeHierarchy> item_img2=new DraweeView<GenericDraweeHierarchy>(mContext);

            Uri uri = Uri.parse(it_img1);
            // Loads the product image with the same source caching as type 1.
            Glide.with(mContext).load(uri).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivItem);

            //판매가
            holder.sale_price.setText(it_price);

            //원가 할인율
            if (it_percent.equals("0")) {
                holder.ori_price_linear.setVisibility(View.GONE);
                holder.percent_linear.setVisibility(View.GONE);
            } else {
                holder.percent_linear.setVisibility(View.VISIBLE);
                holder.ori_price_linear.setVisibility(View.VISIBLE);
                holder.ori_price.setText(it_cust_price);
                holder.ori_price.setPaintFlags(holder.ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.percent.setText(it_percent);
            }

        }


    }

    /**
     * Returns the full screen width in pixels, not dp. The header and the full-span rows use it as
     * their cell width. For example, a 1080px-wide screen returns 1080.
     */
    private int getCellWidthDP(){
        //cellfullwidth
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int cellWidth = metrics.widthPixels;
        return cellWidth;
    }

    /**
     * Screen width in pixels modulo 2, so the result is 0 or 1. For example, 1080 gives 0 and 1081
     * gives 1.
     */
    private int getRestCellWidthDP(){
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int cellWidth = metrics.widthPixels%2;
        return cellWidth;
    }

    /**
     * Reads widthPixels, so it returns the same value as getCellWidthDP.
     */
    private int getCellHeightDP(){
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int cellHeight = metrics.widthPixels;
        return cellHeight;
    }


    /**
     * GET with no body. A non-null response goes to parseJson_top_img together with the header
     * holder that requested it. Errors are dropped, so the header keeps its previous pages and
     * size.
     */
    private void newRequest_top_img(String url,final ViewHolder holder) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_top_img(response,holder);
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

    /**
     * Fills the shared header state from the response, resizes the header row, then sets up a new
     * Handler and, with two or more posts and roll set, schedules the first page change.
     */
    private void parseJson_top_img(JSONObject response,final  ViewHolder holder) {

        try {

            // isNull is true both when "posts" is absent and when it holds JSON null.
            if (!response.isNull("posts")) { //post라는게 있을경우
                JSONArray feedArray = response.getJSONArray("posts");
                // An empty array matches neither this branch nor the else below. The count, arrays
                // and image size from the last response stay as they were.
                if (feedArray.length() >= 1) { //post라는 배열값이 1이상이면
                    Top_Img_count = feedArray.length();

                    // Inside this branch the count is at least 1, so top_layout is made visible.
                    if (Top_Img_count == 0) {
                        holder.top_layout.setVisibility(View.GONE);
                    } else {
                        holder.top_layout.setVisibility(View.VISIBLE);
                    }

                    int f_cnt = feedArray.length();
                    // Sized to the number of posts, so index i lines up with pager page i.
                    target = new String[f_cnt];
                    img1 = new String[f_cnt];

                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject postObj = (JSONObject) feedArray.get(i);
                        // getString throws JSONException when a key is missing. That skips the
                        // rest of the method, including the resize and handler setup, and leaves
                        // the arrays partly filled.
                        String wr_file_content4 = postObj.getString("wr_file_content3");
                        String wr_file_width = postObj.getString("wr_file_width");
                        String wr_file_height = postObj.getString("wr_file_height");
                        String bo_table_top_img = postObj.getString("bo_table_top_img");
                        String wr_id_top_img = postObj.getString("wr_id_top_img");
                        String bo_table = "sys04";

                        // Builds the board URL whose bo_table and wr_id query parameters the page
                        // click handler reads back later.
                        target[i] = M.getProfile_app_url(mContext)+"bbs/board.php?bo_table="+bo_table_top_img+"&wr_id="+wr_id_top_img;
                        // Image path under the data/file/sys04/ folder, followed by the file name
                        // from the post.
                        img1[i] = M.getProfile_app_url(mContext)+"data/file/"+ bo_table+"/"+wr_file_content4;

                        // A JSON null comes back from getString as the text "null" and is turned
                        // into "0" here.
                        if(wr_file_width.equals("null")){wr_file_width="0";}
                        if(wr_file_height.equals("null")){wr_file_height="0";}
                        // Each iteration overwrites the size, so the header is scaled by the last
                        // post's dimensions. A non-numeric value is treated as 0.
                        try {
                            mWidth = Integer.parseInt(wr_file_width);
                            mHeight = Integer.parseInt(wr_file_height);
                        } catch (NumberFormatException ex) {
                            mWidth = 0;
                            mHeight = 0;
                        }
                    }
                }
            } else { //post가 없을경우
                // Without a posts key the pager has zero pages and the size is zeroed, while
                // target and img1 keep their old contents.
                Top_Img_count = 0;
                mWidth = 0;
                mHeight = 0;
            }
            try {
                // Makes the pager read getCount again so it picks up the new Top_Img_count. The
                // try absorbs the error thrown when no adapter has been created.
                topImgRecyclerAdapter.notifyDataSetChanged();
            } catch (Exception ex) {

            }

            // Resize the header row now that the image size is known.
            ViewGroup.LayoutParams headerParams = holder.itemView.getLayoutParams();
            // For example, on a 720px screen a 1080x540 image gives 360 + 20 = 380 px. When the
            // image width equals the screen width, its height is used as it is.
            headerParams.height = (getCellWidthDP() == mWidth ? mHeight : (int) Math.ceil((double) mHeight * ((double) getCellWidthDP() / (double) mWidth))) + 20;
            holder.itemView.setLayoutParams(headerParams);

            // A new Handler is created on every response, bound to the thread running this
            // callback. A post still pending on the previous handler is removed first.
            if (holder.handler != null) {
                holder.handler.removeMessages(0);
            }
            // Handler() binds to the calling thread's Looper. Volley calls this on the main
            // thread, so posts here run on the UI thread.
            holder.handler = new Handler();

            if (Top_Img_count == 0) {
                try {
                    top_img_use = false;
                } catch (Exception ex) {
                    top_img_use = false;
                }
            } else if (Top_Img_count == 1) {
                try {
                    top_img_use = true;
                } catch (Exception ex) {
                    top_img_use = false;
                }
            } else {
                try {
                    top_img_use = true;
                } catch (Exception ex) {
                    top_img_use = false;
                }

                // Posts the runnable built during the last bind, so the first page change comes
                // delay ms after the response.
                if (roll) {
                    holder.handler.postDelayed(holder.runnable, delay);
                }

            }

        } catch (JSONException e) {
            // A JSON error is only printed, and the header keeps whatever state was set before the
            // failure.
            e.printStackTrace();
        }

    }

    /**
     * Sets the shared static flag for every adapter instance. It takes effect at the next response
     * or the next time the header is attached to the window.
     */
    public static void h_s() {
        roll = true;
    }

    /////////////////////////// TOP IMG PARLLAX//////////////////////////////////////

    public class TopImgParallaxAdapter extends PagerAdapter {
        /**
         * Built from the Context given to the constructor and used to inflate one page layout per
         * instantiateItem call.
         */
        private LayoutInflater mInflater;

        public TopImgParallaxAdapter(Context c) {
            mInflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            // Reads the outer adapter's count directly. The pager only sees a new value after
            // notifyDataSetChanged, which parseJson_top_img calls.
            return Top_Img_count;
        }

        @Override
        public Object instantiateItem(View pager, final int position) {

            final View v;

            if (position == 0) {
                // Inflated without a parent, so the page's root layout parameters from XML are not
                // applied.
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);

                ImageView image = (ImageView) v.findViewById(R.id.image);

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any exception here, such as target being shorter than the page count, is
                        // swallowed, and the tap does nothing.
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[0];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            // Missing query parameters come back as null and are added to the URL
                            // as the text "null".
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            // The answer goes to parseJson_more, which opens the post screen.
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }



                    }
                });


                // img1 must already hold an entry for this page, or this line throws before the
                // view is returned.
                String IMG = img1[0];
                if (IMG.contains("gif")) { //이미지를 확인하여 gif인지 jpg인지를 확인후 로드시킨다...

                    Glide.with(mContext).load(IMG)
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
            } else if (position == 1) {
                // Positions 1 to 15 repeat one pattern. Each loads img1 at its own index, using
                // asGif when the URL contains "gif", and on tap requests details for target at
                // that index.
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[1];
                // contains is case-sensitive and matches anywhere in the URL, so ".GIF" is not
                // matched but a "gif" inside the path is.
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[1];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });

            } else if (position == 2) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[2];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[2];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 3) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[3];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[3];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 4) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[4];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[4];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 5) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[5];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[5];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 6) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[6];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[6];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 7) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[7];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[7];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 8) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[8];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[8];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 9) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                // Same as the neighboring branches.
                final String IMG = img1[9];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[9];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 10) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[10];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[10];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 11) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[11];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[11];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 12) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[12];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[12];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 13) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[13];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[13];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 14) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[14];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[14];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else if (position == 15) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[15];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[15];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            } else{
                // Positions 16 and above fall back to the first image and the first target.
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[0];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG)
                            .asGif()
                            .into(image);
                } else {
                    Glide.with(mContext).load(IMG)
                            .into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            //새로운 View Open 하기위해
                            String URL= target[0];
                            Log.e("TOPURL",URL);
                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_"+get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.getProfile_app_url(mContext) +"api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
                            url_more = M.parseURL(url_more,mContext);
                            url_more += get_bo_name + "&wr_id=" + get_wr_id;

                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        }
                        catch (Exception ex){

                        }
                    }
                });
            }

            ((ViewPager) pager).addView(v, 0);

            // The page view doubles as the key object. isViewFromObject matches it by identity and
            // destroyItem removes it from the pager.
            return v;
        }

        /**
         * Removes the page view that instantiateItem added when the pager drops that position.
         */
        @Override
        public void destroyItem(View pager, int position, Object view) {
            ((ViewPager) pager).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity match, since instantiateItem returns the view it added.
            return view == object;
        }

        /**
         * No work is batched between startUpdate and finishUpdate, so both are empty.
         */
        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Returning null means the pager saves no adapter state across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    /**
     * GET for a tapped header image's post. A non-null response opens the post through
     * parseJson_more, and a failed request shows a toast with the text "DB Connect error".
     */
    public void newRequest_more(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Method.GET,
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
                // Shown through GlobalFunctions.Toast on the main thread, where Volley delivers
                // errors.
                GlobalFunctions.Toast(mContext, "DB Connect error");
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);

    }

    /**
     * Expects "posts" to be a single object here, unlike the array in the top-image response. Any
     * missing key throws JSONException, which is printed, and no screen opens.
     */
    public void parseJson_more(JSONObject response) {

        try {

            JSONObject posts = response.getJSONObject("posts");
            String wr_id = posts.getString("wr_id");
            String wr_subject = posts.getString("wr_subject");
            String wr_pic = posts.getString("pic");
            String bo_name = posts.getString("bo_name");
            String bo_table = posts.getString("bo_table");
            String wr_target_skin = posts.getString("wr_target_skin");
            String wr_file_content = posts.getString("wr_file_content");
            String img_array = posts.getString("img_array");
            String string_array = posts.getString("string_array");
            String wr_file_content2 = posts.getString("wr_file_content2");
            String wr_link1 = posts.getString("wr_link1");

            //기본 미니버전 타겟페이지로 이동
            Intent intent = new Intent(mContext, target_control.class);
            // These extras pass the post's board, id, skin, arrays, subject, first link and
            // background to target_control.
            intent.putExtra("bo_name", bo_name);
            intent.putExtra("bo_table", bo_table);
            intent.putExtra("wr_id", wr_id);
            intent.putExtra("target_skin", wr_target_skin);
            intent.putExtra("image_array",""+img_array);
            intent.putExtra("string_array",""+string_array);
            intent.putExtra("subject", wr_subject);
            intent.putExtra("link1", ""+wr_link1);
            intent.putExtra("background", ""+wr_file_content2);

            // Board page URL for the post with p=y appended, passed as CALLBACK_URL like the
            // product screens.
            String target_url_web = M.getProfile_app_url(mContext) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
            intent.putExtra("CALLBACK_URL",target_url_web);

            // Starts from mContext without FLAG_ACTIVITY_NEW_TASK, so the adapter needs an
            // Activity context here too.
            mContext.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


}
