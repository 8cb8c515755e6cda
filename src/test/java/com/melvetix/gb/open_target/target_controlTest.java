/*
 * Checks target_control as a pure router. For each target_skin it builds the router from a board
 * row and expects the mapped screen class, every string extra copied over, and the router
 * finishing.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class target_controlTest {

    /** Each target_skin opens its screen with every extra the starter put, and the router closes. */
    @Test
    public void opensTheScreenTheSkinNamesWithTheGivenExtras() {
        DetailSteps.start("user01");
        String[][] skins = {
                {"01", SecondActivity_Webview_community.class.getName()},
                {"comment", SecondActivity_Webview_comment.class.getName()},
                {"review", SecondActivity_Webview_review.class.getName()},
                {"05", SecondActivity_Webview_Shop.class.getName()},
                {"shop01", ShopActivity01.class.getName()},
                {"piki", SecondActivity_piki.class.getName()}};
        for (String[] s : skins) {
            Intent row = DetailSteps.row("board01", "7", s[0]);
            row.putExtra("firstrun", "true");
            // Each pass reads the next started activity from the application shadow, which takes
            // it off the queue, so every skin is checked against its own intent.
            Activity router = Robolectric.buildActivity(target_control.class, row).setup().get();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(s[0], s[1], next.getComponent().getClassName());
            // Every extra on the row must reach the screen unchanged, including the firstrun flag
            // added above. The messages name the skin and key so a failure points at the exact
            // pair.
            for (String key : row.getExtras().keySet()) {
                assertEquals(s[0] + " " + key, row.getStringExtra(key), next.getStringExtra(key));
            }
            assertTrue(router.isFinishing());
        }
    }
}
