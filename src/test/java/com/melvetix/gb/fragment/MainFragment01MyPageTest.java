/*
 * Checks the my page reached from the bottom bar, both signed out and for the member user01 served
 * by SiteServer. tab() taps a bar position, lets the screen advance and returns the page
 * MainPageViews reports as shown. The tests then poll for server-filled text before asserting.
 * Whether the content or the shop version of my page appears depends on the tab visited before it,
 * and the third test sets this by opening the shop tab first. Taps are checked through the next
 * Intent started on MainActivity.
 */
package com.melvetix.gb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.melvetix.gb.AppScreens;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainPageViews;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.open_target.ShopPayWebView;
import com.melvetix.gb.open_target.target_control;
import com.melvetix.gb.user.CLoginActivity;
import com.melvetix.gb.user.Profile_modifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SiteServer;

/** My page from the bottom bar (tabs: content 0, community 1, shop 2, my page 3). */
@RunWith(RobolectricTestRunner.class)
public class MainFragment01MyPageTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    private static View tab(MainActivity main, int position) {
        AHBottomNavigation bar = (AHBottomNavigation) main.findViewById(R.id.bottom_navigation);
        // The tap goes to the bar's own item view, so the bar handles it as it would a user's tap.
        bar.getViewAtPosition(position).performClick();
        AppScreens.step(300);
        AppScreens.step(300);
        // The returned page may still be filling from the server, so callers wait on its contents.
        return MainPageViews.shownPage(main);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutTheLoginButtonOpensTheLoginScreen() {
        // A null member starts the app signed out.
        MainActivity main = MainStart.start(null);
        View page = tab(main, 3);
        page.findViewById(R.id.login).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CLoginActivity.class.getName(), next.getComponent().getClassName());
        // Going to login also finishes MainActivity, and no member id is stored.
        assertTrue(main.isFinishing());
        assertEquals("", M.getMB_ID(main));
    }

    @Test
    public void aMemberSeesProfileEditsAndOpensAScrap() {
        MainActivity main = MainStart.start("user01");
        View page = tab(main, 3);
        // The profile text and the two scraps arrive separately, so the wait covers both.
        AppScreens.until(() -> text(page, R.id.nick_name).equals("하늘별") && ((RecyclerView) page.findViewById(R.id.mypage_viewpager)
                .findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);
        assertEquals("하늘별", text(page, R.id.nick_name));
        assertEquals("안녕하세요 하늘별입니다.\n잘 부탁드려요.", text(page, R.id.profile_memo));
        assertEquals("학생", text(page, R.id.work));
        // post count, rank, level and followers of get_member_info
        assertEquals("12", text(page, R.id.count_posts_int));
        assertEquals("2", text(page, R.id.rank));
        assertEquals("1", text(page, R.id.mp_level_title));
        assertEquals("0", text(page, R.id.followed_int));

        page.findViewById(R.id.modify_btn).performClick();
        // The edit button starts Profile_modifyActivity at once, with no wait.
        assertEquals(Profile_modifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        RecyclerView scraps = (RecyclerView) page.findViewById(R.id.mypage_viewpager).findViewById(R.id.recyclerview);
        assertEquals(2, scraps.getAdapter().getItemCount());
        // The first scrap opens its post: board04, wr_id 5.
        scraps.getLayoutManager().findViewByPosition(0).performClick();
        AppScreens.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        assertEquals("board04", open.getStringExtra("bo_table"));
        assertEquals("5", open.getStringExtra("wr_id"));
    }

    @Test
    public void theShopMyPageShowsPointsAndCountsAndOpensTheAccountPages() {
        MainActivity main = MainStart.start("user01");
        // Visiting the shop tab first makes tab 3 show the shop my page with points, wishes and
        // cart.
        tab(main, 2);
        View page = tab(main, 3);
        // All four values load from the server; 100P is the point total with its unit suffix.
        AppScreens.until(() -> text(page, R.id.point).equals("100P") && text(page, R.id.nick_name_shop).equals("하늘별")
                && text(page, R.id.wishcnt).equals("2") && text(page, R.id.cartcnt).equals("1"));
        assertEquals("100P", text(page, R.id.point));
        assertEquals("하늘별", text(page, R.id.nick_name_shop));
        assertEquals("2", text(page, R.id.wishcnt));
        assertEquals("1", text(page, R.id.cartcnt));

        // The point row opens the site's point page in ShopPayWebView.
        page.findViewById(R.id.point_linear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopPayWebView.class.getName(), next.getComponent().getClassName());
        assertEquals("http://site.example/bbs/point.php", next.getStringExtra("CALLBACK_URL"));

        // The contact row dials by starting ACTION_VIEW on a tel: URI.
        page.findViewById(R.id.contact_linear_ori).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("tel:0212345678", next.getDataString());
    }
}
