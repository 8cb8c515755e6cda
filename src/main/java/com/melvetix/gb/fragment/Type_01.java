/*
 * Shows one group of subpage forms, with one pager page per entry the server returns for the group
 * id passed in the arguments. onCreateView sets up the pager, tab strip and two segmented radio
 * groups, then sends a request whose response parseJson turns into tabs, titles and FormFragment
 * pages. menu_count_int, set from the response, is shared by the page listener, the button
 * handlers and the mTabLayout_config runnable. That runnable is posted after the pages are added
 * and picks which selector to show: none, two buttons, three buttons, or the tab strip. Buttons,
 * tabs and pager stay in step through their listeners.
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
import android.util.Log;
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

public class Type_01 extends Fragment {

    private ViewPager viewPager;
    public DesignDemoPagerAdapter adapter;
    private TabLayout allTabs;
    private View rootView;
    private DrawerLayout mDrawerLayout;
    private Intent mIntent;
    private List<String> networkImages;
    private SegmentedGroup buttons2,buttons3;
    private RadioButton item_01,item_02,item_03;
    private RadioButton item_012,item_022;

    private MainFragment01.MainMenuAdapter mCatsAdapter;
    private FormFragment formfragment;
    private String sub_title01,sub_title02,sub_title03;
    /**
     * Number of entries in the last "posts" array parsed; it stays 0 until a response arrives, so
     * code that reads it earlier sees no subpages.
     */
    private int menu_count_int;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_main_seg_sub, container, false);
        // Any exception here, including a null argument bundle, is logged and skips the request,
        // which leaves the pager with no pages.
        try {
            String group_name = getArguments().getString("memu_group");
            // The group id is appended after the built URL, so a group "7" yields a URL ending in
            // "&group_id=7".
            String url = M.parseURL(M.getProfile_app_url(getActivity())
                    + "api.php?cmd=getSubMenuInfo", getActivity()) + "&group_id=" + group_name ;
            newRequest(url);
        }catch (Exception e){
            Log.e("group_name","error");
        }
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_seg);
        adapter = new DesignDemoPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so neighbouring forms keep their
        // state while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        allTabs = (TabLayout) rootView.findViewById(R.id.tablayout);

        // The tab strip follows pager swipes here, and the tab listener below moves the pager when
        // a tab is tapped, so both stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(allTabs));
        allTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        final ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // cases fall through so the checks for later pages also run
                switch (index) {
                    case 0:
                        // Each case re-checks the pager's current item, so the fall-through only
                        // ever changes buttons for the page that is really shown.
                        if (viewPager.getCurrentItem() == 0) {
                            if(menu_count_int == 2){
                                item_012.setChecked(true);
                                item_022.setChecked(false);
                            }
                            if(menu_count_int == 3){
                                item_01.setChecked(true);
                                item_02.setChecked(false);
                                item_03.setChecked(false);
                            }
                        }
                    case 1:
                        if (viewPager.getCurrentItem() == 1) {
                            Log.e("p", "1");
                            if(menu_count_int == 2){
                                item_012.setChecked(false);
                                item_022.setChecked(true);
                            }
                            if(menu_count_int == 3){
                                item_01.setChecked(false);
                                item_02.setChecked(true);
                                item_03.setChecked(false);
                            }
                        }
                    case 2:
                        // Only the three-button group has a third button, so this block does not
                        // check menu_count_int.
                        if (viewPager.getCurrentItem() == 2) {
                            item_01.setChecked(false);
                            item_02.setChecked(false);
                            item_03.setChecked(true);
                        }
                        break;
                }
            }
        };
        // This listener is held apart from the one added with addOnPageChangeListener above, so
        // both get every page change.
        viewPager.setOnPageChangeListener(myOnPageChangeListener);
        // The posted call runs after onCreateView returns, when the radio button fields below are
        // already assigned, and matches the buttons to the starting page.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                myOnPageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        });

        buttons2 = (SegmentedGroup) rootView.findViewById(R.id.segmented32);
        item_012 = (RadioButton) rootView.findViewById(R.id.button312);
        item_022 = (RadioButton) rootView.findViewById(R.id.button322);
        buttons3 = (SegmentedGroup) rootView.findViewById(R.id.segmented3);
        item_01 = (RadioButton) rootView.findViewById(R.id.button31);
        item_02 = (RadioButton) rootView.findViewById(R.id.button32);
        item_03 = (RadioButton) rootView.findViewById(R.id.button33);

        // Each button handler sets its group's checked state itself and then scrolls the pager;
        // the page listener then sets the same state again.
        item_012.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_012.setChecked(true);
                item_022.setChecked(false);
                viewPager.setCurrentItem(0,true);
            }
        });

        item_022.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_012.setChecked(false);
                item_022.setChecked(true);
                viewPager.setCurrentItem(1,true);
            }
        });

        item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_01.setChecked(true);
                item_02.setChecked(false);
                item_03.setChecked(false);
                viewPager.setCurrentItem(0,true);
            }
        });

        item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_01.setChecked(false);
                item_02.setChecked(true);
                item_03.setChecked(false);
                viewPager.setCurrentItem(1,true);
            }
        });

        item_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_01.setChecked(false);
                item_02.setChecked(false);
                item_03.setChecked(true);
                viewPager.setCurrentItem(2,true);
            }
        });

        // Color.parseColor throws IllegalArgumentException if the stored color string is not in a
        // form it accepts.
        int cate_buttons_color = Color.parseColor(M.getProfile_cate_buttons_color(getActivity()));
        buttons2.setTintColor(cate_buttons_color);
        buttons3.setTintColor(cate_buttons_color);
        return rootView;
    }

    /**
     * Posted from parseJson after the tabs are added, so the tab strip has been laid out and
     * getWidth is meaningful when the last branch runs.
     */
    Runnable mTabLayout_config = new Runnable() {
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

            } else if (menu_count_int <= Integer.parseInt(M.getCate_menu_int_set(getActivity()))) {
                allTabs.setVisibility(View.VISIBLE);
                buttons3.setVisibility(View.GONE);
                buttons2.setVisibility(View.GONE);
                item_01.setChecked(true);
                item_01.setText(sub_title01);
                item_02.setText(sub_title02);
                item_03.setText(sub_title03);
            }else{
                // If the strip is narrower than the screen, it is switched to fixed and then to
                // scrollable mode and stretched to the parent's width; otherwise it only becomes
                // scrollable.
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
     * Each branch passes formfragment, which holds the last FormFragment built in parseJson, or
     * null if no response was parsed.
     */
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
                break;
        }
    }

    /**
     * Uses the activity's fragment manager, not the child one the pager uses, so the fragment
     * replaces the content of frame_container in the hosting activity.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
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

    /**
     * The stored adapter is kept in mCatsAdapter; nothing else in this class reads it.
     */
    public void setAdapter(final MainFragment01.MainMenuAdapter catsAdapter) {
        this.mCatsAdapter = catsAdapter;
    }

    /**
     * Pages come from mFragments in the order add is called, which matches the order tabs are
     * added in parseJson, so tab i and page i refer to the same entry.
     */
    class DesignDemoPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<FormFragment> mFragments = new ArrayList<FormFragment>();
        private ViewPager mPager;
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
         * Gives the new page this adapter, then refreshes the pager through the outer adapter
         * field, which is this same instance, and moves back to page 0 after each addition.
         */
        public void add(FormFragment f) {
            f.setAdapters(this);
            mFragments.add(f);
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0,true);
        }
    }

    /**
     * Sends a GET with no body through the app-wide queue; the response arrives on the main
     * thread, so parseJson may touch views directly.
     */
    private void newRequest(String url) {
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            parseJson(response);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * For each entry, adds a tab titled bo_subject and a FormFragment page built from bo_table,
     * records the first three titles, and posts the selector layout.
     */
    public void parseJson(JSONObject response) {
        try {
            if (!response.isNull("posts")) {
                JSONArray feedArray = response.getJSONArray("posts");
                menu_count_int = feedArray.length();
                // Hides the tab strip for zero or one entries; mTabLayout_config later sets the
                // final visibility from the same count.
                if (menu_count_int <= 1) {
                    allTabs.setVisibility(View.GONE);
                } else allTabs.setVisibility(View.VISIBLE);
                for (int i = 0; i < feedArray.length(); i++) {
                    // A missing bo_subject or bo_table makes getString throw; the catch below then
                    // stops the loop, and entries already added stay in the pager.
                    JSONObject postObj = (JSONObject) feedArray.get(i);
                    String bo_subject = postObj.getString("bo_subject");
                    String bo_table = postObj.getString("bo_table");
                    allTabs.addTab(allTabs.newTab().setText(bo_subject));
                    addButton(menu_count_int,bo_subject,String.valueOf(i));
                    formfragment = new FormFragment();
                    Bundle args = new Bundle();
                    // bo_name gets a "write_" prefix on the table name, so bo_table "notice" gives
                    // bo_name "write_notice".
                    args.putString("bo_name", "write_"+bo_table);
                    args.putString("bo_table", bo_table);
                    args.putString("s_sub_menu_name", bo_subject);
                    formfragment.setArguments(args);
                    adapter.add(formfragment);
                }
                // Runs after all pages are added, so the runnable sees the final count and titles.
                allTabs.post(mTabLayout_config);
            } else {
                Log.e("response", "error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only indices "0", "1" and "2" are stored, so entries after the third keep their title on the
     * tab strip but not on a segmented button.
     */
    private void addButton(int i,String title,String idx) {
        if(idx.equals("0")) sub_title01 = title;
        if(idx.equals("1")) sub_title02 = title;
        if(idx.equals("2")) sub_title03 = title;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
