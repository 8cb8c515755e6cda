/*
 * Drives the shop section of MainActivity against the local SiteServer and checks the
 * FormFragmentShop lists it fills. Each test starts the server before it runs and stops it after,
 * opens bottom-bar item 2, then polls with FormFragmentFeedTest.until until the list counts match
 * before asserting, because items arrive from the server in the background. The first test checks
 * list sizes and the Intents that a row tap and a buy button send to target_control. The second
 * scrolls a category list to its end and expects one more item from a second page.
 */
package com.melvetix.gb.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.melvetix.gb.MainActivity;
import com.melvetix.gb.MainStart;
import com.melvetix.gb.R;
import com.melvetix.gb.open_target.target_control;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SiteServer;

/** The shop lists (FormFragmentShop + Adapter_Recycler_Shop). */
@RunWith(RobolectricTestRunner.class)
public class FormFragmentShopTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @Test
    public void shopListsOpenTheirItems() {
        MainActivity main = MainStart.start(null);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // Both lists load from the server in the background, so the test polls rather than
        // asserting at once.
        FormFragmentFeedTest.until(() -> FormFragmentFeedTest.list(main, FormFragmentShop.class, "shop_id", "10").getAdapter().getItemCount() == 10
                && FormFragmentFeedTest.list(main, FormFragmentShop.class, "shop_id", "20").getAdapter().getItemCount() == 7);
        MainStart.settle(4);
        // Drops an activity start queued before the tap, so the Intent read after the tap below is
        // the tap's own.
        shadowOf(main).getNextStartedActivity();

        // home (shop_id 10): banner + the 9 home items; best (20): banner + 6
        RecyclerView home = FormFragmentFeedTest.list(main, FormFragmentShop.class, "shop_id", "10");
        assertEquals(10, home.getAdapter().getItemCount());
        assertEquals(7, FormFragmentFeedTest.list(main, FormFragmentShop.class, "shop_id", "20").getAdapter().getItemCount());

        // Row 0 is the banner, so row 1 is the first item.
        FormFragmentFeedTest.row(home, 1).performClick();
        Intent open = FormFragmentFeedTest.started(main);
        assertEquals(target_control.class.getName(), open.getComponent().getClassName());
        assertEquals("shop01", open.getStringExtra("target_skin"));
        // The test does not fix which item comes first; it reads the id back and requires the
        // callback URL to carry the same it_id, so wr_id "7" would expect item.php?it_id=7.
        String item = open.getStringExtra("wr_id");
        assertEquals("http://site.example/shop/item.php?it_id=" + item, open.getStringExtra("CALLBACK_URL"));

        // The top tabs live in the MainFragment01 whose "select" argument is "5"; tab 2 leads to
        // the list of category 3010.
        TabLayout menus = (TabLayout) MainStart.fragment(main, MainFragment01.class, "select", "5").getView().findViewById(R.id.tablayout);
        menus.getTabAt(2).select();
        FormFragmentFeedTest.until(() -> FormFragmentFeedTest.list(main, FormFragmentShop.class, "shop_id", "3010").getAdapter().getItemCount() == 21);
        MainStart.settle(4);
        RecyclerView clothes = FormFragmentFeedTest.list(main, FormFragmentShop.class, "shop_id", "3010");
        assertEquals(21, clothes.getAdapter().getItemCount());
        // The buy button on a row opens the same target as a tap, here item 1001 in skin shop01.
        FormFragmentFeedTest.row(clothes, 1).findViewById(R.id.buy_btn).performClick();
        open = FormFragmentFeedTest.started(main);
        assertEquals("shop01", open.getStringExtra("target_skin"));
        assertEquals("1001", open.getStringExtra("wr_id"));
    }

    @Test
    public void categoryListPagesOn() {
        MainActivity main = MainStart.start(null);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // getTabAt(2) gives null while fewer than three tabs exist, so the test waits for them
        // before selecting.
        FormFragmentFeedTest.until(() -> ((TabLayout) MainStart.fragment(main, MainFragment01.class, "select", "5").getView().findViewById(R.id.tablayout)).getTabCount() > 2);
        ((TabLayout) MainStart.fragment(main, MainFragment01.class, "select", "5").getView().findViewById(R.id.tablayout)).getTabAt(2).select();
        // category 3010 holds 21 items: banner + page 1 (20), then page 2 (1) once the end is reached
        FormFragmentFeedTest.until(() -> FormFragmentFeedTest.list(main, FormFragmentShop.class, "shop_id", "3010").getAdapter().getItemCount() == 21);
        MainStart.settle(4);
        RecyclerView clothes = FormFragmentFeedTest.list(main, FormFragmentShop.class, "shop_id", "3010");
        assertEquals(21, clothes.getAdapter().getItemCount());
        // Position 20 is the last of the 21 rows.
        clothes.scrollToPosition(20);
        MainStart.settle(2);
        // The extra scroll past the end asks for the next page, which adds one row and takes the
        // count from 21 to 22.
        clothes.scrollBy(0, 100);
        FormFragmentFeedTest.until(() -> clothes.getAdapter().getItemCount() == 22);
        assertEquals(22, clothes.getAdapter().getItemCount());
    }
}
