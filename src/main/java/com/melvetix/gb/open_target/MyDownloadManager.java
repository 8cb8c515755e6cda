/*
 * Starts a system DownloadManager download for a URL and reports when it ends. StartDownload
 * registers two receivers on SecondActivity_Webview.MyActivity, then builds a request that saves
 * into the public Downloads folder, carries the web view's cookies and uses a MIME type guessed
 * from the extension, and enqueues it. The completion receiver unregisters both receivers, reads
 * the finished download's status and shows a success or failure toast. The notification receiver
 * opens the system downloads list. All state is static, so MyActivity must be set before
 * StartDownload and must still be alive when the broadcasts arrive.
 */
package com.melvetix.gb.open_target;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.melvetix.gb.R;

import java.util.List;

class MyDownloadManager {
    private static DownloadManager downloadManager;
    private static DownloadManager.Request request;
    /**
     * Stays at -1 until the first enqueue.
     */
    private static long latestId = -1;
    private static Uri urlToDownload;

    private static BroadcastReceiver completeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both receivers are unregistered on the first completion broadcast, so each
            // StartDownload call must register them again. The status is then looked up for the id
            // carried by the broadcast, not for latestId.
            SecondActivity_Webview.MyActivity.unregisterReceiver(completeReceiver);
            SecondActivity_Webview.MyActivity.unregisterReceiver(notificationClickedReceiver);
            long downloadReference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadReference);
            Cursor cur = downloadManager.query(query);
            int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
            // An empty cursor shows no toast, and any status other than successful or the two
            // failure values checked below is ignored silently.
            if (cur.moveToFirst()) {
                if (DownloadManager.STATUS_SUCCESSFUL == cur.getInt(columnIndex)) {
                    Toast.makeText(SecondActivity_Webview.MyActivity, SecondActivity_Webview.MyActivity.getString(R.string.Image_download_complete), Toast.LENGTH_SHORT).show();
                } else if (DownloadManager.STATUS_FAILED == cur.getInt(columnIndex) ||
                        1005 == cur.getInt(columnIndex)) {
                    cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_REASON));
                    Toast.makeText(context, SecondActivity_Webview.MyActivity.getString(R.string.Image_download_failed), Toast.LENGTH_SHORT).show();
                }
            }
            cur.close();
        }
    };

    private static BroadcastReceiver notificationClickedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            SecondActivity_Webview.MyActivity.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
        }
    };

    @SuppressLint("NewApi")
    public static void StartDownload(String url, String contentDisposition, String mimeType) {
        Toast.makeText(SecondActivity_Webview.MyActivity, "다운로드를 시작합니다", Toast.LENGTH_SHORT).show();
        downloadManager = (DownloadManager) SecondActivity_Webview.MyActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter completeFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        SecondActivity_Webview.MyActivity.registerReceiver(completeReceiver, completeFilter);

        IntentFilter notificationFilter = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        SecondActivity_Webview.MyActivity.registerReceiver(notificationClickedReceiver, notificationFilter);

        urlToDownload = Uri.parse(url);
        String RealFileName;
        // guessFileName is used only when both values are known. Otherwise the last path segment
        // becomes the name, or a guessed name for a URL with no path.
        if (contentDisposition != null && mimeType != null) {
            RealFileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        } else {
            List<String> pathSegments = urlToDownload.getPathSegments();
            RealFileName = pathSegments.isEmpty() ? URLUtil.guessFileName(url, contentDisposition, mimeType)
                    : pathSegments.get(pathSegments.size() - 1);
        }

        request = new DownloadManager.Request(urlToDownload);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, RealFileName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        // Passes the cookies the web view holds for this URL, so the download request carries the
        // same session as the page.
        String strCookie = CookieManager.getInstance().getCookie(url);      //here get the cookie string
        request.addRequestHeader("Cookie", strCookie);

        // The extension is the lowercased text after the last dot. For example, "report.PDF" gives
        // "pdf"; a name with no dot, such as "README", yields the whole name, "readme", for which
        // getMimeTypeFromExtension may return null.
        String fileExtension = RealFileName.substring(RealFileName.lastIndexOf(".") + 1, RealFileName.length()).toLowerCase();
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        String MyMIMEType = mtm.getMimeTypeFromExtension(fileExtension);

        request.setMimeType(MyMIMEType);

        // Creates the Downloads folder before enqueueing, because
        // setDestinationInExternalPublicDir places the file inside it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();

        latestId = downloadManager.enqueue(request);
    }
}
