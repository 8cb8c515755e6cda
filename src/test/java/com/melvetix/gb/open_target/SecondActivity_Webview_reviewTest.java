/*
 * Tests the review screen of a shop post, reached either from the shop screen's review_new bridge
 * call or straight from a row with skin "review". The tests write a star review and delete it,
 * reply to a comment, and record voice comments, then check the outcome in the site server's data.
 * The confirmDialog and DetailSteps helpers come from the community test and do the sign-in,
 * dialog taps and polling.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.widget.EditText;
import android.widget.RatingBar;

import com.melvetix.gb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.SiteServer;

/** The review page of a shop post, opened from the shop post's page (review_new). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class SecondActivity_Webview_reviewTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @SuppressWarnings("unchecked")
    private static List<String> reviews(String wrId) {
        List<String> out = new ArrayList<>();
        Map<String, Object> shop = (Map<String, Object>) SiteServer.start().api().data().get("shop");
        // The list is copied before the loop, so the loop works on a snapshot while the server may
        // be adding to the original.
        for (Map<String, Object> r : new ArrayList<>((List<Map<String, Object>>) shop.get("reviews"))) {
            if (wrId.equals(r.get("wr_id"))) {
                out.add(r.get("mb_id") + " " + r.get("star") + " " + r.get("review"));
            }
        }
        return out;
    }

    @Test
    public void writesAStarReviewAndDeletesIt() {
        DetailSteps.start("user06");
        // Post 2 on board10 with skin "05" opens the shop screen, and its review_new call starts
        // the review screen with the post's extras.
        SecondActivity_Webview_Shop shopPost = (SecondActivity_Webview_Shop) DetailSteps.open(DetailSteps.row("board10", "2", "05"));
        ((SecondActivity_Webview_Shop.WebAppInterface) ((ShadowPostWebView) Shadow.extract(shopPost.findViewById(R.id.MyWebView)))
                .getJavascriptInterface("Android")).review_new();
        Intent toReview = shadowOf(shopPost).getNextStartedActivity();
        SecondActivity_Webview_review review = Robolectric.buildActivity(SecondActivity_Webview_review.class, toReview).setup().get();
        ShadowPostWebView page = Shadow.extract(review.findViewById(R.id.MyWebView));
        // The review screen loads the same "&p=y" post URL, with check_type "review" and the
        // signed-in member.
        assertEquals(DetailSteps.APP + "bbs/board.php?bo_table=board10&wr_id=2&p=y", page.getLastPostUrl());
        assertEquals("check_hbb=app_sub&check_type=review&hbb_id=user06", page.getLastPostData());

        // The submit button opens a dialog with a rating bar and a text field; a rating of 4 is
        // stored as star 4.
        review.findViewById(R.id.submit_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(4f);
        ((EditText) d.findViewById(R.id.recomment_text)).setText("넓고 깨끗해요 & 친절 #재방문");
        d.findViewById(R.id.recomment_submit).performClick();
        assertTrue(DetailSteps.until(() -> reviews("2").contains("user06 4 넓고 깨끗해요 & 친절 #재방문")));
        // Once the review is saved a new dialog replaces the review dialog, and it is that new
        // dialog that gets confirmed.
        assertTrue(DetailSteps.until(() -> ShadowDialog.getLatestDialog() != d));
        SecondActivity_Webview_communityTest.confirmDialog();

        SecondActivity_Webview_review.WebAppInterface bridge = (SecondActivity_Webview_review.WebAppInterface) page.getJavascriptInterface("Android");
        // review_del asks for confirmation first, and the post's review list is empty only after
        // the confirm tap.
        bridge.review_del();
        DetailSteps.settle();
        SecondActivity_Webview_communityTest.confirmDialog();
        assertTrue(DetailSteps.until(() -> reviews("2").isEmpty()));
    }

    @Test
    public void repliesToACommentOnTheReviewPage() {
        DetailSteps.start("user07");
        Intent toReview = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SecondActivity_Webview_review.class);
        // A row with skin "review" is given straight to the review screen, without passing through
        // the shop screen.
        toReview.putExtras(DetailSteps.row("board10", "3", "review"));
        SecondActivity_Webview_review review = Robolectric.buildActivity(SecondActivity_Webview_review.class, toReview).setup().get();
        ShadowPostWebView page = Shadow.extract(review.findViewById(R.id.MyWebView));
        ((SecondActivity_Webview_review.WebAppInterface) page.getJavascriptInterface("Android")).replycomment("하늘별");
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.recomment_text)).setText("동의해요 & 추천 #1");
        d.findViewById(R.id.recomment_submit).performClick();

        assertTrue(DetailSteps.until(() -> DetailSteps.comments("board10", "3").contains("사진쟁이: @하늘별 - 동의해요 & 추천 #1")));
    }

    @Test
    public void recordsAVoiceCommentAndUploadsIt() throws Exception {
        DetailSteps.start("user07");
        Intent toReview = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SecondActivity_Webview_review.class);
        toReview.putExtras(DetailSteps.row("board10", "3", "review"));
        SecondActivity_Webview_review review = Robolectric.buildActivity(SecondActivity_Webview_review.class, toReview).setup().get();
        // Releasing the record button at once must release the recorder without sending anything.
        MediaRecorder tooShort = DetailSteps.tapRecord(review, () -> review.recorder);  // let go at once: nothing is sent
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(tooShort).getState());
        // A full recording is uploaded and shows up as a "REC" comment on the post.
        DetailSteps.speak(review, SecondActivity_Webview_review.mFilePath, () -> review.secs);
        assertTrue(DetailSteps.until(() -> DetailSteps.comments("board10", "3").contains("사진쟁이: REC")));

        // With the server stopped, the next upload fails and the screen shows its network error
        // toast.
        SiteServer.stop();  // the network is gone
        DetailSteps.speak(review, SecondActivity_Webview_review.mFilePath, () -> review.secs);
        assertTrue(DetailSteps.until(() -> DetailSteps.toast().equals(review.getString(R.string.net_error_msg))));
    }
}
