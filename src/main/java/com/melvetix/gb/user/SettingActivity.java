/*
 * Builds the settings screen: it styles the status bar and toolbar, then shows or hides the
 * profile, login, logout and withdrawal rows according to the token and member ID returned by M.
 * Each row either starts another screen or sends a Volley GET. The withdrawal and guest-login
 * requests reset the same six values through M and close the activity with result code 1 or 2 for
 * the caller. Three agreement rows open a scrollable dialog whose text is filled in when the
 * matching api.php request returns. A NetworkAsync task compares the store version with the app
 * version and labels the version row, turning it into a store link when the two differ.
 */
package com.melvetix.gb.user;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.helper.MarketVersionCheck;
import com.kakao.auth.Session;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {

	private String id, name, email, profileImgUrl, profileImgUrlThumb,
			PhoneNum;

	private String work_text;
	Activity activity = this;
	private String appUrl;
	private String token;
	ArrayAdapter arrayAdapter;
	ArrayAdapter arrayAdapter2;
	List<String> listData = new ArrayList<String>();
	List<String> listData2 = new ArrayList<String>();

	private Spinner spItems;
	private Spinner spItems2;

	private String Agree01, Agree02, Agree03, AgreeTime;

	private Uri uri;
	boolean m_b = true;

	boolean check_nick = false;

	boolean pick_img = false;

	RelativeLayout agree_btn;

	private String mb_nick;

	private Session session;

	private String locate;
	private String url;

	private MarketVersionCheck marketVersionCheck;

	private ImageView f_button, m_button;

	private String playerid, mode;

	private String mb_profile;

	private Button check_b;

	private EditText etc_info;

	private EditText nick_name;

	private EditText work;

	private String sex;

	private String years;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
		// Color.parseColor throws IllegalArgumentException if the string from M is not a parseable
		// color.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			final int primary_dark = Color.parseColor(M
					.getProfile_primary_dark(activity));
			getWindow().setStatusBarColor(primary_dark);
		}

		setCustomActionBar();

		// These copies are taken once at creation, but the click listeners below call M again, so
		// they see the values current at click time.
		appUrl = M.getProfile_app_url(activity);

		token = M.getToken(activity);

		LinearLayout modify_profile = (LinearLayout) findViewById(R.id.modify_profile);
		modify_profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SettingActivity.this,
						Profile_modifyActivity.class);
				startActivity(i);
			}
		});

		LinearLayout setting_login = (LinearLayout) findViewById(R.id.setting_login);
		View setting_login_underline = (View) findViewById(R.id.setting_login_underline);

		LinearLayout logout = (LinearLayout) findViewById(R.id.logout);
		View logout_underline = (View) findViewById(R.id.logout_underline);

		LinearLayout widthraw = (LinearLayout) findViewById(R.id.widthraw);
		View widthraw_upline = (View) findViewById(R.id.widthraw_upline);
		View widthraw_underline = (View) findViewById(R.id.widthraw_underline);

		LinearLayout setting_admin_contract = (LinearLayout) findViewById(R.id.setting_admin_contract);
		View setting_admin_contract_underline = (View) findViewById(R.id.setting_admin_contract_underline);

		// The admin contact row and its divider appear only when M returns exactly "on". Any other
		// value, including a different letter case, hides both.
		if (M.getProfile_admin_contact_on(this).equals("on")) {
			setting_admin_contract.setVisibility(View.VISIBLE);
			setting_admin_contract_underline.setVisibility(View.VISIBLE);
		} else {
			setting_admin_contract.setVisibility(View.GONE);
			setting_admin_contract_underline.setVisibility(View.GONE);
		}

		setting_admin_contract.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_VIEW);
				// The contact value is parsed as a URI and sent with ACTION_VIEW, so whichever app
				// handles its scheme opens it. overridePendingTransition(0, 0) removes the switch
				// animation.
				i.setData(Uri.parse(M.getProfile_admin_contact(SettingActivity.this)));
				startActivity(i);
				overridePendingTransition(0, 0);
			}
		});

		// There are three display states. If the token is not "null", guest mode is "on" and the
		// member ID contains "GUEST", only the login row shows. If the token is not "null"
		// otherwise, the profile, logout and withdrawal rows show. If the token is "null", only
		// the login row shows, and the profile row keeps its layout visibility.
		if (M.getToken(this).equals("null") == false) {
			if (M.getGuestMode(this).equals("on")
					&& M.getMB_ID(this).contains("GUEST")) {
				modify_profile.setVisibility(View.GONE);
				setting_login.setVisibility(View.VISIBLE);
				setting_login_underline.setVisibility(View.VISIBLE);
				logout.setVisibility(View.GONE);
				logout_underline.setVisibility(View.GONE);
				widthraw.setVisibility(View.GONE);
				widthraw_upline.setVisibility(View.GONE);
				widthraw_underline.setVisibility(View.GONE);
			} else {
				modify_profile.setVisibility(View.VISIBLE);
				setting_login.setVisibility(View.GONE);
				setting_login_underline.setVisibility(View.GONE);
				logout.setVisibility(View.VISIBLE);
				logout_underline.setVisibility(View.VISIBLE);
				widthraw.setVisibility(View.VISIBLE);
				widthraw_upline.setVisibility(View.VISIBLE);
				widthraw_underline.setVisibility(View.VISIBLE);
			}
		} else {
			setting_login.setVisibility(View.VISIBLE);
			setting_login_underline.setVisibility(View.VISIBLE);
			logout.setVisibility(View.GONE);
			logout_underline.setVisibility(View.GONE);
			widthraw.setVisibility(View.GONE);
			widthraw_upline.setVisibility(View.GONE);
			widthraw_underline.setVisibility(View.GONE);
		}

		setting_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A guest first has its guest account withdrawn on the server;
				// newRequest_withdrawal_forlogin then resets the values and closes with result 1.
				// A non-guest closes with result 1 straight away.
				if (M.getMB_ID(SettingActivity.this).contains("GUEST")) {
					// The member ID is appended after M.parseURL runs, so only the base URL and
					// query prefix go through parseURL.
					String url = M
							.parseURL(M
									.getProfile_app_url(SettingActivity.this)
									+ "api.php?cmd=widthdrawal&mb_id=",
									SettingActivity.this)
							+ M.getMB_ID(SettingActivity.this);
					newRequest_withdrawal_forlogin(url);

				} else {
					setResult(1);
					finish();
				}
			}
		});

		widthraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only the confirm button builds the URL and sends the request. The dialog is
				// dismissed before the request is queued, so it does not stay open while the call
				// is in flight.
				new SweetAlertDialog(SettingActivity.this,
						SweetAlertDialog.WARNING_TYPE)
						.setTitleText(
								getString(R.string.Comment_login_ok))
						.setContentText("정말로 탈퇴하시겠습니까?")
						.setConfirmText("탈퇴")
						.setCancelText("취소")
						.showCancelButton(true)
						.setCancelClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {

										sweetAlertDialog.dismiss();

									}
								})
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {

										String url = M
												.parseURL(
														M
																.getProfile_app_url(SettingActivity.this)
																+ "api.php?cmd=widthdrawal&mb_id=",
														SettingActivity.this)
												+ M
														.getMB_ID(SettingActivity.this);
										sDialog.dismiss();
										newRequest_withdrawal(url);
									}
								}).show();

			}
		});

		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A guest account is ended by the server-side withdrawal call rather than a local
				// reset. Other members get the six values reset locally, a Kakao logout, the
				// Facebook token and profile cleared, and result 1.
				if (M.getMB_ID(SettingActivity.this).contains("GUEST")) {

					String url = M
							.parseURL(M
									.getProfile_app_url(SettingActivity.this)
									+ "api.php?cmd=widthdrawal&mb_id=",
									SettingActivity.this)
							+ M.getMB_ID(SettingActivity.this);
					newRequest_withdrawal(url);

				} else {
					M.setToken("null", SettingActivity.this);
					M.setMB_ID("null", SettingActivity.this);
					M.setProfile("null", SettingActivity.this);
					M.setProfile_MB_LEVEL("1", SettingActivity.this);
					M.setAfter_FB("null", SettingActivity.this);
					M.setLogin_case("null", SettingActivity.this);
					// The Kakao logout runs asynchronously with an empty completion callback, and
					// the activity finishes without waiting for it.
					UserManagement.requestLogout(new LogoutResponseCallback() {
						public void onCompleteLogout() {

						}
					});

					// The try block keeps an exception from the Facebook SDK from stopping the
					// logout. Profile.setCurrentProfile on the next call is not guarded this way.
					try {
						AccessToken.setCurrentAccessToken(null);
					} catch (Exception e) {
						e.printStackTrace();
					}

					Profile.setCurrentProfile(null);

					setResult(1);
					finish();
				}
			}
		});

		try {
			// Starts the store version lookup on a background thread. Its result reaches the
			// version row later, in onPostExecute on the UI thread.
			new NetworkAsync().execute(null, null, null);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		LinearLayout privacy01 = (LinearLayout) findViewById(R.id.privacy01);
		LinearLayout privacy02 = (LinearLayout) findViewById(R.id.privacy02);
		LinearLayout privacy03 = (LinearLayout) findViewById(R.id.privacy03);

		privacy01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertScrollView_privacy01();
			}
		});

		privacy02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertScrollView_privacy02();
			}
		});

		privacy03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertScrollView_privacy03();
			}
		});

		LinearLayout push_chk = (LinearLayout) findViewById(R.id.push_chk);

		push_chk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SettingActivity.this,
						Msg_checkActivity.class);
				startActivity(i);
			}
		});

	}

	// 이용약관 다이얼로그
	public void alertScrollView_privacy01() {
		// scroll view를 dialog로 띄운다.

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null root because it becomes dialog content rather than
		// part of this activity's view tree.
		View myScrollView = inflater.inflate(R.layout.scroll_privacy, null,
				false);

		final TextView tv = (TextView) myScrollView
				.findViewById(R.id.textViewWithScroll);
		// The loading dialog is shown before the request is queued. Both listeners hide it, so
		// each completed request pairs one show with one hide.
		M.showLoadingDialog(this);
		JsonObjectRequest jsonReq = new JsonObjectRequest(Method.GET,
				M.getProfile_app_url(this) + "api.php?cmd=privacy",
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						M.hideLoadingDialog();
						// A null response hides the loader but leaves the text view with its
						// layout default.
						if (null != response) {
							try {
								String dis = response
										.getString("cf_stipulation");
								tv.setText(dis);
							} catch (JSONException e) {
								tv.setText(getString(R.string.Agreement_privacy_error));
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						M.hideLoadingDialog();
						tv.setText(getString(R.string.Agreement_privacy_error));
					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonReq);

		// The dialog opens at once, without waiting for the request. The fetched text appears in
		// it when the response arrives, or the error string appears on a parse or network failure.
		new AlertDialog.Builder(this).setView(myScrollView)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					// @TargetApi only affects lint checks; cancel() behaves the same on every API
					// level.
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).show();
	}

	// 개인정보처리방침 다이얼로그
	public void alertScrollView_privacy02() {
		// scroll view를 dialog로 띄운다.

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myScrollView = inflater.inflate(R.layout.scroll_privacy, null,
				false);

		final TextView tv = (TextView) myScrollView
				.findViewById(R.id.textViewWithScroll);
		M.showLoadingDialog(this);
		// The flow is the same as in alertScrollView_privacy01, but it uses cmd=provision and
		// reads the cf_privacy field.
		JsonObjectRequest jsonReq = new JsonObjectRequest(Method.GET,
				M.getProfile_app_url(this) + "api.php?cmd=provision",
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						M.hideLoadingDialog();
						if (null != response) {
							try {
								String dis = response.getString("cf_privacy");
								tv.setText(dis);
							} catch (JSONException e) {
								tv.setText(getString(R.string.Agreement_privacy_error));
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						M.hideLoadingDialog();
						tv.setText(getString(R.string.Agreement_privacy_error));
					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonReq);

		new AlertDialog.Builder(this).setView(myScrollView)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).show();
	}

	// 푸시 메시지 수신 동의 다이얼로그
	public void alertScrollView_privacy03() {
		// scroll view를 dialog로 띄운다.

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myScrollView = inflater.inflate(R.layout.scroll_privacy, null,
				false);

		final TextView tv = (TextView) myScrollView
				.findViewById(R.id.textViewWithScroll);
		M.showLoadingDialog(this);
		// The flow is the same again, but it uses cmd=push_msg and reads the cf_push_msg field.
		JsonObjectRequest jsonReq = new JsonObjectRequest(Method.GET,
				M.getProfile_app_url(this) + "api.php?cmd=push_msg",
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						M.hideLoadingDialog();
						if (null != response) {
							try {
								String dis = response.getString("cf_push_msg");
								tv.setText(dis);
							} catch (JSONException e) {
								tv.setText(getString(R.string.Agreement_privacy_error));
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						M.hideLoadingDialog();
						tv.setText(getString(R.string.Agreement_privacy_error));
					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonReq);

		new AlertDialog.Builder(this).setView(myScrollView)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).show();
	}

	public void newRequest_withdrawal(String url_good) {

		// Any ":token:" placeholder in the URL is replaced with the current token from M. A URL
		// without the placeholder passes through unchanged.
		url_good = url_good.replace(":token:", M.getToken(this));

		StringRequest jsonReq = new StringRequest(Method.GET, url_good,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						// The response body is ignored: any successful HTTP response counts as
						// completed withdrawal, and the six values are reset in the same order as
						// in the local logout.
						M.setToken("null", SettingActivity.this);
						M.setMB_ID("null", SettingActivity.this);
						M.setProfile("null", SettingActivity.this);
						M.setProfile_MB_LEVEL("1",
								SettingActivity.this);
						M
								.setAfter_FB("null", SettingActivity.this);
						M
								.setLogin_case("null", SettingActivity.this);

						// The result code tells the caller how to continue. When M.getLogin
						// returns "on" the result is 1, and for any other value it is 2.
						if (M.getLogin(SettingActivity.this).equals(
								"on") == true) {
							setResult(1);
							finish();

						} else {
							setResult(2);
							finish();
						}

					}
				}, new Response.ErrorListener() {
					// On a network or HTTP error nothing is reset and the activity stays open, so
					// the row can be tapped again.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonReq);
	}

	/**
	 * Identical to newRequest_withdrawal except that success always returns result 1, whatever
	 * M.getLogin holds.
	 */
	public void newRequest_withdrawal_forlogin(String url_good) {

		url_good = url_good.replace(":token:", M.getToken(this));

		StringRequest jsonReq = new StringRequest(Method.GET, url_good,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						M.setToken("null", SettingActivity.this);
						M.setMB_ID("null", SettingActivity.this);
						M.setProfile("null", SettingActivity.this);
						M.setProfile_MB_LEVEL("1",
								SettingActivity.this);
						M
								.setAfter_FB("null", SettingActivity.this);
						M
								.setLogin_case("null", SettingActivity.this);

						setResult(1);
						finish();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonReq);
	}

	// 툴바 디자인 적용
	private void setCustomActionBar() {
		// setSupportActionBar must run before getSupportActionBar, so that the returned bar is
		// backed by this toolbar and can host the custom view. Zeroing both inset pairs lets the
		// custom layout span the full width.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setContentInsetsAbsolute(0, 0);
		toolbar.setContentInsetsRelative(0, 0);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.layout_actionbar_main);
		actionBar.setDisplayShowCustomEnabled(true); // it enables custom view

		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

		// The bar background is fixed at white and the title at black (see below); neither depends
		// on the profile colors used for the status bar.
		int actionBar_color = Color.parseColor("#ffffff");

		actionBar.setBackgroundDrawable(new ColorDrawable(actionBar_color));

		actionBar.setStackedBackgroundDrawable(new ColorDrawable(actionBar_color));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("설정");

		int actionbar_text_color = Color.parseColor("#000000");

		title.setTextColor(actionbar_text_color);

		LinearLayout close_btn = (LinearLayout) findViewById(R.id.close_btn);
		// The close button starts MainActivity with no transition animation and then finishes this
		// screen.
		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(SettingActivity.this, MainActivity.class);
				startActivity(i);
				overridePendingTransition(0, 0);
				finish();
			}
		});
	}

	/**
	 * Because the field is static, every instance of this activity shares it; onKeyDown reads it
	 * on each back press.
	 */
	private static boolean EXITBack = // 타이틀바 종료 이벤트
	false;

	@Override // 뒤로가기 버튼 이벤트
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the flag is false, finish() is called and the event still goes to super. Returning
		// super's result keeps the default handling for every other key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (EXITBack == false) {
				// 타이틀바의 뒤로가기 이벤트가 호출될 시 실행
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private class NetworkAsync extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// 백그라운드 스레드
			String last_version = null;

			try {
				// getMarketVersion runs off the UI thread. Any exception is printed, and
				// last_version stays null.
				last_version = MarketVersionCheck.getMarketVersion(SettingActivity.this
						.getPackageName());

			} catch (Exception e) {
				e.printStackTrace();

			}
			return last_version;
		}

		@Override
		public void onPreExecute() {
			// 전처리 작업 있을경우 구현
		}

		@Override
		public void onPostExecute(final String result) {
			try {

				LinearLayout market_ver = (LinearLayout) findViewById(R.id.market_ver);
				TextView market_ver_text = (TextView) findViewById(R.id.market_ver_text);

				// The versions are compared as exact strings. For example, "1.2.0" against "1.2.0"
				// gives the latest-version label, and "1.2.0" against "1.2.1" gives the
				// new-version label with a store link. "1.2" against "1.2.0" also counts as
				// different.
				if (M.getApp_version(SettingActivity.this).equals(result) == false) {

					market_ver_text
							.setText(M.getApp_version(SettingActivity.this)
									+ "(새로운 버전이 있습니다)");

					market_ver.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri
									.parse("market://details?id=" + getPackageName()));
							startActivity(i);

						}
					});

				} else {
					market_ver_text
							.setText(M.getApp_version(SettingActivity.this)
									+ "(최신버전입니다)");
				}
			} catch (Exception e) {
				// Any exception while updating the row falls back to the latest-version label, and
				// no click listener is attached.
				TextView market_ver_text = (TextView) findViewById(R.id.market_ver_text);

				market_ver_text
						.setText(M.getApp_version(SettingActivity.this)
								+ "(최신버전입니다)");
				e.printStackTrace();
			}
		}
	}

}
