/*
 * Lists posts in item_more rows with a Fresco image, a one-line subject and hit, good and comment
 * counts. Binding picks the image source: a second file whose name contains "gif" plays as an
 * animation, otherwise the first file is decoded at a 200×200 request size, with the item's
 * picture URL used when both file names are the text "null". Each ItemInfo_v2 already holds what
 * the detail screen needs, so a tap builds the target_control Intent directly with no network call
 * and then finishes the hosting Activity.
 */
package com.melvetix.gb.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo_v2;
import com.melvetix.gb.open_target.target_control;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {

    /**
     * Rewritten on every bind with the chosen image URL.
     */
    private String IMG_FILE;
    private String File1;
    private String File2;
    private String File3;

    /**
     * Static nested class, so it keeps no reference to the adapter.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView itemImg;
        ImageView player;
        ImageView youtube;
        TextView subject;
        LinearLayout item_ll;
        TextView hit;
        TextView good;
        TextView comment;

        SimpleDraweeView itemImg_fresco;

        /**
         * position actually receives the view type from onCreateViewHolder and is not read.
         */
        public RecyclerViewHolder(View view, int position){
            super(view);
            item_ll = (LinearLayout)view.findViewById(R.id.item_background);
            youtube = (ImageView)view.findViewById(R.id.youtube);
            // The youtube and player icons are hidden once here; binding never shows them.
            youtube.setVisibility(View.GONE);
            player = (ImageView)view.findViewById(R.id.player);
            player.setVisibility(View.GONE);
            itemImg = (ImageView)view.findViewById(R.id.item_iv2);
            itemImg_fresco = (SimpleDraweeView)view.findViewById(R.id.item_iv);

            subject = (TextView) view.findViewById(R.id.item_tv);

            hit = (TextView) view.findViewById(R.id.item_tv_hit);
            good = (TextView) view.findViewById(R.id.item_tv_good);
            comment = (TextView) view.findViewById(R.id.item_tv_comment);

        }
    }

    private Context mContext;
    private List<ItemInfo_v2> items;

    public RecyclerViewAdapter(Context mContext, List<ItemInfo_v2> items) {
        this.mContext = mContext;
        // A null list is rejected here, before getItemCount could dereference it.
        if (items == null) {
            throw new IllegalArgumentException("modelData must not be null");
        }
        this.items = items;
    }
    @Override
    public RecyclerViewAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_more, viewGroup, false);
         RecyclerViewHolder viewHolder = new RecyclerViewHolder(itemView,position);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder viewHolder, int position) {
        // Update the contents.
        final ItemInfo_v2 itemInfo = items.get(position);
        //File attachments
        viewHolder.itemImg_fresco.setVisibility(View.VISIBLE);

        // contains matches anywhere in the name, so "x.gif" and also "gift.png" take this animated
        // path.
        if(itemInfo.getFile2().contains("gif")){
            String IMG_NAME =  itemInfo.getFile2();

            // E.g. table "free" and second file "a.gif" give base + "data/file/free/a.gif".
            String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfo.getBotable() + "/" + IMG_NAME;

            IMG_FILE = File1;

            // no attached files: fall back to the picture URL
            if(itemInfo.getFile().equals("null") && itemInfo.getFile2().equals("null")){
                IMG_FILE = itemInfo.getPic();
            }

            DraweeView<GenericDraweeHierarchy> mDraweeView = new DraweeView<>(mContext);

            // No ResizeOptions here, so the animation is decoded at full size and starts playing
            // once loaded.
            Uri uri = Uri.parse(IMG_FILE);

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(uri)
                    .build();
            // Replacing the controller on a recycled holder drops the previous row's image
            // request.
            viewHolder.itemImg_fresco.setController(controller);
        }else{

            if(itemInfo.getFile().contains("gif")){

                String IMG_NAME =  itemInfo.getFile();

                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfo.getBotable() + "/" + IMG_NAME;

                IMG_FILE = File1;
            }else{

                String IMG_NAME =  itemInfo.getFile();

                String File1 = M.getProfile_app_url(mContext) + "data/file/" + itemInfo.getBotable() + "/" + IMG_NAME;

                IMG_FILE = File1;
            }

            // no attached files: fall back to the picture URL
            if(itemInfo.getFile().equals("null") && itemInfo.getFile2().equals("null")){
                // Only when both names are the literal text "null" does the row show the item's
                // own picture URL.
                IMG_FILE = itemInfo.getPic();
            }

            DraweeView<GenericDraweeHierarchy> mDraweeView = new DraweeView<>(mContext);

            // ResizeOptions(200, 200) lets Fresco decode a downsampled bitmap near 200×200 px
            // instead of the full image, saving memory per row.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(IMG_FILE))
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .build();


            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(mDraweeView.getController())
                    .setImageRequest(request)
                    .build();

            viewHolder.itemImg_fresco.setController(controller);
        }

        // Here "|" becomes a space so the subject stays on one line, e.g. "A|B" → "A B".
        String subject_enter = itemInfo.getSubject().replace("|", " ");

        // mContext must be an Activity, otherwise this cast throws ClassCastException on every
        // bind.
        final Activity activity = (Activity) mContext;

        viewHolder.subject.setText(subject_enter);

        viewHolder.hit.setText(itemInfo.getHit());
        viewHolder.good.setText(itemInfo.getGood());
        viewHolder.comment.setText(itemInfo.getComment());



        // The listener sits on the row background layout and reads the final itemInfo captured for
        // this bind.
        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, target_control.class);

                intent.putExtra("bo_name", itemInfo.getBotable_name());
                intent.putExtra("bo_table", itemInfo.getBotable());
                intent.putExtra("wr_id", itemInfo.getID());
                intent.putExtra("target_skin", itemInfo.getTargetSkin());
                intent.putExtra("image_array", "" + itemInfo.getImagearray());
                intent.putExtra("string_array", "" + itemInfo.getStringarray());
                intent.putExtra("subject", itemInfo.getSubject());
                // background carries the second file name as stored, not a URL.
                intent.putExtra("background", "" + itemInfo.getFile2());
                intent.putExtra("link1", "" + itemInfo.getLink1());

                // Table free and post 12 give base + "bbs/board.php?bo_table=free&wr_id=12&p=y".
                String target_url_web = M.getProfile_app_url(mContext) + "bbs/board.php?bo_table=" + itemInfo.getBotable() + "&wr_id=" + itemInfo.getID()+"&p=y";
                intent.putExtra("CALLBACK_URL",target_url_web);

                // Logs each value at error level, tagged with its extra key.
                Log.e("bo_name",itemInfo.getBotable_name());
                Log.e("bo_table",itemInfo.getBotable());
                Log.e("wr_id",itemInfo.getID());
                Log.e("target_skin",itemInfo.getTargetSkin());
                Log.e("image_array",itemInfo.getImagearray());
                Log.e("string_array",itemInfo.getStringarray());
                Log.e("subject",itemInfo.getSubject());
                Log.e("target_url_web",target_url_web);

                activity.startActivity(intent);
                // finish() closes this list after starting the detail screen, so Back from
                // target_control does not return to it.
                activity.finish();
            }
        });

    }




    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which cannot be null.
        return items.size();
    }

}
