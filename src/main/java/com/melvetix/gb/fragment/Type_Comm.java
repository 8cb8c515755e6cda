/*
 * Builds a sub-menu screen for one menu group: it requests the group's sub-menu list from the
 * server, then creates one FormFragmentComm page per entry in a ViewPager. The response is handled
 * by parseJson, which fills the pager adapter, the tab strip and the sub-title fields. It then
 * posts mTabLayout_config, which uses the entry count to choose the picker the user sees. With two
 * or three entries that is a two- or three-button segmented group; with more it is the TabLayout.
 * Page-change listeners and button click handlers keep the pager, tabs and radio buttons in step.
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
 * Holds the view references in fields because the Volley callback and the posted runnables reach
 * them after onCreateView has returned.
 */
public class Type_Comm extends Fragment {
    public DesignDemoPagerAdapter adapter;

	private List<String> networkImages;


	private RadioButton item_01;
	private RadioButton item_02;
	private RadioButton item_03;

	private RadioButton item_012;
	private RadioButton item_022;
	
	/**
	 * Titles of the first three sub-menus, filled by addButton and later copied onto the segmented
	 * radio buttons.
	 */
	private String sub_title01;
	private String sub_title02;
	private String sub_title03;

	
	private SegmentedGroup buttons2;
	private SegmentedGroup buttons3;
	
	
	private MainFragment01.MainMenuAdapterComm mCatsAdapter;
	private DrawerLayout mDrawerLayout;

	private FormFragmentComm formfragment;
	
	private ViewPager viewPager;

    /**
     * Number of sub-menu entries from the last response; drives both the page-selection sync and
     * the layout choice in mTabLayout_config.
     */
    private int menu_count_int;

	private View rootView;

	private TabLayout allTabs;

	private Intent mIntent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_main_seg_sub, container, false);
		
		// The request is built from the "memu_group" argument, giving roughly parseURL(base +
		// "api.php?cmd=getSubMenuInfo_comm") + "&group_id=" + group; missing arguments end up in
		// the catch and leave the pager empty.
		try{
			// group Name 구하기
			String group_name = getArguments().getString("memu_group");
			String url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=getSubMenuInfo_comm",getActivity());
			url += "&group_id=";
			url += group_name;

			// Sent before the views below are looked up; parseJson relies on allTabs and the
			// buttons being assigned by the time Volley delivers the response on the main thread.
			newRequest(url);
		}
		catch(Exception e){

		}

		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_seg);

		// The child fragment manager is used because the pages are nested inside this fragment.
		adapter = new DesignDemoPagerAdapter(getChildFragmentManager());

		viewPager.setAdapter(adapter);
		viewPager.setOffscreenPageLimit(1);
        allTabs = (TabLayout) rootView.findViewById(R.id.tablayout);

		// Keeps the tab indicator following swipes, while the tab listener below moves the pager
		// when a tab is tapped.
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
			public void onPageSelected(int position) {
				// Cases have no break, so control falls through; each case re-checks
				// getCurrentItem, so only the branch for the actual page changes the buttons.
				// Example: position 1 skips case 0's body, checks the two- or three-button group
				// in case 1, and case 2's check fails.
				switch(position) {
					case 0:
						if(viewPager.getCurrentItem() == 0){
							if (menu_count_int == 2) {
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
						if(viewPager.getCurrentItem() == 1){
							if (menu_count_int == 2) {
								item_012.setChecked(false);
								item_022.setChecked(true);
							}
							if(menu_count_int == 3) {
								item_01.setChecked(false);
								item_02.setChecked(true);
								item_03.setChecked(false);
							}
						}
						
					case 2:
						if(viewPager.getCurrentItem() == 2) {
							item_01.setChecked(false);
							item_02.setChecked(false);
							item_03.setChecked(true);
						}											
				}			
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		};
		
		// Set in addition to the listener added above, so one page change updates both the tabs
		// and the radio buttons.
		viewPager.setOnPageChangeListener(myOnPageChangeListener);
		// Runs once after layout so the radio buttons reflect the starting page without waiting
		// for a swipe.
		viewPager.post(new Runnable() {
		    @Override
		    public void run() {
		        myOnPageChangeListener.onPageSelected(viewPager.getCurrentItem());
		    }
		});
		
				

		
		
	    buttons2 = (SegmentedGroup)rootView.findViewById(R.id.segmented32);
        item_012 = (RadioButton) rootView.findViewById(R.id.button312);
        item_022 = (RadioButton) rootView.findViewById(R.id.button322);

		buttons3 = (SegmentedGroup)rootView.findViewById(R.id.segmented3);
	    item_01 = (RadioButton) rootView.findViewById(R.id.button31);
	    item_02 = (RadioButton) rootView.findViewById(R.id.button32);
	    item_03 = (RadioButton) rootView.findViewById(R.id.button33);

	    // Each click checks its own button, unchecks the others in its group and animates the
	    // pager to the matching page index.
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

        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // valid colour, which would fail onCreateView.
        int cate_buttons_color = Color.parseColor(M.getProfile_cate_buttons_color_comm(getActivity()));
        buttons2.setTintColor(cate_buttons_color);
        buttons3.setTintColor(cate_buttons_color);

		return rootView;
	}


	private void setCurrentTabFragment(int tabPosition)
	{
		switch (tabPosition)
		{
			case 0 :
				//TODO 0번째 프래그먼트 인식 되는지 확인 하기 
				replaceFragment(formfragment);
				break;
			case 1 :
				replaceFragment(formfragment);
				break;
			default :
				replaceFragment(formfragment);
		}
	}
	
	/**
	 * Swaps the fragment in the activity's frame_container, not in this fragment's pager; commit
	 * schedules the transaction rather than running it immediately.
	 */
	public void replaceFragment(Fragment fragment)
	  {
	    FragmentManager fm = getActivity().getSupportFragmentManager();       //Or getFragmentManager(); on older devices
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
	 * Stores the menu adapter handed in by the caller; only kept here.
	 */
	public void setAdapter(MainFragment01.MainMenuAdapterComm catsAdapter) {
		mCatsAdapter = catsAdapter;
	}

	Runnable mTabLayout_config = new Runnable() {
		@Override
		public void run() {
			// The runnable is posted and may run after the fragment has detached, so it stops when
			// there is no activity.
			if (getActivity() == null) {
				return;
			}
			// Example choices: 1 entry hides every picker; 2 shows buttons2; 3 shows buttons3; 4
			// with a configured limit of 5 shows the tab strip; 7 with the same limit reaches the
			// final branch. Integer.parseInt throws if the stored limit is not numeric.
			if(menu_count_int == 1){
				// 그냥 프래그먼트만
				allTabs.setVisibility(View.GONE);
				buttons2.setVisibility(View.GONE);
				buttons3.setVisibility(View.GONE);
			}
			else if (menu_count_int == 2) {
				// 버튼 나옴 
				allTabs.setVisibility(View.GONE);
				buttons2.setVisibility(View.VISIBLE);
				buttons3.setVisibility(View.GONE);
				item_012.setChecked(true);
				item_012.setText(sub_title01);
				item_022.setText(sub_title02);

				buttons2.updateBackground();
			}
			else if (menu_count_int == 3) {
				// 버튼 나옴 
				allTabs.setVisibility(View.GONE);
				buttons3.setVisibility(View.VISIBLE);
				buttons2.setVisibility(View.GONE);
				item_01.setChecked(true);
				item_01.setText(sub_title01);
				item_02.setText(sub_title02);
				item_03.setText(sub_title03);
			}
            else if (menu_count_int <= Integer.parseInt(M.getCate_menu_int_set_comm(getActivity()))) {
                // 탭 나옴
                allTabs.setVisibility(View.VISIBLE);
                buttons3.setVisibility(View.GONE);
                buttons2.setVisibility(View.GONE);
				item_01.setChecked(true);
				item_01.setText(sub_title01);
				item_02.setText(sub_title02);
				item_03.setText(sub_title03);
            }
			else {
                // When the tab strip is narrower than the screen, it is stretched to MATCH_PARENT
                // after the mode toggle; otherwise it stays scrollable at its current width.
                if(allTabs.getWidth()<getActivity().getResources().getDisplayMetrics().widthPixels) {
                    buttons3.setVisibility(View.GONE);
                    buttons2.setVisibility(View.GONE);
                    allTabs.setVisibility(View.VISIBLE);
                    // Change from Scrollable to Fixed then back to Scrollable
                    allTabs.setTabMode(TabLayout.MODE_FIXED);
                    allTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    ViewGroup.LayoutParams mParams = allTabs.getLayoutParams();
                    mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    allTabs.setLayoutParams(mParams);
                }
                else {
                    allTabs.setVisibility(View.VISIBLE);
                    allTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
			}
		}
	};
	
	//Volley 를 이용해엿 api 호출 
	private void newRequest(String url){
		// Network errors are silently dropped, leaving the pager and pickers as created in
		// onCreateView.
		final JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
				url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (null != response){
					parseJson(response);
				}
			}
		}, new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error){

			}
		});
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonReq);
	}

	// {"posts":[{"bo_subject":"test","bo_table":"test"}]}
	public void parseJson(JSONObject response) {
		//카테고리 리스트를 가져와 탭을 세팅한다
		try {
			// A response without "posts" (or with a null value) changes nothing, and
			// mTabLayout_config is never posted.
			if(!response.isNull("posts"))
			{
				JSONArray feedArray = response.getJSONArray("posts");

				// The count is set before the loop, so every addButton call receives the final
				// total rather than the running index.
				menu_count_int = feedArray.length();
				if (menu_count_int<=1){
					allTabs.setVisibility(View.GONE);
				}
				else {
					allTabs.setVisibility(View.VISIBLE);
				}

				for (int i = 0; i < feedArray.length(); i++) {
					JSONObject postObj = (JSONObject) feedArray.get(i);

					String bo_subject = postObj.getString("bo_subject");
					String bo_table = postObj.getString("bo_table");

					// Tabs are added in the same order as pages, so tab index i matches pager page
					// i.
					allTabs.addTab(allTabs.newTab().setText(bo_subject));

					// Passes the index as a string; addButton keeps only indices "0" to "2".
					addButton(menu_count_int, bo_subject, String.valueOf(i));

					//인텐트 처리 Form 처리를 할 글쓰기 폼과 옵션 값들 전달
					formfragment = new FormFragmentComm();

					// Each page gets its board id, a write-form name built as "write_" + bo_table,
					// and the visible sub-menu title; e.g. bo_table "test" gives bo_name
					// "write_test".
					Bundle args = new Bundle();
					args.putString("bo_name", "write_"+bo_table);
					args.putString("bo_table", bo_table);
					args.putString("s_sub_menu_name", bo_subject);
					formfragment.setArguments(args);
					adapter.add(formfragment);
				}
				// Posted so the layout choice runs after the new tabs are laid out, letting the
				// width check in mTabLayout_config see a measured width.
				allTabs.post(mTabLayout_config);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// If a later entry fails to parse, the count falls back to the pages already added, so
			// the layout matches what the pager actually holds.
			menu_count_int = adapter.getCount();
			allTabs.post(mTabLayout_config);
		}

	}

	/**
	 * Maps a position to one of the three sub-title fields; positions from 3 upward are ignored,
	 * since only the tab strip shows them.
	 */
	private void addButton(int i,String title, String idx) {
		if(idx.equals("0")) {
			sub_title01 = title;
		}
		if(idx.equals("1")) {
			sub_title02 = title;
		}
		if(idx.equals("2")) {
			sub_title03 = title;
		}
	}




	/**
	 * Pager adapter over a growing list of FormFragmentComm pages; FragmentPagerAdapter looks up
	 * pages by index, so entries must only be appended, never reordered.
	 */
	class DesignDemoPagerAdapter extends FragmentPagerAdapter{


        private ArrayList<FormFragmentComm> mFragments = new ArrayList<>();
        private final List<String> mTitles = new ArrayList<>();
		private ViewPager mPager;


		public DesignDemoPagerAdapter(FragmentManager fm) {
			super(fm);
		}


		@Override
		public Fragment getItem(int i) {
			return (Fragment) mFragments.get(i);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		/**
		 * Gives the page a back-reference to this adapter, then appends it and refreshes the
		 * pager.
		 */
		public void add(FormFragmentComm f) {
			f.setAdapters(this);
			mFragments.add(f);
			adapter.notifyDataSetChanged();
			// Called on every add, so after a response the pager always rests on the first page.
			viewPager.setCurrentItem(0,true);
		}
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
