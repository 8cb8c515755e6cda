package com.melvetix.gb.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.helper.M;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.SiteServer;

/** What the tests of the sign-in and settings screens share: the stored start values and bounded waits. */
final class UserSteps {

    private UserSteps() {
    }

    /** The values somansa and Splash store before any of these screens opens (as the server hands them). */
    static Context started() {
        Context app = RuntimeEnvironment.getApplication();
        M.setProfile_app_url("http://site.example/", app);
        M.setDomain("http://site.example/", app);
        M.setProfile_primary_dark("#303F9F", app);
        M.setLogin("off", app);
        M.setLogin_kakao("on", app);
        M.setLogin_fb("on", app);
        M.setGuestMode("on", app);
        M.setPushAgreement("agree", app);
        M.setPushAgreementTime("2026/01/02 10:00", app);
        M.setApp_version("1.0", app);
        M.setBadge("0", app);
        M.setProfile_admin_contact_on("on", app);
        M.setProfile_admin_contact("tel:0212345678", app);
        return app;
    }

    /** Steps the looper until the activity starts another one (bounded: AppScreens.until); that intent, or null. */
    static Intent nextStarted(Activity a) {
        AppScreens.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Steps the looper until the text shows in the activity's window (bounded: AppScreens.until). */
    static boolean shows(Activity a, String text) {
        return AppScreens.until(() -> AppScreens.visibleTexts(a.getWindow().getDecorView()).contains(text));
    }

    /** The server replacement's member with this id, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> member(String id) {
        for (Map<String, Object> m : (List<Map<String, Object>>) SiteServer.start().api().data().get("members")) {
            if (id.equals(m.get("mb_id"))) {
                return m;
            }
        }
        return null;
    }
}
