/*
 * Checks how MainActivity maps bottom-bar tabs to ViewPager pages and header colours from the
 * site's section settings, and what the crew tab does. Trace with four tabs: launch shows page 0
 * with a blue header. Tab 1 moves to page 5 with a teal header and hides search. Tab 3 moves to
 * page 3. A logo tap returns to page 5. Tab 2 moves to page 6 with a red header and shows the
 * cart. The crew test stores CrewMode "on" and builds a fresh MainActivity, which shows five tabs.
 * Its tab 4 starts PileActivity without moving the pager.
 */
package com.melvetix.gb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Api;
import server.SiteServer;

/** The main shell's bottom bar, section themes, logo and crew tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityShellTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Reads the colour from the header background's ColorDrawable. The cast fails if that
     * background is ever set to another kind of drawable.
     */
    private static int headerColor(MainActivity main) {
        return ((ColorDrawable) main.findViewById(R.id.header_background).getBackground()).getColor();
    }

    @Test
    public void sectionsFollowTheSiteAndRethemeTheHeader() {
        MainActivity main = MainStart.start(null);
        AHBottomNavigation bar = (AHBottomNavigation) main.findViewById(R.id.bottom_navigation);
        ViewPager pager = (ViewPager) main.findViewById(R.id.container);
        // content, community, shop and my page are on, crew mode is off: four tabs
        assertEquals(4, bar.getItemsCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.parseColor("#3F51B5"), headerColor(main));

        // Tab and page indices differ: tab 1 lands on page 5. settle gives the switch and
        // re-theming time to finish.
        bar.setCurrentItem(1);
        MainStart.settle(2);
        assertEquals(5, pager.getCurrentItem());
        assertEquals(Color.parseColor("#00897B"), headerColor(main));
        assertEquals(View.GONE, main.findViewById(R.id.search_icon).getVisibility());

        bar.setCurrentItem(3);
        MainStart.settle(2);
        assertEquals(3, pager.getCurrentItem());
        // The logo leads to page 5, the same page as tab 1, not page 0 where launch starts.
        main.findViewById(R.id.logo).performClick();
        MainStart.settle(2);
        assertEquals(5, pager.getCurrentItem());

        bar.setCurrentItem(2);
        MainStart.settle(2);
        assertEquals(6, pager.getCurrentItem());
        assertEquals(Color.parseColor("#E53935"), headerColor(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.jang_icon).getVisibility());
    }

    @Test
    public void crewTabOpensPileActivity() {
        // CrewMode is stored after this launch, and the five-tab bar is checked on the
        // MainActivity built afterwards.
        MainStart.start(null);
        // somansa stores "on" for a site whose crewmode is "1"
        M.setCrewMode("on", org.robolectric.RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainStart.settle(4);
        AHBottomNavigation bar = (AHBottomNavigation) main.findViewById(R.id.bottom_navigation);
        assertEquals(5, bar.getItemsCount());
        // Drains any start queued during launch, so the next read returns the crew tab's intent.
        shadowOf(main).getNextStartedActivity();
        bar.setCurrentItem(4);
        Intent toCrew = shadowOf(main).getNextStartedActivity();
        assertEquals(PileActivity.class.getName(), toCrew.getComponent().getClassName());
        // The crew tab opens PileActivity instead of changing page, so the pager stays on page 0.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.container)).getCurrentItem());

        // the crew screen lists the partner apps from the central host; a tap counts and opens the store page
        PileActivity crew = Robolectric.buildActivity(PileActivity.class, toCrew).setup().get();
        LinearLayout list = (LinearLayout) crew.findViewById(R.id.pile_list);
        // The crew list fills from a server reply, so the test polls until both entries are there.
        AppScreens.until(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals("예시여행", ((TextView) list.getChildAt(0).findViewById(R.id.pile_name)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.recipe", shadowOf(crew).getNextStartedActivity().getDataString());
        Api api = SiteServer.start().api();
        // The click count is sent in the background, so the test polls for it. Views are counted
        // under the crew screen's own package name, and clicks under the tapped app's package.
        AppScreens.until(() -> api.crewCount("posts_crew_click_count", "com.example.recipe") == 1);
        assertEquals(1, api.crewCount("posts_crew_count", crew.getPackageName()));
        assertEquals(1, api.crewCount("posts_crew_click_count", "com.example.recipe"));
    }
}
