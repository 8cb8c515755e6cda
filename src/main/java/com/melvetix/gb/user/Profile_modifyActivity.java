/*
 * Loads the signed-in member's profile with a Retrofit call, shows it for editing, lets the user
 * pick a new photo, and sends the changes to the server. onCreate must build apiService before
 * getMemberInfo runs, since that call uses it. The response callback fills the shared fields
 * (name, years, sex, locate, work_text, profileImgUrl) that the save button later writes into the
 * query string held in url. SendHttpRequestTask reads url in the background; on a statusCode of 1
 * it stores the member values and closes the screen once the alert hides. onActivityResult sets
 * uri and pick_img, which decide whether a photo file or the existing image path is sent.
 */
package com.melvetix.gb.user;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvetix.gb.R;
import com.melvetix.gb.Repo.SomansaRepo;
import com.melvetix.gb.api.ApiService;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.SecondActivity_Webview_community;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.util.helper.log.Logger;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.crosswall.photo.pick.PickConfig;
import me.crosswall.photo.pick.util.UriUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Profile_modifyActivity extends AppCompatActivity {

    private Button check_b;

    /**
     * Filled in onCreate; newRequest_nick_check puts it in place of the ":token:" marker in its
     * URL.
     */
    private String token;

    /**
     * Base for the modify endpoint. "api.php?cmd=..." is appended to it directly, so any separator
     * before that must already be part of this value.
     */
    private String appUrl;

    /**
     * Base URL given to the Retrofit builder in onCreate.
     */
    private String domain;

    private String playerid;
    private String name;
    private String mode;

    /**
     * Member id, sent as the id query parameter and written back after a successful save.
     */
    private String id;
    /**
     * Free text as the user sees it. On load "<br>" becomes a newline; on save the reverse is
     * applied and the result is URL-encoded.
     */
    private String mb_nick;
    private String mb_profile;
    private EditText nick_name;
    /**
     * Built by the save handler and read by SendHttpRequestTask.doInBackground, so it must be
     * assigned before the task is executed.
     */
    private String url;
    private EditText etc_info;

    private EditText work;
    private String work_text;
    private String email;
    private String years;
    private String sex;
    private String locate;
    private ImageView f_button;
    private ImageView m_button;
    private String profileImgUrl;
    private String profileImgUrlThumb;

    private ImageView profile_img;
    /**
     * Set only by onActivityResult and read on save only when pick_img is true.
     */
    private Uri uri;



    RelativeLayout agree_btn;
    private String Agree01;
    private String Agree02;
    private String Agree03;
    private String AgreeTime;
    private String PhoneNum;

    /**
     * Stays null until a successful member-info response. The save handler refuses to run while it
     * is null, and the same callback assigns name, locate and work_text, so the URLEncoder calls
     * on save never receive those fields unset.
     */
    SomansaRepo somansarepo;
    Retrofit retrofit;
    ApiService apiService;

    Activity activity=this;

    private static boolean EXITBack = false;

    boolean m_b = true;
    /**
     * Becomes true only when the nickname check answers exactly "true"; nothing here resets it.
     */
    boolean check_nick = false;
    /**
     * Switches the save handler to the branch that uploads the picked file instead of sending
     * img_path.
     */
    boolean pick_img = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_modify);
        appUrl= M.getProfile_app_url(activity);
        token= M.getToken(activity);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            int primary_dark = Color.parseColor(M.getProfile_primary_dark(activity));
            getWindow().setStatusBarColor(primary_dark);
        }

        domain = M.getDomain(activity);

        retrofit = new Retrofit.Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);

        // Asynchronous. Retrofit on Android delivers the callback on the main thread after
        // onCreate returns, so the views found below already exist when the callback writes to
        // them.
        getMemberInfo(domain);

        id = M.getMB_ID(activity);

        setCustomActionBar();

        profile_img = (ImageView) findViewById(R.id.profile_img);
        try {
            Glide.with(activity).load(profileImgUrlThumb).bitmapTransform(new CropCircleTransformation(activity)).error(R.drawable.profile_img).into(profile_img);
        }
        catch (Exception e)
        {

        }
        nick_name = (EditText) findViewById(R.id.nick_name);
        // With focus and clicks disabled the nickname cannot be edited, so the name sent on save
        // is the one loaded from the server.
        nick_name.setFocusable(false);
        nick_name.setClickable(false);

        etc_info = (EditText) findViewById(R.id.etc_info);


        agree_btn = (RelativeLayout) findViewById(R.id.agree_button);



        agree_btn.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {

                // Blocks saving until the member info has loaded, because the query string below
                // needs the fields that load fills in.
                if (somansarepo == null) {
                    String Message = "네트워크 오류입니다";
                    GlobalFunctions.Alerter_Custom(activity, Message, 700);
                    return;
                }
                // For example "a\nb" becomes "a<br>b" and then "a%3Cbr%3Eb" after URLEncoder.
                mb_profile = etc_info.getText().toString().replaceAll("\n", "<br>");
                mb_profile = URLEncoder.encode(mb_profile);

                // With a picked photo, the file path is the task's first parameter and no img_path
                // is sent. Otherwise the path is null and the current profileImgUrl goes in
                // img_path. years, sex and profileImgUrl are added without encoding.
                if(pick_img==true) {
                    url = appUrl + "api.php?cmd=member_info_modify&id=" + id + "&name=" + URLEncoder.encode(name) + "&years=" + years + "&sex=" + sex + "&mb_profile=" + mb_profile + "&locate=" + URLEncoder.encode(locate) + "&work=" + URLEncoder.encode(work_text);
                    String img = getPath(uri);
                    SendHttpRequestTask t = new SendHttpRequestTask();
                    // The order is file path, status, privacy, matching how doInBackground unpacks
                    // params.
                    String[] params = {img, "1", "1"};
                    t.execute(params);
                }else{
                    url = appUrl + "api.php?cmd=member_info_modify&id=" + id + "&name=" + URLEncoder.encode(name) + "&years=" + years + "&sex=" + sex + "&mb_profile=" + mb_profile + "&img_path=" + profileImgUrl + "&locate=" + URLEncoder.encode(locate) + "&work="+URLEncoder.encode(work_text);
                    SendHttpRequestTask t = new SendHttpRequestTask();
                    String[] params = {null, "1", "1"};
                    t.execute(params);
                }
                // Clears the web view held in SecondActivity_Webview_community's static field. Any
                // exception, such as when no view is held there, is ignored so saving still
                // proceeds.
                try {
                    SecondActivity_Webview_community.MyWebView.clearHistory();
                    SecondActivity_Webview_community.MyWebView.clearCache(true);
                    SecondActivity_Webview_community.MyWebView.clearView();
                } catch (Exception e) {

                }
            }


        });

    }

    /**
     * Requests "get_member_info" for the stored member id and copies each profile value into the
     * fields the save handler uses.
     */
    public void getMemberInfo(String domain){
        Call<SomansaRepo> call = apiService.getSomansa_memberInfo("get_member_info", M.getMB_ID(activity));
        call.enqueue(new retrofit2.Callback<SomansaRepo>() {
            @Override
            public void onResponse(Call<SomansaRepo> call, Response<SomansaRepo> response) {
                // An unsuccessful response leaves somansarepo null, which keeps the save button
                // inert, and shows no alert.
                if (response.isSuccessful()) {
                    somansarepo = response.body();
                    // The "" + prefix turns a null value into the text "null". A missing location,
                    // for example, is kept and later sent as "null".
                    String mb_name = "" + somansarepo.getProfile().getMb_name();
                    name= mb_name;
                    nick_name.setText(name);

                    mb_profile = "" + somansarepo.getProfile().getMb_profile();
                    // Reverses the save-side conversion so stored line breaks show as real
                    // newlines in the text field.
                    mb_profile = mb_profile.toString().replaceAll("<br>", "\n");
                    etc_info.setText(mb_profile);

                    String profileImgUrlFull = "" + somansarepo.getProfile().getProfielImgUrl();
                    profileImgUrl = profileImgUrlFull;
                    years = "" + somansarepo.getProfile().getMb_birth();
                    sex = "" + somansarepo.getProfile().getMb_sex();
                    locate = "" + somansarepo.getProfile().getMb_locate();
                    work_text = "" + somansarepo.getProfile().getWork();
                    String profielImgUrlThumb = "" + somansarepo.getProfile().getProfielImgUrlThumb();
                    try{
                        // Skipping both the disk and memory caches makes Glide fetch the thumbnail
                        // again rather than show a copy cached before a recent photo change.
                        Glide.with(activity).load(profielImgUrlThumb).bitmapTransform(new CropCircleTransformation(activity)).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true).error(R.drawable.profile_img).into(profile_img);
                    }catch (Exception e){}
                }
            }
            @Override
            public void onFailure(Call<SomansaRepo> call, Throwable t) {
                // Transport failures leave somansarepo null, so save stays blocked and only this
                // alert appears.
                String Message = "네트워크 오류입니다";
                GlobalFunctions.Alerter_Custom(activity, Message, 700);
            }
        });
    }

    /**
     * Installs the toolbar as the support action bar with a custom layout. Zero content insets let
     * that layout span the full width. Also wires the close button.
     */
    private void setCustomActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0,0);
        toolbar.setContentInsetsRelative(0,0);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        int actionbar_color = Color.parseColor("#878787");
        actionBar.setBackgroundDrawable(new ColorDrawable(actionbar_color));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(actionbar_color));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("기본 프로필 수정");
        title.setTextColor(Color.parseColor("#ffffff"));

        LinearLayout close_btn = (LinearLayout) findViewById(R.id.close_btn);

        close_btn.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // Asks the Kakao SDK to unlink the account. A closed session, a not-signed-up
                // state and success all lead to the login screen; a failure is only logged and the
                // user stays here.
                UserManagement.requestUnlink(new UnLinkResponseCallback() {
                    @Override
                    public void onFailure(ErrorResult errorResult) {
                        Logger.e(errorResult.toString());
                    }

                    @Override
                    public void onSessionClosed(ErrorResult errorResult) {
                        redirectLoginActivity();
                    }

                    @Override
                    public void onNotSignedUp() {
                        redirectLoginActivity();
                    }

                    @Override
                    public void onSuccess(Long userId) {
                        redirectLoginActivity();
                    }
                });

            }
        });

    }

    /**
     * Calling finish keeps this screen off the back stack, and overridePendingTransition(0,0)
     * suppresses the switch animation.
     */
    public void redirectLoginActivity() {
        Intent intent = new Intent(activity, CLoginActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0,0);
    }



    /**
     * Configures a single-image picker with three columns and no GIFs. The chosen path is read
     * back in onActivityResult from the "extra_string_array_list" extra.
     */
    public void ProfileImgPick(View view) {
        new PickConfig.Builder(activity)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .spanCount(3)
                .showGif(false)
                .checkImage(false)
                .useCursorLoader(false)
                .toolbarColor(R.color.colorPrimary)
                .build();

    }

    // 이미지 선택 결과
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10607) {
            // Single-pick mode means only the first entry is used.
            ArrayList<String> pick = data.getStringArrayListExtra("extra_string_array_list");

            ImageView profile_img = (ImageView) findViewById(R.id.profile_img);

            // Wraps the chosen path as a file URI. getPath then resolves it, falling back to the
            // URI's own path when the resolver gives no cursor.
            uri = UriUtil.generatorUri(pick.get(0), "file");
            String img = getPath(uri);
            Glide.with(activity).load(img).bitmapTransform(new CropCircleTransformation(activity)).error(R.drawable.profile_img).into(profile_img);
            // Set only after the preview is shown, so a cancelled pick leaves the save handler
            // sending the existing img_path.
            pick_img=true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //back key 눌렸을때 처리
        if (keyCode == KeyEvent.KEYCODE_BACK)  //키코드가 백버튼 일때 EXITBack값이 false일때
        {

            if(!EXITBack)
            {
            }

        }
        // The key event is always passed to the superclass, so Back keeps its default behaviour of
        // closing the screen.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The argument is a full URL template, not a bare nickname. The reply is compared with three
     * exact strings, and any other body or a Volley error shows nothing.
     */
    private void newRequest_nick_check(String nick) {
        StringRequest jsonReq = new StringRequest(Request.Method.GET, nick.replace(":token:", token), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if(response.equals("true")){
                    String Message = "사용가능한 닉네임입니다";
                    GlobalFunctions.Alerter_Custom(activity, Message, 700);
                    check_nick = true;
                }
                if(response.equals("false")){
                    String Message = "중복된 닉네임이 존재합니다";
                    GlobalFunctions.Alerter_Custom(activity, Message, 700);
                }
                if(response.equals("admin")){
                    String Message = "사용할 수 없는 닉네임입니다";
                    GlobalFunctions.Alerter_Custom(activity, Message, 700);
                }
            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    // 이미지 파일 경로 추출
    public String getPath(Uri uri) {
        String result = null;

        // A null uri returns null. The file-upload branch would then pass a null path to the task.
        if (uri != null) {
            String[] proj = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(idx);
                cursor.close();
            } else {
                result = uri.getPath();
            }
        }

        return result;
    }

    /**
     * Shows a loading dialog, sends the request built from url off the main thread, then reads the
     * JSON reply. Each branch of onPostExecute hides the dialog.
     */
    private class SendHttpRequestTask extends AsyncTask<String, Void, String> {
        String data;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            M.showLoadingDialog(activity);
        }
        @Override
        protected String doInBackground(String... params) {
            // Parameters arrive as file path (null when no new photo), status and privacy, in the
            // order the save handler builds them.
            String filePath = params[0];
            String status = params[1];
            String privacy = params[2];

            try {
                // The reply is kept in the data field. On an exception it stays null, and
                // onPostExecute then ends in one of its catch blocks with the error alert.
                data = M.publishStatus(M.parseURL(url, activity), filePath, status, null, privacy);
            } catch (Exception e) {
                e.printStackTrace();
                String Message = "네트워크 오류입니다";
                GlobalFunctions.Alerter_Custom(activity, Message, 700);
            }
            return data;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                JSONObject json = M.stringToJSONObject(result);
                try {
                    // Only a statusCode of exactly 1 counts as success. A missing key throws and
                    // reaches the inner catch.
                    if (json.getInt("statusCode") != 1) {
                        M.hideLoadingDialog();

                        String Message = "네트워크 오류입니다";
                        GlobalFunctions.Alerter_Custom(activity, Message, 700);
                    } else {

                        M.hideLoadingDialog();
                        String Message = "정보 수정이 완료되었습니다";
                        // finish is deferred to the alert's hide callback, so the confirmation
                        // stays visible for its 700 ms before the screen closes.
                        Alerter.create(activity)
                                .setText(Message)
                                .setBackgroundColor(R.color.red)
                                .setDuration(700)
                                .setOnHideListener(new OnHideAlertListener() {
                                    @Override
                                    public void onHide() {
                                        finish();
                                    }
                                })
                                .show();



                        // The saved name is stored both as nickname and as name, and years, sex
                        // and locate are passed on under matching keys.
                        M.setMB_ID(id, activity);
                        M.setNick(name, activity);
                        M.setName(name, activity);
                        M.setToken("token:", activity);
                        GlobalFunctions.OneSignal_Group_add("age",years);
                        GlobalFunctions.OneSignal_Group_add("sex",sex);
                        GlobalFunctions.OneSignal_Group_add("locate",locate);
                    }

                } catch (Exception e) {
                    M.hideLoadingDialog();

                    String Message = "네트워크 오류입니다";
                    GlobalFunctions.Alerter_Custom(activity, Message, 700);

                }
            } catch (Exception e) {
                M.hideLoadingDialog();

                String Message = "네트워크 오류입니다";
                GlobalFunctions.Alerter_Custom(activity, Message, 700);

            }
        }
    }

    /**
     * Static helper that blocks the calling thread while it downloads and decodes an image,
     * returning null on any failure. A content length of -1 (unknown) or 0 makes the
     * BufferedInputStream constructor throw, which the catch turns into a null result.
     */
    static public Bitmap getImageFromURL(String imageURL) {
        Bitmap imgBitmap = null;
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;

        try {
            URL url = new URL(imageURL);
            conn = (HttpURLConnection)url.openConnection();
            conn.connect();

            int nSize = conn.getContentLength();
            bis = new BufferedInputStream(conn.getInputStream(), nSize);
            imgBitmap = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream and then disconnects, on success or failure, with close errors
            // ignored.
            if ( bis != null ) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
            if ( conn != null ) {
                conn.disconnect();
            }
        }

        return imgBitmap;
    }




}
