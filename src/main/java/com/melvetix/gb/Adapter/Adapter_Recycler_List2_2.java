/*
 * Binds a list of ItemInfo_list2 records to grid cells in a staggered RecyclerView. Every cell
 * inflates the same layout, is sized to a third of the screen width, and is styled in one of two
 * skins. In each skin getFullImg picks which of three image views shows the picture, and string
 * fields from the item set alignment, colours and visibility. Each of those reads sits in its own
 * try/catch with a fixed fallback, so a missing or malformed value changes only that one setting.
 * Colour and URL fields are scratch state that every bind rewrites before using them.
 */
package com.melvetix.gb.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo_list2;
import com.rd.PageIndicatorView;

import java.util.List;

public class Adapter_Recycler_List2_2 extends RecyclerView.Adapter<Adapter_Recycler_List2_2.ViewHolder> {
	private Context mContext;

	private List<ItemInfo_list2> itemInfo_list2;
	private Adapter_Recycler_List2_2 mRecyclerAdapter;
	/**
	 * URL of the picture for the cell being bound. It is recomputed at the start of each bind, and
	 * in the option01 skin it is overwritten with the icon URL after the main image request has
	 * been issued.
	 */
	private String IMG_FILE;
	private String Icon;
	private String IconColor;
	/**
	 * Alpha prefix such as "#80" or "#00". It is joined with Grid_background_color to form an
	 * #AARRGGBB string for the overlay.
	 */
	private String Grid_background_blur;
	private String Grid_background_color;
	private String skin;

	/**
	 * Text colour string for the subject. "white" maps to "#ffffff", and any other value is passed
	 * to Color.parseColor as given.
	 */
	private String FontColor;
	private String NameColor;

	private int mWidth = 500;
	private int mHeight = 500;
	private int mWidth_ads = 500;
	private int mHeight_ads = 500;


	/**
	 * Keeps the caller's list reference; count, view type and binding all read from it directly.
	 */
	public Adapter_Recycler_List2_2(Context mContext, List<ItemInfo_list2> itemInfos) {
		this.mContext = mContext;
		this.itemInfo_list2 = itemInfos;
	}
  
	/**
	 * Defers to RecyclerView.Adapter, which reports no stable ids unless stable ids are set up
	 * elsewhere.
	 */
	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}
  
	@Override
	public int getItemCount() {
		return itemInfo_list2.size();
	}  

	/**
	 * The item supplies its own view type. onCreateViewHolder inflates the same layout for every
	 * type, so the type only keeps separate recycling pools.
	 */
	@Override
	public int getItemViewType(int position) {
		return itemInfo_list2.get(position).getViewType();
	}
  
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the view itself; the parent is
		// passed only so its layout params are resolved.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_re2, parent, false);
  
		ViewHolder viewHolder = new ViewHolder(itemView, viewType);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		ItemInfo_list2 itemInfos = itemInfo_list2.get(position);
		// The cell width is a third of the screen width in pixels, e.g. 1080 px wide gives 360 px.
		// The height wraps its content. Full span is off so the cell shares a row with others.
		StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(getCellWidthDP() / 3, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
		layoutParams.setFullSpan(false);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// A 3dp margin converted to pixels and rounded, e.g. density 2.75 gives round(8.25) = 8 px
		// on each side.
		int left = Math.round(3 * dm.density);
		int right = Math.round(3 * dm.density);
		int top = Math.round(3* dm.density);
		int bottom = Math.round(3 * dm.density);
		layoutParams.setMargins(left, top, right, bottom);
		holder.itemView.setLayoutParams(layoutParams);

		// Both candidate URLs are built from the profile base URL, the board name and the file
		// name, e.g. board "free" and file "a.jpg" give base + "data/file/free/a.jpg".
		String File1 = M.getProfile_app_url(mContext)+"data/file/"+itemInfos.getBoard() + "/" + itemInfos.getFile();
		String File2 = M.getProfile_app_url(mContext) + "data/file/" + itemInfos.getBoard() + "/" + itemInfos.getFile2();

		// File2 wins unless it is the literal text "null". When both file fields are "null", the
		// item's pic value is used as the URL instead.
		if(itemInfos.getFile2().equals("null")) IMG_FILE = File1;
		else IMG_FILE = File2;

		if(itemInfos.getFile().equals("null") && itemInfos.getFile2().equals("null")) IMG_FILE = itemInfos.getPic();

		try {
			// Only the exact value "option01" selects the alternate skin. Any other value, or an
			// exception while reading it, leaves skin as "", which takes the default branch.
			if(itemInfos.getGrid_skin().equals("option01"))
			skin = itemInfos.getGrid_skin();
			else skin = "";
		} catch (Exception e) {
			skin = "";
		}

		if(skin.equals("") || skin.equals("null") || skin.equals("NULL") || skin.equals(null)) {
			// Default skin. The option01 background is hidden and the category row and icon are
			// reset, because a recycled holder may still show them from an option01 item.
			holder.grid_item_background4.setVisibility(View.GONE);
			holder.cate_linear.setVisibility(View.VISIBLE);
			holder.grid_icon.setVisibility(View.GONE);

			//info 히든 처리
			try {
				// Info hidden is "1" hides both subject views and the category label. INVISIBLE
				// keeps their space in the layout. A failed read also hides them.
				if (itemInfos.getHiddeninfo().equals("1")) {
					holder.txtSubject.setVisibility(View.INVISIBLE);
					holder.txtSubject_half.setVisibility(View.INVISIBLE);
					holder.cate_msg.setVisibility(View.INVISIBLE);
				}
				else{
					holder.txtSubject.setVisibility(View.VISIBLE);
					holder.txtSubject_half.setVisibility(View.VISIBLE);
					holder.cate_msg.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				holder.txtSubject.setVisibility(View.INVISIBLE);
				holder.txtSubject_half.setVisibility(View.INVISIBLE);
				holder.cate_msg.setVisibility(View.INVISIBLE);
			}
			try {
				// This runs after the hidden-info check, so it can only hide the category label
				// further, never show it again.
				if (itemInfos.getInfo_etc().equals("1")) {
					holder.cate_msg.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				holder.cate_msg.setVisibility(View.INVISIBLE);
			}


			// "full" shows the full-size image view with its gradient, "normal" shows the plain
			// view, and any other value falls through to the half view. Each mode also hides the
			// other two, because the holder is reused.
			if (itemInfos.getFullImg().equals("full")) {
				holder.top_img_content.setVisibility(View.GONE);
				holder.top_img_content_half.setVisibility(View.GONE);
				holder.top_img_content_full.setVisibility(View.VISIBLE);
				holder.top_img_content_full_gra.setVisibility(View.VISIBLE);

				// URLs containing ".gif" are loaded as animated GIFs at their own size. All other
				// images are requested at 400x400.
				if(IMG_FILE.contains(".gif")){
					Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content_full);
				}else {
					Glide.with(mContext).load(IMG_FILE)
							.override(400, 400).into(holder.top_img_content_full);
				}

				holder.grid_item_background2.setVisibility(View.VISIBLE);
				holder.grid_item_background3.setVisibility(View.GONE);
				// The blur overlay is turned on only in full mode. The background block below may
				// hide it again, so it stays visible only when the mode is full and the colour
				// parses.
				holder.background_blur.setVisibility(View.VISIBLE);
			}
			else if (itemInfos.getFullImg().equals("normal")) {
				holder.top_img_content.setVisibility(View.VISIBLE);
				holder.top_img_content_half.setVisibility(View.GONE);
				holder.top_img_content_full.setVisibility(View.GONE);
				holder.top_img_content_full_gra.setVisibility(View.GONE);
				if(IMG_FILE.contains(".gif")){
					Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content);
				}else{
					Glide.with(mContext).load(IMG_FILE).override(400, 400).into(holder.top_img_content);
				}
				holder.grid_item_background2.setVisibility(View.VISIBLE);
				holder.grid_item_background3.setVisibility(View.GONE);
				holder.background_blur.setVisibility(View.GONE);
			}
			else{
				holder.top_img_content.setVisibility(View.GONE);
				holder.top_img_content_half.setVisibility(View.VISIBLE);
				holder.top_img_content_full.setVisibility(View.GONE);
				holder.top_img_content_full_gra.setVisibility(View.GONE);

				if(IMG_FILE.contains(".gif")){
					Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content_half);
				}else{
					Glide.with(mContext).load(IMG_FILE).override(400, 400).into(holder.top_img_content_half);
				}

				holder.grid_item_background2.setVisibility(View.GONE);
				holder.grid_item_background3.setVisibility(View.VISIBLE);
				holder.background_blur.setVisibility(View.GONE);
			}

			try {
				// Any value other than "white" is used as the colour string itself. If reading it
				// throws, black is used.
				if(itemInfos.getWhiteFont().equals("white") )
					FontColor = "#ffffff" ;
				else FontColor = itemInfos.getWhiteFont();
			} catch (Exception e) {
				FontColor = "#000000" ;
			}

			try {
				// Unknown or empty alignment values fall back to start alignment, the same as
				// "left".
				if(itemInfos.getSubject_align().equals("left") )	//LEFT
					holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				else if(itemInfos.getSubject_align().equals("center")) //Center
					holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				else if(itemInfos.getSubject_align().equals("right")) //Right
					holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
				else
					holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
			}catch (Exception e) {
				holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
			}
			try {
				// "hidden" is checked apart from the alignment chain above. It hides only the main
				// subject view, not the half view, and it can override the visibility set by the
				// hidden-info check.
				if(itemInfos.getSubject_align().equals("hidden") )	//hidden
					holder.txtSubject.setVisibility(View.INVISIBLE);
			}catch (Exception e) { }

			// A "|" in the subject marks a line break, e.g. "Sale|Today" shows on two lines.
			String subject_enter = itemInfos.getSubject().replace("|","\n");
			holder.txtSubject.setText(subject_enter);
			holder.txtSubject_half.setText(subject_enter);
			holder.txtSubject.setTextSize(10);
			holder.txtSubject_half.setTextSize(10);

			try {
				// If FontColor is not a colour string that Color.parseColor accepts, it throws and
				// both subject views fall back to black.
				holder.txtSubject.setTextColor(Color.parseColor(FontColor));
				holder.txtSubject_half.setTextColor(Color.parseColor(FontColor));
			} catch (Exception e) {
				holder.txtSubject.setTextColor(Color.parseColor("#000000"));
				holder.txtSubject_half.setTextColor(Color.parseColor("#000000"));
			}

			try {
				// The black default is applied first. The following checks are independent ifs on
				// distinct strings, so at most one matches, and any value not listed keeps the
				// default.
				holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn);
				holder.cate_msg.setTextColor(Color.parseColor("#000000"));
				if(itemInfos.getCate_msg_color().equals("")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn);
					holder.cate_msg.setTextColor(Color.parseColor("#000000"));
				}
				if(itemInfos.getCate_msg_color().equals("white")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn2);
					holder.cate_msg.setTextColor(Color.parseColor("#ffffff"));
				}
				if(itemInfos.getCate_msg_color().equals("#ff0000")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn3);
					holder.cate_msg.setTextColor(Color.parseColor("#ff0000"));
				}
				if(itemInfos.getCate_msg_color().equals("#ffff00")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn4);
					holder.cate_msg.setTextColor(Color.parseColor("#ffff00"));
				}
				if(itemInfos.getCate_msg_color().equals("#00a1ff")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn5);
					holder.cate_msg.setTextColor(Color.parseColor("#00a1ff"));
				}
				if(itemInfos.getCate_msg_color().equals("#ffaa00")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn6);
					holder.cate_msg.setTextColor(Color.parseColor("#ffaa00"));
				}
				if(itemInfos.getCate_msg_color().equals("#01bd39")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn7);
					holder.cate_msg.setTextColor(Color.parseColor("#01bd39"));
				}
				if(itemInfos.getCate_msg_color().equals("#ff75c4")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn8);
					holder.cate_msg.setTextColor(Color.parseColor("#ff75c4"));
				}
				if(itemInfos.getCate_msg_color().equals("#a37c52")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn9);
					holder.cate_msg.setTextColor(Color.parseColor("#a37c52"));
				}
				if(itemInfos.getCate_msg_color().equals("#b0b0b0")) {
					holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn10);
					holder.cate_msg.setTextColor(Color.parseColor("#b0b0b0"));
				}
			} catch (Exception e) {
				holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn);
				holder.cate_msg.setTextColor(Color.parseColor("#000000"));
			}

			try {
				holder.cate_msg.setText(itemInfos.getCate_msg());
			} catch (Exception e) { }
			try {
				// Left, center and right set the row gravity and make the row visible. "hidden"
				// and any other value, including a failed read, hide the row but keep its space.
				if(itemInfos.getCate_align().equals("left") )
				{
					holder.cate_linear.setGravity(Gravity.LEFT);
					holder.cate_linear.setVisibility(View.VISIBLE);
				}
				else if(itemInfos.getCate_align().equals("center"))
				{
					holder.cate_linear.setGravity(Gravity.CENTER_HORIZONTAL);
					holder.cate_linear.setVisibility(View.VISIBLE);
				}
				else if(itemInfos.getCate_align().equals("right"))
				{
					holder.cate_linear.setGravity(Gravity.RIGHT);
					holder.cate_linear.setVisibility(View.VISIBLE);
				}
				else if(itemInfos.getCate_align().equals("hidden"))
				{
					holder.cate_linear.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.cate_linear.setVisibility(View.INVISIBLE);
				}
			}catch (Exception e) {
				holder.cate_linear.setVisibility(View.INVISIBLE);
			}

			try {
				// The value is two hex alpha digits. "00" gives a fully transparent prefix and
				// also hides the overlay.
				if(itemInfos.getGrid_background_blur().equals("00")) {	// #00 = 투명
					 holder.background_blur.setVisibility(View.GONE);
					Grid_background_blur = "#00";
				}
				else Grid_background_blur  = "#" + itemInfos.getGrid_background_blur();
			} catch (Exception e) {
				 holder.background_blur.setVisibility(View.GONE);
				Grid_background_blur = "#00";
			}

			try {
				// "white" becomes "ffffff", and any other value is used as six hex digits.
				// Together with the prefix, e.g. "80" + "000000" gives "#80000000", a
				// half-transparent black.
				if(itemInfos.getGrid_background_color().equals("white") )
					Grid_background_color = "ffffff";
				else Grid_background_color =  itemInfos.getGrid_background_color();
			} catch (Exception e) {
				Grid_background_color = "000000";
			}

			try {
				// A combined string that is not #RRGGBB or #AARRGGBB, e.g. a three-digit alpha,
				// makes parseColor throw, and the overlay is hidden.
				holder.background_blur.setBackgroundColor(Color.parseColor(Grid_background_blur + Grid_background_color));
			} catch (Exception e) {
				 holder.background_blur.setVisibility(View.GONE);
			}

		}else {		// option01 스킨
			// option01 skin. Its background container is shown and the category row is hidden. The
			// half subject view is not updated in this branch.
			holder.grid_item_background4.setVisibility(View.VISIBLE);
			holder.cate_linear.setVisibility(View.GONE);

			try {
				// Same rule as in the default skin: "white" maps to "#ffffff", any other value is
				// used as given, and black is used if the read fails.
				if (itemInfos.getWhiteFont().equals("white"))
					FontColor = "#ffffff";
				else FontColor = itemInfos.getWhiteFont();
			} catch (Exception e) {
				FontColor = "#000000";
			}

			// In this skin the image views follow the same modes as the default skin. The subject is shown in the
			// option01 text view instead.
			if (itemInfos.getFullImg().equals("full")) {
				holder.top_img_content.setVisibility(View.GONE);
				holder.top_img_content_half.setVisibility(View.GONE);
				holder.top_img_content_full.setVisibility(View.VISIBLE);
				holder.top_img_content_full_gra.setVisibility(View.VISIBLE);

				// ".gif" URLs are decoded as animated GIFs, and other images are requested at
				// 400x400, as in the default skin.
				if (IMG_FILE.contains(".gif")) {
					Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content_full);
				} else {
					Glide.with(mContext).load(IMG_FILE)
							.override(400, 400).into(holder.top_img_content_full);
				}

				holder.grid_item_background2.setVisibility(View.VISIBLE);
				holder.grid_item_background3.setVisibility(View.GONE);
				holder.background_blur.setVisibility(View.VISIBLE);
			}
			else if (itemInfos.getFullImg().equals("normal")) {
				// The normal mode shows only the plain image view and keeps the overlay hidden.
				holder.top_img_content.setVisibility(View.VISIBLE);
				holder.top_img_content_half.setVisibility(View.GONE);
				holder.top_img_content_full.setVisibility(View.GONE);
				holder.top_img_content_full_gra.setVisibility(View.GONE);
				if (IMG_FILE.contains(".gif")) {
					Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content);
				} else {
					Glide.with(mContext).load(IMG_FILE).override(400, 400).into(holder.top_img_content);
				}
				holder.grid_item_background2.setVisibility(View.VISIBLE);
				holder.grid_item_background3.setVisibility(View.GONE);
				holder.background_blur.setVisibility(View.GONE);
			}
			else {
				// Any other mode value uses the half view and the third background container.
				holder.top_img_content.setVisibility(View.GONE);
				holder.top_img_content_half.setVisibility(View.VISIBLE);
				holder.top_img_content_full.setVisibility(View.GONE);
				holder.top_img_content_full_gra.setVisibility(View.GONE);
				if (IMG_FILE.contains(".gif")) {
					Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content_half);
				} else {
					Glide.with(mContext).load(IMG_FILE).override(400, 400).into(holder.top_img_content_half);
				}
				holder.grid_item_background2.setVisibility(View.GONE);
				holder.grid_item_background3.setVisibility(View.VISIBLE);
				holder.background_blur.setVisibility(View.GONE);
			}

			try {
				// Same overlay colour rule as in the default skin: "00" means transparent and
				// hides the overlay, otherwise "#" plus the alpha digits.
				if (itemInfos.getGrid_background_blur().equals("00")) {    // #00 = 투명
					holder.background_blur.setVisibility(View.GONE);
					Grid_background_blur = "#00";
				} else Grid_background_blur = "#" + itemInfos.getGrid_background_blur();
			} catch (Exception e) {
				holder.background_blur.setVisibility(View.GONE);
				Grid_background_blur = "#00";
			}

			try {
				// "white" becomes "ffffff", otherwise the value is taken as six hex digits, with
				// black if the read fails.
				if (itemInfos.getGrid_background_color().equals("white"))
					Grid_background_color = "ffffff";
				else Grid_background_color = itemInfos.getGrid_background_color();
			} catch (Exception e) {
				Grid_background_color = "000000";
			}

			try {
				// An overlay colour that cannot be parsed hides the overlay.
				holder.background_blur.setBackgroundColor(Color.parseColor(Grid_background_blur + Grid_background_color));
			} catch (Exception e) {
				holder.background_blur.setVisibility(View.GONE);
			}

			// In this skin the subject is shown only in the option01 text view.
			holder.txtSubject.setVisibility(View.GONE); //안보여주기

			try {
				// Unknown, empty or unreadable alignment values give start alignment.
				if (itemInfos.getSubject_align().equals("left"))	//LEFT
					holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				else if (itemInfos.getSubject_align().equals("center")) //Center
					holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				else if (itemInfos.getSubject_align().equals("right")) //Right
					holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
				else
					holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
			} catch (Exception e) {
				holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
			}

			// This is reset to visible first, because a recycled holder may still be invisible
			// from an earlier "hidden" item.
			holder.txtSubject_option01.setVisibility(View.VISIBLE);
			try {
				if (itemInfos.getSubject_align().equals("hidden"))    //hidden
					holder.txtSubject_option01.setVisibility(View.INVISIBLE);
			} catch (Exception e) {
			}

			// "|" marks a line break, as in the default skin.
			String subject_enter = itemInfos.getSubject().replace("|", "\n");

			holder.txtSubject_option01.setText(subject_enter);
			holder.txtSubject_option01.setTextSize(10);

			try {
				// An unparsable font colour falls back to black.
				holder.txtSubject_option01.setTextColor(Color.parseColor(FontColor));
			} catch (Exception e) {
				holder.txtSubject_option01.setTextColor(Color.parseColor("#000000"));
			}

			// The icon is reset to visible for the same recycling reason before its own checks
			// run.
			holder.grid_icon.setVisibility(View.VISIBLE);
			try {
				// An empty icon name hides the icon. Otherwise it loads from base +
				// "data/file/app/" + name, and that URL reuses IMG_FILE.
				if (itemInfos.getIcon().equals("")) {
					Icon = "none";
					holder.grid_icon.setVisibility(View.INVISIBLE);
				} else {
					holder.grid_icon.setVisibility(View.VISIBLE);
					Icon = itemInfos.getIcon();
					IMG_FILE = M.getProfile_app_url(mContext) + "data/file/app/" + Icon;

					Glide.with(mContext).load(IMG_FILE).override(400, 400).into(holder.grid_icon);
				}
			} catch (Exception e) {
				Icon = "none";
				holder.grid_icon.setVisibility(View.INVISIBLE);
			}
			try {
				// The icon is tinted with a colour filter. "white" and "" map to white and black,
				// and any other value is parsed as given. A value that fails to parse, or a failed
				// read, tints the icon white.
				if (itemInfos.getIcon_color().equals("white")) {
					IconColor = "#ffffff";
					holder.grid_icon.setColorFilter(Color.parseColor(IconColor));
				} else if (itemInfos.getIcon_color().equals("")) {
					IconColor = "#000000";
					holder.grid_icon.setColorFilter(Color.parseColor(IconColor));
				} else {
					IconColor = itemInfos.getIcon_color();
					holder.grid_icon.setColorFilter(Color.parseColor(IconColor));
				}
			} catch (Exception e) {
				IconColor = "#ffffff";
				holder.grid_icon.setColorFilter(Color.parseColor(IconColor));
			}

		}
	}
  
	/**
	 * Looks up each styled view once per inflated cell, so binding can change them without
	 * searching the layout again. The lookups are the same for every view type.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public RecyclerView recyclerView;
		public RelativeLayout RelativeLayout;
		public ViewPager pager;

		public LinearLayout llBackground;
		public RelativeLayout rlBackground;
		public RelativeLayout grid_item_background2;
		public RelativeLayout grid_item_background3;
		public RelativeLayout grid_item_background4;
		public LinearLayout cate_linear;

		public TextView cate_msg;
		public ViewPager list_viewpager;
		public PageIndicatorView indicatorView;
		public TextView recyclerViewTitle;
		public TextView txtGood, txtHit, txtComment;
		public TextView txtSubject;
		public TextView txtSubject_half;
		public TextView txtSubject_option01;
		public ImageView img;

		public ImageView grid_icon;

		public ImageView top_img_content;
		public ImageView top_img_content_half;
		public ImageView top_img_content_full;
		public ImageView top_img_content_full_gra;
		public View background_blur;
		public Button button;

		public RelativeLayout top_layout;
		public TextView txtSubjectSub;

		public TextView txtContent;

		public ViewHolder(View v, int viewType) {
			super(v);

			top_img_content = (ImageView) v.findViewById(R.id.top_img_content);
			top_img_content_half = (ImageView) v.findViewById(R.id.top_img_content_half);
			top_img_content_full = (ImageView) v.findViewById(R.id.top_img_content_full);
			top_img_content_full_gra = (ImageView) v.findViewById(R.id.top_img_content_full_gra);
			txtSubject = (TextView)v.findViewById(R.id.grid_item_subject);
			txtSubject_half = (TextView)v.findViewById(R.id.grid_item_subject_half);
			txtSubject_option01 = (TextView)v.findViewById(R.id.grid_item_subject_option);
			rlBackground = (RelativeLayout) v.findViewById(R.id.grid_item_background);
			grid_item_background2 = (RelativeLayout) v.findViewById(R.id.grid_item_background2);
			grid_item_background3 = (RelativeLayout) v.findViewById(R.id.grid_item_background3);

			grid_item_background4 = (RelativeLayout) v.findViewById(R.id.grid_item_background4);

			cate_msg =  (TextView)v.findViewById(R.id.cate_msg);
			cate_linear =  (LinearLayout)v.findViewById(R.id.cate_linear);

			background_blur = v.findViewById(R.id.background_blur);

			grid_icon =  (ImageView) v.findViewById(R.id.grid_icon);
		}
	}

	/**
	 * Returns the screen width in pixels unchanged. onBindViewHolder divides it by three for the
	 * cell width.
	 */
	private int getCellWidthDP() {
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		int cellWidth = width;
		return cellWidth;
	}

	private int getRestCellWidthDP() {
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		// Remainder of the screen width divided by two, e.g. 1081 px gives 1.
		int cellWidth = width % 2;
		return cellWidth;
	}

	private int getCellHeightDP() {
		// Reads widthPixels, so it returns the same value as getCellWidthDP.
		int height = mContext.getResources().getDisplayMetrics().widthPixels;
		int cellHeight = height;
		return cellHeight;
	}
	  
}
