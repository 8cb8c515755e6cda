/*
 * Checks the search page opened from the header with a too-short term, a term with no hits and a
 * term with one hit, then the Intent that opening the hit starts. Results come from SiteServer, so
 * the test polls with AppScreens.until for the toast and the list. The length check, by contrast,
 * is asserted at once.
 */
package com.melvetix.gb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainPageViews;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;
import com.melvetix.gb.open_target.target_control;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SiteServer;

/** The search page from the header's search icon. */
@RunWith(RobolectricTestRunner.class)
public class MainFragment01SearchTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @Test
    public void searchShowsResultsAndATapOpensThePost() {
        MainActivity main = MainStart.start(null);
        main.findViewById(R.id.search_icon).performClick();
        // Lets the page open before its views are read.
        AppScreens.step(300);
        View page = MainPageViews.shownPage(main);
        EditText text = (EditText) page.findViewById(R.id.search_text);

        text.setText("칼");
        page.findViewById(R.id.search_img).performClick();
        // The one-character term is refused straight away with this toast, so no wait is needed.
        assertEquals("검색어(2자이상)를 입력해주세요", MainPageViews.lastToast());

        text.setText("없는검색어");
        page.findViewById(R.id.search_img).performClick();
        // The no-result toast appears only after the server replies.
        AppScreens.until(() -> "해당 자료가 없습니다".equals(MainPageViews.lastToast()));
        assertEquals("해당 자료가 없습니다", MainPageViews.lastToast());

        text.setText("칼럼 야경");
        page.findViewById(R.id.search_img).performClick();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
        // The row must be laid out as well as counted before it can be read and tapped.
        AppScreens.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1
                && list.getLayoutManager().findViewByPosition(0) != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("칼럼 야경 이야기 1", ((TextView) row.findViewById(R.id.subject)).getText().toString());

        row.performClick();
        AppScreens.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        assertEquals("board03", open.getStringExtra("bo_table"));
        assertEquals("1", open.getStringExtra("wr_id"));
        // The callback URL is the post's board URL with p=y appended.
        assertEquals("http://site.example/bbs/board.php?bo_table=board03&wr_id=1&p=y", open.getStringExtra("CALLBACK_URL"));
    }
}
