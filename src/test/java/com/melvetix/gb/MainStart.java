package com.melvetix.gb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.melvetix.gb.helper.M;
import com.melvetix.gb.intro.somansa;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for the main screen's jobs: runs the app's start from the launcher (somansa, Splash)
 * to MainActivity against the server replacement, for a returning user whose permissions and
 * terms were accepted at an earlier start, and finds the fragments the main screen nests.
 */
public final class MainStart {

    private MainStart() {
    }

    /** Starts the app and returns MainActivity once its first pages have loaded; mbId null = not logged in. */
    public static MainActivity start(String mbId) {
        Context app = RuntimeEnvironment.getApplication();
        M.setPermit("on", app);                      // PermitionActivity at the first start
        M.setProfile_agreement("agreement", app);    // AgreementActivity at the first start
        if (mbId != null) {
            M.setMB_ID(mbId, app);                   // ProfileActivity after the member's login
            M.setToken("token:", app);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity current = Robolectric.buildActivity(somansa.class, launcher).setup().get();
        for (int i = 0; i < 200 && !(current instanceof MainActivity); i++) {
            AppScreens.step(250);
            Activity next = AppScreens.startNext();
            if (next != null) {
                current = next;
            }
        }
        settle(8);
        return (MainActivity) current;
    }

    /** The site's getSomansa_menu profile in the server replacement's data (starts the server if needed). */
    @SuppressWarnings("unchecked")
    public static java.util.Map<String, Object> siteMenu() {
        return (java.util.Map<String, Object>) server.SiteServer.start().api().data().get("menu");
    }

    /** Starts the app as a returning user who is not logged in; MainActivity, or null if it never came. */
    public static MainActivity toMain() {
        M.setPermit("on", RuntimeEnvironment.getApplication());
        M.setProfile_agreement("agreement", RuntimeEnvironment.getApplication());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity current = Robolectric.buildActivity(somansa.class, launcher).setup().get();
        for (int i = 0; i < 200 && !(current instanceof MainActivity); i++) {
            AppScreens.step(100);
            Activity next = AppScreens.startNext();
            if (next != null) {
                current = next;
            }
        }
        return current instanceof MainActivity ? (MainActivity) current : null;
    }

    /** Runs n steps of 250 ms. */
    public static void settle(int n) {
        for (int i = 0; i < n; i++) {
            AppScreens.step(250);
        }
    }

    /** The fragments of a class that are added and have a view, at any depth. */
    public static <T extends Fragment> List<T> fragments(FragmentActivity a, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collect(a.getSupportFragmentManager(), cls, out);
        return out;
    }

    private static <T extends Fragment> void collect(FragmentManager fm, Class<T> cls, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isAdded()) {
                continue;
            }
            if (cls.isInstance(f) && f.getView() != null) {
                out.add(cls.cast(f));
            }
            collect(f.getChildFragmentManager(), cls, out);
        }
    }

    /** The fragment of a class whose argument key has the value, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls, String key, String value) {
        for (T f : fragments(a, cls)) {
            if (f.getArguments() != null && value.equals(f.getArguments().getString(key))) {
                return f;
            }
        }
        return null;
    }
}
