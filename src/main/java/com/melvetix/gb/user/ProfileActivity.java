/*
 * Collects a nickname, optional profile text and an optional photo from a newly signed-in user and
 * registers them with the server. On creation it reads the login extras from the launching Intent,
 * gathers the push player id, phone number and stored agreement values, and calls comment_insert.
 * If the server already knows the id, comment_insert opens MainActivity; otherwise it reveals the
 * agreement form. The nickname must pass a server check that sets check_nick before the agree
 * button builds the register URL into the url field. SendHttpRequestTask then sends that URL with
 * or without the picked image file and, on statusCode 1, stores the member data and opens
 * MainActivity. The close button and the back key both unlink the Kakao account and return to
 * CLoginActivity.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.helper.M;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.util.helper.log.Logger;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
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

public class ProfileActivity extends AppCompatActivity {

    /**
     * The agreement form stays hidden until comment_insert reports an unknown id or fails, so
     * already registered users never see it.
     */
    private RelativeLayout agreement;

    Activity activity=ProfileActivity.this;
    /**
     * onKeyDown starts the unlink only while this static flag is false.
     */
    private static boolean EXITBack = false;
    private String appUrl;
    /**
     * PhoneNum and the Agree fields are appended to the register URL exactly as they are stored
     * here.
     */
    private String PhoneNum;
    private String Agree01;
    private String Agree02;
    private String Agree03;
    /**
     * Encoded once in onCreate, because the register URL appends it without further encoding.
     */
    private String AgreeTime;
    private String token;

    boolean m_b=true;

    private Button check_b;

    /**
     * Set to true only by a "true" answer in newRequest_nick_check, and reset to false each time
     * the check button sends a new request.
     */
    boolean check_nick=false;     //닉네임사용유무
    /**
     * Set by onActivityResult; chooses between the upload branch and the no-photo branch of the
     * agree button.
     */
    boolean pick_img=false;     //이미지선택
    RelativeLayout agree_btn;

    private String mode;
    private String id;
    private String password;
    private String name;
    private String email;
    private String playerid;
    private String mb_nick;
    private String mb_profile;
    /**
     * Taken from the launch extras; the no-photo branch sends it both as profileImgUrl and as
     * img_path.
     */
    private String profileImgUrl;
    private String profileImgUrlThumb;
    /**
     * Set by onActivityResult from the first picked file; getPath turns it back into a path for
     * the upload.
     */
    private Uri uri;
    /**
     * Full register URL built by the agree button and read by SendHttpRequestTask through
     * ProfileActivity.this.url, so it must be assigned before execute is called.
     */
    private String url;

    private EditText nick_name;
    private EditText etc_info;
    private EditText work;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);


        // Base for the nickname-check and register URLs; the stored token replaces any ":token:"
        // placeholder in the nickname-check request.
        appUrl=M.getProfile_app_url(activity);
        token = M.getToken(activity);

        // setStatusBarColor exists only from API 21 on; Color.parseColor throws
        // IllegalArgumentException if the stored colour string is malformed.
        if (Build.VERSION.SDK_INT >= 21) {
            String sColor = M.getProfile_primary_dark(activity);   //기본색상
            int primary_dark = Color.parseColor(sColor);
            getWindow().setStatusBarColor(primary_dark);
        }

        // 약관수락 로딩
        agreement=(RelativeLayout)findViewById(R.id.agreement);
        agreement.setVisibility(View.GONE);

        // getExtras() is null when the activity starts without extras, so a launch without extras
        // fails here; a missing key yields "".
        mode=getIntent().getExtras().getString("mode", "");
        Log.e("mode", mode);

        M.setLoginMode(mode,ProfileActivity.this);
        // The password is read only in email mode and stays null otherwise; only the email-mode
        // URLs use it.
        if (mode.equals("email")) {
            password=getIntent().getExtras().getString("password", "");

        }

        id=getIntent().getExtras().getString("id", "");
        Log.e("id", id);
        // Must run after id is read, because the check sends that id; the request is asynchronous,
        // so onCreate carries on and the activity may finish later when the answer arrives.
        comment_insert();
        name=getIntent().getExtras().getString("name", "");
        email=getIntent().getExtras().getString("email", "");

        profileImgUrl=getIntent().getExtras().getString("profileImgUrl", "");
        Log.e("profileImgUrl", profileImgUrl);

        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();

        boolean hasPrompted = status.getPermissionStatus().getEnabled();
        boolean isSubscribed = status.getSubscriptionStatus().getSubscribed();
        boolean userSubscriptionSetting = status.getSubscriptionStatus().getUserSubscriptionSetting();

        // The player id can be null before the push subscription exists; string concatenation then
        // puts the text null into the register URL.
        playerid = status.getSubscriptionStatus().getUserId();
        Log.e("playerid", String.valueOf(playerid));
        try {
            M.setPlayerid(playerid, activity);
        }  catch (Exception e) {
        }

        try {

            // Any exception from the phone lookup falls back to an empty phone number instead of
            // aborting setup.
            PhoneNum= GlobalFunctions.phoneNum(activity);
            Log.e("PhoneNum", PhoneNum);
        }  catch (Exception e) {
            PhoneNum="";
        }
        Agree01="agree";
        Agree02="agree";
        Agree03=M.getPushAgreement(activity);
        Log.e("Agree03", Agree03);
        AgreeTime=M.getPushAgreementTime(activity);
        // For example, a stored time containing a space becomes "+" here.
        AgreeTime= URLEncoder.encode(AgreeTime);
        Log.e("AgreeTime", AgreeTime);



        setCustomActionBar();


        ImageView profile_img=(ImageView)findViewById(R.id.profile_img);
        try {

            // Shows the login profile image cropped to a circle and falls back to the bundled
            // profile_img drawable when loading fails.
            Glide
                    .with(activity)
                    .load(profileImgUrl)
                    .bitmapTransform(new CropCircleTransformation( activity)).error(R.drawable.profile_img).into(profile_img);
        } catch (Exception e) {
        }


        nick_name=(EditText)findViewById(R.id.nick_name);
        try {
            // Prefills the nickname with the login name, but the user still has to press the check
            // button before registering.
            nick_name.setText(name);
        }  catch (Exception e) {
        }

        Button check_b = (Button) findViewById(R.id.check_button);

        check_b.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                mb_nick = nick_name.getText().toString().trim();
                // A trimmed nickname must be at least two characters: "A" triggers the
                // enter-nickname alert, while "AB" is sent for checking.
                if(mb_nick.length()<=1){

                    String Message="닉네임을 입력해주세요";
                    GlobalFunctions.Alerter_Custom(activity,Message,700);
                }else{
                    // Cleared before each request so that an earlier success does not survive a
                    // later "false" or "admin" answer.
                    check_nick=false;
                    try {
                        String url = appUrl + "api.php?cmd=nick_check&nick=";
                        // The base URL goes through M.parseURL before the nickname is appended,
                        // and the nickname is URL-encoded last, so "my nick" is sent as "my+nick".
                        url = M.parseURL(url,activity);
                        url = url+URLEncoder.encode(mb_nick);

                        newRequest_nick_check(url);

                    } catch (Exception e) {
                    }
                }
            }


        });

        etc_info= (EditText)findViewById(R.id.etc_info);

        agree_btn = (RelativeLayout)findViewById(R.id.agree_button);
        agree_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Newlines become <br> before encoding, so "a\nb" becomes "a<br>b" and is sent as
                // "a%3Cbr%3Eb".
                mb_profile = etc_info.getText().toString().replaceAll("\n", "<br>");
                mb_profile = URLEncoder.encode(mb_profile);
                Log.e("mb_profile", mb_profile);

                // Registration goes ahead only after a successful nickname check; otherwise the
                // else branch explains why it was refused.
                if(check_nick==true){

                    if(pick_img==true){
                        // 사진을 선택한경우
                        if (mode.equals("email")) {

                            // Email mode uses cmd=register_ and adds the encoded password, while
                            // other modes use cmd=register; id, profileImgUrl, playerid and
                            // PhoneNum are appended unencoded.
                            url = appUrl + "api.php?cmd=register_&mode="+ mode +"&id=" +  id + "&name=" + URLEncoder.encode(mb_nick) + "&email=" + URLEncoder.encode(email) + "&profileImgUrl=" + profileImgUrl + "&playerid=" + playerid + "&PhoneNum=" + PhoneNum + "&Agree01=" + Agree01+ "&Agree02=" + Agree02+ "&Agree03=" + Agree03+ "&mb_profile=" + mb_profile+"&AgreeTime=" + AgreeTime + "&password=" + URLEncoder.encode(password);

                        }else {

                            url = appUrl + "api.php?cmd=register&mode="+ mode +"&id=" +  id + "&name=" + URLEncoder.encode(mb_nick) + "&email=" + URLEncoder.encode(email) + "&profileImgUrl=" + profileImgUrl + "&playerid=" + playerid + "&PhoneNum=" + PhoneNum + "&Agree01=" + Agree01+ "&Agree02=" + Agree02+ "&Agree03=" + Agree03+ "&mb_profile=" + mb_profile+"&AgreeTime=" + AgreeTime;


                        }
                        // 비밀번호는 로그에 남기지 않음
                        Log.e("url01", url.replaceAll("&password=[^&]*", "&password=***"));
                        // The resolved local file path goes in as params[0], and the status and
                        // privacy values are both "1".
                        String img=getPath(uri);
                        Log.e("img", img);
                        SendHttpRequestTask t = new SendHttpRequestTask();
                        t.execute(img, "1", "1"); //파일경로, 상태, 공개여부

                    }else{
                        // 사진을 선택하지 않는경우
                        if (mode.equals("email")) {

                            // Without a photo the file path passed to the task is null, and
                            // img_path repeats the login profile image URL instead.
                            url = appUrl + "api.php?cmd=register_&mode="+ mode +"&id=" +  id + "&name=" + URLEncoder.encode(mb_nick) + "&email=" + URLEncoder.encode(email) + "&profileImgUrl=" + profileImgUrl + "&playerid=" + playerid + "&PhoneNum=" + PhoneNum + "&Agree01=" + Agree01+ "&Agree02=" + Agree02+ "&Agree03=" + Agree03+ "&mb_profile=" + mb_profile+"&AgreeTime=" + AgreeTime+ "&password=" + URLEncoder.encode(password)+"&img_path=" + profileImgUrl;

                        }else{

                            url = appUrl + "api.php?cmd=register&mode="+ mode +"&id=" +  id + "&name=" + URLEncoder.encode(mb_nick) + "&email=" + URLEncoder.encode(email) + "&profileImgUrl=" + profileImgUrl + "&playerid=" + playerid + "&PhoneNum=" + PhoneNum + "&Agree01=" + Agree01+ "&Agree02=" + Agree02+ "&Agree03=" + Agree03+ "&mb_profile=" + mb_profile+"&AgreeTime=" + AgreeTime+"&img_path=" + profileImgUrl;

                        }
                        // 비밀번호는 로그에 남기지 않음
                        Log.e("url02", url.replaceAll("&password=[^&]*", "&password=***"));
                        SendHttpRequestTask t = new SendHttpRequestTask();
                        t.execute(null, "1", "1");   //파일경로, 상태, 공개여부
                    }
                }else{
                    // Re-reads the nickname only to choose the alert: too short, or not yet
                    // checked for duplicates.
                    String mb_nick = nick_name.getText().toString().trim();
                    if(mb_nick.length()<=1){

                        String Message="닉네임을 입력해주세요";
                        GlobalFunctions.Alerter_Custom(activity,Message,700);
                    }else{
                        String Message="닉네임 중복확인 후 진행해주세요";
                        GlobalFunctions.Alerter_Custom(activity,Message,700);
                    }

                }

            }
        });
    }

    /**
     * Asks the server whether mb_id is already registered. An exact "true" stores the id, sets the
     * token and opens MainActivity in place of this screen; any other body or a network error
     * shows the agreement form so the user can register.
     */
    public void comment_insert(){

        String url = M.getProfile_app_url(ProfileActivity.this) + "api.php";

        url=url+ "?cmd=set_check_id_in_profile&mb_id="+id;


        // The id is appended unencoded, and any ":token:" placeholder is replaced with the stored
        // token.
        StringRequest req = new StringRequest(Request.Method.GET, url.replace(":token:", M.getToken(ProfileActivity.this)),

                new Response.Listener<String>() {  // response 리스너
                    @Override

                    public void onResponse(String response) {



                        // Only an exact "true" counts; "false", an empty body or a padded " true"
                        // all reveal the form.
                        if(response.equals("true")){

                            agreement.setVisibility(View.GONE);
                            M.setMB_ID(id,activity);
                            // Stores the literal string "token:", exactly as the register success
                            // path in SendHttpRequestTask does.
                            M.setToken("token:", activity);
                            Log.e("ID", "true");

                            Intent intent_notify = new Intent(activity, MainActivity.class);
                            startActivity(intent_notify);
                            finish();
                            overridePendingTransition(0,0); // 인텐트 효과 없애기
                        }else{
                            Log.e("ID", "false");
                            agreement.setVisibility(View.VISIBLE);
                        }






                    }

                },

                // 에러 발생시 호출될 리스너 객체
                new Response.ErrorListener() {

                    @Override

                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the form is still shown, so registration stays
                        // possible once the network returns.
                        agreement.setVisibility(View.VISIBLE);
                        GlobalFunctions.Alerter_Custom(activity,"네트워크 오류입니다",700);
                    }

                }

        ) {
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Installs the toolbar as the support action bar with a custom layout: a white title "basic
     * profile setup" on grey #878787. The close button unlinks the account.
     */
    private void setCustomActionBar() {
        // 툴바 참조
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 기본 액션바로 등록
        setSupportActionBar(toolbar);
        // Zero insets let the custom action bar view span the full toolbar width.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);



        int primary = Color.parseColor("#878787");
        actionBar.setBackgroundDrawable(new ColorDrawable(primary));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(primary));

        TextView title= (TextView) findViewById(R.id.title);
        title.setText("기본 프로필 설정");
        title.setTextColor( Color.parseColor("#ffffff"));


        LinearLayout close_btn = (LinearLayout) findViewById(R.id.close_btn);

        close_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every unlink callback except onFailure returns to the login screen; on failure
                // the error is only logged and the user stays here.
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
     * Replaces this screen with CLoginActivity so that back does not return to the unfinished
     * profile.
     */
    public void redirectLoginActivity() {
        final Intent intent = new Intent(activity, CLoginActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0); // 인텐트 효과 없애기
    }

    /**
     * Public and taking a View so the layout can bind it as a click handler; the configuration
     * picks a single image from a three-column grid, hides GIFs and uses the colorPrimary toolbar
     * colour.
     */
    public void ProfileImgPick(android.view.View view) {

        PickConfig pickConfig = new PickConfig.Builder(activity)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .spanCount(3)
                .showGif(false)
                .checkImage(false)
                .useCursorLoader(false)
                .toolbarColor(R.color.colorPrimary)

                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result with request code 10607 is handled; the picked paths arrive in
        // the extra_string_array_list string list.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> pick = intent.getStringArrayListExtra("extra_string_array_list");
            ImageView profile_img=(ImageView)findViewById(R.id.profile_img);


            // Only the first picked path is used, and it is wrapped as a file URI.
            uri = UriUtil.generatorUri(pick.get(0),"file");

            String img=getPath(uri);
            Glide.with(activity).load(img).bitmapTransform(new CropCircleTransformation( activity)).error(R.drawable.profile_img).into(profile_img);
            // From now on the agree button takes the upload branch with this image.
            pick_img=true;

        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The unlink callbacks redirect to the login screen, while onFailure only logs;
            // exceptions thrown when starting the unlink are ignored.
            if (!EXITBack) {
                try {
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

                } catch (Exception e) {
                }
            }
        }

        // The key event is always passed on afterwards, so default back handling is not
        // suppressed.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Sends the nickname check and compares the body with three exact values. "true" reports the
     * nickname as available and sets check_nick, "false" reports a duplicate, and "admin" reports
     * a name that may not be used. Any other body, or an error, shows nothing and leaves
     * check_nick false.
     */
    private void newRequest_nick_check(String url) {

        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url.replace(":token:", token), new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {
                Log.e("response", response);

                if(response.equals("true")){
                    String Message="사용가능한 닉네임입니다";
                    GlobalFunctions.Alerter_Custom(activity,Message,700);

                    check_nick=true;

                }
                if(response.equals("false")){
                    String Message="중복된 닉네임이 존재합니다";
                    GlobalFunctions.Alerter_Custom(activity,Message,700);
                }
                if(response.equals("admin")){
                    String Message="사용할 수 없는 닉네임입니다";
                    GlobalFunctions.Alerter_Custom(activity,Message,700);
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
     * Looks up the MediaStore DATA column for the URI and falls back to uri.getPath() when the
     * resolver returns no cursor; a null URI returns null.
     */
    public String getPath(Uri uri) {
        String path = null;
        if(uri!=null) {
            String[] projection = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {

                // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
                // DATA column.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                path = cursor.getString(column_index);
                cursor.close();
            } else {

                path = uri.getPath();
            }
        }
        return path ;
    }



    /**
     * Blocking network download, so it has to run off the main thread, where Android throws
     * NetworkOnMainThreadException. It returns null on any failure or on data BitmapFactory cannot
     * decode.
     */
    public static Bitmap getImageFromURL(String imageURL) // URL로부터 이미지 가져오기
    {
        Bitmap imgBitmap = null;
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;

        try
        {
            URL url = new URL(imageURL); // URL 주소를 이용해서 URL 객체 생성
            conn = (HttpURLConnection)url.openConnection(); // 웹 서버 접속
            conn.connect(); // 접속
            // A known length sizes the buffer to fit the whole image, so a 20480-byte image gets a
            // 20480-byte buffer; an unknown length of -1 uses the default buffer.
            int nSize = conn.getContentLength();
            //-- 연결 스트림을 버퍼 스트림으로 전환 처리 --//
            bis = nSize > 0 ? new BufferedInputStream(conn.getInputStream(), nSize) : new BufferedInputStream(conn.getInputStream());
            imgBitmap = BitmapFactory.decodeStream(bis);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The stream is closed before disconnecting, and errors on close are ignored because
            // the bitmap is already decoded.
            if(bis != null) { try{bis.close();} catch (IOException e){} }
            if(conn != null) { conn.disconnect(); }
        }
        return imgBitmap;
    }




    /**
     * Sends the register URL in the background with params of file path (may be null), status and
     * privacy. The loading dialog opens in onPreExecute, and each branch of onPostExecute hides
     * it.
     */
    private class SendHttpRequestTask extends AsyncTask<String, Void, String> {

        /**
         * Stays null when publishStatus throws, and null is then handed to onPostExecute.
         */
        String data;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            M.showLoadingDialog(activity);
        }


        @Override
        protected String doInBackground(String... params) {


            String filePath = params[0];
            String status = params[1];
            String privacy = params[2];

            try {


                // url 지정
                String url = M.parseURL(ProfileActivity.this.url,activity);

                // The fourth argument is passed as null; filePath is null when no photo was
                // picked.
                data = M.publishStatus(url, filePath, status, null, privacy);
                Log.e("send", "01");
            } catch (Exception e) {
                e.printStackTrace();

                String Message="네트워크 오류입니다";
                GlobalFunctions.Alerter_Custom(activity,Message,700);
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {


                Log.e("result", result);

                // If any step here throws, including a null result, the catch blocks hide the
                // dialog and show the network-error alert.
                JSONObject object = M.stringToJSONObject(result);

                try {
                    // Any statusCode other than 1 is reported as "member already registered", so 0
                    // gives that alert; a missing statusCode key makes getInt throw, and the
                    // network-error alert is shown instead.
                    if (object.getInt("statusCode")!=1 ){

                        M.hideLoadingDialog();

                        String Message="이미 등록된 회원정보입니다";
                        GlobalFunctions.Alerter_Custom(activity,Message,700);

                    }else{

                        M.hideLoadingDialog();
                        String Message="회원가입이 완료되었습니다";
                        // The move to MainActivity waits for the alert to hide after its 700 ms
                        // display, so the member data stored below is already saved when
                        // MainActivity starts.
                        Alerter.create(ProfileActivity.this.activity)
                                .setText(Message)
                                .setBackgroundColor(R.color.red)
                                .setDuration(700)
                                .setOnHideListener(new OnHideAlertListener() {
                                    @Override
                                    public void onHide() {
                                        Intent intent_notify = new Intent(activity, MainActivity.class);
                                        startActivity(intent_notify);
                                        finish();
                                        overridePendingTransition(0,0); // 인텐트 효과 없애기
                                    }
                                })
                                .show();


                        M.setMB_ID(id,activity);
                        // The checked nickname is stored both as the nick and as the name.
                        M.setNick(mb_nick,activity);
                        M.setName(mb_nick, activity);

                        M.setToken("token:", activity);

                    }
                } catch (Exception e) {
                    M.hideLoadingDialog();
                    String Message="네트워크 오류입니다";
                    GlobalFunctions.Alerter_Custom(activity,Message,700);
                }
            } catch (Exception e) {
                M.hideLoadingDialog();
                String Message="네트워크 오류입니다";
                GlobalFunctions.Alerter_Custom(activity,Message,700);
            }
        }
    }
}
