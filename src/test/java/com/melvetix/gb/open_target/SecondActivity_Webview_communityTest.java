/*
 * Tests the community post screen against the local site server, opening board01 post 1 through a
 * board row with skin "01". The tests cover the counters and hit count, comments and replies,
 * deleting, likes, scraps, shares, voice recording, audio playback, in-page links, admin dialogs
 * and the JavaScript bridge. Each test acts through a view or the bridge and then reads the result
 * back from server data (DetailSteps.post, comments, data) or from the views, polling with
 * DetailSteps.until because server replies arrive asynchronously. The static helpers open, page,
 * text, bridge, dialogTexts and confirmDialog are package-visible, and the comment and review
 * tests reuse them.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import java.util.List;

import server.SiteServer;

/** A community post opened from a board row, and what the user and the page do there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class SecondActivity_Webview_communityTest {

    /**
     * This is the URL the screen is expected to post to for board01 post 1, with the "&p=y" suffix
     * that the row's page gains.
     */
    private static final String PAGE = DetailSteps.APP + "bbs/board.php?bo_table=board01&wr_id=1&p=y";

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Signs in as mbId and then opens board01 post 1 with skin "01"; the cast fails if that skin
     * routes to any screen other than the community one.
     */
    static SecondActivity_Webview_community open(String mbId) {
        DetailSteps.start(mbId);
        return (SecondActivity_Webview_community) DetailSteps.open(DetailSteps.row("board01", "1", "01"));
    }

    /**
     * The shadow records the URL, body and count of the web view's posts and keeps the registered
     * clients and bridge.
     */
    static ShadowPostWebView page(Activity a) {
        return Shadow.extract(a.findViewById(R.id.MyWebView));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The Android bridge the page calls. */
    static SecondActivity_Webview_community.WebAppInterface bridge(Activity a) {
        return (SecondActivity_Webview_community.WebAppInterface) page(a).getJavascriptInterface("Android");
    }

    /** Texts of the dialog on top. */
    static List<String> dialogTexts() {
        // Assumes that a dialog has already been shown; the texts come from whatever views are
        // visible in its window.
        Dialog d = ShadowDialog.getLatestDialog();
        return AppScreens.visibleTexts(d.getWindow().getDecorView());
    }

    /** Taps the confirm button of the SweetAlert dialog on top. */
    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Settling after the tap lets the action that the confirm button starts, such as a page
        // reload, run before the caller checks it.
        DetailSteps.settle();
    }

    @Test
    public void opensThePostPageWithItsCountersAndCountsTheHit() {
        // The hit count is read before the screen opens, so the increment is measured against
        // whatever the server held.
        int hits = Integer.parseInt((String) DetailSteps.post("board01", "1").get("wr_hit"));
        SecondActivity_Webview_community c = open("user01");

        assertEquals(PAGE, page(c).getLastPostUrl());
        assertEquals("check_hbb=app_sub&check_type=content&hbb_id=user01", page(c).getLastPostData());
        // The seeded post has 3 comments (the guest test checks that the list still has 3), so "3"
        // shows that the counters have arrived.
        assertTrue(DetailSteps.until(() -> text(c, R.id.count_reply).equals("3")));
        // This wait is not asserted; the two assertions after it report which of the two values
        // failed to arrive.
        DetailSteps.until(() -> text(c, R.id.share_count).equals("1")
                && DetailSteps.post("board01", "1").get("wr_hit").equals(String.valueOf(hits + 1)));
        assertEquals("1", text(c, R.id.share_count));
        assertEquals(String.valueOf(hits + 1), DetailSteps.post("board01", "1").get("wr_hit"));

        // back from another screen: the page reloads and the hit is counted once more, not twice
        int pages = page(c).getPostCount();
        // Pausing and resuming stands for returning from another screen; the resume reloads the
        // page once, so the post count rises by exactly 1 and the hits reach hits + 2 and no more.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(c);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(c);
        DetailSteps.until(() -> DetailSteps.post("board01", "1").get("wr_hit").equals(String.valueOf(hits + 2)));
        DetailSteps.settle();
        assertEquals(String.valueOf(hits + 2), DetailSteps.post("board01", "1").get("wr_hit"));
        assertEquals(pages + 1, page(c).getPostCount());
    }

    @Test
    public void scrollingAPostWhoseDetailDidNotComeKeepsThePage() {
        DetailSteps.start("user01");
        // No detail comes back for post 999, and scrolling must still leave the screen open.
        SecondActivity_Webview_community c = (SecondActivity_Webview_community) DetailSteps.open(DetailSteps.row("board01", "999", "01"));
        NestedScrollView scroll = c.findViewById(R.id.second_nested);
        // The listener sits in a private field of NestedScrollView, so it is read by reflection
        // and called with scroll offsets down to 100 and back to 0.
        NestedScrollView.OnScrollChangeListener listener = ReflectionHelpers.getField(scroll, "mOnScrollChangeListener");
        listener.onScrollChange(scroll, 0, 100, 0, 0);  // down: the bars move out
        listener.onScrollChange(scroll, 0, 0, 0, 100);  // up: they come back
        assertFalse(c.isFinishing());
    }

    @Test
    public void writesACommentAndReloadsThePage() {
        SecondActivity_Webview_community c = open("user01");
        ((EditText) c.findViewById(R.id.Content_edit)).setText("좋은 글이네요 & 감사");
        // The typed text contains "&", so a match on the server shows that the body was encoded
        // and did not split the form field.
        c.findViewById(R.id.send_btn_text).performClick();

        assertTrue(DetailSteps.until(() -> DetailSteps.comments("board01", "1").contains("하늘별: 좋은 글이네요 & 감사")));
        // After a comment is sent a SweetAlert dialog appears, and confirming it reloads the page,
        // which is why the post count rises by exactly one.
        DetailSteps.until(() -> ShadowDialog.getLatestDialog() != null);
        int posts = page(c).getPostCount();
        confirmDialog();
        assertEquals(posts + 1, page(c).getPostCount());
    }

    @Test
    public void refusesACommentWhenSignedOutOrForAGuestTheSiteKeepsOut() {
        // The member id "null" stands for a signed-out user, and the screen refuses the comment
        // with the login message.
        SecondActivity_Webview_community c = open("null");
        ((EditText) c.findViewById(R.id.Content_edit)).setText("안녕하세요");
        c.findViewById(R.id.send_btn_text).performClick();
        DetailSteps.settle();
        assertTrue(dialogTexts().contains(c.getString(R.string.Comment_login_msg)));

        // A guest id is refused too while guest replies are set to "off"; neither attempt adds to
        // the 3 seeded comments.
        DetailSteps.start("GUEST1700000000000");
        M.setGuestMode_reply("off", c);
        ((EditText) c.findViewById(R.id.Content_edit)).setText("안녕하세요");
        c.findViewById(R.id.send_btn_text).performClick();
        DetailSteps.settle();
        assertTrue(dialogTexts().contains(c.getString(R.string.Comment_login_msg)));
        assertEquals(3, DetailSteps.comments("board01", "1").size());
    }

    @Test
    public void repliesToACommentFromThePage() {
        SecondActivity_Webview_community c = open("user01");
        // replycomment opens a reply dialog that shows the named nickname, and the stored text
        // becomes "@nickname - text".
        bridge(c).replycomment("바다소리");
        DetailSteps.settle();
        Dialog reply = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("바다소리"));
        ((EditText) reply.findViewById(R.id.recomment_text)).setText("저도요");
        reply.findViewById(R.id.recomment_submit).performClick();

        assertTrue(DetailSteps.until(() -> DetailSteps.comments("board01", "1").contains("하늘별: @바다소리 - 저도요")));
    }

    @Test
    public void deletesACommentTheUserConfirms() {
        SecondActivity_Webview_community c = open("user02");
        // Deleting asks for confirmation first; only after the confirm tap does the comment leave
        // the server data.
        bridge(c).comment_del("g5_write_board01", "1", "1");
        DetailSteps.settle();
        confirmDialog();

        assertTrue(DetailSteps.until(() -> !DetailSteps.comments("board01", "1").contains("바다소리: 좋은 글 감사합니다")));
    }

    @Test
    public void likesThePostAndReloadsTheCounter() {
        SecondActivity_Webview_community c = open("user01");
        assertTrue(DetailSteps.until(() -> text(c, R.id.count_reply).equals("3")));  // the counters have come in
        // The like count is read only after the counters have loaded, so the expected value is
        // that starting count plus one.
        String before = text(c, R.id.reply_good_count);
        c.findViewById(R.id.reply_good_layout).performClick();

        assertTrue(DetailSteps.until(() -> !text(c, R.id.reply_good_count).equals(before)));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(c, R.id.reply_good_count));
    }

    @Test
    public void scrapsThePostFromThePage() {
        SecondActivity_Webview_community c = open("user03");
        bridge(c).scrap("board01", "1");

        assertTrue(DetailSteps.until(() -> {
            // A scrap counts only if one row in the server's scraps matches the member, the post
            // and the board all at once.
            for (java.util.Map<String, Object> s : DetailSteps.data("scraps")) {
                if (s.get("mb_id").equals("user03") && s.get("wr_id").equals("1") && s.get("bo_table").equals("board01")) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void sharesToBandKakaoTalkKakaoStoryAndFacebookAndCountsEachShare() {
        // Kakao sign-in mode and an open Kakao session are set before the screen opens, so the
        // share dialog offers KakaoStory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET); // granted at install
        M.setLoginMode("kakao", RuntimeEnvironment.getApplication());  // a Kakao-signed-in member may post to KakaoStory
        System.setProperty("kakao.account", "1234567,카카오친구,kakao@mail.example,http://site.example/data/member/user01.png");
        com.kakao.auth.Session.getCurrentSession().open(com.kakao.auth.AuthType.KAKAO_LOGIN_ALL, null);
        SecondActivity_Webview_community c = open("user01");
        int shares = Integer.parseInt((String) DetailSteps.post("board01", "1").get("share_cnt"));
        // Each share target is tapped in a fresh share dialog, so with four buttons the server's
        // share_cnt must grow by exactly 4.
        int[] ids = {R.id.share_band, R.id.share_kakao, R.id.share_kas, R.id.share_fb};
        for (int id : ids) {
            bridge(c).dialog_share();
            DetailSteps.settle();
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
            DetailSteps.settle();
        }
        int expected = shares + ids.length;
        assertTrue(DetailSteps.until(() -> DetailSteps.post("board01", "1").get("share_cnt").equals(String.valueOf(expected))));
        assertTrue(DetailSteps.until(() -> text(c, R.id.share_count).equals(String.valueOf(expected))));
        List<String> started = new java.util.ArrayList<>();
        // This drains every activity the application started, recording the component's class when
        // there is one and otherwise the intent's data URI.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString());
        }
        // Band is not installed: its store page; Facebook: the SDK's share dialog.
        assertTrue(started.toString(), started.contains("market://details?id=com.nhn.android.band"));
        assertTrue(started.toString(), started.contains("com.facebook.FacebookActivity"));
        // Clearing the property keeps this test's Kakao account from reaching later tests.
        System.clearProperty("kakao.account");
    }

    @Test
    public void recordsAVoiceCommentAndUploadsIt() throws Exception {
        SecondActivity_Webview_community c = open("user01");
        // speak drives the record button using the screen's static recording file path and its
        // seconds counter, so the recording lasts long enough to be sent.
        DetailSteps.speak(c, SecondActivity_Webview_community.mFilePath, () -> c.secs);
        assertTrue(DetailSteps.until(() -> DetailSteps.comments("board01", "1").contains("하늘별: REC")));
        // The last comment row is the voice comment; its time is stored as "00:02", and its file
        // name points to the uploaded audio.
        Map<String, Object> rec = DetailSteps.data("comments").get(DetailSteps.data("comments").size() - 1);
        assertEquals("00:02", rec.get("time"));
        // read returns "" until the upload can be fetched, so the poll keeps going until the file
        // holds the recorded bytes.
        assertTrue(DetailSteps.until(() -> read(DetailSteps.APP + "data/record/" + rec.get("fname")).equals("voice")));
    }

    @Test
    public void aTooShortPressStopsTheRecorderAndAFailedUploadSaysSo() throws Exception {
        SecondActivity_Webview_community c = open("user01");
        // A press released at once must stop the recorder: the screen clears its field and the
        // recorder is in the released state.
        MediaRecorder recorder = DetailSteps.tapRecord(c, () -> c.recorder);
        assertNull(c.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());

        // With the server stopped the upload cannot connect, and the screen must show its network
        // error toast.
        SiteServer.stop();  // the network is gone
        DetailSteps.speak(c, SecondActivity_Webview_community.mFilePath, () -> c.secs);
        assertTrue(DetailSteps.until(() -> DetailSteps.toast().equals(c.getString(R.string.net_error_msg))));
    }

    /**
     * Any failure, including a missing file or a refused connection, yields "", so a polling
     * caller keeps waiting and does not throw.
     */
    private static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes());
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void playsThePostsAudio() {
        DetailSteps.start("user01");
        SecondActivity_Webview_community c = (SecondActivity_Webview_community) DetailSteps.open(DetailSteps.row("board01", "2", "01"));
        String voice = DetailSteps.APP + "data/file/board01/board01_02_voice.mp3";
        // Robolectric's media player prepares only data sources registered beforehand, and this
        // one is given a 3000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View play = c.findViewById(R.id.m_play);
        // The play button becomes visible only once post 2's audio has come in from the server.
        assertTrue(DetailSteps.until(play::isShown));
        play.performClick();

        assertTrue(c.player.isPlaying());
        assertEquals(DataSource.toDataSource(voice), shadowOf(c.player).getDataSource());
    }

    @Test
    public void followsInPageLinks() {
        SecondActivity_Webview_community c = open("user01");
        WebViewClient client = page(c).getWebViewClient();
        WebView web = c.findViewById(R.id.MyWebView);
        // A tel: link is handled by the screen and passed on as a dial intent carrying the same
        // URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0212345678"));
        assertEquals("tel:0212345678", shadowOf(c).getNextStartedActivity().getDataString());
        // An outside web link is also handled by the screen and opened with ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.org/news"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(c).getNextStartedActivity().getAction());

        // A link to another post on the same site closes this screen and restarts routing through
        // target_control, with bo_name "write_" plus the table, the post's wr_id and "&p=y" added
        // to the URL.
        assertTrue(client.shouldOverrideUrlLoading(web, DetailSteps.APP + "bbs/board.php?bo_table=board02&wr_id=3"));
        assertTrue(DetailSteps.until(c::isFinishing));
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(target_control.class.getName(), next.getComponent().getClassName());
        assertEquals("write_board02", next.getStringExtra("bo_name"));
        assertEquals("3", next.getStringExtra("wr_id"));
        assertEquals(DetailSteps.APP + "bbs/board.php?bo_table=board02&wr_id=3&p=y", next.getStringExtra("CALLBACK_URL"));
    }

    @Test
    public void adminWritesACommentUnderAServerChosenName() {
        // For the "admin" member the action_a button opens a dialog whose nickname and text the
        // server fills in, so the test waits until both fields are non-empty before submitting.
        SecondActivity_Webview_community c = open("admin");
        c.findViewById(R.id.action_a).performClick();
        DetailSteps.settle();
        DetailSteps.until(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.nick_custom)).getText().length() > 0
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.recomment_text)).getText().length() > 0);
        Dialog d = ShadowDialog.getLatestDialog();
        String nick = ((TextView) d.findViewById(R.id.nick_custom)).getText().toString();
        String said = ((TextView) d.findViewById(R.id.recomment_text)).getText().toString();
        assertFalse(nick.isEmpty() || said.isEmpty());
        d.findViewById(R.id.recomment_submit).performClick();

        assertTrue(DetailSteps.until(() -> DetailSteps.comments("board01", "1").contains(nick + ": " + said)));
    }

    @Test
    public void adminSetsTheCounters() {
        // The "root" member's action_b dialog first loads the current counters; after 500, 40 and
        // 30 are submitted, the hits land on the server and the likes and shares show in the
        // views.
        SecondActivity_Webview_community c = open("root");
        c.findViewById(R.id.action_b).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText hits = d.findViewById(R.id.w_count);
        assertTrue(DetailSteps.until(() -> hits.getText().length() > 0));
        hits.setText("500");
        ((EditText) d.findViewById(R.id.w_good)).setText("40");
        ((EditText) d.findViewById(R.id.w_share)).setText("30");
        d.findViewById(R.id.recomment_submit).performClick();

        assertTrue(DetailSteps.until(() -> text(c, R.id.reply_good_count).equals("40") && text(c, R.id.share_count).equals("30")));
        assertEquals("500", DetailSteps.post("board01", "1").get("wr_hit"));
        assertEquals("30", text(c, R.id.share_count));
    }

    @Test
    public void thePageReloadsClosesToastsAndAlertsThroughTheBridge() throws Exception {
        SecondActivity_Webview_community c = open("user01");
        int posts = page(c).getPostCount();
        // The bridge is called off the main thread, as page JavaScript is, and the shadow shows
        // that the resulting reload was posted on the main thread.
        Thread javaBridge = new Thread(() -> bridge(c).webviewreload(""));
        javaBridge.start();
        javaBridge.join();
        DetailSteps.settle();
        assertEquals(posts + 1, page(c).getPostCount());
        assertTrue(page(c).wasLastPostOnMainThread());

        bridge(c).showToast("저장했어요");
        // The toast uses a custom view whose first child is the message TextView.
        assertEquals("저장했어요", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());

        // With "reload" as its action, the alert's positive button reloads the page, which is the
        // second post since the count was taken.
        bridge(c).webviewAlert("알림", "다시 불러옵니다", "확인", "reload");
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("다시 불러옵니다", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DetailSteps.settle();
        assertEquals(posts + 2, page(c).getPostCount());

        // webviewclose finishes the screen at once, without settling.
        bridge(c).webviewclose("");
        assertTrue(c.isFinishing());
    }
}
