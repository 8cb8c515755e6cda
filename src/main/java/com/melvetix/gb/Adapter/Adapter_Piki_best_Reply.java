/*
 * Builds rows for a list of best replies, one per Item_Piki_Best_Reply, using the piki_last_page
 * layout. getView inflates that layout when no recycled row is offered and wraps the row in an
 * ItemViewHolder. It then sets the reply's author name, good count and content text. Picasso loads
 * two images into the row: the reply author's profile picture and an indicator image. The inflater
 * is created lazily on the first getView call, and each returned row keeps its holder as its tag.
 */
package com.melvetix.gb.Adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetix.gb.R;
import com.melvetix.gb.items.Item_Piki_Best_Reply;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapter_Piki_best_Reply extends BaseAdapter {
    private Context mContext;
    private List<Item_Piki_Best_Reply> mItemList;
    private LayoutInflater mLiInflater;
    private  Adapter_Piki_best_Reply madapter;
    private ViewPager mViewpager;

    public Adapter_Piki_best_Reply(Context context, List<Item_Piki_Best_Reply> items) {
        mContext = context;
        mItemList = items;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Looked up once from the context and cached for later rows.
        if (mLiInflater == null) {
            mLiInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        if (convertView == null) {
            // A null parent means the root layout parameters of piki_last_page are not resolved
            // against the list.
            convertView = mLiInflater.inflate(R.layout.piki_last_page, null);
        } else {
            convertView.getTag();
        }

        Item_Piki_Best_Reply item = mItemList.get(position);
        // A new holder is created on each call, so findViewById runs for every row shown.
        ItemViewHolder Holder = new ItemViewHolder(convertView);

        Holder.reply_sample_1_name.setText(item.getReply_sample_1_name());
        Holder.piki_best1_good.setText(item.getPiki_best1_good());
        Holder.reply_sample_1_content.setText(item.getReply_sample_1_content());

        // The profile image is cropped into a 200x200 square.
        Picasso.with(mContext)
                .load( item.getReply_sample_1_proimg() )
                .centerCrop().resize(200,200)
                .tag(Adapter_Piki_best_Reply.this)
                .into(Holder.reply_sample_1_proimg);

        // The indicator is resized to 400x200, twice as wide as it is tall, with centre cropping.
        // Both requests share the adapter as their Picasso tag.
        Picasso.with(mContext)
                .load( item.getPiki_re_indicater() )
                .centerCrop().resize(400,200)
                .tag(Adapter_Piki_best_Reply.this)
                .into(Holder.piki_re_indicater);

        convertView.setTag(Holder);


        return convertView;
    }

    /**
     * Each field is found by id within the row passed to the constructor.
     */
    public class ItemViewHolder {
        public ImageView reply_sample_1_proimg;       //댓글에 대한 프로필 이미지
        public TextView reply_sample_1_name;          //프로필 이미지를 업로드한 유저 이름
        public TextView piki_best1_good;
        public TextView reply_sample_1_content;       //베스트 댓글의 1번
        public ImageView piki_re_indicater;//베스트 지표


        public ItemViewHolder(View base) {
            reply_sample_1_proimg = (ImageView) base.findViewById(R.id.reply_sample_1_proimg);
            reply_sample_1_name =(TextView)base.findViewById(R.id.reply_sample_1_name);
            piki_best1_good =(TextView)base.findViewById(R.id.piki_best1_good);
            reply_sample_1_content =(TextView)base.findViewById(R.id.reply_sample_1_content);
            // The field named piki_re_indicater is bound to the view id piki_re_indicator.
            piki_re_indicater = (ImageView) base.findViewById(R.id.piki_re_indicator);
        }

    }
}
