/*
 * Checks the comment screen when it is opened from a post's comment button and when it is opened
 * straight from a community row. Both tests type a comment, tap send and then poll the site
 * server's data until the comment appears. The post's own helpers (open, DetailSteps) set up the
 * signed-in member and the board row, and the web view shadow shows what the screen posted.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melvetix.gb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.InputStream;
import java.net.URL;

import server.SiteServer;

/** A post's comment screen, opened from the post's detail screen and from a community list row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class SecondActivity_Webview_commentTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Builds and sets up the screen with the given intent, types the text and taps send; the
     * server's answer arrives later, so callers poll with DetailSteps.until.
     */
    private static Activity write(Intent toComments, String text) {
        Activity screen = Robolectric.buildActivity(SecondActivity_Webview_comment.class, toComments).setup().get();
        ((EditText) screen.findViewById(R.id.Content_edit)).setText(text);
        screen.findViewById(R.id.send_btn_text).performClick();
        return screen;
    }

    @Test
    public void opensFromThePostAndWritesAComment() {
        SecondActivity_Webview_community post = SecondActivity_Webview_communityTest.open("user04");
        post.findViewById(R.id.reply_comment).performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        // The post screen hands over a "comment" skin, and that intent is reused as is to build
        // the comment screen.
        assertEquals("comment", next.getStringExtra("target_skin"));

        Activity screen = write(next, "댓글 화면에서 남겨요");
        ShadowPostWebView page = Shadow.extract(screen.findViewById(R.id.MyWebView));
        // The comment screen loads the same &p=y page as the post screen; only check_type changes,
        // to "comment", and the member id comes from open("user04").
        assertEquals(DetailSteps.APP + "bbs/board.php?bo_table=board01&wr_id=1&p=y", page.getLastPostUrl());
        assertEquals("check_hbb=app_sub&check_type=comment&hbb_id=user04", page.getLastPostData());
        // The server lists each comment as the author's nickname, a colon and the text, so the
        // assertion pins both the author and the words.
        assertTrue(DetailSteps.until(() -> DetailSteps.comments("board01", "1").contains("여행가방: 댓글 화면에서 남겨요")));
        // A count of 2 means the page was posted once when the screen opened and once more after
        // the comment was sent.
        assertTrue(DetailSteps.until(() -> page.getPostCount() == 2));
    }

    /** A community row (Adapter_Recycler) puts the bare table as bo_name and "<app url>/bbs/..." as the page. */
    @Test
    public void opensFromACommunityRow() throws Exception {
        DetailSteps.start("user05");
        Intent row = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SecondActivity_Webview_comment.class);
        row.putExtra("bo_name", "board02");
        row.putExtra("bo_table", "board02");
        row.putExtra("wr_id", "4");
        row.putExtra("target_skin", "comment");
        // Unlike the post screen's URL, this one has no "&p=y" suffix, and it is the bare table
        // name that serves as bo_name.
        row.putExtra("CALLBACK_URL", DetailSteps.APP + "/bbs/board.php?bo_table=board02&wr_id=4");

        Activity screen = write(row, "목록에서 바로");
        assertTrue(DetailSteps.until(() -> DetailSteps.comments("board02", "4").contains("커피한잔: 목록에서 바로")));
        ShadowPostWebView page = Shadow.extract(screen.findViewById(R.id.MyWebView));
        // Fetching the page the screen last posted to over plain HTTP shows that the
        // server-rendered page already contains the new comment.
        try (InputStream in = new URL(page.getLastPostUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("목록에서 바로"));
        }
    }
}
