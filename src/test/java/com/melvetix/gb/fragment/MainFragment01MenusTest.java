/*
 * Checks how MainFragment01 lays out section menus: three fixed top tabs for content, and
 * sub-boards shown as segmented buttons or tabs inside Type_01, Type_Comm and Type_Shop pages,
 * chosen per menu group. Fragments are found by class and an argument value through
 * MainStart.fragment. Each step polls with FormFragmentFeedTest.until until the server-fed
 * fragments exist before asserting. The single test walks the content tabs and then bottom-bar
 * items 1 and 2, so later checks depend on the earlier navigation.
 */
package com.melvetix.gb.fragment;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SiteServer;

/** Section menus as top tabs, each menu's sub-boards as segments or tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainFragment01MenusTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Returns the visibility of a view inside the fragment's own layout.
     */
    private static int shown(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility();
    }

    @Test
    public void menusGiveTabsAndSubBoardsGiveSegmentsOrTabs() {
        MainActivity main = MainStart.start(null);
        // Both the three top tabs and the trip group's page load from the server and must exist
        // before the checks.
        FormFragmentFeedTest.until(() -> ((TabLayout) MainStart.fragment(main, MainFragment01.class, "select", "0").getView()
                .findViewById(R.id.tablayout)).getTabCount() == 3 && MainStart.fragment(main, Type_01.class, "memu_group", "g_trip") != null);
        TabLayout menus = (TabLayout) MainStart.fragment(main, MainFragment01.class, "select", "0").getView().findViewById(R.id.tablayout);
        assertEquals(3, menus.getTabCount());
        assertEquals("여행", menus.getTabAt(1).getText().toString());
        assertEquals(((View) menus.getParent()).getWidth(), menus.getWidth());   // fixed tabs share the whole width

        Type_01 mag = MainStart.fragment(main, Type_01.class, "memu_group", "g_mag");
        // The mag group uses the three-button segment and hides its tab strip.
        assertEquals(View.VISIBLE, shown(mag, R.id.segmented3));
        assertEquals(View.GONE, shown(mag, R.id.tablayout));
        RadioButton column = (RadioButton) mag.getView().findViewById(R.id.button33);
        assertEquals("칼럼", column.getText().toString());
        // Tapping the third segment, 칼럼, moves the pager to page 2 and creates the board03 list.
        column.performClick();
        MainStart.settle(2);
        FormFragmentFeedTest.until(() -> MainStart.fragment(main, FormFragment.class, "bo_table", "board03") != null);
        assertEquals(2, ((ViewPager) mag.getView().findViewById(R.id.viewpager_seg)).getCurrentItem());
        assertEquals("board03", MainStart.fragment(main, FormFragment.class, "bo_table", "board03").getArguments().getString("bo_table"));

        Type_01 trip = MainStart.fragment(main, Type_01.class, "memu_group", "g_trip");
        // The trip group uses the other segment layout, segmented32.
        assertEquals(View.VISIBLE, shown(trip, R.id.segmented32));
        // Top tab 2 opens the story group and its board06 list.
        menus.getTabAt(2).select();
        FormFragmentFeedTest.until(() -> MainStart.fragment(main, FormFragment.class, "bo_table", "board06") != null
                && MainStart.fragment(main, Type_01.class, "memu_group", "g_story") != null);
        MainStart.settle(2);
        Type_01 story = MainStart.fragment(main, Type_01.class, "memu_group", "g_story");
        // The story group shows none of the three sub-board selectors.
        assertEquals(View.GONE, shown(story, R.id.segmented3));
        assertEquals(View.GONE, shown(story, R.id.segmented32));
        assertEquals(View.GONE, shown(story, R.id.tablayout));

        AHBottomNavigation bar = (AHBottomNavigation) main.findViewById(R.id.bottom_navigation);
        // Bottom item 1 opens the community page, whose boards appear as tabs.
        bar.setCurrentItem(1);
        FormFragmentFeedTest.until(() -> MainStart.fragment(main, FormFragmentComm.class, "bo_table", "board07") != null
                && ((TabLayout) MainStart.fragment(main, Type_Comm.class, "memu_group", "g_comm").getView().findViewById(R.id.tablayout)).getTabCount() == 5);
        MainStart.settle(2);
        Type_Comm comm = MainStart.fragment(main, Type_Comm.class, "memu_group", "g_comm");
        TabLayout boards = (TabLayout) comm.getView().findViewById(R.id.tablayout);
        assertEquals(View.VISIBLE, boards.getVisibility());
        assertEquals(5, boards.getTabCount());
        // Unlike the fixed top tabs, the five community tabs scroll.
        assertEquals(TabLayout.MODE_SCROLLABLE, boards.getTabMode());

        // Bottom item 2 opens the shop page with menu "10".
        bar.setCurrentItem(2);
        FormFragmentFeedTest.until(() -> MainStart.fragment(main, FormFragmentShop.class, "shop_id", "10") != null
                && MainStart.fragment(main, Type_Shop.class, "memu_group", "10") != null);
        MainStart.settle(2);
        // shop menu "10" has no sub-categories: one list of its own id
        Type_Shop home = MainStart.fragment(main, Type_Shop.class, "memu_group", "10");
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.viewpager_seg)).getAdapter().getCount());
        // The first shop list found carries menu 10's id as its shop_id.
        assertEquals("10", MainStart.fragments(main, FormFragmentShop.class).get(0).getArguments().getString("shop_id"));
    }
}
