package com.melvetix.gb.open_target;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import server.SiteServer;

/**
 * Shared steps of the post detail tests: the settings the start (somansa, Splash, sign-in) stores,
 * the target_control intent a board row puts (Adapter_Recycler), bounded waits and a look at the
 * server replacement's data.
 */
final class DetailSteps {

    static final String APP = "http://site.example/";

    private DetailSteps() {
    }

    /**
     * Opens the mic panel and holds the record button for two seconds with the finger in the middle of
     * its lower half (the recorder's file gets a few bytes, as MediaRecorder would write), then lets go there.
     */
    static void speak(Activity a, String recordFile, IntSupplier secs) throws IOException {
        a.findViewById(R.id.rec_btn).performClick();
        settle();
        View mic = a.findViewById(R.id.main_record);
        float x = mic.getWidth() / 2f;
        float y = mic.getHeight() * 3 / 4f;
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        try (FileOutputStream sound = new FileOutputStream(recordFile)) {
            sound.write("voice".getBytes());
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        for (int i = 0; i < 50 && secs.getAsInt() < 1; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the mic panel, presses the record button and lets go at once; returns the recorder the press started. */
    static MediaRecorder tapRecord(Activity a, Supplier<MediaRecorder> recorder) {
        a.findViewById(R.id.rec_btn).performClick();
        settle();
        View mic = a.findViewById(R.id.main_record);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mic.getWidth() / 2f, mic.getHeight() * 3 / 4f, 0));
        MediaRecorder started = recorder.get();
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mic.getWidth() / 2f, mic.getHeight() * 3 / 4f, 0));
        return started;
    }

    /** The text of the latest GlobalFunctions toast (its first child). */
    static String toast() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    /** What somansa/Splash store from the site's settings, and the member's session ("null" = signed out). */
    static Context start(String mbId) {
        Context c = RuntimeEnvironment.getApplication();
        M.setProfile_app_url(APP, c);
        M.setDomain(APP, c);
        M.setProfile_primary_dark("#303F9F", c);
        M.setRec_on("on", c);
        M.setGuestMode("on", c);
        M.setGuestMode_reply("on", c);
        M.setS_detail_content_ad_msg("", c);
        M.setKakao_Tamp_key("7041", c);
        M.setMB_ID(mbId, c);
        M.setToken(mbId.equals("null") ? "null" : "token:", c);
        return c;
    }

    /** The intent a board row's tap hands target_control (Adapter_Recycler). */
    static Intent row(String boTable, String wrId, String skin) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), target_control.class);
        i.putExtra("bo_name", "write_" + boTable);
        i.putExtra("bo_table", boTable);
        i.putExtra("wr_id", wrId);
        i.putExtra("target_skin", skin);
        i.putExtra("image_array", "null");
        i.putExtra("string_array", "null");
        i.putExtra("subject", "subject");
        i.putExtra("background", "null");
        i.putExtra("link1", "");
        i.putExtra("CALLBACK_URL", APP + "bbs/board.php?bo_table=" + boTable + "&wr_id=" + wrId + "&p=y");
        return i;
    }

    /** Runs target_control with the intent and returns the screen it opened, after its first requests. */
    static Activity open(Intent toTargetControl) {
        Robolectric.buildActivity(target_control.class, toTargetControl).setup();
        Activity a = AppScreens.startNext();
        settle();
        return a;
    }

    static void settle() {
        for (int i = 0; i < 6; i++) {
            AppScreens.step(100);
        }
    }

    /** Steps the looper until the condition holds (at most about 10 s); returns the condition. */
    static boolean until(BooleanSupplier condition) {
        return AppScreens.until(condition);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> data(String key) {
        return (List<Map<String, Object>>) SiteServer.start().api().data().get(key);
    }

    static Map<String, Object> post(String boTable, String wrId) {
        for (Map<String, Object> p : data("posts")) {
            if (boTable.equals(p.get("bo_table")) && wrId.equals(p.get("wr_id"))) {
                return p;
            }
        }
        return null;
    }

    /** The post's comments on the server, as "name: text". */
    static List<String> comments(String boTable, String wrId) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> c : new ArrayList<>(data("comments"))) {
            if (boTable.equals(c.get("bo_table")) && wrId.equals(c.get("wr_id"))) {
                out.add(c.get("wr_name") + ": " + c.get("wr_content"));
            }
        }
        return out;
    }
}
