/*
 * Binds a list of ItemInfo_recycler_01 records to fixed-width grid cards in a RecyclerView, each
 * inflated from item_grid_re. onCreateViewHolder inflates a card, and ViewHolder caches its child
 * views; onBindViewHolder then reads the record's string settings and turns them into visibility,
 * image, text, alignment and color choices. A grid skin value of exactly "option01" selects a
 * second layout inside the card with an icon and its own subject text; any other value uses the
 * default layout with a category badge and subject texts. Per-bind values such as the image URL
 * and parsed colors live in instance fields that each bind overwrites before use, so they carry no
 * meaning between binds. Most optional settings sit in try blocks whose catch applies a fallback
 * when a value is null or unparseable.
 */
package com.melvetix.gb.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfoForm;
import com.melvetix.gb.items.ItemInfo_recycler_01;
import com.rd.PageIndicatorView;

import java.util.List;

public class Adapter_Recycler_List extends RecyclerView.Adapter<Adapter_Recycler_List.ViewHolder> {

    private Context mContext;
    /**
     * Backing list, read by position in onBindViewHolder and sized in getItemCount. The
     * constructor keeps the caller's reference, so the caller's later edits show only once the
     * RecyclerView is notified.
     */
    private List<ItemInfo_recycler_01> itemInfo_recycler_01;
    private ItemInfoForm itemInfo;
    /**
     * URL loaded into the card's main image view. The option01 layout also reuses it for the icon
     * URL, which is why it is recomputed at the start of every bind.
     */
    private String IMG_FILE;
    /**
     * Holds either "option01" or "" after the check in onBindViewHolder, and decides which of the
     * two card layouts is filled.
     */
    private String skin;
    /**
     * Subject text color string handed to Color.parseColor; "white" is mapped to "#ffffff", and
     * other values are used as given.
     */
    private String FontColor;
    private String Icon;
    private String IconColor;
    /**
     * Grid_background_blur holds "#" plus a two-hex-digit alpha, and Grid_background_color holds
     * six hex digits. They are joined into one #AARRGGBB string, e.g. "80" and "000000" give
     * "#80000000", half-transparent black.
     */
    private String Grid_background_blur;
    private String Grid_background_color;
    private String NameColor;
    public Adapter_Recycler_List(Context context, List<ItemInfo_recycler_01> item) {
        mContext = context;
        itemInfo_recycler_01 = item;
    }



    /**
     * Delegates to the default, so items report no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Every position gets the default type 0, so all cards share one holder pool and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so the root's layout params resolve against it. attachToRoot is
        // false because the RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_re, parent, false);


        ViewHolder viewHolder = new ViewHolder(itemView, viewType);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // fixed item width of 125dp
        int width = Math.round(125.0f * mContext.getResources().getDisplayMetrics().density);

        // width is 125dp in pixels, e.g. 250px at density 2.0 and 188px at density 1.5 (187.5
        // rounded). The height fills the parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,RelativeLayout.LayoutParams.MATCH_PARENT);


        // Set on every bind, so a recycled card always gets the fixed width again.
        holder.itemView.setLayoutParams(layoutParams);
        // getFile, getFile2, getSubject and getFullImg are called outside any try block, so a
        // record must return non-null values for them or the bind throws.
        ItemInfo_recycler_01 itemInfos = itemInfo_recycler_01.get(position);
        // Both candidate URLs share the M.getProfile_app_url prefix plus "data/file/<board>/".
        // E.g. board "notice" and file "a.jpg" give the prefix + "data/file/notice/a.jpg".
        String File1 = M.getProfile_app_url(mContext) +"data/file/"+itemInfos.getBoard()+"/"+itemInfos.getFile();
        String File2 = M.getProfile_app_url(mContext) +"data/file/"+itemInfos.getBoard()+"/"+itemInfos.getFile2();

        // Absent files arrive as the literal text "null", not a Java null. The second file wins
        // when present; otherwise the first is used.
        if(itemInfos.getFile2().equals("null")){
            IMG_FILE = File1;
        }else {
            IMG_FILE = File2;
        }

        // When both files are "null", the URL comes from getPic as is and overrides the choice
        // above. If only the first file is "null", the second still wins.
        if(itemInfos.getFile().equals("null") && itemInfos.getFile2().equals("null")){

            IMG_FILE = itemInfos.getPic();
        }


        // Only the exact value "option01" selects the alternate layout. Any other value, or a null
        // that makes equals throw, becomes "".
        try{
            if(itemInfos.getGrid_skin().equals("option01")){
                skin = itemInfos.getGrid_skin();
            }else{
                skin = "";
            }
        }catch(Exception e){
            skin = "";
        }

        // Default layout: the badge row is shown, and the option01 layout and icon are hidden.
        // name_info stays invisible here and in every later branch of this layout; only its
        // gravity changes.
        if(skin.equals("") || skin.equals("null") || skin.equals("NULL") || skin.equals(null)){

            holder.grid_item_background4.setVisibility(View.GONE);
            holder.cate_linear.setVisibility(View.VISIBLE);
            holder.name_info.setVisibility(View.INVISIBLE);
            holder.grid_icon.setVisibility(View.GONE);




            try {

                // Hiddeninfo "1" hides both subject texts and the badge. A null value throws and
                // takes the same hidden path, so the texts show only for a non-null value other
                // than "1".
                if (itemInfos.getHiddeninfo().equals("1")) {
                    holder.txtSubject.setVisibility(View.INVISIBLE);
                    holder.txtSubject_half.setVisibility(View.INVISIBLE);
                    holder.cate_msg.setVisibility(View.INVISIBLE);
                    holder.name_info.setVisibility(View.INVISIBLE);
                } else {
                    holder.txtSubject.setVisibility(View.VISIBLE);
                    holder.txtSubject_half.setVisibility(View.VISIBLE);
                    holder.cate_msg.setVisibility(View.VISIBLE);
                    holder.name_info.setVisibility(View.INVISIBLE);
                }
            }catch (Exception e){
                holder.txtSubject.setVisibility(View.INVISIBLE);
                holder.txtSubject_half.setVisibility(View.INVISIBLE);
                holder.cate_msg.setVisibility(View.INVISIBLE);
                holder.name_info.setVisibility(View.INVISIBLE);
            }

            try {
                // Runs after the block above, so Info_etc "1" can hide a badge that block showed
                // but never shows one again. A null here also hides it.
                if (itemInfos.getInfo_etc().equals("1")) {

                    holder.cate_msg.setVisibility(View.INVISIBLE);
                    holder.name_info.setVisibility(View.INVISIBLE);

                }
            }catch (Exception e){

                holder.cate_msg.setVisibility(View.INVISIBLE);
                holder.name_info.setVisibility(View.INVISIBLE);
            }


        // There are three image modes. "full" uses the full-bleed view with its gradient overlay
        // and blur layer, "normal" uses the plain view, and any other value uses the half view
        // with the third background. Exactly one of the three image views is visible afterwards.
        if (itemInfos.getFullImg().equals("full")) {
            holder.top_img_content.setVisibility(View.GONE);
            holder.top_img_content_half.setVisibility(View.GONE);
            holder.top_img_content_full.setVisibility(View.VISIBLE);
            holder.top_img_content_full_gra.setVisibility(View.VISIBLE);

                // Any URL containing ".gif" is loaded as an animation at its own size. Other
                // images are resized by Glide to 400x400 pixels.
                if (IMG_FILE.contains(".gif")){
                    Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content_full);
                }else{
                    Glide.with(mContext).load(IMG_FILE).override(400,400).into(holder.top_img_content_full);
                }


            holder.grid_item_background2.setVisibility(View.VISIBLE);
            holder.grid_item_background3.setVisibility(View.GONE);
            // background_blur is shown only in full mode. The blur settings further down may hide
            // it again, which is why they must run after this block.
            holder.background_blur.setVisibility(View.VISIBLE);

        }
        else if(itemInfos.getFullImg().equals("normal")){
            holder.top_img_content.setVisibility(View.VISIBLE);
            holder.top_img_content_half.setVisibility(View.GONE);
            holder.top_img_content_full.setVisibility(View.GONE);
            holder.top_img_content_full_gra.setVisibility(View.GONE);

                if (IMG_FILE.contains(".gif")){
                    Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content);
                }else{
                    Glide.with(mContext).load(IMG_FILE).override(400,400).into(holder.top_img_content);
                }


            holder.grid_item_background2.setVisibility(View.VISIBLE);
            holder.grid_item_background3.setVisibility(View.GONE);
            holder.background_blur.setVisibility(View.GONE);

        }else{
            holder.top_img_content.setVisibility(View.GONE);
            holder.top_img_content_half.setVisibility(View.VISIBLE);
            holder.top_img_content_full.setVisibility(View.GONE);
            holder.top_img_content_full_gra.setVisibility(View.GONE);

                if (IMG_FILE.contains(".gif")){
                    Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content_half);
                }else{
                    Glide.with(mContext).load(IMG_FILE).override(400,400).into(holder.top_img_content_half);
                }

            holder.grid_item_background2.setVisibility(View.GONE);
            holder.grid_item_background3.setVisibility(View.VISIBLE);
            holder.background_blur.setVisibility(View.GONE);
        }



        // A null value throws and picks black. Any other text that is not "white" is passed on as
        // is and checked only when parsed below.
        try{
            if(itemInfos.getWhiteFont().equals("white")){
                FontColor = "#ffffff";
            }else{
                FontColor = itemInfos.getWhiteFont();
            }
        }catch (Exception e){
            FontColor = "#000000";
        }

        // Unknown values and null both fall back to start alignment; "hidden" is handled
        // separately below.
        try {
            if (itemInfos.getSubject_align().equals("left")) {
                holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            } else if (itemInfos.getSubject_align().equals("center")) {
                holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else if (itemInfos.getSubject_align().equals("right")) {
                holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }else{
                holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
        }catch(Exception e){
            holder.txtSubject.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        try {
            // Hides only txtSubject, not the half-layout subject. A null value is ignored and
            // leaves the visibility set earlier.
            if (itemInfos.getSubject_align().equals("hidden")) {
                holder.txtSubject.setVisibility(View.INVISIBLE);
            }
        }catch(Exception e){
        }
            // Every "|" becomes a line break, so "Sale|Today" shows on two lines.
            String subject_enter = itemInfos.getSubject().replace("|", "\n");
        holder.txtSubject.setText(subject_enter);
        holder.txtSubject_half.setText(subject_enter);

        // setTextSize with a plain number uses sp units, so both subject views get 10sp.
        holder.txtSubject.setTextSize(10);
        holder.txtSubject_half.setTextSize(10);

            try {
                // An invalid color such as "blue1" makes parseColor throw
                // IllegalArgumentException, and both views fall back to black.
                holder.txtSubject.setTextColor(Color.parseColor(FontColor));
                holder.txtSubject_half.setTextColor(Color.parseColor(FontColor));
            }catch (Exception e){
                holder.txtSubject.setTextColor(Color.parseColor("#000000"));
                holder.txtSubject_half.setTextColor(Color.parseColor("#000000"));
            }


            try {

                holder.wr_name.setText(itemInfos.getName());
            }catch(Exception e){
                holder.wr_name.setText("");
            }
            try {
                // Same mapping as the subject color: "white" becomes "#ffffff", null becomes
                // black, and other text is used raw.
                if(itemInfos.getName_color().equals("white")){
                    NameColor = "#ffffff";
                }else{
                    NameColor = itemInfos.getName_color();
                }
            }catch (Exception e){
                NameColor = "#000000";
            }

            try {
                holder.wr_name.setTextColor(Color.parseColor(NameColor));
            }
            catch (Exception e){
                holder.wr_name.setTextColor(Color.parseColor("#000000"));
            }
            try{
            // Loads the same fixed image URI into the avatar view for every record, not one taken
            // from itemInfos; any error is swallowed.
            Uri uri = Uri.parse("http://app.example/data/apms/photo/ro/root.jpg");
            holder.user_img.setImageURI(uri);}catch(Exception e){}


            // These are independent exact-string checks, and each pairs a background drawable with
            // the same text color. A value matching none of them keeps the default set first. A
            // null value falls to the default drawable and black.
            try {
                holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn);
                holder.cate_msg.setTextColor(Color.parseColor("#000000"));
                if (itemInfos.getCate_msg_color().equals("")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn);
                    holder.cate_msg.setTextColor(Color.parseColor("#000000"));
                }
                if (itemInfos.getCate_msg_color().equals("white")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn2);
                    holder.cate_msg.setTextColor(Color.parseColor("#ffffff"));
                }
                if (itemInfos.getCate_msg_color().equals("#ff0000")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn3);
                    holder.cate_msg.setTextColor(Color.parseColor("#ff0000"));
                }
                if (itemInfos.getCate_msg_color().equals("#ffff00")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn4);
                    holder.cate_msg.setTextColor(Color.parseColor("#ffff00"));
                }
                if (itemInfos.getCate_msg_color().equals("#00a1ff")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn5);
                    holder.cate_msg.setTextColor(Color.parseColor("#00a1ff"));
                }
                if (itemInfos.getCate_msg_color().equals("#ffaa00")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn6);
                    holder.cate_msg.setTextColor(Color.parseColor("#ffaa00"));
                }
                if (itemInfos.getCate_msg_color().equals("#01bd39")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn7);
                    holder.cate_msg.setTextColor(Color.parseColor("#01bd39"));
                }
                if (itemInfos.getCate_msg_color().equals("#ff75c4")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn8);
                    holder.cate_msg.setTextColor(Color.parseColor("#ff75c4"));
                }
                if (itemInfos.getCate_msg_color().equals("#a37c52")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn9);
                    holder.cate_msg.setTextColor(Color.parseColor("#a37c52"));
                }
                if (itemInfos.getCate_msg_color().equals("#b0b0b0")) {
                    holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn10);
                    holder.cate_msg.setTextColor(Color.parseColor("#b0b0b0"));
                }
            }catch (Exception e){
                holder.cate_msg.setBackgroundResource(R.drawable.grid_category_btn);
                holder.cate_msg.setTextColor(Color.parseColor("#000000"));
            }
            try{
            holder.cate_msg.setText(itemInfos.getCate_msg());}catch(Exception e){}

            // Decides the badge row's final visibility and overrides the VISIBLE set at the start
            // of this layout. "left", "center" and "right" show it with that gravity; "hidden",
            // any other value or null hide it.
            try {
                if (itemInfos.getCate_align().equals("left")) {
                    holder.cate_linear.setGravity(Gravity.LEFT);
                    holder.cate_linear.setVisibility(View.VISIBLE);
                } else if (itemInfos.getCate_align().equals("center")) {
                    holder.cate_linear.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.cate_linear.setVisibility(View.VISIBLE);
                } else if (itemInfos.getCate_align().equals("right")) {
                    holder.cate_linear.setGravity(Gravity.RIGHT);
                    holder.cate_linear.setVisibility(View.VISIBLE);
                } else if (itemInfos.getCate_align().equals("hidden")) {
                    holder.cate_linear.setVisibility(View.INVISIBLE);
                }else{
                    holder.cate_linear.setVisibility(View.INVISIBLE);
                }
            }catch (Exception e){
                holder.cate_linear.setVisibility(View.INVISIBLE);
            }

            try {
                if (itemInfos.getName_align().equals("left")) {
                    holder.name_info.setGravity(Gravity.LEFT);
                    holder.name_info.setVisibility(View.INVISIBLE);
                } else if (itemInfos.getName_align().equals("center")) {
                    holder.name_info.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.name_info.setVisibility(View.INVISIBLE);
                } else if (itemInfos.getName_align().equals("right")) {
                    holder.name_info.setGravity(Gravity.RIGHT);
                    holder.name_info.setVisibility(View.INVISIBLE);
                } else if (itemInfos.getName_align().equals("hidden")) {
                    holder.name_info.setVisibility(View.INVISIBLE);
                } else{
                    holder.name_info.setVisibility(View.INVISIBLE);
                }
            }catch(Exception e){
                holder.name_info.setVisibility(View.INVISIBLE);
            }


            try{
                // Alpha "00" hides the blur layer outright. Any other value is prefixed with "#"
                // to start the color string. A null also hides the layer and uses "#00".
                if (itemInfos.getGrid_background_blur().equals("00")) {
                    holder.background_blur.setVisibility(View.GONE);
                    Grid_background_blur = "#00";
                }else{
                    Grid_background_blur = "#" + itemInfos.getGrid_background_blur();
                }}catch(Exception e){
                holder.background_blur.setVisibility(View.GONE);
                Grid_background_blur = "#00";
            }


            try{
                // The color part carries no "#" because the alpha string above already holds it.
                // "white" maps to "ffffff", and null maps to "000000".
                if(itemInfos.getGrid_background_color().equals("white")){
                    Grid_background_color = "ffffff";
                }else{
                    Grid_background_color = itemInfos.getGrid_background_color();
                }
            }catch (Exception e){
                Grid_background_color = "000000";
            }

            try {
                // The joined string must form #RRGGBB or #AARRGGBB for parseColor. E.g. "cc" +
                // "ffffff" gives "#ccffffff", mostly opaque white. A one-digit alpha "8" gives
                // "#8ffffff", which is rejected, so the layer is hidden.
                holder.background_blur.setBackgroundColor(Color.parseColor(Grid_background_blur+Grid_background_color));
            }catch(Exception e){
                holder.background_blur.setVisibility(View.GONE);
            }

        }else{
            // Alternate layout: background4 holds the icon and its own subject text, while the
            // badge row and name row are removed from the layout.
            holder.grid_item_background4.setVisibility(View.VISIBLE);
            holder.cate_linear.setVisibility(View.GONE);
            holder.name_info.setVisibility(View.GONE);



            // The image views follow the same modes as the default skin.
            if (itemInfos.getFullImg().equals("full")) {
                holder.top_img_content.setVisibility(View.GONE);
                holder.top_img_content_half.setVisibility(View.GONE);
                holder.top_img_content_full.setVisibility(View.VISIBLE);
                holder.top_img_content_full_gra.setVisibility(View.VISIBLE);

                if (IMG_FILE.contains(".gif")){
                    Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content_full);
                }else{
                    Glide.with(mContext).load(IMG_FILE).override(400,400).into(holder.top_img_content_full);
                }


                holder.grid_item_background2.setVisibility(View.VISIBLE);
                holder.grid_item_background3.setVisibility(View.GONE);
                holder.background_blur.setVisibility(View.VISIBLE);

            }
            else if(itemInfos.getFullImg().equals("normal")){
                holder.top_img_content.setVisibility(View.VISIBLE);
                holder.top_img_content_half.setVisibility(View.GONE);
                holder.top_img_content_full.setVisibility(View.GONE);
                holder.top_img_content_full_gra.setVisibility(View.GONE);
                if (IMG_FILE.contains(".gif")){
                    Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content);
                }else{
                    Glide.with(mContext).load(IMG_FILE).override(400,400).into(holder.top_img_content);
                }
                holder.grid_item_background2.setVisibility(View.VISIBLE);
                holder.grid_item_background3.setVisibility(View.GONE);
                holder.background_blur.setVisibility(View.GONE);
            }else{
                holder.top_img_content.setVisibility(View.GONE);
                holder.top_img_content_half.setVisibility(View.VISIBLE);
                holder.top_img_content_full.setVisibility(View.GONE);
                holder.top_img_content_full_gra.setVisibility(View.GONE);
                if (IMG_FILE.contains(".gif")){
                    Glide.with(mContext).load(IMG_FILE).asGif().into(holder.top_img_content_half);
                }else{
                    Glide.with(mContext).load(IMG_FILE).override(400,400).into(holder.top_img_content_half);
                }
                holder.grid_item_background2.setVisibility(View.GONE);
                holder.grid_item_background3.setVisibility(View.VISIBLE);
                holder.background_blur.setVisibility(View.GONE);
            }

            // Removes the default subject view so that in this layout only txtSubject_option01
            // shows a subject.
            holder.txtSubject.setVisibility(View.GONE);


            // Same blur and color derivation as in the default layout. It again comes after the
            // image mode block, so a hide here is not undone.
            try{
                if (itemInfos.getGrid_background_blur().equals("00")) {
                    holder.background_blur.setVisibility(View.GONE);
                    Grid_background_blur = "#00";
                }else{
                    Grid_background_blur = "#" + itemInfos.getGrid_background_blur();
                }}catch(Exception e){
                holder.background_blur.setVisibility(View.GONE);
                Grid_background_blur = "#00";
            }


            try{
                if(itemInfos.getGrid_background_color().equals("white")){
                    Grid_background_color = "ffffff";
                }else{
                    Grid_background_color = itemInfos.getGrid_background_color();
                }
            }catch (Exception e){
                Grid_background_color = "000000";
            }

            try {
                holder.background_blur.setBackgroundColor(Color.parseColor(Grid_background_blur+Grid_background_color));
            }catch(Exception e){
                holder.background_blur.setVisibility(View.GONE);
            }



            // Font color rules match the default layout: "white" maps to white, null to black, and
            // other text is used raw.
            try{
                if(itemInfos.getWhiteFont().equals("white")){
                    FontColor = "#ffffff";
                }else{
                    FontColor = itemInfos.getWhiteFont();
                }
            }catch (Exception e){
                FontColor = "#000000";
            }

            try {
                if (itemInfos.getSubject_align().equals("left")) {
                    holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                } else if (itemInfos.getSubject_align().equals("center")) {
                    holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else if (itemInfos.getSubject_align().equals("right")) {
                    holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                }else{
                    holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
            }catch(Exception e){
                holder.txtSubject_option01.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }

            // Made visible first so a recycled holder does not keep a hidden state from an earlier
            // item; the "hidden" check below can then hide it.
            holder.txtSubject_option01.setVisibility(View.VISIBLE);
            try {
                if (itemInfos.getSubject_align().equals("hidden")) {
                    holder.txtSubject_option01.setVisibility(View.INVISIBLE);
                }
            }catch(Exception e){
            }
            // Same "|" to line break rule and 10sp size as the default subject.
            String subject_enter = itemInfos.getSubject().replace("|", "\n");
            holder.txtSubject_option01.setText(subject_enter);

            holder.txtSubject_option01.setTextSize(10);
            // Shown here, then hidden again below when the record has no icon.
            holder.grid_icon.setVisibility(View.VISIBLE);

            try {
                holder.txtSubject_option01.setTextColor(Color.parseColor(FontColor));
            }catch (Exception e){
                holder.txtSubject_option01.setTextColor(Color.parseColor("#000000"));
            }


            try{
                // An empty icon name hides the icon; otherwise the icon URL replaces IMG_FILE,
                // e.g. icon "star.png" gives the prefix + "data/file/app/star.png". The main image
                // was already requested above, and the next bind recomputes IMG_FILE from the
                // files, so the overwrite affects only the icon load.
                if (itemInfos.getIcon().equals("")) {
                    Icon = "none";
                    holder.grid_icon.setVisibility(View.INVISIBLE);
                }else{
                    holder.grid_icon.setVisibility(View.VISIBLE);
                    Icon = itemInfos.getIcon();
                    IMG_FILE = M.getProfile_app_url(mContext)+"data/file/app/"+Icon;
                    Glide.with(mContext).load(IMG_FILE).override(400,400).into(holder.grid_icon);
                }}catch(Exception e){
                Icon = "none";
                holder.grid_icon.setVisibility(View.INVISIBLE);
            }


            try{
                // setColorFilter with a color uses SRC_ATOP, so the icon keeps its shape and takes
                // the color. "white" and the null or invalid fallback give white, "" gives black,
                // and other values are parsed as given.
                if(itemInfos.getIcon_color().equals("white")){
                    IconColor = "#ffffff";
                    holder.grid_icon.setColorFilter(Color.parseColor(IconColor));
                }else if(itemInfos.getIcon_color().equals("")){
                    IconColor = "#000000";
                    holder.grid_icon.setColorFilter(Color.parseColor(IconColor));
                }else{
                    IconColor = itemInfos.getIcon_color();
                    holder.grid_icon.setColorFilter(Color.parseColor(IconColor));
                }
            }catch (Exception e){
                IconColor = "#ffffff";
                holder.grid_icon.setColorFilter(Color.parseColor(IconColor));
            }

        }

    }

    private int getCellWidthDP() {
        int cellWidth = mContext.getResources().getDisplayMetrics().widthPixels ;

        return cellWidth;
    }
    private int getRestCellWidthDP(){
        int cellWidth = (mContext.getResources().getDisplayMetrics().widthPixels % 2);

        return cellWidth;
    }




    private int getCellHeightDP()
    {
        int cellHeight = mContext.getResources().getDisplayMetrics().widthPixels ;

        return cellHeight;
    }


    @Override
    public int getItemCount() {
        // Logs the size at error level on every call, and RecyclerView calls this often. The count
        // is the backing list's current size, with no extra header or footer slots.
        Log.e("re_size", String.valueOf(itemInfo_recycler_01.size()));
        return itemInfo_recycler_01.size();
    }

    /**
     * Caches the card's child views once per holder, so binds do not search the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView txtContent;
        public TextView txtHit;
        public TextView txtGood;
        public TextView txtComment;
        public TextView wr_name;
        public RecyclerView recyclerView;
        public TextView recyclerViewTitle;
        public Button button;
        public TextView txtSubject;
        public TextView txtSubject_half;
        public TextView txtSubject_option01;
        public RelativeLayout top_layout;
        public TextView txtSubjectSub;
        public RelativeLayout rlBackground;
        public ImageView top_img_content;
        public ImageView top_img_content_half;
        public ImageView top_img_content_full;
        public ImageView top_img_content_full_gra;
        public SimpleDraweeView user_img;
        public RelativeLayout grid_item_background2;
        public RelativeLayout grid_item_background3;
        public RelativeLayout grid_item_background4;
        public TextView grid_event_msg;
        public TextView cate_msg;
        public LinearLayout name_info;
        public LinearLayout cate_linear;
        public View background_blur;
        public ImageView grid_icon;

        public LinearLayout llBackground;


        public ViewPager pager;
        public PageIndicatorView indicatorView;

        /**
         * Each id must exist in item_grid_re. A missing one leaves its field null, and the first
         * bind that touches it throws.
         */
        public ViewHolder(View v, int viewType){
            super(v);

            top_img_content = (ImageView) v.findViewById(R.id.top_img_content); //완전기본
            top_img_content_half = (ImageView) v.findViewById(R.id.top_img_content_half); //하프
            top_img_content_full = (ImageView) v.findViewById(R.id.top_img_content_full); //풀이미지
            top_img_content_full_gra = (ImageView) v.findViewById(R.id.top_img_content_full_gra); //풀이미지

            txtSubject = (TextView) v.findViewById(R.id.grid_item_subject);
            txtSubject_half = (TextView) v.findViewById(R.id.grid_item_subject_half);
            txtSubject_option01 = (TextView) v.findViewById(R.id.grid_item_subject_option);
            wr_name = (TextView) v.findViewById(R.id.wr_name);
            rlBackground = (RelativeLayout) v.findViewById(R.id.grid_item_background);
            user_img = (SimpleDraweeView) v.findViewById(R.id.user_img);
            grid_item_background4 = (RelativeLayout) v.findViewById(R.id.grid_item_background4);
            grid_item_background2 = (RelativeLayout) v.findViewById(R.id.grid_item_background2);
            grid_item_background3 = (RelativeLayout) v.findViewById(R.id.grid_item_background3);
            grid_event_msg = (TextView) v.findViewById(R.id.grid_event_msg);
            cate_msg = (TextView) v.findViewById(R.id.cate_msg);
            cate_linear = (LinearLayout) v.findViewById(R.id.cate_linear);
            name_info = (LinearLayout) v.findViewById(R.id.name_info);
            background_blur = (View) v.findViewById(R.id.background_blur);
            grid_icon = (ImageView) v.findViewById(R.id.grid_icon);
        }
    }

}
