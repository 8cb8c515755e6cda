/*
 * Tests a logged-in member's community boards in FormFragmentComm, shown under the second
 * bottom-navigation tab. board08 lists its posts as comment rows, and a row's reply button opens
 * SecondActivity_Webview_comment. board07's write button opens the rich editor with bo_name
 * "write_board07". Once the editor posts a title and finishes, board07's list must show that title
 * at row 1. MainActivity is driven through an ActivityController so it can be paused and stopped
 * while the editor runs, then restarted.
 */
package com.melvetix.gb.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;
import com.melvetix.gb.open_target.SecondActivity_Webview_comment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.SiteServer;

/** A community board's feed (FormFragmentComm): comment button and new post. */
@RunWith(RobolectricTestRunner.class)
public class FormFragmentCommTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @Test
    public void commentButtonAndWritingAPostReloadTheList() {
        // MainStart.start stores user02's login in M, and the shell is a second MainActivity built
        // directly on that stored member.
        MainStart.start("user02");
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        FormFragmentFeedTest.until(() -> FormFragmentFeedTest.list(main, FormFragmentComm.class, "bo_table", "board08").getAdapter().getItemCount() > 1
                && MainStart.fragment(main, FormFragmentComm.class, "bo_table", "board07") != null);
        MainStart.settle(4);
        // Discards an intent started while the tab loaded, so started() later returns the one from
        // the tap.
        shadowOf(main).getNextStartedActivity();

        // board08 lists its posts as comment rows (skin "51": view type 81)
        RecyclerView qna = FormFragmentFeedTest.list(main, FormFragmentComm.class, "bo_table", "board08");
        assertEquals(81, qna.getAdapter().getItemViewType(1));
        FormFragmentFeedTest.row(qna, 1).findViewById(R.id.reply_linear).performClick();
        Intent comments = FormFragmentFeedTest.started(main);
        assertEquals(SecondActivity_Webview_comment.class.getName(), comments.getComponent().getClassName());
        // Row 1 of board08 is the post with wr_id 14, opened with the "comment" skin.
        assertEquals("14", comments.getStringExtra("wr_id"));
        assertEquals("comment", comments.getStringExtra("target_skin"));

        FormFragmentComm free = MainStart.fragment(main, FormFragmentComm.class, "bo_table", "board07");
        free.getView().findViewById(R.id.write_btn).performClick();
        Intent write = FormFragmentFeedTest.started(main);
        assertEquals(com.melvetix.gb.richeditor.MainActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("write_board07", write.getStringExtra("bo_name"));

        // Pausing and stopping the shell matches the editor covering it on a device.
        shell.pause().stop();
        com.melvetix.gb.richeditor.MainActivity editor = Robolectric.buildActivity(com.melvetix.gb.richeditor.MainActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.title_text)).setText("새 글 올립니다");
        // button3 submits the post, and the wait ends once the editor finishes itself.
        editor.findViewById(R.id.button3).performClick();
        FormFragmentFeedTest.until(editor::isFinishing);
        // The wait below expects board07's list, seen after the shell comes back, to show the new
        // title at row 1.
        shell.restart().start().resume();
        RecyclerView list = (RecyclerView) free.getView().findViewById(R.id.skin_recyclerView);
        FormFragmentFeedTest.until(() -> FormFragmentFeedTest.subject(list, 1).equals("새 글 올립니다"));
        assertEquals("새 글 올립니다", FormFragmentFeedTest.subject(list, 1));
    }
}
