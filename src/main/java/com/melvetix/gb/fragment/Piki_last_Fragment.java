/*
 * Shows the last page of a post: its title, hit, like and comment counters, share and scrap
 * buttons, and a three-page pager of comment fragments. Each onResume fetches the post detail as
 * JSON, and parseJson fills the counters and the like icon. The like and scrap buttons send
 * token-bearing GET requests. A like is followed by a fresh detail fetch, and a scrap shows the
 * server's reply in a dialog. The two share buttons first request a short URL, then either hand it
 * to an installed app or open its store page, or build a share dialog with it. The board name,
 * table, post id, subject and background image come from the fragment arguments and are shared by
 * every request.
 */
package com.melvetix.gb.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.SecondActivity_piki;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string fields are filled once from the arguments in onCreateView, and every URL built later
 * reads them.
 */
public class Piki_last_Fragment extends Fragment {
	private View rootView;
	private String bo_name;
	private String bo_table;
	private String wr_id;
	private String Background;
	private String subject;

	private ImageView indicator;
	
	/**
	 * No arguments are attached here, so the caller must call setArguments before the fragment is
	 * shown, because onCreateView reads them.
	 */
	public static Piki_last_Fragment newInstance() {
		Piki_last_Fragment f = new Piki_last_Fragment();
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.piki_last_page, container, false);
		
		// A missing key gives the literal string "null", not a null reference, so later string
		// concatenation and replace calls still work.
		bo_name = getArguments().getString("bo_name", "null");
		bo_table = getArguments().getString("bo_table", "null");
		subject = getArguments().getString("subject", "null");
		wr_id = getArguments().getString("wr_id", "null");
		Background= getArguments().getString("background", "null");
		
		RelativeLayout b1 = (RelativeLayout)rootView.findViewById(R.id.piki_lst_background);
		
		ImageView item_iv_hit = (ImageView) rootView.findViewById(R.id.item_iv_hit);
		ImageView item_iv_good = (ImageView) rootView.findViewById(R.id.item_iv_good);
		ImageView item_iv_comment = (ImageView) rootView.findViewById(R.id.item_iv_comment);
		
		// The three counter icons start white, and parseJson later recolors only the like icon,
		// depending on good_check.
		item_iv_hit.setColorFilter(Color.parseColor("#ffffff"));
		item_iv_good.setColorFilter(Color.parseColor("#ffffff"));
		item_iv_comment.setColorFilter(Color.parseColor("#ffffff"));
		
		ImageView share_kakao = (ImageView) rootView.findViewById(R.id.share_kakao);
		ImageView share_facebook = (ImageView) rootView.findViewById(R.id.share_facebook);
		ImageView share_band = (ImageView) rootView.findViewById(R.id.share_band);
		ImageView scrap_btn = (ImageView) rootView.findViewById(R.id.scrap_btn);
		
		LinearLayout piki_kakao = (LinearLayout) rootView.findViewById(R.id.piki_kakao);
		LinearLayout piki_facebook = (LinearLayout) rootView.findViewById(R.id.piki_facebook);
		LinearLayout piki_band = (LinearLayout) rootView.findViewById(R.id.piki_band);
		LinearLayout piki_pocket = (LinearLayout) rootView.findViewById(R.id.piki_pocket);
		
		piki_band.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The post reference is sent as table and id joined by "|", and the short URL
				// arrives asynchronously in parseJson_shorturl.
				String shourturl = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=short_url&url=",getActivity()) + M.getDomain(getActivity())+ "/appUrlCall.php?goUrl="+bo_table + "|"+wr_id;
				newRequest_shorturl(shourturl);
			}
		});
		// Uses the same short-URL request as the button above, but its response goes to the
		// dialog-building parser instead.
		piki_facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String shourturl = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=short_url&url=",getActivity()) + M.getDomain(getActivity())+ "/appUrlCall.php?goUrl="+bo_table+ "|"+wr_id;
				newRequest_shorturl_facebook(shourturl);
			}
		});
		piki_pocket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A stored token equal to the string "null" is treated as not logged in, so only a
				// notice is shown and no request is sent.
				if(M.getToken(getActivity()).equals("null")){
					new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
	                .setTitleText(getString(R.string.Comment_login_ok))
	                .setContentText(getString(R.string.Comment_login_msg))
	                .setConfirmText( getString(R.string.Comment_login_cancel))
	                .showCancelButton(false)
	                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
	                    @Override
	                    public void onClick(SweetAlertDialog sDialog) {

	                        sDialog.hide();
	                    }
	                })
	               
	                .show();
					
				}
				else{
					// Nothing is sent until the user confirms, and a cancel just closes the
					// dialog.
					new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
		                .setTitleText(getString(R.string.Comment_login_ok))
		                .setContentText(getString(R.string.OneColActivity_scrap_msg))
		                .setConfirmText( getString(R.string.OneColActivity_scrap_ok))
		                .setCancelText(getString(R.string.OneColActivity_scrap_cancel))
		                .showCancelButton(true)
		                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
		                    @Override
		                    public void onClick(SweetAlertDialog sDialog) {
		                    
		            			// The URL still holds the ":token:" placeholder, which
		            			// newRequest_scrap replaces just before queueing.
		            			String url_scrap = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_comments_scrap&bo_name=",getActivity())+ bo_name + "&wr_id=" + wr_id + "&mb_id="+ M.getMB_ID(getActivity());
		            			newRequest_scrap(url_scrap);
		                        sDialog.hide();
		                        
		                    }
		                })
		                .show();
				}
			}
		});
		
		
		LinearLayout good_btn = (LinearLayout) rootView.findViewById(R.id.good_btn);
		LinearLayout reply_btn = (LinearLayout) rootView.findViewById(R.id.reply_btn);
		
		reply_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		
		good_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same logged-out test as the scrap button, but here it is reported with a toast
				// instead of a dialog.
				if(M.getToken(getActivity()).equals("null")){
					GlobalFunctions.Toast(getActivity(), getString(R.string.Comment_login_msg));
				}
				else{
					// Like the scrap URL, this one keeps ":token:" for newRequest_good to fill in.
					String url_good = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_comments_good&bo_name=",getActivity())+ bo_name + "&wr_id=" + wr_id + "&mb_id="+ M.getMB_ID(getActivity());
					newRequest_good(url_good);
				}
			}
		});
		
		
		ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.comment_viewpager);
		CommentPagerAdapter adapter = new CommentPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(adapter);

		// The limit is set to the page count, 3, so all comment pages stay alive while the user
		// swipes between them.
		mViewPager.setOffscreenPageLimit(adapter.getCount()); // 좌우 화면 갯수
	
		indicator = (ImageView)rootView.findViewById(R.id.piki_re_indicator);
	
		// Page 0 is shown first, so the indicator starts on its first image to match.
		indicator.setImageResource(R.drawable.indicator1);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int page) {
						Log.e("page",String.valueOf(page));
						
						// Each of the three pages maps to its own indicator image, and any other
						// index leaves the image unchanged.
						switch(page){
						case 0 : indicator.setImageResource(R.drawable.indicator1);
								break;
						case 1 : indicator.setImageResource(R.drawable.indicator2);
								break;
						case 2 : indicator.setImageResource(R.drawable.indicator3);
								break;
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

				});
		
		
		return rootView;
	}
	class DesignDemoPagerAdapter extends FragmentPagerAdapter {

		public DesignDemoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				Piki_fst_Fragment tab1 = new Piki_fst_Fragment();
				Bundle args = new Bundle();
				tab1.setArguments(args);
				return tab1;
			case 1:
				Piki_content_Fragment tab2 = new Piki_content_Fragment();
				Bundle args2 = new Bundle();
				tab2.setArguments(args2);
				return tab2;
				
			case 2 :
				Piki_last_Fragment tab3 = new Piki_last_Fragment();
				Bundle args3 = new Bundle();
				tab3.setArguments(args3);
				return tab3;
			}
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
			case 0:
				return "33";
			}
			return null;
		}

	}
	
	/**
	 * Holds the detail URL built on each resume.
	 */
	private String url;
	/**
	 * Set by whichever short-URL parser ran last.
	 */
	private String get_short_url;
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The detail is fetched again on every resume, so counters changed elsewhere show up when
		// the user returns.
		url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail&bo_name=",getActivity())+ bo_name + "&wr_id=" + wr_id + "&mb_id="+ M.getMB_ID(getActivity());
		newRequest(url);
		
		SecondActivity_piki.refresh_page();
	}
	@Override
	public void onPause() {
		super.onPause();

	}
	/**
	 * A failed request is ignored, and a null body is never passed on, so the views keep their old
	 * values.
	 */
	public void newRequest(String url) {
		JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {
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
			// Every getString below throws JSONException if its key is missing, which skips all
			// the view updates after it, including the discarded reads that only check for
			// presence.
			JSONObject jObj = response.getJSONObject("posts");
			
			jObj.getString("wr_subject");
			
			String wr_hit = jObj.getString("wr_hit");
			jObj.getString("date");
			String wr_good = jObj.getString("wr_good");
			jObj.getString("ownerName");
			String wr_comment = jObj.getString("wr_comment");
			jObj.getString("subtitle");
			
			TextView headline = (TextView)rootView.findViewById(R.id.piki_title);
			// The title comes from the subject argument, not the response, with "|" used as a line
			// break, so "Hello|World" shows on two lines.
			String subject_enter=subject.replace("|", "\n");
			headline.setText(subject_enter);

			String good_check = jObj.getString("good_check");
			
			ImageView item_iv_good = (ImageView) rootView.findViewById(R.id.item_iv_good);
			// Only the exact string "1" counts as liked and gives the filled heart in red. Any
			// other value resets the icon to its plain white form.
			if(good_check.equals("1")){
				item_iv_good.setImageResource(R.drawable.selected_heart);
				item_iv_good.setColorFilter(Color.parseColor("#c44c40"));
			}
			else{
				item_iv_good.setImageResource(R.drawable.good);
				item_iv_good.setColorFilter(Color.parseColor("#ffffff"));
			}
			
			TextView Content_hit = (TextView)rootView.findViewById(R.id.item_tv_hit);
	
			TextView Content_good = (TextView)rootView.findViewById(R.id.item_tv_good);
			TextView Content_reply = (TextView)rootView.findViewById(R.id.item_tv_comment);
			
			// The counters are parsed as ints only to compare them with the cap, and the text that
			// is shown stays the original string unless it is replaced.
			int wr_comment_total = Integer.parseInt(wr_comment);
			int wr_hit_total = Integer.parseInt(wr_hit);
			int wr_good_total = Integer.parseInt(wr_good);

			// Values of 10000 or more are capped for display, so "12345" becomes "9999+", while
			// "9999" is shown unchanged.
			if(wr_hit_total>=10000){
				wr_hit = "9999+";
			}
			if(wr_good_total>=10000){
				wr_good = "9999+";
			}
			if(wr_comment_total>=10000){
				wr_comment = "9999+";
			}
			
			
		
			// A comment count containing a minus sign, such as "-2", is shown as "0".
			if(wr_comment.contains("-")) {
				wr_comment="0";
			}
			
			Content_hit.setText(wr_hit);
			Content_reply.setText(wr_comment);
			Content_good.setText(wr_good);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
			
	public void newRequest_good(String url_good) {
			// The stored token is swapped in for the ":token:" placeholder of the URL built by the
			// like button.
			StringRequest jsonReq = new StringRequest(Request.Method.GET, url_good.replace(":token:",M.getToken(getActivity())), new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// The response can arrive after the fragment has detached, and without an
					// activity the URL helpers below cannot run.
					if (getActivity() == null) {
						return;
					}
					// Reloads the detail so the like icon and counter reflect the new state, then
					// asks the activity to refresh its pages too.
					String url = M.parseURL(M.getProfile_app_url(getActivity()) + "api.php?cmd=posts_detail&bo_name=",getActivity())+ bo_name + "&wr_id=" + wr_id + "&mb_id="+ M.getMB_ID(getActivity());
				
					newRequest(url);
					
					SecondActivity_piki.refresh_page();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(jsonReq);
	}	
	
	
public void newRequest_shorturl(String url) {
		
		JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {
			            @Override
			            public void onResponse(JSONObject response) {
			            	// Both the body and the attached activity are required, because the
			            	// parser starts activities.
			            	if (response != null && getActivity() != null) {
			            		parseJson_shorturl(response);
							}
			                
			            }
			        }, new Response.ErrorListener() {
			            @Override
			            public void onErrorResponse(VolleyError error) {
			            }
			        });
		AppController.getInstance().addToRequestQueue(jsonReq);
	}
public void parseJson_shorturl(JSONObject response) {
	try {
		JSONObject jObj = response.getJSONObject("posts");
	
		// A missing "short_url" ends in the catch block, so no app or store page is opened.
		get_short_url = jObj.getString("short_url");
		
		// Looks for the target app's package id among the installed package names.
		boolean installed = getPackageNameList(getActivity()).indexOf("com.nhn.android.band") > -1;
		
		// If the app is missing, the store page is opened instead of sharing, and the short URL
		// goes unused.
		if(installed == false) {
			Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.band"));
			startActivity(goMarket);
		}
		else
		{
		
			String subject_enter=subject.replace("|", "\n");
				
			// Subject lines and the short URL are joined with newlines and encoded as one query
			// value, so "|" in the subject never reaches the URI unescaped.
			Uri uri = Uri.parse("bandapp://create/post?text=" + Uri.encode(subject_enter+"\n"+get_short_url));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
		
	} catch (JSONException e) {
		e.printStackTrace();
	}
}


/**
 * Same request flow as newRequest_shorturl, but the response builds a Facebook share dialog.
 */
public void newRequest_shorturl_facebook(String url) {
	
	JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {
		            @Override
		            public void onResponse(JSONObject response) {
		            	if (response != null && getActivity() != null) {
		    				parseJson_shorturl_facebook(response);
						}
		                
		            }
		        }, new Response.ErrorListener() {
		            @Override
		            public void onErrorResponse(VolleyError error) {
		            }
		        });
	AppController.getInstance().addToRequestQueue(jsonReq);
}

public void parseJson_shorturl_facebook(JSONObject response) {
	try {
		JSONObject jObj = response.getJSONObject("posts");
	
		get_short_url = jObj.getString("short_url");
		String subject_enter=subject.replace("|", "\n");
		// The background argument is used as the preview image, and the subject, with its "|"
		// turned into line breaks, as the title.
		ShareLinkContent content = new ShareLinkContent.Builder()
        .setContentUrl(Uri.parse(get_short_url))
        .setImageUrl(Uri.parse(Background))
        .setContentTitle(subject_enter)
        .build();
	

		ShareDialog.show(getActivity(), content);
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

/**
 * Collects the package name of every installed package. Flags 0 asks for no extra package detail.
 */
public static ArrayList<String> getPackageNameList(Context context) {
    ArrayList<String> res = new ArrayList<String>();
    List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
    
    for (int j = 0; j < packs.size(); j++) {
        res.add(packs.get(j).packageName);
        
    }
    return res;
}



/**
 * Holds the fragment most recently built by CommentPagerAdapter.getItem.
 */
Fragment cur_fragment = new Fragment();

/**
 * Builds the comment pages, passing each one the same table, board name and post id taken from
 * this fragment's arguments.
 */
private class CommentPagerAdapter extends FragmentPagerAdapter {

	
	public CommentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		// The page count comes from MAX_PAGE, which also sets the offscreen limit in onCreateView.
		return MAX_PAGE;
	}

	@Override
	public Fragment getItem(int position) {
		// Indexes outside 0 to MAX_PAGE - 1 return null before cur_fragment is touched.
		if (position < 0 || MAX_PAGE <= position) {
			return null;
		}
		// Each case makes a new page with its own argument bundle, so no two pages share a Bundle.
		switch (position) {
		case 0: 
			cur_fragment = new page_1();
			Bundle args1 = new Bundle();
			args1.putString("bo_table", bo_table);
			args1.putString("bo_name", bo_name);
			args1.putString("wr_id", wr_id);
			cur_fragment.setArguments(args1);
			
			break;
		case 1:
			cur_fragment = new page_2();
			Bundle args2 = new Bundle();
			args2.putString("bo_table", bo_table);
			args2.putString("bo_name", bo_name);
			args2.putString("wr_id", wr_id);
			cur_fragment.setArguments(args2);
			
		
			break;
		case 2 :
			cur_fragment = new page_3();
			Bundle args3 = new Bundle();
			args3.putString("bo_table", bo_table);
			args3.putString("bo_name", bo_name);
			args3.putString("wr_id", wr_id);
			cur_fragment.setArguments(args3);
		
			break;
		}
		return cur_fragment;
	}

}
int current_page = 1;
/**
 * Cases 0, 1 and 2 in getItem and in the indicator switch depend on this being 3.
 */
int MAX_PAGE = 3;
private void newRequest_scrap(String url_scrap) {

	// The placeholder is filled here with the current token, so the token is read when the request
	// is sent rather than when the dialog was built.
	StringRequest jsonReq = new StringRequest(Request.Method.GET, url_scrap.replace(":token:", M.getToken(getActivity())), new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			if (getActivity() == null) {
				return;
			}
			// The raw response text is shown as the dialog message, so whatever the server sends
			// is what the user reads.
			new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
        	.setTitleText(getString(R.string.Comment_login_ok))
        	.setContentText(response).show();
			
			
		}
	}, new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
		}
	});
	// Adding request to request queue
	AppController.getInstance().addToRequestQueue(jsonReq);
}


}
