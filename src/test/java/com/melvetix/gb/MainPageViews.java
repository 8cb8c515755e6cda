package com.melvetix.gb;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.SiteServer;

/**
 * Test helper for the main screen's header pages: the page MainActivity's pager shows, the text of
 * the latest toast, and the site's settings held by the server replacement.
 */
public final class MainPageViews {

    private MainPageViews() {
    }

    /** The view of the pager page MainActivity shows now. */
    public static View shownPage(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.container);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getView() != null && f.getView().getParent() == pager && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        return null;
    }

    /** The text of the latest toast (GlobalFunctions.Toast puts its text in a custom view). */
    public static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return firstText(t.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The site's settings (what api.php?cmd=getSomansa_menu hands out), as the site's admin sets them. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> siteMenu() {
        return (Map<String, Object>) SiteServer.start().api().data().get("menu");
    }
}
