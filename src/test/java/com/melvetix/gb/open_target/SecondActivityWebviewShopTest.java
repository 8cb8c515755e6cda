/*
 * Drives a shop post from end to end under Robolectric, against a local site server. A board row's
 * intent goes through target_control, which hands it to the shop screen. The test then checks what
 * the page's web view posted and simulates the page finishing its load. Finally it checks the shop
 * link buttons and the intents that the page's JavaScript bridge starts. The server runs only
 * between the @Before and @After hooks, so each test's network calls have something to answer
 * them.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import server.SiteServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class SecondActivityWebviewShopTest {

    /**
     * The same string is the row's CALLBACK_URL and the expected post URL, and the review screen
     * must get it back unchanged; the "&p=y" suffix is already part of it.
     */
    private static final String POST_URL = "http://site.example/bbs/board.php?bo_table=board10&wr_id=1&p=y";

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /** A board row of a "05" board (Adapter_Recycler) opens the shop post through target_control. */
    @Test
    public void shopPostShowsItsPageShopButtonsAndOpensReviewAndComments() {
        // These settings are stored in the application context before any screen starts, because
        // the screens read them while building their first request; for example, hbb_id=user01 in
        // the posted data comes from setMB_ID below.
        Context app = RuntimeEnvironment.getApplication();
        M.setProfile_app_url("http://site.example/", app);
        M.setProfile_primary_dark("#303F9F", app);
        M.setMB_ID("user01", app);
        M.setToken("token:", app);
        Intent row = new Intent(app, target_control.class);
        row.putExtra("bo_name", "write_board10");
        row.putExtra("bo_table", "board10");
        row.putExtra("wr_id", "1");
        row.putExtra("target_skin", "05");
        row.putExtra("subject", "모임후기 노을 이야기 1");
        row.putExtra("CALLBACK_URL", POST_URL);
        // setup() runs target_control through its creation and resume, and target_control starts
        // the next screen from the row's extras.
        Robolectric.buildActivity(target_control.class, row).setup();
        Activity shop = AppScreens.startNext();
        // A target_skin of "05" must route to the shop screen and not to the community screen.
        assertEquals(SecondActivity_Webview_Shop.class, shop.getClass());
        // Several short steps let the shop screen's pending work run before the page is inspected.
        for (int i = 0; i < 5; i++) {
            AppScreens.step(200);
        }

        WebView web = (WebView) shop.findViewById(R.id.MyWebView);
        ShadowPostWebView page = Shadow.extract(web);
        assertEquals(POST_URL, page.getLastPostUrl());
        // The form body names the screen kind (check_type=shop) and the signed-in member id set
        // above.
        assertEquals("check_hbb=app_sub&check_type=shop&hbb_id=user01", page.getLastPostData());

        // the page has loaded: the bar with the shop links (posts_shop_url_contact, wr_9 parts 10 and 11) shows
        page.getWebChromeClient().onProgressChanged(web, 100);
        AppScreens.until(() -> shop.findViewById(R.id.shop01btn).hasOnClickListeners());  // the post's shop links have come in
        assertEquals(View.VISIBLE, shop.findViewById(R.id.reply_sample_1_buttons).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.bottom01).getVisibility());
        // Each shop button is a ViewGroup whose first child is its label TextView.
        assertEquals("상품 더보기", ((TextView) ((ViewGroup) shop.findViewById(R.id.shop01btn)).getChildAt(0)).getText().toString());
        assertEquals("구매하기", ((TextView) ((ViewGroup) shop.findViewById(R.id.shop02btn)).getChildAt(0)).getText().toString());
        shop.findViewById(R.id.shop01btn).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked right
        // after it happens and the two links cannot be confused.
        Intent link = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://site.example/shop/list.php?ca_id=3010", link.getDataString());
        shop.findViewById(R.id.shop02btn).performClick();
        assertEquals("http://site.example/shop/item.php?it_id=1001", shadowOf(shop).getNextStartedActivity().getDataString());

        // The screen registers its bridge under the name "Android"; calling its methods directly
        // does what the page's script would do.
        SecondActivity_Webview_Shop.WebAppInterface android = (SecondActivity_Webview_Shop.WebAppInterface) page.getJavascriptInterface("Android");
        android.review_new();
        Intent review = shadowOf(shop).getNextStartedActivity();
        assertEquals(SecondActivity_Webview_review.class.getName(), review.getComponent().getClassName());
        assertEquals("review", review.getStringExtra("target_skin"));
        // The review screen gets the post URL and bo_name unchanged and a target_skin of "review";
        // the comment screen, checked next, gets "comment" and the post's wr_id.
        assertEquals(POST_URL, review.getStringExtra("CALLBACK_URL"));
        assertEquals("write_board10", review.getStringExtra("bo_name"));
        android.comment_new();
        Intent comment = shadowOf(shop).getNextStartedActivity();
        assertEquals(SecondActivity_Webview_comment.class.getName(), comment.getComponent().getClassName());
        assertEquals("comment", comment.getStringExtra("target_skin"));
        assertEquals("1", comment.getStringExtra("wr_id"));
    }
}
