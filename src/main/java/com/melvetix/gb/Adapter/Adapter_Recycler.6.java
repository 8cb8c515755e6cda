package com.melvetix.gb.Adapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvetix.gb.R;
import com.rd.PageIndicatorView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xgc1986.parallaxPagerTransformer.ParallaxPagerTransformer;

/**
 * Adapter whose single ViewHolder class serves every row type. Which holder fields get filled
 * depends only on the type passed to the constructor, and fields not looked up for that type stay
 * null.
 */
public class Adapter_Recycler extends RecyclerView.Adapter<Adapter_Recycler.ViewHolder> {

    /**
     * Type value for the header row. It must equal the type reported for the header, or the header
     * branch below never runs. It is an instance field, not a static constant, and the inner
     * holder reads it through its enclosing adapter.
     */
    private int ITEM_VIEW_TYPE_HEADER = 99;

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter that created it and
     * can only be built from an adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout top_layout;
        public ViewPager pager;
        public PageIndicatorView indicatorView;

        /**
         * Header-only paging state. The page index starts at 0 for every new header holder.
         */
        private int page;
        public ParallaxPagerTransformer pt;
        public Bundle bNina;
        /**
         * Both start as null in the header branch and are never assigned for other types. Anything
         * that posts the runnable has to assign both first.
         */
        private Runnable runnable;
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
         * Set to "" only for types 40, 42, 46, 48 and 50. Every other type, including 44, leaves
         * it null, so reads must allow for null.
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

        /**
         * Filled only for type 999.
         */
        public MarqueeView marqueeView;
        public LinearLayout notice_lin;

        // Looks up the child views that the layout of the given view type contains.
        public ViewHolder(View itemView, int ViewType) {
            super(itemView);
            // Registered for every type, including values with no branch below. The whole row
            // reports clicks to this holder, not just one child view.
            itemView.setOnClickListener(this);
            // Types are matched by exact value. A type with no branch gets no lookups, so every
            // view field stays null. findViewById returns null for an id absent from the inflated
            // layout. A cast to the wrong view class throws ClassCastException here, at
            // construction.
            if(ViewType == ITEM_VIEW_TYPE_HEADER){
                top_layout = (RelativeLayout) itemView.findViewById(R.id.top_layout);
                pager = (ViewPager)itemView.findViewById(R.id.pager);
                indicatorView = (PageIndicatorView)itemView.findViewById(R.id.pageindicatorview);

                page = 0;
                // The transformer is given R.id.image as the id of the view it moves inside each
                // page, so page layouts need a child with that id.
                pt = new ParallaxPagerTransformer(R.id.image);
                // Each header holder gets its own Bundle; it is not shared between holders.
                bNina = new Bundle();

                runnable = null;
                handler = null;
            }else if(ViewType == 1){
                // Type 1 looks up the plain, half, full and gradient versions of the top image,
                // plus three extra grid backgrounds, all in one layout. Every one of these ids
                // must exist in that layout or the field is null.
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
                // Type 11 looks up the normal card set and the "_full" card set together. Its
                // layout must hold both the plain ids and their "_full" twins, each with its own
                // counters, icons and colour strip.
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
                // The star field is shared. It is looked up only for types 1, 11, 2, 33, 37 and
                // 38, and stays null for all others, including 81.
                star = (ImageView) itemView.findViewById(R.id.star);



            }else if(ViewType == 2){

                // Types 1, 2 and 3 share the txtSubject field but read it from different ids:
                // grid_item_subject, list_item_subject and ad_item_subject. Types 2 and 3 likewise
                // share img and llBackground with different ids.
                img = (ImageView) itemView.findViewById(R.id.list_item_img);
                txtSubject = (TextView) itemView.findViewById(R.id.list_item_subject);
                txtContent = (TextView) itemView.findViewById(R.id.list_item_content);
                txtGood = (TextView) itemView.findViewById(R.id.list_item_good_txt);
                txtHit = (TextView) itemView.findViewById(R.id.list_item_hit_txt);
                llBackground = (LinearLayout) itemView.findViewById(R.id.list_item_background);
                star = (ImageView) itemView.findViewById(R.id.star);

            }else if(ViewType == 3) {

                // Type 3 reuses the list fields with ad_item_* ids and adds a sub-subject and a
                // Button. It has no star.
                img = (ImageView) itemView.findViewById(R.id.ad_item_img);
                txtSubject = (TextView) itemView.findViewById(R.id.ad_item_subject);
                txtContent = (TextView) itemView.findViewById(R.id.ad_item_content);
                txtSubjectSub = (TextView) itemView.findViewById(R.id.ad_item_subject_sub);
                button = (Button) itemView.findViewById(R.id.ad_item_button);
                llBackground = (LinearLayout) itemView.findViewById(R.id.ad_item_background);

            }else if(ViewType == 4) {

                // Type 4 casts list_item_list_background to LinearLayout, while type 5 casts the
                // same id to RelativeLayout. Each type's layout must use the class its branch
                // casts to.
                llBackground = (LinearLayout) itemView.findViewById(R.id.list_item_list_background);
                // Type 4 holds a nested RecyclerView and its title.
                recyclerView = (RecyclerView) itemView.findViewById(R.id.list_item_recycler);
                recyclerViewTitle = (TextView) itemView.findViewById(R.id.list_item_list_title);

            }else if(ViewType == 5) {

                // The field here is named RelativeLayout, the same as the class. In a cast the
                // name still means the type, so this line casts to the class and stores into the
                // field.
                RelativeLayout = (RelativeLayout) itemView.findViewById(R.id.list_item_list_background);
                list_viewpager = (ViewPager) itemView.findViewById(R.id.list_viewpager);
                recyclerViewTitle = (TextView) itemView.findViewById(R.id.list_item_list_title);
                // indicatorView is shared with the header type. For type 5 it sits beside
                // list_viewpager instead of pager.
                indicatorView = (PageIndicatorView)itemView.findViewById(R.id.pageindicatorview);


            }else if(ViewType == 12) {

                // Type 12 fills only img_fresco; every other field stays null.
                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);


            }else if(ViewType == 33) {
                // Type 33 is the only type with two image cards and two drawee views, ad_item_img
                // and ad_item_img2.
                list01_cardview = (CardView) itemView.findViewById(R.id.list01_cardview);
                img_cardview01 = (CardView) itemView.findViewById(R.id.img_cardview01);
                img_cardview02 = (CardView) itemView.findViewById(R.id.img_cardview02);
                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
                img_fresco2 = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img2);
                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);
                top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);
                star = (ImageView) itemView.findViewById(R.id.star);

            }else if(ViewType == 34) {

                // Types 34 and 39 look up the identical set: image, subject, hit count, hit row
                // and hit icon.
                img_fresco = (SimpleDraweeView) itemView.findViewById(R.id.ad_item_img);
                list01_subject = (TextView) itemView.findViewById(R.id.list01_subject);
                list01_hit = (TextView) itemView.findViewById(R.id.list01_hit);
                list01_hit_linear = (LinearLayout) itemView.findViewById(R.id.list01_hit_linear);
                list01_hit_img = (ImageView) itemView.findViewById(R.id.list01_hit_img);

            }else if(ViewType == 35) {
                // Types 35 and 36 look up the identical set, which is that of 34 plus the gradient
                // overlay.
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
                // Type 37 is type 35's set plus writer avatar, writer name and star.
                user_img = (SimpleDraweeView) itemView.findViewById(R.id.user_img);
                wr_name = (TextView) itemView.findViewById(R.id.wr_name);
                star = (ImageView) itemView.findViewById(R.id.star);

            }else if(ViewType == 38) {
                // Types 38 and 81 share the back strip, card and background views. Type 38 adds
                // the star, and 81 does not.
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
                // Type 81 adds writer name, date, count text, reply row and image row. It does not
                // look up the star.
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
                // Shop types come in pairs. The even ones (40, 42, 46, 48, 50) set SalePer and
                // look up shop_item_background and shop_cardview. The odd partner that follows
                // (41, 43, 47, 49, 51) looks up the same views without those.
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
            // Type 41 is type 40 without SalePer, shop_item_background and shop_cardview.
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
            // Type 44 looks up shop_item_background but not shop_cardview, and it leaves SalePer
            // null. Unlike the other even shop types, it has no title or original-price view.
            shop_item_background = (CardView) itemView.findViewById(R.id.shop_item_background);
            ivItem = (SimpleDraweeView) itemView.findViewById(R.id.item_iv);
            item_sale_price = (TextView) itemView.findViewById(R.id.item_sale_price);
            tag01 = (ImageView) itemView.findViewById(R.id.tag01);
            tag02 = (ImageView) itemView.findViewById(R.id.tag02);
            tag03 = (ImageView) itemView.findViewById(R.id.tag03);
            tag04 = (ImageView) itemView.findViewById(R.id.tag04);
            top_img_content_full_gra = (ImageView) itemView.findViewById(R.id.top_img_content_full_gra);

        }else if(ViewType == 45) {
            // Type 45 is type 44 without the background card. Only the image, sale price, four
            // tags and gradient are filled.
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
            // Types 48 and 49 are types 46 and 47 plus the gradient overlay.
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
            // Type 50 is the only type with list_shop_background_04. Types 50 and 51 take the
            // product image and title from img_fresco and list01_subject instead of ivItem and
            // tvItem.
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
            // Type 999 holds only a marquee and its container row.
            marqueeView = (MarqueeView)itemView.findViewById(R.id.marqueeView1);
            notice_lin = (LinearLayout)itemView.findViewById(R.id.notice_lin);
        }

        }



    }
}
