/*
 * Shows a shop's product list as a two-column staggered grid, filled from JSON returned by the app
 * server's api.php. onCreateView builds the view once and starts two requests: a member-level
 * check (newRequest, then parseJson) and a first-page request (newRequest_resume, then
 * parseJson_resume). It also sets up pull-to-refresh and a delayed repeat of the first-page load.
 * The "shop_id" argument picks the endpoint: "10" uses posts_gnuboard_shop_home, "20" uses
 * posts_gnuboard_shop_best, and anything else uses posts_gnuboard_shop. Later pages come from a
 * scroll listener that runs loadMorePhotos, which parses off the main thread and appends in
 * onPostExecute; all paths share the url, current_page, totalPages and itemInfos fields.
 */
package com.melvetix.gb.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvetix.gb.Adapter.Adapter_Recycler_Shop;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfoShop;
import com.loopj.android.http.HttpGet;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs arguments holding a "shop_id" string before onCreateView runs; refresh also reads an
 * "index" int from the same arguments.
 */
public class FormFragmentShop extends Fragment {
	private RecyclerView recyclerView_cate;
	private RecyclerView recyclerView;
	private JSONObject posts;
	private ImageView category,admin_rev;
	/**
	 * 1-based page number sent in the page parameter; every first-page load resets it to 1, and
	 * the load-more listener advances it.
	 */
	int current_page = 1;
	/**
	 * Page count taken from the server's "pages" field; 0 means not yet known, and once it is set,
	 * later responses never change it.
	 */
	int totalPages = 0;
	/**
	 * Number of posts taken from a full first page; its last index is also the pass that attaches
	 * the load-more listener.
	 */
	int current_scroll = 20;
	boolean refreshToggle = true;
	private Adapter_Recycler_Shop mRecyclerAdapter;
	private List<ItemInfoShop> itemInfos;
	private ImageView top;
	private StaggeredGridLayoutManager layoutManager;
	int firstVisibleItem, lastVisibleItem, totalItemCount, visibleItemCount;
	int type;
	private boolean isLastItem = false;
	private int count_item_last = 20;
	private int count_item_start = 20;
	private String[] cate_name;
	private String[] cate_img;
	private String bo_table;
	private String bo_name;
	private String url;
	private String bo_use_category;
	private Type_Shop.DesignDemoPagerAdapter mCatAdapter;
	private int category_int;
	private JSONObject profile;
	private String shop_id;
	private SwipeRefreshLayout swipeView;
	private int previousTotal = 0;
	private boolean loading = false;
	private int visibleThreshold = 20;
	boolean admin_rev_m = false;
	/**
	 * True after b_show and false after b_hide, so onScrolled calls each one only once per change
	 * of scroll direction.
	 */
	boolean scrolled = true;
	private int mWidth;
	private int mHeight;
	private FrameLayout fragmentContainer;
	private RecyclerView.OnScrollListener loadMoreListener;
	/**
	 * Not static, and index is ignored: it returns a fresh fragment with no arguments, so callers
	 * must still supply "shop_id".
	 */
	public FormFragmentShop newInstance(int index) {
		FormFragmentShop fragment = new FormFragmentShop();
		return fragment;

	}
	/**
	 * Cached root view; onCreateView inflates and wires it only once and returns the same view on
	 * later calls, so the loads below run only on first creation.
	 */
	private View view;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view != null) {
		} else {
			view = inflater.inflate(R.layout.activity_skinview, container, false);
			recyclerView = (RecyclerView) view.findViewById(R.id.skin_recyclerView);
			recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
			recyclerView.setBackgroundColor(Color.parseColor(M.getProfile_list_background_color(getActivity())));
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					// dy > 0 means the content moved toward later items; a dy of 0 or less goes to
					// the else branch. Example: dy values 15, 8, -3 give one b_hide, then one
					// b_show.
					if (dy > 0){
						if(scrolled){
							scrolled = false;
							MainActivity.b_hide();
						}
					}
					else {
						if(!scrolled){
							scrolled = true;
							MainActivity.b_show();
						}
					}
				}
			});
			fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
			// Throws if the fragment has no arguments; shop_id chooses the endpoint in every URL
			// built below.
			shop_id =  getArguments().getString("shop_id");
			category = (ImageView)view.findViewById(R.id.category);
			category.setVisibility(View.GONE);
			admin_rev = (ImageView)view.findViewById(R.id.admin_rev_icon);
			admin_rev.setVisibility(View.GONE);
			try{
				// The member id is appended after parseURL has processed the base; any failure
				// while building or queuing is swallowed, and the stored member level stays as it
				// was.
				String url_check_level = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=check_level&mb_id=",getActivity())+M.getMB_ID(getActivity());
				newRequest(url_check_level);
			}catch(Exception e){
			}
			try{

				if(shop_id.equals("10")){
					url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop_home&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
					newRequest_resume(url);
				}
				else if(shop_id.equals("20")){
					url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop_best&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
					newRequest_resume(url);
				}
				else {
					url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
					newRequest_resume(url);
				}
			} catch (Exception e){

			}
			// Created after the first request is queued. This works because Volley delivers
			// responses on the main thread, which stays busy in this method until it returns, so
			// parseJson_resume always finds the list and adapter set.
			itemInfos = new ArrayList<ItemInfoShop>();
			mRecyclerAdapter = new Adapter_Recycler_Shop(getActivity(), itemInfos);
			swipeView=(SwipeRefreshLayout)view.findViewById(R.id.swipe_view);
			swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Posted with a 0 delay, so the request runs on the next main-loop turn;
					// current_page and previousTotal are reset so paging restarts from the first
					// page.
					swipeView.postDelayed(new Runnable() {
						@Override
						public void run() {
							swipeView.setRefreshing(true);
							current_page = 1;
							previousTotal = 0;
							if(shop_id.equals("10")){
								url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop_home&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
								newRequest_resume(url);
							}
							else if(shop_id.equals("20")){
								url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop_best&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
								newRequest_resume(url);
							}
							else {
								url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
								newRequest_resume(url);
							}
							// Sent right after the request is queued, so the spinner is cleared
							// without waiting for the response.
							handler_refresh.sendEmptyMessage(0);
						}
					}, 0);

				}
			});
			swipeView.setDistanceToTriggerSync(20);
			swipeView.setSize(SwipeRefreshLayout.DEFAULT);
			// 200 ms after creation the first page is requested again with the counters reset; its
			// response replaces the list, because parseJson_resume clears itemInfos first.
			swipeView.postDelayed(new Runnable() {
										  @Override
										  public void run() {
											  current_page = 1;
											  previousTotal = 0;
											  if(shop_id.equals("10")){
												  url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop_home&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
												  newRequest_resume(url);
											  }
											  else if(shop_id.equals("20")){
												  url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop_best&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
												  newRequest_resume(url);
											  }
											  else {
												  url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
												  newRequest_resume(url);
											  }
										  }
									  }
					, 200);
		}
		return view;
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Bound to the looper of the thread that creates the fragment, which is the main thread, so
	 * swipeView may be changed here.
	 */
	Handler handler_refresh = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(refreshToggle == true){
				refreshToggle = false;
			}
			else {
				refreshToggle = true;
			}
			swipeView.postDelayed(new Runnable() {
				@Override
				public void run() {
					swipeView.setRefreshing(false);
				}
			},0);
		}
	};
	/**
	 * Errors are dropped without notice: after a failed request the list keeps whatever it showed
	 * before.
	 */
	public void newRequest_resume(String url) {

		JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
				url,null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (response != null) {
					parseJson_resume(response);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		AppController.getInstance().addToRequestQueue(jsonReq);

	}
	/**
	 * Replaces the list with the first page. If "posts" is null, the list is emptied. A missing
	 * key in any post throws JSONException, which is only printed; items added before it stay in
	 * itemInfos, and the adapter is not notified.
	 */
	public void parseJson_resume(JSONObject response) {
		try {
			if(!response.isNull("posts")) {
				JSONArray feedArray = response.getJSONArray("posts");
				count_item_last=feedArray.length();
				// Only the first response sets the page count; refreshes keep the old value.
				if(totalPages == 0){
					totalPages = response.getInt("pages");

				}
				itemInfos.clear();
				// A page with fewer than 20 posts is taken whole and no load-more listener is
				// attached, so no further pages are fetched after it.
				if(feedArray.length()<20){
					for (int i = 0; i < feedArray.length(); i++) {
						JSONObject postObj = (JSONObject) feedArray.get(i);
						ItemInfoShop item = new ItemInfoShop();
						item.setID(postObj.getString("it_id"));
						item.setNAME(postObj.getString("it_name"));
						item.setORI_PRICE(postObj.getString("it_cust_price"));
						item.setSALE_PRICE(postObj.getString("it_price"));
						item.setSOLDOUT(postObj.getString("it_soldout"));
						item.setPRODUCT_IMG(postObj.getString("it_img1"));
						item.setDELEVERY(postObj.getString("it_sc_type"));
						item.setDETAIL_BASIC(postObj.getString("it_basic"));
						item.setSALE_PERCENT(postObj.getString("it_percent"));
						item.setIMG_WIDTH(postObj.getString("img_width"));
						item.setIMG_HEIGHT(postObj.getString("img_height"));
						item.setIMG_ICON(postObj.getString("img_icon"));

						// it_skin maps "01" to "05" onto view types 1 to 5; any other value, such
						// as "06" or "1", becomes type 1.
						String Type = postObj.getString("it_skin");
						if(Type.equals("01")){
							type = 1;
						}
						else if(Type.equals("02")){
							type = 2;
						}
						else if(Type.equals("03")){
							type = 3;
						}
						else if(Type.equals("04")){
							type = 4;
						}
						else if(Type.equals("05")){
							type = 5;
						}
						else {
							type = 1;
						}

						// Each pass builds a fresh two-column vertical layout manager and adds
						// another decoration with zero offsets on every side; the last one built
						// stays in layoutManager for load_m and the scroll listener.
						layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
						recyclerView.setLayoutManager(layoutManager);
						recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
							@Override
							public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
								super.getItemOffsets(outRect, view, parent, state);
								outRect.top = 0;
								outRect.right = 0;
								outRect.left = 0;
								outRect.bottom = 0;
							}
						});
						recyclerView.setAdapter(mRecyclerAdapter);
						item.setViewType(type);
						itemInfos.add(item);
					}
				}
				else {
					// Exactly current_scroll posts are read, so a page of 25 shows only its first
					// 20; a page of exactly 20 also takes this branch.
					for (int i = 0; i < current_scroll; i++) {
						JSONObject postObj = (JSONObject) feedArray.get(i);
						ItemInfoShop item = new ItemInfoShop();
						item.setID(postObj.getString("it_id"));
						item.setNAME(postObj.getString("it_name"));
						item.setORI_PRICE(postObj.getString("it_cust_price"));
						item.setSALE_PRICE(postObj.getString("it_price"));
						item.setSOLDOUT(postObj.getString("it_soldout"));
						item.setPRODUCT_IMG(postObj.getString("it_img1"));
						item.setDELEVERY(postObj.getString("it_sc_type"));
						item.setDETAIL_BASIC(postObj.getString("it_basic"));
						item.setSALE_PERCENT(postObj.getString("it_percent"));
						item.setIMG_WIDTH(postObj.getString("img_width"));
						item.setIMG_HEIGHT(postObj.getString("img_height"));
						item.setIMG_ICON(postObj.getString("img_icon"));

						String Type = postObj.getString("it_skin");
						if(Type.equals("01")){
							type = 1;
						}
						else if(Type.equals("02")){
							type = 2;
						}
						else if(Type.equals("03")){
							type = 3;
						}
						else if(Type.equals("04")){
							type = 4;
						}
						else if(Type.equals("05")){
							type = 5;
						}
						else {
							type = 1;
						}

						layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
						recyclerView.setLayoutManager(layoutManager);
						recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
							@Override
							public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
								super.getItemOffsets(outRect, view, parent, state);
								outRect.top = 0;
								outRect.right = 0;
								outRect.left = 0;
								outRect.bottom = 0;
							}
						});
						recyclerView.setAdapter(mRecyclerAdapter);
						// On the last pass the previous load-more listener is removed before a new
						// one is added, so repeated loads leave only one listener attached.
						if (i == current_scroll - 1) {
						if (loadMoreListener != null) {
							recyclerView.removeOnScrollListener(loadMoreListener);
						}
						loadMoreListener = new EndlessRecyclerViewScrollListener(layoutManager) {
							@Override
							public void onLoadMore(int page, int totalItemsCount) {
								// Triggered only when new data needs to be appended to the list
								current_page ++;
								if(current_page<=totalPages){
									if(shop_id.equals("10")){
										url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop_home&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
									}
									else if(shop_id.equals("20")){
										url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop_best&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
									}
									else {
										url = M.parseURL(M.getProfile_app_url(getActivity())+"api.php?cmd=posts_gnuboard_shop&page=",getActivity())+current_page+"&shop_id="+shop_id+"&cate=&range=0";
									}
									// url must be assigned before execute, because the task reads
									// the field only when it runs in the background.
									new loadMorePhotos().execute();
								}
							}
						};
						recyclerView.addOnScrollListener(loadMoreListener);
						}
						item.setViewType(type);
						itemInfos.add(item);
					}
				}
				// After the list is filled, the adapter is notified once and the grid plays the
				// slide_up_fade_in animation.
				mRecyclerAdapter.notifyDataSetChanged();
				Animation grid = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_fade_in);
				recyclerView.setAnimation(grid);
				grid.start();
			} else{
				itemInfos.clear();
				mRecyclerAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Scrolls to the top only when the "index" argument is above 0 and the view exists; an index
	 * of 0, or no index, does nothing.
	 */
	public void refresh() {
		Bundle bundle = this.getArguments();
		int myInt = bundle.getInt("index", 0);
		if (myInt > 0 && recyclerView != null) {
			recyclerView.smoothScrollToPosition(0);
		}
	}

	public void willBeDisplayed() {
		// fragmentContainer is null until onCreateView has run, so the animation is skipped before
		// then.
		if (fragmentContainer != null) {
			Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
			fragmentContainer.startAnimation(fadeIn);
		}
	}

	public void willBeHidden() {
		if (fragmentContainer != null) {
			Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
			fragmentContainer.startAnimation(fadeOut);
		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void setAdapters(Type_Shop.DesignDemoPagerAdapter catsAdapter) {
		this.mCatAdapter = catsAdapter;
	}

	/**
	 * Reattaches layoutManager and the adapter. layoutManager stays null until parseJson_resume
	 * has built at least one item, and each call adds one more decoration.
	 */
	public void load_m(){
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				outRect.top = 0;
				outRect.right = 0;
				outRect.left = 0;
				outRect.bottom = 0;
			}
		});
		recyclerView.setAdapter(mRecyclerAdapter);
	}
	/**
	 * Fetches the member's profile for its level; errors are ignored.
	 */
	private void newRequest(String url) {

		JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
				url,null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (response != null) {
					parseJson(response);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		AppController.getInstance().addToRequestQueue(jsonReq);

	}
	public void parseJson(JSONObject response) {

		try {
			profile = response.getJSONObject("profile");
			String mb_level = profile.getString("mb_level");
			// A level of "null" is stored as "1"; any other value is stored unchanged.
			if(mb_level.equals("null")){
				M.setProfile_MB_LEVEL("1",getActivity());
			}
			else {
				M.setProfile_MB_LEVEL(mb_level,getActivity());
			}
			if(mb_level.equals("10")){
				admin_rev.setVisibility(View.GONE);
			}
			else {
				admin_rev.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fetches the page in url off the main thread and appends it. Items go into the local loaded
	 * list first; only onPostExecute, which runs on the main thread, touches itemInfos and the
	 * adapter.
	 */
	private class loadMorePhotos extends AsyncTask<Void, Void, Void> {
		private final List<ItemInfoShop> loaded = new ArrayList<ItemInfoShop>();
		@Override
		protected Void doInBackground(Void... voids) {
			// isLastItem is true while a fetch is running and is reset in onPostExecute.
			isLastItem=true;
			String URL =  url;
			HttpClient hc = new DefaultHttpClient();
			try {
				HttpGet get = new HttpGet(URL);
				HttpResponse rp = hc.execute(get);
				// Any status other than 200 yields no items; the task still completes and appends
				// nothing.
				if(rp.getStatusLine().getStatusCode()==200){
					String queryAlbums = EntityUtils.toString(rp.getEntity());
					JSONArray feedArray = new JSONObject(queryAlbums).getJSONArray("posts");

					for (int i = 0; i < feedArray.length(); i++) {
						JSONObject postObj = (JSONObject) feedArray.get(i);
						ItemInfoShop item = new ItemInfoShop();
						item.setID(postObj.getString("it_id"));
						item.setNAME(postObj.getString("it_name"));
						item.setORI_PRICE(postObj.getString("it_cust_price"));
						item.setSALE_PRICE(postObj.getString("it_price"));
						item.setSOLDOUT(postObj.getString("it_soldout"));
						item.setPRODUCT_IMG(postObj.getString("it_img1"));
						item.setDELEVERY(postObj.getString("it_sc_type"));
						item.setDETAIL_BASIC(postObj.getString("it_basic"));
						item.setSALE_PERCENT(postObj.getString("it_percent"));
						item.setIMG_WIDTH(postObj.getString("img_width"));
						item.setIMG_HEIGHT(postObj.getString("img_height"));
						item.setIMG_ICON(postObj.getString("img_icon"));

						String Type = postObj.getString("it_skin");
						if(Type.equals("01")){
							type = 1;
						}
						else if(Type.equals("02")){
							type = 2;
						}
						else if(Type.equals("03")){
							type = 3;
						}
						else if(Type.equals("04")){
							type = 4;
						}
						else if(Type.equals("05")){
							type = 5;
						}
						else {
							type = 1;
						}

						layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
						item.setViewType(type);
						loaded.add(item);
					}

				}
			} catch (Exception e) {
				// After a network or parse failure, the items parsed before it are kept and still
				// appended.
				e.printStackTrace();
			} finally {
				// Releases the client's connections whether or not the request succeeded.
				hc.getConnectionManager().shutdown();
			}

			// Load values from the network and return
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Notify the adapter of the appended items
			itemInfos.addAll(loaded);
			mRecyclerAdapter.notifyDataSetChanged();
			isLastItem=false;
		}
	}
}
