/*
 * Shows a shop section as a ViewPager of FormFragmentShop pages, one page per sub-menu entry
 * returned by a Volley JSON request for the group named in the arguments. onCreateView sends the
 * request, builds the pager and adapter, and links the pager with a TabLayout and two segmented
 * radio groups, one for two entries and one for three. When the response arrives, parseJson adds a
 * page per entry and records the first three titles. It then posts mTabLayout_config, which uses
 * the entry count to choose the buttons or tab mode to show. menu_count_int is the shared state
 * that the page-change listener and the layout runnable both read.
 */
package com.melvetix.gb.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages are added asynchronously, so the pager starts empty and fills only after the sub-menu
 * response is parsed.
 */
public class Type_Shop extends Fragment {

    private View rootView;

    private ViewPager viewPager;
    private TabLayout allTabs;
    /**
     * Created in onCreateView and used by DesignDemoPagerAdapter.add, which calls
     * notifyDataSetChanged on this field rather than on itself.
     */
    public DesignDemoPagerAdapter adapter;

    /**
     * Holds the last page created by parseJson; each new page overwrites it.
     */
    private FormFragmentShop formfragment; // 現在のフラグメント
    private Intent mIntent;

    private String sub_title01;
    private String sub_title02;
    private String sub_title03;
    /**
     * Number of entries in the response's "posts" array, or 0 until a response with that array is
     * parsed; it decides which selector is shown and which radio buttons the page listener
     * updates.
     */
    private int menu_count_int;

    private DrawerLayout mDrawerLayout;

    /**
     * buttons2 holds the two-entry selector (item_012, item_022) and buttons3 the three-entry
     * selector (item_01 to item_03).
     */
    private SegmentedGroup buttons2;
    private SegmentedGroup buttons3;

    private RadioButton item_012;
    private RadioButton item_022;

    private RadioButton item_01;
    private RadioButton item_02;
    private RadioButton item_03;

    /*MainMenuAdapter*/
    private MainFragment01.MainMenuAdapterShop mCatsAdapter;

    private List<String> networkImages;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_main_seg_sub, container, false);

        //Call Json return subfragement
        try {
            // Any exception here, for example from missing arguments, is swallowed; no request is
            // sent and the pager stays empty.
            Bundle bundle = getArguments();
            String group_name = bundle.getString("memu_group");
            // The group id from the "memu_group" argument is appended after M.parseURL, so it is
            // not passed through that helper.
            String url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=getSubMenuInfoShop", getActivity()) + "&group_id=" + group_name;
            // The request is queued before the adapter below exists. Volley delivers responses on
            // the main thread, so parseJson cannot run until this method has returned and the
            // adapter has been assigned.
            this.newRequest(url, group_name);

        }catch (Exception e){

        }

        //get new viewpager
        this.viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_seg);
        this.adapter = new DesignDemoPagerAdapter(this.getChildFragmentManager());
        this.viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        this.viewPager.setOffscreenPageLimit(1);

        this.allTabs = (TabLayout) rootView.findViewById(R.id.tablayout);

        // Keeps the tab indicator in step with swipes, while the tab listener below moves the
        // pager on a tap, so each control follows the other.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(allTabs));
        this.allTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //ViewPager Linkage buttons Listener
        final ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cases have no breaks and run on into each other, but each block first checks
                // getCurrentItem, so only the block for the current page changes any button; for
                // example, on page 1 the case 0 check fails, case 1 sets item_022 or item_02, and
                // the case 2 check fails.
                switch (position) {
                    case 0:
                        if (viewPager.getCurrentItem() == 0) {
                            if (menu_count_int == 2) {
                                item_012.setChecked(true);
                                item_022.setChecked(false);
                            }
                            if (menu_count_int == 3) {
                                item_01.setChecked(true);
                                item_02.setChecked(false);
                                item_03.setChecked(false);
                            }
                        }
                    case 1:
                        if (viewPager.getCurrentItem() == 1) {
                            if (menu_count_int == 2) {
                                item_012.setChecked(false);
                                item_022.setChecked(true);
                            }
                            if (menu_count_int == 3) {
                                item_01.setChecked(false);
                                item_02.setChecked(true);
                                item_03.setChecked(false);
                            }
                        }
                        // falls through
                    case 2:
                        if (viewPager.getCurrentItem() == 2) {
                            item_01.setChecked(false);
                            item_02.setChecked(false);
                            item_03.setChecked(true);
                        }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };

        // setOnPageChangeListener replaces the single listener set through this method, while the
        // TabLayout listener added above with addOnPageChangeListener is kept in a separate list,
        // so both receive page changes.
        this.viewPager.setOnPageChangeListener(myOnPageChangeListener);
        // The post defers the first sync until after this method has finished, when the radio
        // buttons looked up below have been assigned.
        this.viewPager.post(new Runnable() {
            @Override
            public void run() {
                myOnPageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        });

        /*CustomTabLayout buttons2*/
        this.buttons2 = (SegmentedGroup) rootView.findViewById(R.id.segmented32);
        this.item_012 = (RadioButton) rootView.findViewById(R.id.button312);
        this.item_022 = (RadioButton) rootView.findViewById(R.id.button322);

        /*CustomTabLayout buttons3*/
        this.buttons3 = (SegmentedGroup) rootView.findViewById(R.id.segmented3);
        this.item_01 = (RadioButton) rootView.findViewById(R.id.button31);
        this.item_02 = (RadioButton) rootView.findViewById(R.id.button32);
        this.item_03 = (RadioButton) rootView.findViewById(R.id.button33);

        /*CustomTabLayout buttons2 onClick*/
        this.item_012.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_012.setChecked(true);
                item_022.setChecked(false);
                // Each button checks itself, unchecks its siblings and scrolls the pager, which
                // fires onPageSelected and sets the same state again.
                viewPager.setCurrentItem(0, true);
            }
        });
        this.item_022.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_012.setChecked(false);
                item_022.setChecked(true);
                viewPager.setCurrentItem(1, true);
            }
        });

        /*CustomTabLayout buttons3 onClick*/
        this.item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_01.setChecked(true);
                item_02.setChecked(false);
                item_03.setChecked(false);
                viewPager.setCurrentItem(0, true);
            }
        });
        this.item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_01.setChecked(false);
                item_02.setChecked(true);
                item_03.setChecked(false);
                viewPager.setCurrentItem(1, true);
            }
        });
        this.item_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_01.setChecked(false);
                item_02.setChecked(false);
                item_03.setChecked(true);
                viewPager.setCurrentItem(2, true);
            }
        });

        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // valid colour.
        int cate_buttons_color = Color.parseColor(M.getProfile_cate_buttons_color_shop(getActivity()));
        this.buttons2.setTintColor(cate_buttons_color);
        this.buttons3.setTintColor(cate_buttons_color);

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case 0:
                replaceFragment(formfragment);
                break;
            case 1:
                replaceFragment(formfragment);
                break;
            default:
                replaceFragment(formfragment);
        }
    }

    /**
     * Swaps the fragment in the activity's frame_container, not in this fragment's child pager;
     * the commit is applied asynchronously.
     */
    public void replaceFragment(Fragment fragment){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    public void setAdapter(MainFragment01.MainMenuAdapterShop catsAdapter) {
        this.mCatsAdapter = catsAdapter;
    }

    /**
     * Only non-null responses are parsed; errors are dropped, which leaves the pager empty.
     */
    private void newRequest(String url, final String group_name) {

        final JsonObjectRequest jsonReq;

        jsonReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson(response,group_name);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    public void parseJson(JSONObject response,String group_name) {
        try {
            if (!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");

                //menu title count
                this.menu_count_int = feedArray.length();

                if (menu_count_int<=1){
                    this.allTabs.setVisibility(View.GONE);
                }else{
                    this.allTabs.setVisibility(View.VISIBLE);
                }
                // Each entry becomes a tab, one stored title and a FormFragmentShop whose
                // "shop_id" is the entry's bo_table; a missing key throws JSONException and stops
                // the loop, keeping any pages already added.
                for (int i = 0; i < feedArray.length(); i++) {
                    JSONObject postObj = (JSONObject) feedArray.get(i);

                    String bo_subject = postObj.getString("bo_subject");
                    String bo_table = postObj.getString("bo_table");


                    //add menu title
                    this.allTabs.addTab(allTabs.newTab().setText(bo_subject));
                    addButton(menu_count_int, bo_subject, String.valueOf(i));

                    //create new formFrgment in ViewPager
                    this.formfragment = new FormFragmentShop();
                    Bundle args = new Bundle();
                    args.putString("shop_id", bo_table);

                    this.formfragment.setArguments(args);
                    this.adapter.add(this.formfragment);
                }

                // Posted rather than run directly, so the tab layout has been measured before
                // mTabLayout_config compares its width with the screen width.
                this.allTabs.post(mTabLayout_config);
            } else {
                // Without a "posts" array, one page is shown, keyed by the group id itself, and
                // menu_count_int keeps its old value.
                this.allTabs.setVisibility(View.GONE);

                this.formfragment = new FormFragmentShop();

                Bundle args = new Bundle();
                args.putString("shop_id", group_name);


                this.formfragment.setArguments(args);
                this.adapter.add(this.formfragment);

        }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only indexes "0", "1" and "2" are kept, in sub_title01 to sub_title03, because the segmented
     * selectors have at most three buttons; later titles appear only as tabs.
     */
    private void addButton(int i, String title, String idx) {

        if (idx.equals("0")) {
            sub_title01 = title;
        }
        if (idx.equals("1")) {
            sub_title02 = title;
        }
        if (idx.equals("2")) {
            sub_title03 = title;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Chooses the selector from menu_count_int: 1 hides everything, 2 shows buttons2, 3 shows
     * buttons3, and larger counts up to the stored limit show the TabLayout. For example, with a
     * stored limit of "5", a count of 4 shows tabs, and a count of 7 reaches the else branch and
     * makes the tabs scrollable. A count of 0 is at most any non-negative limit, so it shows tabs.
     */
    Runnable mTabLayout_config = new Runnable() {
        @Override
        public void run() {
            if (menu_count_int == 1) {
                allTabs.setVisibility(View.GONE);
                buttons2.setVisibility(View.GONE);
                buttons3.setVisibility(View.GONE);
            } else if (menu_count_int == 2) {
                allTabs.setVisibility(View.GONE);
                buttons2.setVisibility(View.VISIBLE);
                buttons3.setVisibility(View.GONE);

                item_012.setChecked(true);
                item_012.setText(sub_title01);
                item_022.setText(sub_title02);
                buttons2.updateBackground();

            } else if (menu_count_int == 3) {
                allTabs.setVisibility(View.GONE);
                buttons3.setVisibility(View.VISIBLE);
                buttons2.setVisibility(View.GONE);

                item_01.setChecked(true);
                item_01.setText(sub_title01);
                item_02.setText(sub_title02);
                item_03.setText(sub_title03);
            } else if (menu_count_int <= (Integer.parseInt(M.getCate_menu_int_set_shop(getActivity())))) {
                allTabs.setVisibility(View.VISIBLE);
                buttons3.setVisibility(View.GONE);
                buttons2.setVisibility(View.GONE);

                item_01.setChecked(true);
                item_01.setText(sub_title01);
                item_02.setText(sub_title02);
                item_03.setText(sub_title03);
            } else {
                // If the tab strip is narrower than the screen, it is widened to MATCH_PARENT
                // after the mode switch; otherwise it stays scrollable at its measured width.
                if (allTabs.getWidth() < getActivity().getResources().getDisplayMetrics().widthPixels) {
                    buttons3.setVisibility(View.GONE);
                    buttons2.setVisibility(View.GONE);

                    allTabs.setVisibility(View.VISIBLE);
                    allTabs.setTabMode(TabLayout.MODE_FIXED);
                    allTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    ViewGroup.LayoutParams mParams = allTabs.getLayoutParams();
                    mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    allTabs.setLayoutParams(mParams);
                } else {
                    allTabs.setVisibility(View.VISIBLE);
                    allTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        }
    };

    /**
     * Adapter for the viewpager using FragmentPagerAdapter
     */
    class DesignDemoPagerAdapter extends FragmentPagerAdapter {
        private ViewPager mPager;
        private ArrayList<FormFragmentShop> mFragments = new ArrayList<FormFragmentShop>();
        private final List<String> mTitles = new ArrayList<String>();

        public DesignDemoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Each new page gets a reference to this adapter, the pager is told that the count has
         * grown, and the pager returns to page 0 after every addition.
         */
        public void add(FormFragmentShop f) {
            f.setAdapters(this);
            mFragments.add(f);
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0,true);
        }

    }

}
