/*
 * Builds one list row per Item_Piki in the list passed to the constructor. getView inflates the
 * activity_main_piki layout when no recycled row is offered and wraps the row in an ItemViewHolder
 * to find its child views. It then copies the item's text fields into those views and has Picasso
 * load the item's background image into the row's ImageView. The inflater is fetched on the first
 * getView call and reused after that, and each returned row carries its holder as its tag.
 */
package com.melvetix.gb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetix.gb.R;
import com.melvetix.gb.items.Item_Piki;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapter_Piki extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, so getCount and getView always read the list's current contents.
	 */
	private List<Item_Piki> mItemList;
	private LayoutInflater mLiInflater;

	public Adapter_Piki(Context context, List<Item_Piki> items) {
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
		// The id is simply the position, so it names a slot rather than a particular item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is looked up from the context only once, when the first row is requested.
		if (mLiInflater == null) {
			mLiInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		if (convertView == null) {
			// With a null parent, the root layout parameters of activity_main_piki are not
			// resolved against the list view.
			convertView = mLiInflater.inflate(R.layout.activity_main_piki, null);
		} else {
            convertView.getTag();
        }
	

		Item_Piki item = mItemList.get(position);
		// The holder is rebuilt on every call, so each row's views are looked up by id again even
		// when the row is recycled.
		ItemViewHolder Holder = new ItemViewHolder(convertView);
		Holder.piki_edit_name.setText(item.getPiki_edit_name());
		Holder.piki_date.setText(item.getPiki_date());
		Holder.piki_title.setText(item.getPiki_title());
		Holder.piki_subtitle.setText(item.getPiki_subtitle());
		Holder.piki_bgm.setText(item.getPiki_bgm());
		Holder.item_tv_good.setText(item.getItem_tv_good());
		Holder.item_tv_hit.setText(item.getItem_tv_hit());
		Holder.item_tv_comment.setText(item.getItem_tv_comment());

		// The image is scaled to 200x200 pixels and centre-cropped to fill it. Tagging the request
		// with this adapter groups all of its loads under one Picasso tag.
		Picasso.with(mContext)
		.load( item.getPiki_full_backimg()  )
		.centerCrop().resize(200,200)
		.tag(Adapter_Piki.this)
		.into(Holder.piki_full_backimg);

		// The tag ties the holder to the row view that is returned.
		convertView.setTag(Holder);
		return convertView;
	}

	public class ItemViewHolder  {

		public ImageView piki_full_backimg; // PIKIPLAY 썸네일 (이미지)
		public TextView piki_edit_name; // PIKIPLAY 빨간색 태그 (유저이름)
		public TextView piki_date; // PIKIPLAY 회색태그 (업로드된 날짜+시간)
		public TextView piki_title; // PIKIPLAY 푸른색태그. (피키픽의 전체 텍스트)
		public TextView piki_subtitle; // PIKIPLAY 푸른색태그. (피키픽의 전체 텍스트)
		public TextView piki_bgm; // 이미지 좌측하단에 음악제목
		public TextView item_tv_good; // GOOD 시킨 유저의 숫자
		public TextView item_tv_hit; // HIT 총 조회순
		public TextView item_tv_comment; // COMMENT 모든 댓글의 갯수
		public RelativeLayout piki_thumb_img; // PIKIPLAY 썸네일

		public ItemViewHolder(View base) {

					piki_full_backimg = (ImageView) base.findViewById(R.id.piki_full_backimg);
					piki_edit_name = (TextView) base.findViewById(R.id.piki_edit_name);
					piki_date = (TextView) base.findViewById(R.id.piki_date);
					piki_title = (TextView) base.findViewById(R.id.piki_title);
					piki_subtitle = (TextView) base.findViewById(R.id.piki_subtitle);
					piki_bgm = (TextView) base.findViewById(R.id.piki_bgm);
					item_tv_good = (TextView) base.findViewById(R.id.item_tv_good);
					item_tv_hit = (TextView) base.findViewById(R.id.item_tv_hit);
					item_tv_comment = (TextView) base.findViewById(R.id.item_tv_comment);
		}

	}
}
