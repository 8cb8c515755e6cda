/*
 * Robolectric test of editing a profile against the local SiteServer, which is started before and
 * stopped after the test. MainStart.start signs user01 in on MainActivity, the fourth bottom tab
 * opens my page, and its modify button starts Profile_modifyActivity, which fills its form with
 * the member's data from the server. The test changes only the memo and saves. It then checks the
 * server's record and, after pausing and resuming MainActivity, the memo that my page shows.
 */
package com.melvetix.gb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.melvetix.gb.AppScreens;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainPageViews;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.SiteServer;

/** Edit profile from my page; the server keeps the change and my page shows it. */
@RunWith(RobolectricTestRunner.class)
public class Profile_modifyActivityTest {

    @Before
    public void setUp() {
        SiteServer.start();
    }

    @After
    public void tearDown() {
        SiteServer.stop();
    }

    @Test
    public void editedProfileIsSavedWithTheOldAvatarAndShownOnMyPage() {
        MainActivity main = MainStart.start("user01");
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(3).performClick();
        // The page behind the tab loads from the server, so the looper is settled and the modify
        // button is waited for before it is clicked.
        MainStart.settle(2);
        AppScreens.until(() -> MainPageViews.shownPage(main).findViewById(R.id.modify_btn) != null);
        MainPageViews.shownPage(main).findViewById(R.id.modify_btn).performClick();
        Activity edit = AppScreens.startNext();
        assertEquals(Profile_modifyActivity.class, edit.getClass());
        MainStart.settle(2);
        // Both fields are filled once the server replies, so the wait checks the nickname and the
        // memo before either is read.
        AppScreens.until(() -> ((EditText) edit.findViewById(R.id.etc_info)).getText().toString().equals("안녕하세요 하늘별입니다.\n잘 부탁드려요.")
                && ((EditText) edit.findViewById(R.id.nick_name)).getText().toString().equals("하늘별"));   // the member's data, from the server
        assertEquals("하늘별", ((EditText) edit.findViewById(R.id.nick_name)).getText().toString());
        EditText memo = (EditText) edit.findViewById(R.id.etc_info);
        assertEquals("안녕하세요 하늘별입니다.\n잘 부탁드려요.", memo.getText().toString());

        // Only the memo changes; the nickname, work, birth year and image stay as they were
        // loaded.
        memo.setText("사진 찍으러 다녀요\n주말마다");
        edit.findViewById(R.id.agree_button).performClick();
        assertTrue(UserSteps.shows(edit, "정보 수정이 완료되었습니다"));
        // The screen finishes only after the success message, so the finish is waited for rather
        // than checked at once.
        AppScreens.until(edit::isFinishing);
        assertTrue(edit.isFinishing());

        Map<String, Object> m = UserSteps.member("user01");
        // The newline is stored as <br>, the unchanged fields keep their values, and img_url still
        // names the member's old avatar.
        assertEquals("사진 찍으러 다녀요<br>주말마다", m.get("mb_profile"));
        assertEquals("하늘별", m.get("mb_name"));
        assertEquals("학생", m.get("work"));
        assertEquals("1980", m.get("mb_birth"));
        assertEquals("http://site.example/data/member/user01.png", m.get("img_url"));
        assertEquals("user01", M.getMB_ID(main));

        Instrumentation inst = InstrumentationRegistry.getInstrumentation();
        // My page is expected to refresh on this pause and resume, and the wait then sees the memo
        // with its newline turned back from <br>.
        inst.callActivityOnPause(main);
        inst.callActivityOnResume(main);
        MainStart.settle(4);
        AppScreens.until(() -> ((TextView) MainPageViews.shownPage(main).findViewById(R.id.profile_memo)).getText().toString()
                .equals("사진 찍으러 다녀요\n주말마다"));
        View page = MainPageViews.shownPage(main);
        assertEquals("사진 찍으러 다녀요\n주말마다", ((TextView) page.findViewById(R.id.profile_memo)).getText().toString());
        assertEquals("학생", ((TextView) page.findViewById(R.id.work)).getText().toString());
    }
}
