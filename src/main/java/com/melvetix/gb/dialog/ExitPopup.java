/*
 * Activity that shows a stored exit image and sends a tap on it to a stored target. On creation it
 * reads bo_table and wr_id from the target URL and queues a Volley request for that post's
 * details, which parseJson_more stores in fields. A tap either opens target_control with those
 * fields as extras ("in" mode), or opens the target URL in an external viewer and then finishes.
 */
package com.melvetix.gb.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.target_control;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitPopup extends Activity {

	private SimpleDraweeView ImageView;
	/**
	 * parseJson_more fills these once the details request answers, so they are null until then;
	 * the click handler reads them as intent extras.
	 */
	private String wr_id, wr_subject, pic, bo_name, bo_table, wr_target_skin, background, img_array, string_array, wr_file_content2,wr_link1,wr_file_content;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_popup);

		ImageView = (SimpleDraweeView) findViewById(R.id.exitImg);

		ImageView.setImageURI(Uri.parse(M.getProfile_app_exit_img(ExitPopup.this)));
		String URL = M.getProfile_app_exit_target(ExitPopup.this);
		Uri uri = Uri.parse(URL);
		try {
			// getQueryParameter returns null for an absent parameter and throws on a
			// non-hierarchical URI; the empty catch then skips the request, so every detail field
			// stays null.
			String get_bo_table = uri.getQueryParameter("bo_table");
			String get_bo_name = "write_" + get_bo_table;
			String get_wr_id = uri.getQueryParameter("wr_id");
			// For a target ending in ?bo_table=free&wr_id=7, the query ends
			// gnu_board_name=write_free&wr_id=7, appended after M.parseURL has handled the base
			// api.php address.
			String url_more = M.parseURL(M.getProfile_app_url(ExitPopup.this) + "api.php?cmd=posts_gnuboard_info_target&gnu_board_name=", ExitPopup.this) + get_bo_name + "&wr_id=" + get_wr_id;
			newRequest_more(url_more);

		} catch (Exception e) {
		}
		ImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.e("EXITPOPUP1", M.getProfile_app_exit_target(ExitPopup.this));
				Log.e("EXITPOPUP2", M.getProfile_app_exit_target_browser(ExitPopup.this));
				// If the stored target is empty, the tap does nothing.
				if (!M.getProfile_app_exit_target(ExitPopup.this).equals("")) {
					if (M.getProfile_app_exit_target_browser(ExitPopup.this).equals("in")) {
						// These extras come from fields set by parseJson_more; until the details
						// have loaded, the tap does nothing.
						if (bo_table == null || wr_id == null) {
							return;
						}
						Intent intent = new Intent(ExitPopup.this, target_control.class);
						intent.putExtra("bo_name", bo_name);
						intent.putExtra("bo_table", bo_table);
						intent.putExtra("wr_id", wr_id);
						intent.putExtra("target_skin", wr_target_skin);
						// Prefixing with "" turns a null field into the text "null" rather than a
						// null extra.
						intent.putExtra("image_array", "" + img_array);
						intent.putExtra("string_array", "" + string_array);
						intent.putExtra("subject", wr_subject);
						intent.putExtra("link1", "" + wr_link1);
						intent.putExtra("background", "" + wr_file_content2);
						// The web address passed along is the site's board.php page for the same
						// post, with p=y added.
						String target_url_web = M.getProfile_app_url(ExitPopup.this) + "bbs/board.php?bo_table=" + bo_table + "&wr_id=" + wr_id + "&p=y";
						intent.putExtra("CALLBACK_URL", target_url_web);
						startActivity(intent);
					} else {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(M.getProfile_app_exit_target(ExitPopup.this)));
						startActivity(browserIntent);
						// Only the external branch closes this popup; after target_control opens,
						// the popup stays in the back stack.
						finish();
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Queues a GET whose response and error are both ignored.
	 */
	private void newRequest_popup(String url) {

		JsonObjectRequest jsonReq = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});


		AppController.getInstance().addToRequestQueue(jsonReq);

	}

	/**
	 * Volley calls these listeners on the main thread, which is the thread the click handler reads
	 * the fields on; a failed request leaves them null.
	 */
	public void newRequest_more(String url) {

		JsonObjectRequest jsonReq = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (response != null) {
					parseJson_more(response);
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
	 * Expects the values under a "posts" object; getString throws on the first missing key, so the
	 * fields before it keep their new values and the rest keep their old ones.
	 */
	public void parseJson_more(JSONObject response) {
		try {
			JSONObject jsonObj = response.getJSONObject("posts");
			wr_id = jsonObj.getString("wr_id");
			wr_subject = jsonObj.getString("wr_subject");
			pic = jsonObj.getString("pic");
			bo_name = jsonObj.getString("bo_name");
			bo_table = jsonObj.getString("bo_table");
			wr_target_skin = jsonObj.getString("wr_target_skin");
			wr_file_content = jsonObj.getString("wr_file_content");
			img_array = jsonObj.getString("img_array");
			string_array = jsonObj.getString("string_array");
			wr_file_content2=jsonObj.getString("wr_file_content2");
			wr_link1=jsonObj.getString("wr_link1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
