/*
 * Tests the terms screen's checkboxes and agree and close buttons. Before each test it starts the
 * server and keeps its texts map for comparison. It then writes the profile, builds the screen
 * from an empty intent and waits until the three text views match the server texts. The tests
 * check that agreeing needs the first two boxes, what is stored for the agreement and push
 * agreement, and where each button leads.
 */
package com.melvetix.gb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melvetix.gb.AppScreens;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.SiteServer;

/** The terms screen (user.AgreementActivity), as Splash opens it on a site with terms on. */
@RunWith(RobolectricTestRunner.class)
public class AgreementStartTest {

    private Map<String, Object> texts;
    private Activity terms;

    @Before
    @SuppressWarnings("unchecked")
    public void openTheTerms() {
        texts = (Map<String, Object>) SiteServer.start().api().data().get("texts");
        Context app = RuntimeEnvironment.getApplication();
        M.setProfile_app_url("http://site.example/", app);
        M.setProfile_primary_dark("#303F9F", app);
        terms = Robolectric.buildActivity(AgreementActivity.class, new Intent()).setup().get();
        // the three texts come in on the Volley queue's threads, in any order
        AppScreens.until(() -> text(R.id.textViewWithScroll01).equals(texts.get("cf_stipulation"))
                && text(R.id.textViewWithScroll02).equals(texts.get("cf_privacy"))
                && text(R.id.textViewWithScroll03).equals(texts.get("cf_push_msg")));
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * Gathers every visible text under the decor view, which is where the required-items notice is
     * looked for.
     */
    private List<String> shown() {
        return AppScreens.visibleTexts(terms.getWindow().getDecorView());
    }

    private String text(int id) {
        return ((TextView) terms.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        terms.findViewById(id).performClick();
        AppScreens.step(100);
    }

    /**
     * Steps 700 so that a start delayed behind the notice can happen. Returns null when nothing
     * was started.
     */
    private Intent nextAfterTheNotice() {
        AppScreens.step(700);
        return shadowOf(terms).getNextStartedActivity();
    }

    @Test
    public void theRequiredBoxesAreNeededThenAgreeStoresAndGoesToLogin() {
        assertEquals(texts.get("cf_stipulation"), text(R.id.textViewWithScroll01));
        assertEquals(texts.get("cf_privacy"), text(R.id.textViewWithScroll02));
        assertEquals(texts.get("cf_push_msg"), text(R.id.textViewWithScroll03));

        // With only checkbox_1 ticked, agree shows the notice, the stored agreement stays the
        // string "null" and no screen starts.
        tap(R.id.checkbox_1);
        tap(R.id.agree_btn);
        assertTrue(shown().contains("필수항목에 동의해주세요"));
        assertEquals("null", M.getProfile_agreement(terms));
        assertNull(nextAfterTheNotice());

        // With boxes 1 and 2 ticked, the agreement is stored as "agreement" and the push agreement
        // as "none", then CLoginActivity starts and the terms screen finishes.
        tap(R.id.checkbox_2);
        tap(R.id.agree_btn);
        assertEquals("agreement", M.getProfile_agreement(terms));
        assertEquals("none", M.getPushAgreement(terms));
        assertEquals(CLoginActivity.class.getName(), nextAfterTheNotice().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void agreeToAllStoresThePushAgreementWithItsTime() {
        // checkbox_4 alone is enough to agree. It stores push "agree" with a time matching
        // year/month/day hour:minute, as the regex below requires.
        tap(R.id.checkbox_4);
        tap(R.id.agree_btn);
        assertEquals("agreement", M.getProfile_agreement(terms));
        assertEquals("agree", M.getPushAgreement(terms));
        assertTrue(M.getPushAgreementTime(terms).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        assertEquals(CLoginActivity.class.getName(), nextAfterTheNotice().getComponent().getClassName());
    }

    @Test
    public void theCloseButtonOpensRegistration() {
        // Closing opens RegisterActivity but leaves the terms screen running.
        tap(R.id.close_btn);
        assertEquals(RegisterActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertFalse(terms.isFinishing());
    }
}
