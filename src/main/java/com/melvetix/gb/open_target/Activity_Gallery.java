/*
 * Shows every image URL from a comma-separated intent extra in a three-column grid, themed with
 * the profile's colors. Tapping a cell moves the SecondActivity_piki pager to the matching page
 * and closes this screen.
 */
package com.melvetix.gb.open_target;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvetix.gb.Adapter.Adapter_Gallery;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ImageModel_Item;

import java.util.ArrayList;

public class Activity_Gallery extends AppCompatActivity {

    private String image_array;
    ArrayList<ImageModel_Item> data = new ArrayList<>();
    RecyclerView mRecyclerView;
    Adapter_Gallery mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_gallery);
        image_array = getIntent().getStringExtra("image_array");
        // A missing extra makes split throw. For example, "a.jpg,b.jpg" gives two items named
        // "Image 0" and "Image 1", and an empty string still gives one item with an empty URL.
        String[] IMGS = image_array.split(",");

        for (int i = 0; i < IMGS.length; i++) {
            ImageModel_Item imageModel_item = new ImageModel_Item();
            imageModel_item.setName("Image " + i);
            imageModel_item.setUrl(IMGS[i]);
            data.add(imageModel_item);
        }

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Status Bar 색상변경
            int status_color = Color.parseColor(M.getProfile_primary_dark(this));
            this.getWindow().setStatusBarColor(status_color);
        }

        // Requires a theme that provides an action bar, because getSupportActionBar returns null
        // otherwise and the calls below would throw.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        int color = Color.parseColor(M.getProfile_primary(this));
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(color));

        actionBar.setTitle(getString(R.string.Gallery_see_all));

        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new Adapter_Gallery(this, data);
        mRecyclerView.setAdapter(mAdapter);

        //RecyclerView 아이템 클릭
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The page offset depends on a profile flag. Grid position p opens page p+2 when
                // the flag is "1" and page p+1 otherwise, so the third cell (position 2) opens
                // page 4 or page 3.
                if (M.getS_detail_story_ad_custom(Activity_Gallery.this).equals("1")) {
                    SecondActivity_piki.gotopage(position + 2);
                } else {
                    SecondActivity_piki.gotopage(position + 1);
                }
                // Runs right after the static gotopage call, so SecondActivity_piki's pager must
                // already exist when a cell is tapped.
                finish();
            }
        }));
    }
}
