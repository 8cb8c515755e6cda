/*
 * Drives the shop item screen against the local SiteServer, using ShadowPostWebView to read what
 * each page WebView posted. openItem writes the profile into app storage, routes a shop01 row
 * through target_control and steps the app until the item can load. The first test checks the item
 * fields, the tabs, toggling the wish, sharing to Band and the contact button. The second checks
 * the buy dialog, routing to order, cart and the qna form, and the qna page refresh after the form
 * closes. Server state is read back through item and wishes, so the stored data is checked as well
 * as the labels.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.SiteServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class ShopActivity01Test {

    /**
     * ITEM_URL is the row's CALLBACK_URL and also the URL that the info, qna and buy-option
     * WebViews are expected to post to.
     */
    private static final String ITEM_URL = "http://site.example/shop/item.php?it_id=1002";

    private SiteServer server;

    @Before
    public void startServer() {
        server = SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    /**
     * The M setters must run before the row is routed, because the router and the shop screen read
     * the stored profile when they are created. The admin contact stored here comes back as the
     * data of the contact intent.
     */
    private Activity openItem() {
        Context app = RuntimeEnvironment.getApplication();
        M.setProfile_app_url("http://site.example/", app);
        M.setMB_ID("user02", app);
        M.setToken("token:", app);
        M.setDelivery_img("http://site.example/data/app/delivery.png", app);
        M.setProfile_admin_contact("tel:0212345678", app);
        // Adapter_Recycler_Shop's row tap
        Intent row = new Intent(app, target_control.class);
        row.putExtra("wr_id", "1002");
        row.putExtra("target_skin", "shop01");
        row.putExtra("CALLBACK_URL", ITEM_URL);
        // target_control only routes. AppScreens.startNext builds the screen it started, and the
        // class check proves that skin shop01 maps to ShopActivity01.
        Robolectric.buildActivity(target_control.class, row).setup();
        Activity shop = AppScreens.startNext();
        assertEquals(ShopActivity01.class, shop.getClass());
        // Five steps of 200 let the item's requests run before the callers start polling with
        // until.
        for (int i = 0; i < 5; i++) {
            AppScreens.step(200);
        }
        return shop;
    }

    /**
     * Assumes the view is a TextView; any other view type throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void itemShowsInfoTabsWishShareAndContact() {
        Activity shop = openItem();
        // Both the name and the wish label are awaited, because they are filled in asynchronously;
        // asserting before they arrive would read empty text.
        AppScreens.until(() -> text(shop, R.id.it_name).equals("데님 셔츠") && text(shop, R.id.scrap_txt).equals("찜하기 0"));
        assertEquals("데님 셔츠", text(shop, R.id.it_name));
        assertEquals("14000", text(shop, R.id.sale_price));
        assertEquals("15500", text(shop, R.id.ori_price));
        assertEquals("10", text(shop, R.id.percent));
        assertEquals("찜하기 0", text(shop, R.id.scrap_txt));
        assertEquals("배송비 무료\n평균 2일 이내 출고", text(shop, R.id.it_sc));
        // Shadow.extract returns each WebView's ShadowPostWebView. Both WebViews post to the same
        // URL, and their bodies differ only by type=qna.
        ShadowPostWebView info = Shadow.extract(shop.findViewById(R.id.MyWebView));
        ShadowPostWebView qna = Shadow.extract(shop.findViewById(R.id.MyWebView2));
        assertEquals(ITEM_URL, info.getLastPostUrl());
        assertEquals("check_hbb=app_sub&check_type=shop&hbb_id=user02", info.getLastPostData());
        assertEquals("check_hbb=app_sub&type=qna&check_type=shop&hbb_id=user02", qna.getLastPostData());

        // btn01 to btn03 act as tabs. Each tap shows one of MyWebView, testimg and MyWebView2 and
        // hides another, checked after a short step.
        shop.findViewById(R.id.btn02).performClick();
        AppScreens.step(100);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.testimg).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.MyWebView).getVisibility());
        shop.findViewById(R.id.btn03).performClick();
        AppScreens.step(100);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.MyWebView2).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.testimg).getVisibility());
        shop.findViewById(R.id.btn01).performClick();
        AppScreens.step(100);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.MyWebView).getVisibility());

        // wish: opening stores nothing, the tap does
        assertEquals(0, wishes("1002", "user02"));
        // The wish is checked in the server data as well as the label: 0 before the tap, 1 after
        // it. Reopening then shows 1, and a second tap brings it back to 0, so the state lives on
        // the server.
        shop.findViewById(R.id.it_scrap).performClick();
        AppScreens.step(200);
        AppScreens.until(() -> text(shop, R.id.scrap_txt).equals("찜하기 1") && wishes("1002", "user02") == 1);
        assertEquals("찜하기 1", text(shop, R.id.scrap_txt));
        assertEquals(1, wishes("1002", "user02"));
        // A fresh openItem must read the wish back from the server, because the earlier screen's
        // label is not reused.
        Activity again = openItem();
        AppScreens.until(() -> text(again, R.id.scrap_txt).equals("찜하기 1"));
        assertEquals("찜하기 1", text(again, R.id.scrap_txt));
        assertEquals(1, wishes("1002", "user02"));
        again.findViewById(R.id.it_scrap).performClick();
        AppScreens.step(200);
        AppScreens.until(() -> text(again, R.id.scrap_txt).equals("찜하기 0") && wishes("1002", "user02") == 0);
        assertEquals("찜하기 0", text(again, R.id.scrap_txt));
        assertEquals(0, wishes("1002", "user02"));

        // share to Band: short_url, then posts_shop_share counts it
        PackageInfo band = new PackageInfo();
        band.packageName = "com.nhn.android.band";
        shadowOf(shop.getPackageManager()).installPackage(band);
        shop.findViewById(R.id.share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_band).performClick();
        for (int i = 0; i < 3; i++) {
            AppScreens.step(200);
        }
        // The item's server share_cnt must reach "2" and the label must read the same before the
        // started intent is taken.
        AppScreens.until(() -> shadowOf(shop).peekNextStartedActivity() != null && "2".equals(item("1002").get("share_cnt"))
                && text(shop, R.id.share_cnt).equals("공유 2"));
        // getNextStartedActivity removes the intent it returns, so the contact check further down
        // sees only the intent started after it.
        Intent bandPost = shadowOf(shop).getNextStartedActivity();
        assertTrue(bandPost.getDataString(), bandPost.getDataString().startsWith("bandapp://create/post?text="));
        assertTrue(bandPost.getDataString(), bandPost.getData().getQueryParameter("text").contains("http://site.example/s/"));
        assertEquals("2", item("1002").get("share_cnt"));
        assertEquals("공유 2", text(shop, R.id.share_cnt));

        // The contact button starts an intent whose data is exactly the stored admin contact.
        shop.findViewById(R.id.contact).performClick();
        assertEquals("tel:0212345678", shadowOf(shop).getNextStartedActivity().getDataString());
    }

    @Test
    public void buyOpensTheOptionPageThenOrderAndQnaFormRefreshes() {
        Activity shop = openItem();
        // buy_btn opens a dialog whose WebView posts check_type=buy for the same item URL.
        shop.findViewById(R.id.buy_btn).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        WebView options = (WebView) buy.findViewById(R.id.webview);
        ShadowPostWebView optionPage = Shadow.extract(options);
        assertEquals(ITEM_URL, optionPage.getLastPostUrl());
        assertEquals("check_hbb=app_sub&check_type=buy&hbb_id=user02", optionPage.getLastPostData());
        String order = "http://site.example/shop/orderform.php?it_id=1002";
        // Calling the dialog's WebViewClient directly stands in for page navigation. The orderform
        // and cart URLs each open ShopPayWebView with the URL as CALLBACK_URL.
        optionPage.getWebViewClient().shouldOverrideUrlLoading(options, order);
        Intent pay = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopPayWebView.class.getName(), pay.getComponent().getClassName());
        assertEquals(order, pay.getStringExtra("CALLBACK_URL"));
        optionPage.getWebViewClient().shouldOverrideUrlLoading(options, "http://site.example/shop/cart.php");
        assertEquals("http://site.example/shop/cart.php", shadowOf(shop).getNextStartedActivity().getStringExtra("CALLBACK_URL"));

        WebView qna = (WebView) shop.findViewById(R.id.MyWebView2);
        ShadowPostWebView qnaPage = Shadow.extract(qna);
        String form = "http://site.example/shop/itemqaform.php?it_id=1002";
        // The qna form is started for a result, so the shop screen is called back when the form
        // closes.
        qnaPage.getWebViewClient().shouldOverrideUrlLoading(qna, form);
        Intent ask = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(form, ask.getStringExtra("CALLBACK_URL"));
        // the form page closes itself: Android.webviewclose(toast)
        Activity formScreen = Robolectric.buildActivity(ShopPayWebView.class, ask).setup().get();
        ShadowPostWebView formPage = Shadow.extract(formScreen.findViewById(R.id.MyWebView));
        ((ShopPayWebView.WebAppInterface) formPage.getJavascriptInterface("Android")).webviewclose("문의가 등록되었습니다");
        shadowOf(shop).receiveResult(ask, shadowOf(formScreen).getResultCode(), shadowOf(formScreen).getResultIntent());
        // The count is taken after the result is delivered. The 600 step must then add exactly one
        // post to ITEM_URL, which is the qna page's refresh.
        int before = qnaPage.getPostCount();
        AppScreens.step(600);
        assertEquals(before + 1, qnaPage.getPostCount());
        assertEquals(ITEM_URL, qnaPage.getLastPostUrl());

        // wishlist and cart each open a screen with their own URL. After the cart tap the shop
        // screen is finishing.
        shop.findViewById(R.id.wishlist).performClick();
        assertEquals("http://site.example/shop/wishlist.php", shadowOf(shop).getNextStartedActivity().getStringExtra("CALLBACK_URL"));
        shop.findViewById(R.id.cart).performClick();
        Intent cart = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopPayWebView.class.getName(), cart.getComponent().getClassName());
        assertEquals("http://site.example/shop/cart.php", cart.getStringExtra("CALLBACK_URL"));
        assertTrue(shop.isFinishing());
    }

    /**
     * Returns the live item map whose it_id matches, or null if none does. The unchecked casts
     * assume the server data is made of maps and lists.
     */
    private Map<String, Object> item(String id) {
        Map<String, Object> shop = (Map<String, Object>) server.api().data().get("shop");
        for (Map<String, Object> it : (List<Map<String, Object>>) shop.get("items")) {
            if (id.equals(it.get("it_id"))) {
                return it;
            }
        }
        return null;
    }

    /**
     * Counts the wish entries that match both the item and the member, so a duplicate entry would
     * show as 2.
     */
    private int wishes(String id, String mb) {
        Map<String, Object> shop = (Map<String, Object>) server.api().data().get("shop");
        int n = 0;
        for (Map<String, Object> w : (List<Map<String, Object>>) shop.get("wishes")) {
            if (id.equals(w.get("it_id")) && mb.equals(w.get("mb_id"))) {
                n++;
            }
        }
        return n;
    }
}
