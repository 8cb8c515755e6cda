package com.melvetix.gb.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.melvetix.gb.R;
import com.melvetix.gb.items.ItemInfo;
import com.melvetix.gb.items.ItemInfo_recycler_01;
import com.melvetix.gb.items.ItemInfo_recycler_02;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one fixed header row at position 0, followed by one row per ItemInfo
 * whose layout is chosen by that item's view type.
 */
public class Adapter_Recycler extends RecyclerView.Adapter<Adapter_Recycler.ViewHolder> {

    static boolean roll = true;

    private Context mContext;
    private List<ItemInfo> itemInfo;
    private List<ItemInfo_recycler_01> itemInfo_recycler_01;
    private List<ItemInfo_recycler_02> itemInfo_recycler_02;
    private List<String> info;
    private Adapter_Recycler_List mRecyclerAdapter;
    private Adapter_Recycler_List2 mRecyclerAdapter2;
    private TopImgParallaxAdapter topImgRecyclerAdapter;
    private String bo_name;
    private String bo_table;
    private String skin; // 게시판 스킨
    private String Icon; // view icon
    private String IconColor; // icon color
    private String FontColor;
    private String NameColor;
    private String Grid_background_color; // grid background color
    private String Grid_background_blur; // grid background blur
    private View header;
    private String IMG_FILE;
    private String IMG_FILE_TYPE;
    private String[] wr_subject;
    private String hit_count;
    private String good_count;
    private String comment_count;
    private String[] wr_link1;
    private String[] wr_file_content2;
    private String[] target;
    private String[] target_skin;
    private String[] bo_table_name;
    private String[] wr_id;
    private String[] img1;
    private String[] img_array;
    private String[] string_array;
    private int Top_Img_count;
    private int mWidth;
    private int mHeight;
    private int mWidth_ads = 0;
    private int mHeight_ads = 0;
    private int delay = 4000;
    boolean top_img_use = false;

    /**
     * This must differ from every value ItemInfo.getViewType() can return, since getViewType()
     * results and this value share one id space in onCreateViewHolder.
     */
    private int ITEM_VIEW_TYPE_HEADER = 99;
    private int ITEM_VIEW_TYPE_ITEM = 1;


    /**
     * The list is kept by reference and not copied, so later changes to it must be followed by a
     * notify call before the view reads the new size.
     */
    public Adapter_Recycler(Context context, List<ItemInfo> itemInfo, String bo_name, String bo_table) {
        this.mContext = context;
        this.itemInfo = itemInfo;
        this.bo_name = bo_name;
        this.bo_table = bo_table;
    }


    /**
     * Only position 0 counts as the header; isHeader, getItemViewType and getItemCount all depend
     * on this offset of one.
     */
    public boolean isHeader(int position){
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the header; every later position is shifted by one into itemInfo,
        // so adapter position 3 reads itemInfo index 2. An item whose getViewType() returns 99
        // would be inflated as a header.
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : itemInfo.get(position-1).getViewType();
    }

    @Override
    public long getItemId(int position) {

        // Delegates to the base adapter, which returns RecyclerView.NO_ID unless this class
        // assigns its own ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // An empty itemInfo still yields a count of 1, so the header is shown with no rows below
        // it.
        return itemInfo.size() + 1; // +1 for header position
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemInfo_recycler_01 = new ArrayList<>();
        itemInfo_recycler_02 = new ArrayList<>();

        View itemView;

        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            // attachToRoot is false because RecyclerView attaches the view itself; parent is
            // passed only so the layout params are resolved.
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
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        }

        // The view type goes to the holder along with the view, so the holder knows which layout
        // it was built from.
        ViewHolder viewHolder = new ViewHolder(itemView, viewType);

        return viewHolder;
    }

}
