package com.melvetix.gb.Adapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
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
import com.rd.PageIndicatorView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xgc1986.parallaxPagerTransformer.ParallaxPagerTransformer;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

public class Adapter_Recycler extends RecyclerView.Adapter<Adapter_Recycler.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Runnable runnable;
        private int page;

        public String SalePer;

        public ParallaxPagerTransformer pt;

        public Bundle bNina;

        public TextView recyclerViewTitle;
        public TextView list01_subject, list01_hit;
        public TextView wr_name, wr_date, wr_ctn;
        public TextView item_ori_price, item_sale_per, item_sale_price, freedelivery;
        public TextView grid_event_msg, cate_msg;
        public TextView txtSubject, txtSubject_option01;
        public TextView tvItem, tvHit, tvGood, tvComment, tag_cate, tvItem_full, tvHit_full, tvGood_full, tvComment_full, tag_cate_full;
        public TextView txtSubjectSub, txtSubject_half, txtContent, txtHit, txtGood, txtComment;

        public ImageView tag01, tag02, tag03, tag04;
        public ImageView list01_hit_img;
        public ImageView grid_icon, star;
        public ImageView img, ivHit, ivGood, ivComment, ivItem2, ivItem2_full, ivHit_full, ivGood_full, ivComment_full, player, player_full, youtube, youtube_full;
        public SimpleDraweeView user_img, ivItem, ivItem_full, img_fresco, img_fresco2;

        public RelativeLayout rlBackground, top_layout, RelativeLayout, grid_item_background2, grid_item_background3, grid_item_background4;
        public LinearLayout llBackground, notice_lin, list_shop_background_04, name_info, item_normal, item_fullImg;
        public LinearLayout list_item_img_ll, list01_hit_linear, list03_back, reply_linear;
        public LinearLayout event_linear, cate_linear, count_info, count_info2, back_color, count_info_full, count_info2_full, back_color_full;

        public CardView cv_item_grid;

        public CardView list_item_background;
        public CardView list01_cardview, img_cardview01, img_cardview02, list03_cardview;
        public CardView shop_item_background, shop_cardview;

        public CardView full_cardview, normal_cardview;

        public Button button;

        public View background_blur;

        public ViewPager pager;
        public ViewPager list_viewpager;
        public PageIndicatorView indicatorView;

        public RecyclerView recyclerView;

        public CirclePageIndicator mIndicator;

        Handler handler;

        public MarqueeView marqueeView;

        public ImageView top_img_content, top_img_content_half, top_img_content_full, top_img_content_full_gra;

    }

    public class TopImgParallaxAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, so whatever instantiateItem returns as the key for a
            // page must be that page's View itself, or the pager never shows it.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Nothing is batched between startUpdate and finishUpdate, so both callbacks do no work.
         */
        @Override
        public void finishUpdate(View arg0) { }

        /**
         * Paired with saveState returning null: the pager keeps no adapter state across
         * recreation, so pages are rebuilt from the data each time.
         */
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) { }

        /**
         * Returning null tells ViewPager there is nothing to put in its saved state.
         */
        @Override
        public Parcelable saveState() { return null; }

        @Override
        public void startUpdate(View arg0) { }
    }
}
