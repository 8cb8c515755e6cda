/*
 * Opens a community post page with ShadowPostWebView as the WebView's shadow, then drives its two
 * download paths against Robolectric's DownloadManager shadow. The page's download listener is fed
 * a PDF attachment, and the finished download is announced by the system's completion broadcast.
 * The long-press context menu then saves an image. Both requests land on the same shadow, so the
 * last check expects two.
 */
package com.melvetix.gb.open_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.melvetix.gb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.SiteServer;

/** Files the page offers and images long-pressed in it go to Android's DownloadManager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class MyDownloadManagerTest {

    @Before
    public void startServer() {
        SiteServer.start();
    }

    @After
    public void stopServer() {
        SiteServer.stop();
    }

    @Test
    public void downloadsThePagesFileAndSavesALongPressedImage() {
        SecondActivity_Webview.MyActivity = null; // no other page opened before (statics outlive a test)
        SecondActivity_Webview_community post = SecondActivity_Webview_communityTest.open("user01");
        ShadowPostWebView page = SecondActivity_Webview_communityTest.page(post);
        DownloadManager dm = (DownloadManager) post.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);

        // The arguments follow the listener's order: URL, user agent, content disposition, MIME
        // type and length. Both the URL and the disposition name guide.pdf.
        page.getDownloadListener().onDownloadStart(DetailSteps.APP + "data/file/board01/guide.pdf", "MobileApp Android",
                "attachment; filename=\"guide.pdf\"", "application/pdf", 1024);
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest file = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(DetailSteps.APP + "data/file/board01/guide.pdf"), file.getUri());
        // The destination ends in the public Download folder under the same file name.
        assertTrue(file.getDestination().toString().endsWith("Download/guide.pdf"));

        // The shadow request is marked successful before the broadcast, so a status query by the
        // app's receiver finds it finished. settle then runs the main looper so the receiver's
        // toast appears.
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        post.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        DetailSteps.settle();
        assertEquals(post.getString(R.string.Image_download_complete), ShadowToast.getTextOfLatestToast());

        String image = DetailSteps.APP + "data/file/board01/board01_01.png";
        // The hit-test result is what the context menu reads to tell that the long-pressed target
        // is an image.
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        ContextMenuBuilder menu = new ContextMenuBuilder(post);
        post.onCreateContextMenu(menu, post.findViewById(R.id.MyWebView), null);
        assertEquals(post.getString(R.string.Image_download), menu.findItem(SecondActivity_Webview_community.MENU_IMG_SAVE).getTitle().toString());
        // Choosing the save item queues a second request, named after the image file.
        menu.performIdentifierAction(SecondActivity_Webview_community.MENU_IMG_SAVE, 0);
        assertEquals(2, downloads.getRequestCount());
        assertTrue(shadowOf(downloads.getRequest(1)).getDestination().toString().endsWith("Download/board01_01.png"));
    }
}
