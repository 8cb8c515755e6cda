/*
 * Shows image URLs from a comma-separated extra as a swipeable pager, one PhotoFragment per URL,
 * opening at the page index passed in the intent. The pager and its adapter live in static fields,
 * so refresh_page and gotopage act on whichever instance created them last. onDestroy clears those
 * fields only when they still belong to the instance being destroyed. The back key finishes the
 * activity directly.
 */
package com.melvetix.gb.open_target;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.melvetix.gb.R;
import com.melvetix.gb.fragment.PhotoFragment;

public class PhotoActivity extends AppCompatActivity {

    private String image_thumb_img;
    private String[] image_url;
    private String Image_array;
    /**
     * The static pager and adapter let refresh_page and gotopage be called without an instance.
     * They point at the most recently created PhotoActivity until it is destroyed.
     */
    private static ViewPager activity_main_fra_list;
    private String page;
    private int viewPagerLength;
    private static DesignDemoPagerAdapter fram_adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        Intent intent = getIntent();
        // The intent must carry extras, including image_array; a missing array throws at split.
        // For example, "a,b,c" gives three pages.
        image_thumb_img = intent.getExtras().getString("image_thumb_img");
        page = intent.getExtras().getString("page");
        Image_array = intent.getExtras().getString("image_array");
        image_url = Image_array.split(",");
        viewPagerLength = image_url.length;

        //Fragment
        activity_main_fra_list = (ViewPager) findViewById(R.id.activity_main_fra_list);
        fram_adapter = new DesignDemoPagerAdapter(getSupportFragmentManager());

        // Setting the limit to the image count keeps every page's fragment alive at once instead
        // of only the neighbors of the current page.
        activity_main_fra_list.setOffscreenPageLimit(image_url.length);
        activity_main_fra_list.setAdapter(fram_adapter);

        activity_main_fra_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        //Fragment

        gotopage(page);
    }

    /**
     * Declared as an inner class so getCount and getItem read this activity's image_url and
     * viewPagerLength. Those two values are set together from the same array, which keeps
     * getItem's index within bounds.
     */
    class DesignDemoPagerAdapter extends FragmentPagerAdapter {
        private String good;

        public DesignDemoPagerAdapter(FragmentManager fm) {
            super(fm);
            good = good;
        }

        @Override
        public int getCount() {
            return viewPagerLength;
        }

        @Override
        public Fragment getItem(int position) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("imageUrl", image_url[position]);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Throws NullPointerException if no PhotoActivity currently holds the static fields.
     */
    public static void refresh_page() {
        activity_main_fra_list.invalidate();
        fram_adapter.notifyDataSetChanged();
    }

    /**
     * page is a zero-based index, so "2" shows the third image. A non-numeric string throws
     * NumberFormatException, and passing false skips the scroll animation.
     */
    public static void gotopage(String page) {
        activity_main_fra_list.setCurrentItem(Integer.parseInt(page), false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back finishes the activity at once and reports the key as handled; every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //KeyCode : ENTER, DPAD_LEFT 등등
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older PhotoActivity that is destroyed later from clearing
        // the pager and adapter that a newer instance set.
        if (activity_main_fra_list != null
                && activity_main_fra_list == findViewById(R.id.activity_main_fra_list)) {
            activity_main_fra_list = null;
            fram_adapter = null;
        }
        super.onDestroy();
    }
}
