/*
 * Shows one board post as a server-rendered page in a WebView and surrounds it with native
 * controls for comments, reviews, likes, sharing and push-to-talk voice comments. onCreate reads
 * the board and post identifiers from the launching Intent, builds the api.php URLs and a
 * form-encoded POST body, configures the WebView, and fires newRequest, whose parseJson fills the
 * counters, the like icon and the audio play buttons. Most write actions send a GET to api.php and
 * then either re-post the callback page into the WebView or call newRequest again so the counters
 * refresh. Page scripts call back into the activity through WebAppInterface, registered under the
 * name "Android". Voice comments are recorded by viewTouch into one fixed file on external storage
 * and uploaded by Send_Audio as multipart form data.
 */
package com.melvetix.gb.open_target;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melvetix.gb.Adapter.RecyclerViewAdapter;
import com.melvetix.gb.R;
import com.melvetix.gb.app.AppController;
import com.melvetix.gb.app.GlobalFunctions;
import com.melvetix.gb.dialog.CustomProgressDialog;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfoForm;
import com.melvetix.gb.items.ItemInfo_recycler_01;
import com.melvetix.gb.items.ItemInfo_v2;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.squareup.picasso.Picasso;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondActivity_Webview_review extends AppCompatActivity  {

    /**
     * Assigned in onCreate to a handler whose switch has a single empty case, so a message posted
     * to it is received on the main thread and then dropped.
     */
    public static Handler MyHandler;
    /**
     * Static reference to the latest created instance, set in onCreate; the review and reply
     * dialogs reach it as SecondActivity_Webview_review.mContext to own their warning dialogs, and
     * the cancel toast in viewTouch uses it.
     */
    public static Context mContext;

    private KPSwitchPanelLinearLayout mPanelRoot;
    private ImageView rec_btn;

    private LinearLayout rec_logined;
    private LinearLayout rec_nologin;

    /**
     * MyActivity and MyActivity2 both point at the current instance after onCreate; webviewAlert
     * builds its AlertDialogs on MyActivity2.
     */
    public static Activity MyActivity = null;
    /**
     * Computed once when the class loads, from the external storage root, so the recording path
     * does not change while the process lives.
     */
    private static final String RECORDED_FILE = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Every recording writes to this single path, replacing the previous take, and Send_Audio
     * reads the same path back for upload; a new press therefore discards any earlier recording
     * that was not sent.
     */
    static final String mFilePath = RECORDED_FILE + "/record.mp3";
    public static Activity MyActivity2 = null;
    private static final String TAG = "TestImageGetter";
    /**
     * Set to true after a comment or deletion dialog is confirmed; CustomWebChromeClient then
     * scrolls the page to the bottom when loading reaches 100 so the new comment is in view.
     * Nothing in this class sets it back to false, so later loads scroll down too.
     */
    boolean comment_in = false;
    private Context context = this;

    /**
     * Item id used both when adding the image-save entry in onCreateContextMenu and when matching
     * the clicked item in its listener.
     */
    static final int MENU_IMG_SAVE = 1;
    /**
     * Static holder for the link or image URL under the last long press; onCreateContextMenu
     * writes it and the menu listener reads it when the save item is chosen.
     */
    static String LongClickURL = null;

    private LinearLayout info_box;

    private Button modify_btn;
    private Button delete_btn;
    private Button send_btn_text;
    private EditText send_edt;

    private KakaoLink kakaoLink;
    private KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder;
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    private FloatingActionButton modify_fab;

    private RecyclerViewAdapter mRecyclerAdapter;

    private int position;

    private LinearLayout adView;
    private AdView adView2;

    private String TEXT;
    private String Comment;
    private ListView mLv;
    private TextView mTv;
    private EditText Content_edit;

    private ImageView toBefore;
    private ImageView toNext;
    private ImageView logo_title;

    private NestedScrollView nestedScrollView;

    private WebView MyWebView;

    /**
     * bo_name, wr_id and bo_table come from the launching Intent and are appended to the api.php
     * URLs; owner_id, wr_num, pic and subject are refilled by parseJson when the detail response
     * arrives.
     */
    private String bo_name;
    private String wr_id;
    private String bo_table;
    private String owner_id;
    private String get_short_url;
    private String pic;
    private String firstActivity_check;
    private String wr_num;
    private String wr_name;

    private String owner_name;
    /**
     * Folder URL for the board's attachments: the profile app URL, then "data/file/", then
     * bo_table; parseJson appends "/" and wr_file to build an image URI.
     */
    String gifUrl;
    private String subject;
    private String comment_fake;
    private String target_skin;
    /**
     * The "CALLBACK_URL" Intent extra; initializeWebView and every onResume post postData to this
     * page.
     */
    private String GET_URL;
    /**
     * posts_detail URL built in onCreate; newRequest(url) is the shared refresh that likes, share
     * counts and finished voice uploads all call.
     */
    private String url;
    private String short_url;
    private String txtContent;
    private String url_comments;
    private String wr_csy;
    private String wr_file;
    private View view;
    private View view01;
    private View view02;
    private View view03;
    private View view04;

    private ImageView indicator;

    private TextView mTitleTextView;

    private LinearLayout adView_Custom;

    private InterstitialAd interstitialAd;
    private NativeExpressAdView mNativeExpressAdView;
    /**
     * Body sent with every WebView POST in this class, built once in onCreate from the skin type
     * and member id.
     */
    private byte[] postData;
    private LinearLayout comment_best;
    private String target_url;

    private CustomProgressDialog customProgressDialog;

    private StaggeredGridLayoutManager layoutManager;
    private List<ItemInfo_v2> mItemList;
    Fragment cur_fragment = new Fragment();

    private RecyclerView recyclerView;

    private List<ItemInfo_recycler_01> itemInfo_recycler_01;
    private List<ItemInfo_v2> mNBItems;
    private List<ItemInfo_v2> mRecycleItems;
    private ItemInfoForm itemInfo;

    private ImageView m_play;
    private ImageView m_play_play;

    private boolean isInit = false;
    private Handler mUiHandler = new Handler();
    private boolean dragState = false;

    private ImageButton search_button;

    MediaPlayer player;
    MediaPlayer player2;
    private View playView = null;
    private View playView2 = null;

    /**
     * Recording clock state. starttime is the uptime when recording began; updateTimer writes
     * elapsed time into timeInMilliseconds and updatedtime. timeSwapBuff is only ever set to 0
     * here, so updatedtime equals the elapsed time.
     */
    long starttime = 0L;
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedtime = 0L;
    HttpURLConnection conn;

    /**
     * Set to 0 when recording starts and back to 1 whenever a recording ends, is discarded or is
     * cancelled.
     */
    int t = 1;
    int secs = 0;
    int mins = 0;
    int milliseconds = 0;
    /**
     * True while the bottom bar is in its normal place; onScrollChange flips it so the hide
     * animation starts once per downward scroll and is reset once per upward scroll or on reaching
     * the end.
     */
    boolean scrolled = true;

    private String T;

    /**
     * Upload buffer state shared by Send_Audio; maxBufferSize caps each read and write chunk at
     * 1024 * 1024 = 1,048,576 bytes.
     */
    byte[] buffer;
    int bufferSize;
    int bytesRead, bytesAvailable, maxBufferSize = 1024*1024;

    ImageButton imgBtn;
    MediaRecorder recorder;
    TextView txt;
    TextView timer;
    EditText recomment_text;

    private ExpectAnim expectAnimMove;
    private ExpectAnim expectAnimMoveBottom;


    /**
     * Bound to the main looper so the runnables posted here, including the one posted from
     * Send_Audio's background thread, run on the UI thread and can touch views.
     */
    Handler mhandler = new Handler(Looper.getMainLooper());

    /**
     * Recording clock. It takes elapsed = uptime - starttime and splits it into minutes and
     * seconds. For example, 75,400 ms gives secs = 75, mins = 1 and secs = 75 % 60 = 15, shown as
     * "01:15". It reposts itself until viewTouch calls removeCallbacks; the secs and T fields it
     * leaves behind are read by the release check and by Send_Audio.
     */
    public Runnable updateTimer = new Runnable() {
        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - starttime;
            updatedtime = timeSwapBuff + timeInMilliseconds;

            secs = (int) (updatedtime / 1000);
            mins = secs / 60;
            secs = secs % 60;

            T = String.format("%02d",mins) + ":" + String.format("%02d",secs);
            timer.setText(T);
            timer.setTextColor(Color.RED);

            mhandler.postDelayed(this, 0);
        }
    };

    /**
     * Push-to-talk handler for the record button. DOWN starts a fresh recorder and the clock; UP
     * inside the button sends the take unless it is under a second; UP outside cancels; MOVE only
     * updates the status line. It returns false, so the button still runs its own touch handling,
     * such as its pressed state.
     */
    View.OnTouchListener viewTouch = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if(v.getId() == R.id.main_record){
                        // A recorder left from an earlier press is stopped and released first, so
                        // only one MediaRecorder holds the microphone at a time.
                        if (recorder != null) {
                            recorder.stop();
                            recorder.release();
                            recorder = null;
                        }

                        // Configured for microphone input written as MPEG-4 at mFilePath. If
                        // prepare or start throws, only a log line is written and the status text
                        // below still switches to the recording message.
                        recorder = new MediaRecorder();
                        recorder.setOutputFile(mFilePath);
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                        try {
                            recorder.prepare();
                            recorder.start();
                            // The clock starts only after start() succeeds, so on a failed start
                            // starttime stays 0 and the timer is not posted.
                            starttime = SystemClock.uptimeMillis();
                            mhandler.postDelayed(updateTimer, 0);
                            t = 0;
                        } catch (Exception ex) {
                            Log.d("SampleAudioRecorder", "Exception : ", ex);
                        }
                        txt.setBackgroundColor(getResources().getColor(R.color.recording));
                        txt.setText("녹음 중 입니다. 취소하려면 바깥으로 이동하세요.");
                        timer.setVisibility(View.VISIBLE);
                    }

                    break;

                case MotionEvent.ACTION_UP:

                    // The release point counts as inside when it lies within 0..width and
                    // 0..height of the button. For example, with a 120-pixel-wide button a release
                    // at x = 130 takes the cancel branch further down.
                    if ((event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight())) {

                        txt.setText("서버 전송 중...");
                        txt.setBackgroundColor(getResources().getColor(R.color.recording));

                        // secs is the seconds value last written by updateTimer. A release after
                        // 0.6 s leaves updatedtime at 600, so secs is 0 and the take is discarded
                        // instead of uploaded.
                        if (secs < 1) {
                            if(recorder != null){
                                // stop() can throw when too little was recorded; release() still
                                // runs in the catch so the native recorder is freed either way.
                                try {
                                    recorder.stop();
                                    recorder.release();
                                } catch (Exception e) {
                                    recorder.release();
                                }
                            }
                            // Every clock field returns to its idle value and the timer runnable
                            // is removed before the break, so the next press starts from zero and
                            // no upload happens.
                            recorder = null;

                            GlobalFunctions.Toast_Bottom(SecondActivity_Webview_review.this, "녹음 시간이 너무 짧습니다.");
                            txt.setBackgroundColor(getResources().getColor(R.color.non_recording));

                            txt.setText("눌러서 녹음 시작");
                            starttime = 0L;
                            timeInMilliseconds = 0L;
                            timeSwapBuff = 0L;
                            updatedtime = 0L;
                            t = 1;
                            secs = 0;
                            mins = 0;
                            milliseconds = 0;
                            mhandler.removeCallbacks(updateTimer);
                            timer.setVisibility(View.INVISIBLE);
                            break;
                        }

                        // 녹음이 끝나서 녹음 중지
                        try {
                            // With no active recorder there is nothing to upload, so the case ends
                            // here without starting Send_Audio.
                            if (recorder == null) {
                                break;
                            }
                            recorder.stop();
                            recorder.release();
                            recorder = null;
                            starttime = 0L;
                            timeInMilliseconds = 0L;
                            timeSwapBuff = 0L;
                            updatedtime = 0L;
                            t = 1;
                            secs = 0;
                            mins = 0;
                            milliseconds = 0;
                            mhandler.removeCallbacks(updateTimer);
                            t = 1;
                            timer.setVisibility(View.INVISIBLE);
                        }
                        catch(Exception e){
                            GlobalFunctions.Toast_Bottom(SecondActivity_Webview_review.this, "녹음 시간이 너무 짧습니다.");
                            txt.setBackgroundColor(getResources().getColor(R.color.non_recording));
                            txt.setText("눌러서 녹음 시작");
                            recorder = null;
                            starttime = 0L;
                            timeInMilliseconds = 0L;
                            timeSwapBuff = 0L;
                            updatedtime = 0L;
                            t = 1;
                            secs = 0;
                            mins = 0;
                            milliseconds = 0;
                            mhandler.removeCallbacks(updateTimer);
                            timer.setVisibility(View.INVISIBLE);
                            break;
                        }


                        // The upload starts only after the recorder has been stopped and released,
                        // so the file on disk is complete when Send_Audio opens it. The three null
                        // arguments are ignored by doInBackground.
                        Send_Audio action = new Send_Audio();
                        action.execute((Void) null, (Void) null, (Void) null);
                        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);


                    } else {
                        // Release outside the button cancels the take. The recorder is freed, the
                        // clock is reset and a cancel toast is shown; the file is left on disk and
                        // is replaced on the next press.
                        if(recorder != null){
                            try {
                                recorder.stop();
                                recorder.release();
                            } catch (Exception e) {
                                recorder.release();
                            }
                        }
                        recorder = null;
                        txt.setText("눌러서 녹음 시작");
                        starttime = 0L;
                        timeInMilliseconds = 0L;
                        timeSwapBuff = 0L;
                        updatedtime = 0L;
                        t = 1;
                        secs = 0;
                        mins = 0;
                        milliseconds = 0;
                        mhandler.removeCallbacks(updateTimer);
                        timer.setVisibility(View.INVISIBLE);
                        GlobalFunctions.Toast_Bottom(mContext, "녹음이 취소되었습니다.");

                    }
                    break;
                // Dragging changes only the status line: inside the button it shows the recording
                // message and keeps the button drawn pressed, outside it warns that lifting the
                // finger will cancel.
                case MotionEvent.ACTION_MOVE:
                    if ((event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight())) {

                        txt.setBackgroundColor(getResources().getColor(R.color.recording));
                        txt.setText("녹음 중 입니다. 취소하려면 바깥으로 이동하세요.");
                        timer.setVisibility(View.VISIBLE);
                        imgBtn.setPressed(true);
                    }
                    else
                    {
                        txt.setBackgroundColor(getResources().getColor(R.color.non_recording));
                        txt.setText("손을 떼시면 녹음이 취소됩니다.");
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Uploads the recorded file on a background thread. It returns "error" when building, sending
     * or reading the request fails and null on success; onPostExecute then resets the status line
     * and refreshes the post details in both cases.
     */
    class Send_Audio extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute(){
        }

        @Override
        protected String doInBackground(Void... params) {

            try {

                // The pattern yyyyMMddHHmmss yields 14 digits, followed by "_", the member id and
                // ".mp3"; the same name is sent both in the api.php registration and as the
                // multipart filename.
                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMddHHmmss");
                String filename = sdfNow.format(new Date(System.currentTimeMillis())) + "_" + M.getMB_ID(SecondActivity_Webview_review.this) + ".mp3";

                // The set_comment_rec registration is posted to the main looper and queued before
                // the file upload starts. It carries the same filename and T, the last "mm:ss"
                // text the clock displayed, as the duration.
                mhandler.postDelayed(new Runnable() {
                    public void run() {
                        String url_audio = M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=set_comment_rec&bo_name=" + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_review.this) + "&wr_comment=REC&wr_num=" + wr_num + "&fname=" + filename + "&time=" +  T;
                        newRequest_audio(url_audio);
                    }
                }, 0);

                // A missing file throws FileNotFoundException, which is an IOException, so this
                // case also returns "error".
                FileInputStream fileInputStream = new FileInputStream(new File(mFilePath));
                URL url = new URL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "UploadToServer.php");

                String lineEnd = "\r\n";
                String twoHyphens = "--";
                // The multipart boundary; the Content-Type header below and the delimiter lines
                // written to the body must use this same string.
                String boundary = "*****";

                // conn is a field so the response-reading block after this try can still reach the
                // connection.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

                conn.connect();

                //Send request
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // Part header: the boundary line, a Content-Disposition naming the form field
                // "uploaded_file" with the generated filename, then a blank line, after which the
                // raw file bytes follow.
                dos.writeBytes(twoHyphens + boundary + lineEnd + "Content-Disposition: form-data; name=\"uploaded_file\";filename=\"" + filename + "\"" + lineEnd + lineEnd);

                // Chunks are sized by available(), capped at maxBufferSize. For a 300,000-byte
                // file the first read fills 300,000 bytes; afterwards available() is 0, so the
                // next read asks for 0 bytes, returns 0 and ends the loop.
                bytesAvailable = fileInputStream.available();

                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                buffer = new byte[bufferSize];

                // Read file
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);

                while (bytesRead > 0) {
                    dos.write(buffer, 0, bufferSize);
                    bytesAvailable = fileInputStream.available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                }

                // The part ends with CRLF, and the body closes with the final delimiter
                // "--*****--".
                dos.writeBytes(lineEnd);
                dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

                // close streams
                fileInputStream.close();

                dos.flush();
                dos.close();

            } catch (MalformedURLException ex) {
                return "error";
            } catch (IOException ioe) {
                return "error";
            }

            //------------------ read the SERVER RESPONSE
            try {
                // The response lines are read and discarded; only a failure to read them changes
                // the result to "error".
                DataInputStream inStream = new DataInputStream(conn.getInputStream());
                String str;

                while ((str = inStream.readLine()) != null) {
                }
                inStream.close();

            } catch (IOException ioex) {
                return "error";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str){
            txt.setText("눌러서 녹음 시작");
            txt.setBackgroundColor(getResources().getColor(R.color.non_recording));

            newRequest(url);

            if ("error".equals(str)) {
                GlobalFunctions.Toast_Bottom(SecondActivity_Webview_review.this, getString(R.string.net_error_msg));
            } else {
                GlobalFunctions.Toast_Bottom(SecondActivity_Webview_review.this, "음성 녹음 댓글이 등록되었습니다");
            }
        }
    }

    /**
     * Page-load watcher. At 100 % it hides the info box and decides whether modify and delete are
     * shown. They are shown only when a token is stored (not the text "null") and the member
     * either owns the post or has level "10". Any exception hides both buttons. It also jumps to
     * the bottom when comment_in is set.
     */
    WebChromeClient CustomWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                AnimationUtils.loadAnimation(SecondActivity_Webview_review.this, R.anim.fade_in_logo);
                info_box.setVisibility(View.GONE);
                AnimationUtils.loadAnimation(SecondActivity_Webview_review.this, R.anim.fade_in_logo);

                try{
                    if (!M.getToken(SecondActivity_Webview_review.this).equals("null"))
                    {
                        // owner_id is filled by parseJson; if the page finishes before the detail
                        // response, owner_id is still null, the equals call throws, and the catch
                        // below hides both buttons.
                        if ( owner_id.equals(M.getMB_ID(SecondActivity_Webview_review.this)) || M.getProfile_MB_LEVEL(SecondActivity_Webview_review.this).equals("10") ){
                            delete_btn.setVisibility(View.VISIBLE);
                            modify_btn.setVisibility(View.VISIBLE);
                        }else{
                            delete_btn.setVisibility(View.GONE);
                            modify_btn.setVisibility(View.GONE);
                        }
                    }
                    else{
                        delete_btn.setVisibility(View.GONE);
                        modify_btn.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    delete_btn.setVisibility(View.GONE);
                    modify_btn.setVisibility(View.GONE);
                }

                if (comment_in == true) {
                    nestedScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_review);


        // The progress dialog has a transparent window background and cannot be cancelled by the
        // user, so it stays until code calls dismiss.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customProgressDialog.setCancelable(false);


        // setStatusBarColor exists only from API 21, hence the version check; the colour string
        // comes from the stored profile and must be parseable by Color.parseColor.
        if (Build.VERSION.SDK_INT >= 21) {
            int customColor = android.graphics.Color.parseColor(M.getProfile_primary_dark(SecondActivity_Webview_review.this));
            getWindow().setStatusBarColor(customColor);
        }

        // ADJUST_RESIZE makes the window shrink when the keyboard opens; isSoftKeyboardShown
        // relies on that shrunken scroll view height.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Also stores this instance in SecondActivity_Webview's static MyActivity slot, so code
        // there that uses that slot reaches this screen.
        MyActivity = this;
        MyActivity2 = this;
        SecondActivity_Webview.MyActivity = this;

        info_box = (LinearLayout) findViewById(R.id.info_box);
        info_box.setVisibility(View.GONE);
        mContext = this;


        Intent intent = getIntent();
        // The launching Intent must carry extras: getExtras() returns null when there are none,
        // and the getString calls here would then throw.
        bo_name = intent.getExtras().getString("bo_name");
        wr_id = intent.getExtras().getString("wr_id");
        bo_table = intent.getExtras().getString("bo_table");
        gifUrl = M.getProfile_app_url(SecondActivity_Webview_review.this) + "data/file/" + bo_table;


        target_skin = intent.getExtras().getString("target_skin");
        GET_URL = intent.getExtras().getString("CALLBACK_URL");
        // Any skin other than "review" is stored as the text "null", so the POST body carries only
        // one of those two values; a missing extra throws here because equals is called on null.
        if ( target_skin.equals( "review") ){
            target_skin = "review";

        }else{
            target_skin = "null";
        }

        // Form-encoded fields posted with every page load: check_hbb, check_type with the
        // normalised skin, and hbb_id with the member id.
        String post = "check_hbb=app_sub&check_type=" + target_skin + "&hbb_id=" + M.getMB_ID(this);
        postData = EncodingUtils.getBytes(post,"BASE64");

        final String url2 = M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_hit_update&bo_name=" + bo_name + "&wr_id=" + wr_id;
        String url3 = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_gnuboard_random&gnu_board_name=" , SecondActivity_Webview_review.this) + bo_name;


        // wr_num, pic and subject are read from the Intent only when this lookup throws; on the
        // usual path parseJson supplies them after the detail response arrives.
        try{
            firstActivity_check = intent.getStringExtra("firstActivity_check");
        }catch(Exception e){
            e.printStackTrace();
            wr_num = intent.getExtras().getString("wr_num");
            pic = intent.getExtras().getString("pic");
            subject = intent.getExtras().getString("subject");

        }

        Content_edit = (EditText) findViewById(R.id.Content_edit);
        send_btn_text = (Button) findViewById(R.id.send_btn_text);

        send_btn_text.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });

        // Outside comment admin mode, the send button starts with its idle background and the
        // field shows the comment hint; url_comments is reassigned later in onCreate either way.
        if (M.getAdmin_mode(SecondActivity_Webview_review.this).equals("comment")){
            url_comments = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_comments_get_fake" , SecondActivity_Webview_review.this);
        }else{
            send_btn_text.setBackground(getResources().getDrawable(R.drawable.chatting_send_bg));
            Content_edit.setHint(getString(R.string.piki_comment_error_msg));
        }

        // Send tap. Empty text does nothing. Without a token a login warning clears the field.
        // Otherwise guest rules decide: guest reply mode on with a GUEST id, or that mode off with
        // a normal id, posts the comment. Guest mode on with a GUEST id (reply mode off) shows the
        // warning. Every other mix, for example reply mode on with a normal id, also posts.
        send_btn_text.setOnClickListener (new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                if ( Content_edit.getText().length() > 0 ) {
                    if (M.getToken(SecondActivity_Webview_review.this).equals("null")) {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.Comment_login_ok))
                                .setContentText(getString(R.string.Comment_login_msg))
                                .setConfirmText(getString(R.string.Comment_login_cancel))
                                .showCancelButton(false)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.hide();
                                        Content_edit.setText("");
                                        Content_edit.setHint(getString(R.string.piki_comment_error_msg));
                                    }
                                })
                                .show();
                    }
                    else{
                        if (M.getGuestMode_reply(SecondActivity_Webview_review.this).equals("on") && M.getMB_ID(SecondActivity_Webview_review.this).contains("GUEST")) {
                            comment_insert();
                        } else if (!M.getGuestMode_reply(SecondActivity_Webview_review.this).equals("on") && !M.getMB_ID(SecondActivity_Webview_review.this).contains("GUEST")) {
                            comment_insert();
                        } else if (M.getGuestMode(SecondActivity_Webview_review.this).equals("on") && M.getMB_ID(SecondActivity_Webview_review.this).contains("GUEST")) {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.Comment_login_ok))
                                    .setContentText(getString(R.string.Comment_login_msg))
                                    .setConfirmText(getString(R.string.Comment_login_cancel))
                                    .showCancelButton(false)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.hide();
                                            Content_edit.setText("");
                                            Content_edit.setHint(getString(R.string.piki_comment_error_msg));
                                        }
                                    })
                                    .show();
                        } else {
                            comment_insert();
                        }
                    }
                }
            }
        });
        LinearLayout reply_share = (LinearLayout) findViewById(R.id.reply_share);
        reply_share.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogShare dialogShare = new DialogShare(SecondActivity_Webview_review.this);
                dialogShare.setCancelable(true);
                dialogShare.show();
            }
        });

        LinearLayout reply_good_layout = (LinearLayout) findViewById(R.id.reply_good_layout);
        // A like needs a stored token. M.parseURL is applied only to the fixed prefix, then
        // bo_name, wr_id and the member id are appended; newRequest_good fills the token
        // placeholder and refreshes the counts.
        reply_good_layout.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (M.getToken(SecondActivity_Webview_review.this).equals("null")) {
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.Comment_login_ok))
                            .setContentText(getString(R.string.Comment_login_msg))
                            .setConfirmText(getString(R.string.Comment_login_cancel))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.hide();
                                }
                            })
                            .show();
                }else{
                    String url_good = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_comments_good&bo_name=" , SecondActivity_Webview_review.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID( SecondActivity_Webview_review.this );
                    newRequest_good(url_good);
                }

            }
        });


        LinearLayout reply_comment = (LinearLayout) findViewById(R.id.reply_comment);
        reply_comment.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The send button background reflects whether the field holds at least one character,
        // switching between the active and idle drawables on each edit.
        Content_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() >= 1) {
                    send_btn_text.setBackground(getResources().getDrawable(R.drawable.reply_enterback));
                } else {
                    send_btn_text.setBackground(getResources().getDrawable(R.drawable.chatting_send_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        recyclerView = (RecyclerView) findViewById(R.id.more_story_view);


        itemInfo_recycler_01 = new ArrayList<>();
        MyWebView = (WebView) findViewById(R.id.MyWebView);
        initializeWebView(MyWebView);


        RelativeLayout bottom = (RelativeLayout) findViewById(R.id.bottom);
        LinearLayout submit_btn = (LinearLayout) findViewById(R.id.submit_btn);
        // Opens the star-rating review dialog; its submit path ends in review_insert.
        submit_btn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogReview dialogreview = new DialogReview(SecondActivity_Webview_review.this);
                dialogreview.setCancelable(true);
                dialogreview.show();
            }
        });


        // The animation moves the bottom bar to 90 dp past the parent's bottom edge and fades it
        // to 20 % opacity; start() plays it and reset() returns the bar to its laid-out place.
        expectAnimMove = new ExpectAnim()
                .expect(bottom)
                .toBe(Expectations.bottomOfParent().withMarginDp(-90), Expectations.alpha(0.2f))
                .toAnimation();


        nestedScrollView = (NestedScrollView) findViewById(R.id.second_nested);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                float progress = (scrollY * 2.0f / v.getMaxScrollAmount());
                // Scrolling down hides the bar unless the keyboard is up, so the input row stays
                // reachable while typing; scrolling up brings it back.
                if (scrollY > oldScrollY) {
                    if (scrolled == true && !isSoftKeyboardShown()) {
                        scrolled = false;
                        expectAnimMove.start().setDuration(500);
                    }
                }
                if (scrollY < oldScrollY) {
                    if (scrolled == false) {
                        scrolled = true;
                        expectAnimMove.reset();
                    }
                }
                // At the very end of the content the bar is restored. For example, with a
                // 3,000-pixel child in a 1,800-pixel viewport this fires at scrollY = 1,200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (scrolled == false) {
                        scrolled = true;
                        expectAnimMove.reset();
                    }
                }
            }
        });

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

        LinearLayout linear_scrollView = new LinearLayout(SecondActivity_Webview_review.this);
        // Horizontal list for related posts; the adapter is bound to mRecycleItems, which
        // parseJson_more clears and refills before notifying the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);


        mRecycleItems = new ArrayList<>();
        mRecyclerAdapter = new RecyclerViewAdapter(this, mRecycleItems);
        recyclerView.setAdapter(mRecyclerAdapter);


        itemInfo = new ItemInfoForm();
        // M.parseURL is applied only to the fixed prefix; bo_name, wr_id and the member id are
        // appended after it, unprocessed.
        url_comments = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_comments&bo_name=" , SecondActivity_Webview_review.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_review.this);
        url = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_detail&bo_name=" , SecondActivity_Webview_review.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_review.this);

        // The first detail load. Volley delivers the response later on the main thread, after
        // onCreate has finished finding the remaining views.
        newRequest( url );

        MyHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        break;
                }
            }
        };

        toNext = (ImageView) findViewById(R.id.to_next);
        toBefore = (ImageView) findViewById(R.id.to_before);

        int fab_icon_color = android.graphics.Color.parseColor("#7aa2df");
        toBefore.setColorFilter(fab_icon_color);
        toNext.setColorFilter(fab_icon_color);


        ImageView reply_icon = (ImageView) findViewById(R.id.reply_icon);
        int icon_color = android.graphics.Color.parseColor("#818484");
        reply_icon.setColorFilter(icon_color);


        modify_btn = (Button) findViewById(R.id.webview_modify);
        delete_btn = (Button) findViewById(R.id.webview_delete);


        mPanelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        rec_btn = (ImageView) findViewById(R.id.rec_btn);
        send_edt = (EditText) findViewById(R.id.Content_edit);
        send_btn_text = (Button) findViewById(R.id.send_btn_text);
        rec_logined = (LinearLayout) findViewById(R.id.rec_logined);
        rec_nologin= (LinearLayout) findViewById(R.id.rec_nologin);

        timer = (TextView) findViewById(R.id.timer);

        // rec_button
        if (M.getRec_on(SecondActivity_Webview_review.this).equals("on"))
        {
            rec_btn.setVisibility(View.VISIBLE);
        }else{
            rec_btn.setVisibility(View.GONE);
        }


        // Exactly one of the two recording panels becomes visible, chosen by whether a token is
        // stored; their layout default decides the other.
        if (M.getToken(SecondActivity_Webview_review.this).equals("null"))
        {
            rec_nologin.setVisibility(View.VISIBLE);
        }else{
            rec_logined.setVisibility(View.VISIBLE);
        }

        // KeyboardUtil tracks the keyboard for the panel layout, and this listener only logs the
        // change; KPSwitchConflictUtil lets rec_btn switch between the recording panel and the
        // soft keyboard.
        KeyboardUtil.attach(this, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                Log.d(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            }
        });
        KPSwitchConflictUtil.attach(mPanelRoot, rec_btn,  MyWebView);




        // Touching the page closes both the panel and the keyboard; returning false lets the
        // WebView still receive the touch for scrolling and links.
        MyWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                return false;
            }
        });

        imgBtn = (ImageButton)findViewById(R.id.main_record);
        imgBtn.setOnTouchListener(viewTouch);

        txt = (TextView) findViewById(R.id.main_text);
        txt.setText("눌러서 녹음 시작");
    }


    /**
     * Estimates the keyboard height as display height minus the status bar top minus the scroll
     * view height, and treats more than 200 pixels as shown. With a 1,920 display, a 72 status bar
     * and a 1,000 view the gap is 848, so it counts as shown; with an 1,800 view the gap is 48, so
     * it does not.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private boolean isSoftKeyboardShown() {
        final int softKeyboardHeight = 200;

        int viewHeight = nestedScrollView.getMeasuredHeight();

        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int statusBarHeight = r.top;

        int height = 0;

        // Both branches yield the display height in pixels, taken from getSize on API 13 and below
        // and from getHeight above.
        if (Build.VERSION.SDK_INT <= 13) {
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            height = point.y;
        } else {
            height = getWindowManager().getDefaultDisplay().getHeight();
        }
        int softKeypadHeight = height - statusBarHeight - viewHeight;

        return (softKeypadHeight > softKeyboardHeight);
    }


    /**
     * Reacts only to resultCode. 0 is passed up to this activity's caller. 1 re-posts the callback
     * page twice, through onResume and initializeWebView, and passes 1 up so the caller can
     * refresh as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (resultCode) {
            case 0: {
                setResult(0);

                break;
            }
            case 1: {
                onResume();
                initializeWebView(MyWebView);
                setResult(1);
                break;
            }
        }
    }


    /**
     * Display width in pixels from the default display of the given activity.
     */
    public static int getScreenWidth(Activity a) {
        Display display = a.getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Each release sits in its own try, so a player or ad view that was never created, and is
     * therefore null, does not skip the remaining steps or super.onDestroy().
     */
    @Override
    protected void onDestroy() {

        try {
            adView2.destroy();
        } catch (Exception e) {
        }

        try {
            player.stop();
            player.release();
            player = null;
        } catch (Exception e) {
        }

        try {
            player2.stop();
            player2.release();
            player2 = null;
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * Re-posts the callback page every time the screen comes to the foreground, so comments added
     * elsewhere appear; on first launch this follows the post already made in initializeWebView.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyWebView.postUrl(GET_URL, postData);


    }


    /**
     * Fetches the related-post list; a non-null response goes to parseJson_more, and network
     * errors are ignored, so the list stays as it was.
     */
    public void newRequest_more(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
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
     * Replaces the contents of mRecycleItems with the "posts" array and marks each item with check
     * "1"; a response without "posts" leaves the list untouched. A missing key inside an item
     * throws JSONException, which is only printed, leaving the items added before it.
     */
    public void parseJson_more(JSONObject response) {
        try{
            if (!response.isNull("posts")) {
                customProgressDialog.show();

                JSONArray feedArray = response.getJSONArray("posts");

                mRecycleItems.clear();

                for (int i = 0; i < feedArray.length(); i++) {

                        JSONObject postObj = (JSONObject) feedArray.get(i);

                        final ItemInfo_v2 item = new ItemInfo_v2();

                        item.setID(postObj.getString("wr_id"));
                        item.setSubject(postObj.getString("wr_subject"));
                        item.setPic(postObj.getString("pic"));
                        item.setBotable_name(postObj.getString("botable_name"));
                        item.setBotable(postObj.getString("bo_table"));
                        item.setTargetSkin(postObj.getString("wr_target_skin"));
                        item.setFile(postObj.getString("wr_file_content"));
                        item.setCheck("1");
                        mRecycleItems.add(item);
                }

                mRecyclerAdapter.notifyDataSetChanged();
                customProgressDialog.dismiss();
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }


    /**
     * Detail refresh for callers that need exceptions swallowed.
     */
    public void onResume2() {

        try {
            newRequest(url);
        } catch (Exception e) {
        }
    }


    /**
     * Shared detail refresh. Volley runs the request off the main thread and calls parseJson on
     * the main thread; error responses are ignored, so the previous values stay on screen.
     */
    public void newRequest(String url) {

        customProgressDialog.show();
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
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
        customProgressDialog.dismiss();
    }

    /**
     * Fills the header counters and the fields that other methods depend on: owner_id for
     * CustomWebChromeClient, wr_num for comments, txtContent, subject and pic for sharing. A
     * missing key throws JSONException, and everything after that key is skipped.
     */
    public void parseJson(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject("posts"); // first make json object then get array
            String wr_content = posts.getString("wr_content").toString();
            String wr_subject = posts.getString("wr_subject").toString();
            final String wr_hit = posts.getString("wr_hit").toString();
            final String date = posts.getString("date").toString();
            String wr_good = posts.getString("wr_good").toString();
            owner_name = posts.getString("ownerName").toString();
            owner_id = posts.getString("ownerID").toString();
            String wr_comment = posts.getString("wr_comment").toString();


            final String pic = posts.getString("pic").toString();

            wr_file = posts.getString("wr_file2").toString();

            String wr_file_width = posts.getString("wr_file_width").toString();
            String wr_file_height = posts.getString("wr_file_height").toString();

            final String good_check = posts.getString("good_check").toString();

            // The HTML body is reduced to plain text and kept in txtContent, which
            // parseJson_shorturl uses as the share text.
            Spanned content = Html.fromHtml(posts.getString("txtContent"),
                    null, null);
            txtContent = content.toString();


            String file05 = posts.getString("wr_file_content5").toString();
            String file06 = posts.getString("wr_file_content6").toString();



            // Audio buttons exist only in recording mode. Both are shown when wr_file_content5 is
            // not the text "null", and both play that same attachment from the board's data/file
            // folder.
            if (M.getRec_on(SecondActivity_Webview_review.this).equals("on")){
                m_play = (ImageView) findViewById(R.id.m_play);
                m_play_play = (ImageView) findViewById(R.id.m_play_play);

                if ( !file05.equals("null") ){
                    m_play.setVisibility(View.VISIBLE);
                }else{
                    m_play.setVisibility(View.GONE);
                }

                if ( !file05.equals("null") ){
                    m_play_play.setVisibility(View.VISIBLE);
                }else{
                    m_play_play.setVisibility(View.GONE);
                }
                // Toggle. The first tap builds a MediaPlayer, runs prepare() synchronously on the
                // UI thread, starts it and swaps the icon to stop; the next tap stops and releases
                // it. On completion the field is cleared, so a later tap builds a new player.
                m_play.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        // When another view started playback, that player is stopped and released
                        // first, so one player is not left running under a second.
                        if (playView != null && v != playView) {

                            if (player != null) {
                                player.stop();
                                player.release();
                                player = null;
                                m_play.setBackgroundResource(R.drawable.m_play);
                                playView = null;
                            }
                        }

                        if (player != null) {
                            player.stop();
                            player.release();
                            player = null;
                            m_play.setBackgroundResource(R.drawable.m_play);
                        } else {
                            try {
                                player = new MediaPlayer();
                                player.setDataSource(M.getProfile_app_url(SecondActivity_Webview_review.this) + "data/file/" + bo_table + "/" + file05);
                                player.prepare();
                                player.start();
                                m_play.setBackgroundResource(R.drawable.m_stop);
                                playView = v;

                                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mp) {
                                        player = null;
                                        m_play.setBackgroundResource(R.drawable.m_play);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                player = null;
                            }
                        }
                    }
                });

                // Same toggle for the second button, except its completion listener starts the
                // same player again, so playback repeats until the button is tapped to stop it.
                m_play_play.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (playView2 != null && v != playView2) {

                            if (player2 != null) {
                                player2.stop();
                                player2.release();
                                player2 = null;
                                m_play_play.setBackgroundResource(R.drawable.m_play_play);
                                playView2 = null;
                            }
                        }

                        if (player2 != null) {
                            player2.stop();
                            player2.release();
                            player2 = null;
                            m_play_play.setBackgroundResource(R.drawable.m_play_play);
                        } else {
                            try {
                                player2 = new MediaPlayer();
                                player2.setDataSource(M.getProfile_app_url(SecondActivity_Webview_review.this) + "data/file/" + bo_table + "/" + file05);
                                player2.prepare();
                                player2.start();
                                m_play_play.setBackgroundResource(R.drawable.m_stop);
                                playView2 = v;

                                player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mp) {
                                        player2.start();
                                        m_play_play.setBackgroundResource(R.drawable.m_stop);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                player2 = null;
                            }
                        }

                    }
                });
            }
            wr_num = posts.getString("wr_num").toString();
            String wr_subject22 = wr_subject.toString();
            wr_subject22 = wr_subject22.replace( "|", "\n" );

            Uri iconUri = Uri.parse(gifUrl + "/" + wr_file);

            final String share_cnt = posts.getString("share_cnt").toString();
            TextView share_count = (TextView) findViewById(R.id.share_count);

            // Share counts of 10,000 or more are shown as "9999+". For example, "12345" shows
            // "9999+" and "9999" shows as is.
            if ( Integer.parseInt(share_cnt) >= 10000 )
            {
                share_count.setText( "9999+" );
            }else{
                share_count.setText(share_cnt);
            }


            subject = wr_subject;
            SecondActivity_Webview_review.this.pic = pic;

            // Same heart image in both cases; only the tint differs, red when good_check is "1"
            // and grey otherwise.
            ImageView heart_good = (ImageView) findViewById(R.id.heart_good);
            if (good_check.toString().equals("1")) {
                heart_good.setImageResource(R.drawable.heart);
                heart_good.setColorFilter(Color.parseColor("#c44c40"));
            } else {
                heart_good.setImageResource(R.drawable.heart);
                heart_good.setColorFilter(Color.parseColor("#666666"));
            }


            TextView Content_hit = (TextView) findViewById(R.id.Content_hit);
            TextView Content_date = (TextView) findViewById(R.id.Content_date);
            TextView Content_good = (TextView) findViewById(R.id.Content_good);
            TextView Content_reply = (TextView) findViewById(R.id.Content_reply);
            TextView count_reply = (TextView) findViewById(R.id.count_reply);
            TextView goodCount = (TextView) findViewById(R.id.reply_good_count);

            if ( Integer.parseInt(wr_good) >= 10000 )
            {
                wr_good = "9999+";
            }
            goodCount.setText(wr_good);

            // The cap is applied first, then any value containing "-" becomes "0". For example,
            // "-3" shows "0" and "15000" shows "9999+".
            if ( Integer.parseInt(wr_comment) >= 10000 )
            {
                wr_comment = "9999+";
            }
            if ( wr_comment.contains("-") )
            {
                wr_comment = "0";
            }

            Content_hit.setText(wr_hit);
            count_reply.setText(wr_comment);
            Content_date.setText(date);
            Content_reply.setText(wr_comment);
            Content_good.setText(wr_good);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the ":token:" placeholder with the stored token before sending; any successful
     * response, whatever its body, triggers newRequest so the like count and heart colour refresh.
     */
    public void newRequest_good(String url_good) {
        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_good.replace(":token:", M.getToken(SecondActivity_Webview_review.this)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                newRequest(url);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }


    /**
     * Sends the scrap request with the token filled in and shows the server's reply text in a
     * success dialog.
     */
    private void newRequest_scrap(String url_scrap) {
        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_scrap.replace(":token:", M.getToken(SecondActivity_Webview_review.this)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.Comment_ok))
                        .setContentText(response)
                        .show();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }


    /**
     * Returns an empty LevelListDrawable at once and lets LoadImage fill level 1 in the
     * background; the caller must keep the returned object, since the bitmap is attached to it
     * later.
     */
    public Drawable getDrawable(String source) {
        LevelListDrawable d = new LevelListDrawable();
        LoadImage loadImage = new LoadImage();
        loadImage.execute(source, d);
        return d;
    }


    /**
     * Sets a ListView's height to fit all rows. It measures each row at the list's exact width and
     * adds dividers between rows. Three 120-pixel rows with 2-pixel dividers give 360 + 2 * 2 =
     * 364. Results under 10 fall back to 200; an empty adapter gives 0 + 2 * (-1) = -2, so it
     * becomes 200. The previous row view is passed back in as the convertView.
     */
    public static void setListViewHeightBasedOnChildren(ListView mListView) {

        ListAdapter mAdapter = mListView.getAdapter();

        if (mAdapter != null) {

            int height = 0;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.EXACTLY);

            View view = null;

            for (int i = 0; i < mAdapter.getCount(); i++) {

                view = mAdapter.getView(i, view, mListView);

                if (i == 0) {

                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                height += view.getMeasuredHeight();

            }

            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            int calc_height = height + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));

            if (calc_height < 10) {
                calc_height = 200;
            }

            params.height = calc_height;

            mListView.setLayoutParams(params);
            mListView.requestLayout();

        }

    }


    /**
     * Lists the package names of all installed packages; parseJson_shorturl searches it to see
     * whether a share target app is present.
     */
    public static ArrayList<String> getPackageNameList(Context context) {
        ArrayList<String> res = new ArrayList<String>();
        List<PackageInfo> packs = context.getPackageManager()

                .getInstalledPackages(0);
        for (int j = 0; j < packs.size(); j++) {

            PackageInfo p = packs.get(j);

            res.add(p.packageName);
        }

        return res;
    }

    /**
     * Configures the page view: JavaScript, DOM storage, database and app cache, the context menu,
     * the script bridge, link routing, the form-resubmit policy and downloads. It then posts
     * postData to GET_URL. onActivityResult calls it again, which re-applies the settings and
     * reloads.
     */
    @SuppressWarnings("unused")
    private void initializeWebView(WebView MyWebView) {

        WebSettings webSettings = MyWebView.getSettings();

        this.registerForContextMenu(MyWebView);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);  // 파일 접근 허용
        webSettings.setLoadsImagesAutomatically(true); // 자동으로 이미지 표현
        MyWebView.setVerticalScrollBarEnabled(true); //세로 스크롤바 생성
        MyWebView.setHorizontalScrollBarEnabled(true); //가로 스크롤바 생성
        MyWebView.setNetworkAvailable(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        MyWebView.requestFocus(View.FOCUS_DOWN);
        /////////////////////////////////////////////
        webSettings.setUseWideViewPort(true);
        // 안드로이드 WebView 에서 페이지 화면 자동 맞춤 방법, 페이지의 view port 를 따른 html 의 head 태그 meta 정보를 따른다.
        // view port 는 "<head><meta name="viewport" content=""...></head>"  이와 같은 태그를 말한다.

        webSettings.setSaveFormData(true); // 데이터 save 기능 사용 유무 (default : true)
        webSettings.setAppCacheEnabled(true);
        //  원격 웹 컨텐츠를 캐시하도록 설정.

        webSettings.setLoadWithOverviewMode(true); // 컨텐츠가 WebView의 크기에 맞도록 조정한다.
        // WebView 의 컨테츠의 레이아웃을 WebView 의 화면크기에 맞출 것인지 설정
        // setUseWideViewPort 를 true 로 설정하고 이 속성을 true 로 설정하면, 적정 줌 레벨로 컨텐츠를 화면에 넣어준다.
        webSettings.setSupportZoom(true); // 줌 기능을 사용할 수 있도록 한다.
        webSettings.setDatabasePath(this.getFilesDir() + "/databases/");

        ///////////////////////////////////////////////
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // 웹뷰 캐시 설정
            // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired
            // one, and goes to the network only on a cache miss.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            //웹뷰 캐쉬를 설정한다. default로는 LOAD_DEFAULT 로 되어있다.
        }
        ///////////////////////////////////////////////
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // 웹뷰 디버깅 설정 (Remote Debugging)
            // Remote debugging of page content is turned on only when the app is built with the
            // debuggable flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        ///////////////////////////////////////////////
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  // file URL 에서의 접근 권한
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        ///////////////////////////////////////////////
        webSettings.setDefaultTextEncodingName("utf-8");

        // Pages receive a user agent in which "Android" reads "MobileApp Android" and the "Chrome"
        // token is removed.
        webSettings.setUserAgentString(webSettings.getUserAgentString()
                .replace("Android", "MobileApp Android")
                .replace("Chrome", "")
        );


        // Page scripts reach WebAppInterface as window.Android; on API 17 and above only its
        // @JavascriptInterface methods are callable.
        MyWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        ////////////////////////////////////////////////////////
        MyWebView.setWebViewClient(new WebViewClient() {
            public static final String GOOGLE_PLAY_STORE_PREFIX = "market://details?id=";
            public static final String INTENT_PROTOCOL_END = ";end;";
            public static final String INTENT_PROTOCOL_INTENT = "#Intent;";
            public static final String INTENT_PROTOCOL_START = "intent:";

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean returnValue = false;
                String customUrl;
                int customUrlStartIndex;
                int customUrlEndIndex;
                if (url.startsWith(INTENT_PROTOCOL_START)) {
                    returnValue = true;
                    customUrlStartIndex = INTENT_PROTOCOL_START.length();
                    customUrlEndIndex = url.indexOf(INTENT_PROTOCOL_INTENT);
                    // Without "#Intent;" the link is returned as not handled, so the WebView tries
                    // to load it itself.
                    if (customUrlEndIndex < 0) {
                        returnValue = false;
                    } else {
                        customUrl = url.substring(customUrlStartIndex, customUrlEndIndex);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Starting through getBaseContext() rather than the activity needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            intent.setData(Uri.parse(customUrl));
                            getBaseContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            int packageStartIndex = customUrlEndIndex + INTENT_PROTOCOL_INTENT.length();
                            int packageEndIndex = url.indexOf(INTENT_PROTOCOL_END);

                            String packageName;
                            if (packageEndIndex < 0) {
                                packageName = url.substring(packageStartIndex);
                            } else {
                                packageName = url.substring(packageStartIndex, packageEndIndex);
                            }

                            intent.setData(Uri.parse(GOOGLE_PLAY_STORE_PREFIX + packageName));
                            getBaseContext().startActivity(intent);
                        }
                    }
                }
                else{
                    String origin_url = url;
                    // The last three characters of the URL are compared against "mp4" below.
                    String temp_url = origin_url.substring(origin_url.length() - 3, origin_url.length());

                    if ( url.contains("market://") ){
                        returnValue = true;
                    }
                    else{
                        // A URL ending in mp4 is handed to an external player as video/mp4, and
                        // processing then continues with the checks below.
                        if(temp_url.equals("mp4"))
                        {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(url);
                            i.setDataAndType(uri, "video/mp4");
                            startActivity(i);
                        }
                        else if (origin_url.startsWith("tel:")) {
                            Intent call_phone = new Intent(Intent.ACTION_VIEW, Uri.parse(origin_url));
                            startActivity(call_phone);
                            return true;
                        }

                        // For URLs other than the image viewer pages, off-site links open in an
                        // external app and same-site links are re-posted with postData; both
                        // return here, so the scheme checks below apply only to image viewer URLs.
                        if ( !url.contains("view_img.php") && !url.contains("view_image.php") ){
                            if ( !url.startsWith(M.getProfile_app_url(SecondActivity_Webview_review.this)) ){
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(i);
                                return true;
                            }

                            if ( url.startsWith(M.getProfile_app_url(SecondActivity_Webview_review.this)) ) {
                                MyWebView.postUrl(url, postData);
                                return true;
                            }
                        }

                        if (url.startsWith("intent:") ||  // intent 처리
                                url.startsWith("kakaolink:") ||
                                url.startsWith("storylink:") ||
                                url.contains("mailto:") ||
                                url.contains("play.google") ||
                                url.contains("vid:") ) {

                            view.getContext().startActivity(
                                    new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(url)));
                            returnValue = true;

                        } else if (url.endsWith(".mp4") || url.endsWith(".avi") || url.endsWith(".flv")) {
           /* it will be play the video by using default vidio player of android*/

                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(url), "video/mp4");
                                view.getContext().startActivity(intent);

                            } catch (Exception e) {

                            }
                            returnValue = true;
                        } else {
                            returnValue = super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                }

                return returnValue;
            }


            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                resend.sendToTarget();
            }
        });
        Intent intent = getIntent();
        final String URL = intent.getExtras().getString("CALLBACK_URL");

        final String send_time = intent.getExtras().getString("send_time");

        MyWebView.setWebChromeClient(CustomWebChromeClient);
        MyWebView.postUrl(GET_URL, postData);
        /////////////////////////////////////////////////////////////////////
        MyWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition
                    , String mimetype,
                                        long contentLength) {
                MyDownloadManager.StartDownload(url, contentDisposition, mimetype);
            }
        });

        CookieSyncManager.createInstance(this);

    }

    /**
     * Shared delete sender for comments and reviews. Here the ":token:" placeholder is replaced
     * with an empty string. After the user confirms the success dialog, the callback page is
     * re-posted and comment_in set, so the page scrolls to the bottom.
     */
    private void newRequest_del(String url_good) {
        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_good.replace(":token:", ""), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getResources().getString(R.string.Comment_delete_ok)).setContentText(response).setConfirmClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                Intent intent = getIntent();
                                final String URL = intent.getExtras().getString("CALLBACK_URL");
                                MyWebView.postUrl(URL, postData);
                                comment_in = true;
                            }
                        }
                ).show();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }


    /**
     * Sends a GET and ignores both the response and any error.
     */
    public void hitRequest(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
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
     * Fetches a short link for the post and hands the response to parseJson_shorturl.
     */
    public void newRequest_shorturl(String url) {

        customProgressDialog.show();
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_shorturl(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
        customProgressDialog.dismiss();
    }


    /**
     * Shares to an external app. If a fixed package is missing from the installed list, its store
     * page opens instead. Otherwise the plain-text body, with each "#" replaced by two spaces,
     * plus a newline and the short link, is URI-encoded into that app's create-post link. The
     * share is then counted on the server, which in turn refreshes the details.
     */
    public void parseJson_shorturl(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject("posts"); // first make json object then get array

            get_short_url = posts.getString("short_url").toString();
            boolean res = false;

            int ls = getPackageNameList(SecondActivity_Webview_review.this).indexOf("com.nhn.android.band");
            if (ls > (-1))
                res = true;
            else {
                res = false;
            }
            if (res == false) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.band"));
                startActivity(intent2);
            } else {

                String slang = txtContent.toString();
                String subject_enter = slang.replace("#", "  ");
                Uri uri2 = Uri.parse("bandapp://create/post?text=" + Uri.encode(subject_enter + "\n" + get_short_url));
                Intent intent3 = new Intent(Intent.ACTION_VIEW, uri2);
                startActivity(intent3);
                String share_count = "";
                share_count = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_share_count&bo_name=" , SecondActivity_Webview_review.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_review.this);
                newRequest_count(share_count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a share without opening any app: parseJson_shortshare stores the short link and
     * reports the share count.
     */
    public void newRequest_shortshare(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_shortshare(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }


    public void parseJson_shortshare(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject("posts"); // first make json object then get array
            get_short_url = posts.getString("short_url").toString();

            String share_count = "";
            share_count = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_share_count&bo_name=" , SecondActivity_Webview_review.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_review.this);
            newRequest_count(share_count);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void newRequest_shorturl_facebook(String url) {

        customProgressDialog.show();
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_shorturl_facebook(response);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
        customProgressDialog.dismiss();

    }


    /**
     * Builds a link share from the short URL, the post image and the subject with each "|" turned
     * into a line break, shows the share dialog, and then reports the share so the count refreshes
     * through newRequest_count.
     */
    public void parseJson_shorturl_facebook(JSONObject response) {


        try {
            JSONObject posts = response.getJSONObject("posts"); // first make json object then get array
            get_short_url = posts.getString("short_url").toString();

            String subject_enter = subject.replace( "|", "\n" );

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(get_short_url))
                    .setImageUrl(Uri.parse(pic))
                    .setContentTitle(subject_enter)
                    .build();
            ShareDialog.show( SecondActivity_Webview_review.this, content);

            String share_count = "";
            share_count = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_share_count&bo_name=" , SecondActivity_Webview_review.this) + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_review.this);
            newRequest_count(share_count);

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * Deletes the whole post. After the user confirms, the result is set to 1 and the screen
     * closes, so the caller's onActivityResult receives 1.
     */
    private void newRequest_board_del(String url_del) {
        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_del.replace(":token:", M.getToken(SecondActivity_Webview_review.this)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.Comment_ok))
                        .setContentText(response)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                setResult(1);
                                finish();
                            }
                        })
                        .show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }


    /**
     * Reports one share with the token filled in; on success it reloads the details so the share
     * counter on screen changes.
     */
    public void newRequest_count(String url_good) {
        final StringRequest jsonReq = new StringRequest(Request.Method.GET,
                url_good.replace(":token:", M.getToken(SecondActivity_Webview_review.this)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    newRequest(url);
                } catch (Exception e) {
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
     * Posts the trimmed field text as a comment. The one-argument URLEncoder.encode uses the
     * platform default charset, which is UTF-8 on Android, so "hi there" is sent as "hi+there". A
     * "done" reply re-posts the page and scrolls down when the dialog is confirmed. Any other
     * reply clears the field and reloads at once, then reloads again with comment_in set when
     * confirmed.
     */
    public void comment_insert() {
        final String Comment_ori = Content_edit.getText().toString().trim();
        final String Comment = URLEncoder.encode(Comment_ori);
        final String url = M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=set_comment&bo_name=" + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_review.this) + "&wr_comment=" + Comment + "&wr_num=" + wr_num;

        StringRequest req = new StringRequest(Request.Method.GET,
                url.replace(":token:", M.getToken(SecondActivity_Webview_review.this)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (response.equals("done")) {
                    new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.Comment_ok))
                            .setContentText(response)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    Intent intent = getIntent();
                                    final String URL = intent.getExtras().getString("CALLBACK_URL");
                                    MyWebView.postUrl(URL, postData);
                                    nestedScrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            })
                            .show();
                } else {
                    Content_edit.setText("");
                    Content_edit.setHint(getString(R.string.piki_comment_error_msg));
                    onResume();
                    SweetAlertDialog sd = new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.SUCCESS_TYPE);
                    sd.setTitleText(getString(R.string.Comment_ok));
                    sd.setContentText(response);
                    sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            Intent intent = getIntent();
                            final String URL = intent.getExtras().getString("CALLBACK_URL");
                            MyWebView.postUrl(URL, postData);
                            comment_in = true;
                        }
                    });
                    sd.setCancelable(false);
                    sd.show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };

        AppController.getInstance().addToRequestQueue(req);
    }


    public void comment_insert2(String wr_name, String comment) {
        final String Comment_ori = "@" + wr_name + " - " + comment;
        final String Comment = URLEncoder.encode(Comment_ori);
        final String url = M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=set_comment2&bo_name=" + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_review.this) + "&wr_comment=" + Comment + "&wr_num=" + wr_num + "&wr_name=" + wr_name;


        StringRequest req = new StringRequest(Request.Method.GET,
                url.replace(":token:", M.getToken(SecondActivity_Webview_review.this)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (response.equals("done")) {
                    new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.Comment_ok))
                            .setContentText(response)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    Intent intent = getIntent();
                                    final String URL = intent.getExtras().getString("CALLBACK_URL");
                                    MyWebView.postUrl(URL, postData);
                                    nestedScrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            })
                            .show();
                } else {
                    Content_edit.setText("");
                    Content_edit.setHint(getString(R.string.piki_comment_error_msg));
                    onResume();
                    SweetAlertDialog sd = new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.SUCCESS_TYPE);
                    sd.setTitleText(getString(R.string.Comment_ok));
                    sd.setContentText(response);
                    sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            Intent intent = getIntent();
                            final String URL = intent.getExtras().getString("CALLBACK_URL");
                            MyWebView.postUrl(URL, postData);
                            comment_in = true;
                        }
                    });
                    sd.setCancelable(false);
                    sd.show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };

        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Posts a review whose star value is a whole-number string from "1" to "5" set by
     * DialogReview, with the text URL-encoded. The response branches follow comment_insert, except
     * that the field hint uses the review message.
     */
    public void review_insert(String star, String review) {
        final String star_ori = star;
        final String review_ori = URLEncoder.encode(review.toString());
        final String url = M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=set_review&bo_name=" + bo_name + "&wr_id=" + wr_id + "&mb_id=" + M.getMB_ID(SecondActivity_Webview_review.this) + "&star=" + star + "&review=" + review_ori;


        StringRequest req = new StringRequest(Request.Method.GET,
                url.replace(":token:", M.getToken(SecondActivity_Webview_review.this)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                if (response.equals("done")) {
                    new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.Comment_ok))
                            .setContentText(response)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    Intent intent = getIntent();
                                    final String URL = intent.getExtras().getString("CALLBACK_URL");
                                    MyWebView.postUrl(URL, postData);
                                    nestedScrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            })
                            .show();
                } else {
                    Content_edit.setText("");
                    Content_edit.setHint(getString(R.string.piki_comment_error_msg3));

                    onResume();

                    SweetAlertDialog sd = new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.SUCCESS_TYPE);
                    sd.setTitleText(getString(R.string.Comment_ok));
                    sd.setContentText(response);
                    sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            Intent intent = getIntent();
                            final String URL = intent.getExtras().getString("CALLBACK_URL");
                            MyWebView.postUrl(URL, postData);
                            comment_in = true;
                        }
                    });
                    sd.setCancelable(false);
                    sd.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };

        AppController.getInstance().addToRequestQueue(req);

    }


    /**
     * Shows an app invite with a fixed app link and preview image, only when
     * AppInviteDialog.canShow() reports that the dialog is available.
     */
    public void invite() {

        String appLinkUrl, previewImageUrl;
        appLinkUrl = "https://play.google.com/store/apps/details?id=com.example.factoryapp";
        previewImageUrl = "http://203.0.113.10:8888/sample_site/data/apms/background/preview.png";

        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show( SecondActivity_Webview_review.this, content);
        }

    }


    /**
     * Builds the long-press menu for the WebView registered in initializeWebView. On an image it
     * stores the image URL and adds a single save item. On a link it stores the URL and uses it as
     * the menu title with no items. Other hit types produce an empty menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        final WebView.HitTestResult result = MyWebView.getHitTestResult();

        MenuItem.OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    case MENU_IMG_SAVE: {
                        // Get URL
                        String Durl = LongClickURL;
                        // Start downloading
                        MyDownloadManager.StartDownload(Durl, null, null);
                        break;
                    }

                    default:
                        break;
                }
                // Every item click is reported as consumed, including ids other than
                // MENU_IMG_SAVE.
                return true;
            }
        };

        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            LongClickURL = result.getExtra();
            menu.setHeaderTitle(getString(R.string.Image));

            menu.add(0, MENU_IMG_SAVE, 0, getString(R.string.Image_download)).
                    setOnMenuItemClickListener(handler);

        } else if (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE
                || result.getType() == WebView.HitTestResult.ANCHOR_TYPE) {
            LongClickURL = result.getExtra();
            menu.setHeaderTitle(result.getExtra());
        }
    }




    /**
     * Fetches an image for the placeholder returned by getDrawable. Picasso's get() blocks, which
     * doInBackground allows, and resize(0, 700) scales the height to 700 pixels while the width
     * keeps its ratio. A failed fetch returns null and leaves the placeholder empty.
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... args) {
            String source = (String) args[0];

            mDrawable = (LevelListDrawable) args[1];
            Log.d(TAG, "doInBackground " + source);

            try {
                Uri uri = Uri.parse(source);
                Bitmap bitmap = Picasso.with(context)
                        .load(source).placeholder(R.drawable.loading).error(R.drawable.loading).skipMemoryCache().
                                resize(0, 700).get();

                return bitmap;


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);
                // Scales the image to the TextView's width while keeping its aspect ratio: a 1,000
                // x 700 bitmap in a 500-pixel-wide view gets bounds of 500 x 350.
                int width = mTv.getWidth();
                int height = bitmap.getHeight() * width / bitmap.getWidth();
                mDrawable.setBounds(0, 0, width, height);
                mDrawable.setLevel(1);

                // re-set the text so the TextView redraws the loaded drawable
                CharSequence t = mTv.getText();
                mTv.setText(t);
            }
        }
    }

    /**
     * Bridge for page scripts. Its methods are called on a WebView background thread, not the UI
     * thread, which is why dialog work goes through runOnUiThread and page loads through
     * MyWebView.post.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Close the activity from the web page
         */
        @JavascriptInterface
        public void webviewclose(String toast) {

            finish();

        }

        /**
         * Reload the webview
         */
        @JavascriptInterface
        public void webviewreload(String toast) {
            // The reload is posted to the WebView's thread, since WebView methods must run on the
            // UI thread; the string argument is ignored.
            Intent intent = getIntent();
            final String URL = intent.getExtras().getString("CALLBACK_URL");
            final String send_time = intent.getExtras().getString("send_time");
            MyWebView.post(new Runnable() { public void run() { MyWebView.postUrl(URL, postData); } });

        }

        @JavascriptInterface
        public void comment_del(final String bo_name, String wr_id, String parent_id) {
            runOnUiThread(new Runnable() { public void run() {

            // The table name arrives with a "g5_" prefix, which is removed: "g5_write_free"
            // becomes "write_free". After confirmation the deletion request sends the comment id
            // and the parent post id.
            final String bo_table_name = bo_name.replace("g5_", "");
            String wr_comment_id = wr_id;
            final String wr_parent_id = parent_id;

            new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.Comment_ok))
                    .setContentText(getResources().getString(R.string.Comment_del_msg))
                    .setConfirmText(getResources().getString(R.string.Comment_del))
                    .setCancelText(getResources().getString(R.string.Comment_cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.hide();
                            String url_comment_del = "";
                            url_comment_del = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_comments_del&bo_name=" , SecondActivity_Webview_review.this) + bo_table_name + "&wr_id=" + wr_comment_id + "&wr_id_parent=" + wr_parent_id;
                            newRequest_del(url_comment_del);
                        }
                    })
                    .show();
            } });
        }

        @JavascriptInterface
        public void review_del() {
            runOnUiThread(new Runnable() { public void run() {
            // Uses this screen's board and post together with the current member id, so a page can
            // only ask to delete the review on the post shown here.
            final String bo_table_name = bo_name;
            final String wr_comment_id = wr_id;
            final String mb_id = M.getMB_ID(SecondActivity_Webview_review.this);

            new SweetAlertDialog(SecondActivity_Webview_review.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.Comment_ok))
                    .setContentText(getResources().getString(R.string.Review_del_msg))
                    .setConfirmText(getResources().getString(R.string.Comment_del))
                    .setCancelText(getResources().getString(R.string.Comment_cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.hide();
                            String url_comment_del = "";
                            url_comment_del = M.parseURL(M.getProfile_app_url(SecondActivity_Webview_review.this) + "api.php?cmd=posts_review_del&bo_name=" , SecondActivity_Webview_review.this) + bo_table_name + "&wr_id=" + wr_comment_id + "&mb_id=" + mb_id;
                            newRequest_del(url_comment_del);
                        }
                    })
                    .show();
            } });
        }




        @JavascriptInterface
        public void showToast(String toast) {
            GlobalFunctions.Toast(mContext, toast);
        }


        /**
         * Opens the reply dialog for the given nickname; its submit path ends in comment_insert2.
         */
        @JavascriptInterface
        public void replycomment(String nick) {
            runOnUiThread(new Runnable() { public void run() {

            DialogReply dialogReply = new DialogReply(SecondActivity_Webview_review.this, nick);
            dialogReply.setCancelable(true);
            dialogReply.show();
            } });
        }


        @JavascriptInterface
        public void dialog_share() {
            runOnUiThread(new Runnable() { public void run() {
            DialogShare dialogShare = new DialogShare(SecondActivity_Webview_review.this);
            dialogShare.setCancelable(true);
            dialogShare.show();
            } });
        }


        @JavascriptInterface
        public void webviewAlert(final String title, final String msg, final String button, final String src) {
            runOnUiThread(new Runnable() { public void run() {

            // src chooses what OK does. "close" finishes the screen and "reload" re-posts the
            // callback page. Any other src longer than 5 characters also reloads, for example
            // "refresh" with 7 characters, while a shorter value such as "done" only closes the
            // dialog.
            if (src.equals("close")) {
                new android.app.AlertDialog.Builder(MyActivity2).setTitle(title).setMessage(msg)
                        .setPositiveButton(button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                                finish();
                            }
                        }).create().show();
            } else if (src.equals("reload")) {
                new android.app.AlertDialog.Builder(MyActivity2).setTitle(title).setMessage(msg)
                        .setPositiveButton(button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                                MyWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = getIntent();
                                        final String URL = intent.getExtras().getString("CALLBACK_URL");
                                        MyWebView.postUrl(URL, postData);
                                    }
                                });
                            }
                        }).create().show();
            } else {
                new android.app.AlertDialog.Builder(MyActivity2).setTitle(title).setMessage(msg)
                        .setPositiveButton(button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                if (src.length() > 5) {
                                    MyWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = getIntent();
                                            final String URL = intent.getExtras().getString("CALLBACK_URL");
                                            MyWebView.postUrl(URL, postData);

                                        }
                                    });
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).create().show();
            }

            } });
        }
    }

    /**
     * Registers a voice comment with the server; parseJson_audio reads the reply into local values
     * only, so its one effect is printing a JSONException when an expected key is missing.
     */
    public void newRequest_audio(String url) {

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJson_audio(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    public void parseJson_audio(JSONObject response) {
        try {
            JSONObject posts = response.getJSONObject("posts"); // first make json object then get array


            String wr_content = posts.getString("wr_content").toString();
            String wr_subject = posts.getString("wr_subject").toString();
            final String wr_hit = posts.getString("wr_hit").toString();
            final String date = posts.getString("date").toString();
            final String wr_good = posts.getString("wr_good").toString();
            final String ownerName = posts.getString("ownerName").toString();
            final String wr_comment = posts.getString("wr_comment").toString();

            final String wr_link1 = posts.getString("wr_link1").toString();
            final String wr_link2 = posts.getString("wr_link2").toString();

            final String pic = posts.getString("pic").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Borderless, transparent dialog showing the share layout; no click handlers are attached
     * here.
     */
    public class DialogShare extends Dialog {
        private String Subject;

        public DialogShare(Context context) {
            super(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.dialog_share);
        }


        public void close() {
            dismiss();
        }
    }


    /**
     * Review dialog. ratingStar starts at "5" and follows the RatingBar; submit runs the same
     * login and guest checks as the main send button before calling review_insert.
     */
    public class DialogReview extends Dialog {
        private String ratingStar = "5";
        public DialogReview(Context context) {
            super(context);
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.dialog_review);

            RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBar);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Ratings below 1 are raised to 1. Only whole values from 1 to 5 change
                    // ratingStar, so a fractional rating such as 2.5 keeps the previous value.
                    if (ratingBar.getRating() < 1.0f) {
                        ratingBar.setRating(1.0f);
                        ratingStar = "1";
                    }
                    if ( ratingBar.getRating() == 1.0f ){
                        ratingStar = "1";
                    }
                    if ( ratingBar.getRating()==2.0f ){
                        ratingStar = "2";
                    }
                    if ( ratingBar.getRating()==3.0f ){
                        ratingStar = "3";
                    }
                    if ( ratingBar.getRating()==4.0f ){
                        ratingStar = "4";
                    }
                    if ( ratingBar.getRating()==5.0f ){
                        ratingStar = "5";
                    }

                }
            });

            // recomment_text is an activity field shared with DialogReply, so it always points at
            // the field of whichever of the two dialogs was created last.
            recomment_text = (EditText) findViewById(R.id.recomment_text);
            LinearLayout recomment_submit = (LinearLayout) findViewById(R.id.recomment_submit);
            LinearLayout recomment_cancel = (LinearLayout) findViewById(R.id.recomment_cancel);


            recomment_cancel.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            recomment_submit.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ( recomment_text.getText().length() > 0 )
                    {
                        // Without a token the warning clears and re-hints the main comment field,
                        // Content_edit, not this dialog's text; in the guest-mode warning path
                        // below it is this dialog's field that gets cleared.
                        if (M.getToken(SecondActivity_Webview_review.this).equals("null")){
                            new SweetAlertDialog(SecondActivity_Webview_review.mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.Comment_login_ok))
                            .setContentText(getString(R.string.Comment_login_msg))
                            .setConfirmText(getString(R.string.Comment_login_cancel))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.hide();
                                    Content_edit.setText("");
                                    Content_edit.setHint(getString(R.string.piki_comment_error_msg2));
                                }
                            })
                            .show();
                        }
                        else{
                            if (M.getGuestMode_reply(SecondActivity_Webview_review.this).equals("on") && M.getMB_ID(SecondActivity_Webview_review.this).contains("GUEST")) {
                                review_insert(ratingStar, recomment_text.getText().toString().trim());
                                dismiss();
                            } else if (!M.getGuestMode_reply(SecondActivity_Webview_review.this).equals("on") && !M.getMB_ID(SecondActivity_Webview_review.this).contains("GUEST")) {
                                review_insert(ratingStar, recomment_text.getText().toString().trim());
                                dismiss();
                            } else if (M.getGuestMode(SecondActivity_Webview_review.this).equals("on") && M.getMB_ID(SecondActivity_Webview_review.this).contains("GUEST")) {
                                new SweetAlertDialog(SecondActivity_Webview_review.mContext, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.Comment_login_ok))
                                        .setContentText(getString(R.string.Comment_login_msg))
                                        .setConfirmText(getString(R.string.Comment_login_cancel))
                                        .showCancelButton(false)
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.hide();
                                                recomment_text.setText("");
                                                recomment_text.setHint(getString(R.string.piki_comment_error_msg2));
                                            }
                                        })
                                        .show();
                            } else {
                                review_insert(ratingStar, recomment_text.getText().toString().trim());
                                dismiss();
                            }
                        }

                    }
                }
            });
        }


        public void close() {
            dismiss();
        }
    }

    /**
     * Reply dialog for one nickname. Subject2 is shown in the header and passed as wr_name to
     * comment_insert2 when the reply passes the same login and guest checks as the main send
     * button.
     */
    public class DialogReply extends Dialog {
        private String Subject2;

        public DialogReply(Context context, String Subject) {
            super(context);
            Subject2 = Subject;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.dialog_reply);

            TextView nick = (TextView) findViewById(R.id.nick);
            nick.setText(Subject2);

            recomment_text = (EditText) findViewById(R.id.recomment_text);
            LinearLayout recomment_submit = (LinearLayout) findViewById(R.id.recomment_submit);
            LinearLayout recomment_cancel = (LinearLayout) findViewById(R.id.recomment_cancel);


            recomment_cancel.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            recomment_submit.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ( recomment_text.getText().length() > 0 )
                    {
                        if (M.getToken(SecondActivity_Webview_review.this).equals("null")){
                            new SweetAlertDialog(SecondActivity_Webview_review.mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.Comment_login_ok))
                            .setContentText(getString(R.string.Comment_login_msg))
                            .setConfirmText(getString(R.string.Comment_login_cancel))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.hide();
                                    Content_edit.setText("");
                                    Content_edit.setHint(getString(R.string.piki_comment_error_msg2));
                                }
                            })
                            .show();
                        }
                        else
                        {
                            if (M.getGuestMode_reply(SecondActivity_Webview_review.this).equals("on") && M.getMB_ID(SecondActivity_Webview_review.this).contains("GUEST")) {
                                comment_insert2(Subject2, recomment_text.getText().toString().trim());
                                dismiss();
                            } else if (!M.getGuestMode_reply(SecondActivity_Webview_review.this).equals("on") && !M.getMB_ID(SecondActivity_Webview_review.this).contains("GUEST")) {
                                comment_insert2(Subject2, recomment_text.getText().toString().trim());
                                dismiss();
                            } else if (M.getGuestMode(SecondActivity_Webview_review.this).equals("on") && M.getMB_ID(SecondActivity_Webview_review.this).contains("GUEST")) {
                                new SweetAlertDialog(SecondActivity_Webview_review.mContext, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.Comment_login_ok))
                                        .setContentText(getString(R.string.Comment_login_msg))
                                        .setConfirmText(getString(R.string.Comment_login_cancel))
                                        .showCancelButton(false)
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.hide();
                                                recomment_text.setText("");
                                                recomment_text.setHint(getString(R.string.piki_comment_error_msg2));
                                            }
                                        })
                                        .show();
                            } else {
                                comment_insert2(Subject2, recomment_text.getText().toString().trim());
                                dismiss();
                            }
                        }
                    }
                }
            });
        }


        public void close() {
            dismiss();
        }
    }

}
