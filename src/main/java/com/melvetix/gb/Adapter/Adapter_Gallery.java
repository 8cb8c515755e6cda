/*
 * Shows an activity-supplied list of image items as a RecyclerView grid: each holder inflates one
 * cell layout, and each bind loads that item's URL into the cell's ImageView with Glide.
 */
package com.melvetix.gb.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvetix.gb.R;
import com.melvetix.gb.items.ImageModel_Item;

import java.util.ArrayList;

/**
 * Grid cells of Activity_Gallery: one Glide-loaded thumbnail per ImageModel_Item. Taps are
 * handled by the activity's RecyclerItemClickListener.
 */
public class Adapter_Gallery extends RecyclerView.Adapter<Adapter_Gallery.ViewHolder> {

    private Activity mActivity;
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder read the caller's list
     * directly. After the caller changes that list it has to call a notify method before the grid
     * shows the change.
     */
    private ArrayList<ImageModel_Item> data;

    public Adapter_Gallery(Activity activity, ArrayList<ImageModel_Item> data) {
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gallery_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageModel_Item item = data.get(position);
        // The item name also serves as the image's accessibility description.
        holder.image.setContentDescription(item.getName());
        // Glide is tied to the activity, so loads stop with it. The disk cache lets a recycled
        // cell show an already fetched image again without the network, and centerCrop fills the
        // cell.
        Glide.with(mActivity)
                .load(item.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.gallery_item_image);
        }
    }
}
