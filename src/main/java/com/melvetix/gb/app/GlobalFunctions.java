/*
 * Static helpers for OneSignal tagging and user-id lookup, Alerter and Toast messages, clipboard
 * and share intents, and small HTTP probes. Each probe opens an HttpURLConnection, reads one thing
 * and disconnects. No instance state is kept; several helpers use the static
 * MainActivity.MyActivity as their context, so they only work once that field holds a live
 * activity. The HTTP helpers block the calling thread until the server answers, so they belong off
 * the Android main thread. Most failures are swallowed and turned into sentinel results such as
 * -1, null, false or the text "null".
 */
package com.melvetix.gb.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetix.gb.MainActivity;
import com.melvetix.gb.R;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.tapadoo.alerter.Alerter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalFunctions {

    /**
     * Wraps one key/value pair in a JSONObject and hands it to OneSignal.sendTags. A null Tag
     * makes put throw JSONException, which is printed, and no tag is sent.
     */
    public static void OneSignal_Group_add(String Tag, String Value) {
        JSONObject tags = null;
        try {
            tags = new JSONObject();
            tags.put(Tag, Value);
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a single tag by key through OneSignal; no value is needed.
     */
    public static void OneSignal_Group_delete(String Tag) {
        OneSignal.deleteTag(Tag);
    }

    /**
     * Shows a red Alerter banner with title and body on the given activity; duration goes straight
     * to Alerter.setDuration.
     */
    public static void Alerter_Custom(Activity activity, String Title, String content, int duration) {
        Alerter.create(activity)
                .setBackgroundColor(R.color.red)
                .setTitle(Title)
                .setText(content)
                .setDuration(duration)
                .show();
    }

    /**
     * Same banner without a title line.
     */
    public static void Alerter_Custom(Activity activity, String content, int duration) {
        Alerter.create(activity)
                .setBackgroundColor(R.color.red)
                .setText(content)
                .setDuration(duration)
                .show();
    }

    /**
     * Returns the OneSignal subscription user id read from the current permission/subscription
     * state. If reading it throws, the result is the four-letter text "null", not a null
     * reference.
     */
    public static String phoneNum(Context context) {
        String phonenum = "null";
        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
        boolean isEnabled = status.getPermissionStatus().getEnabled();
        boolean isSubscribed = status.getSubscriptionStatus().getSubscribed();
        boolean userSubscriptionSetting = status
                .getSubscriptionStatus()
                .getUserSubscriptionSetting();
        String userId = null;
        try {
            // Only this lookup is guarded; whatever getUserId returns, including null, is passed
            // back unchanged.
            userId = status.getSubscriptionStatus().getUserId();
            phonenum = userId;
        } catch (Exception e) {
            phonenum = "null";
        }
        return phonenum;
    }

    /**
     * Same lookup as phoneNum: returns the OneSignal user id, or the text "null" if getUserId
     * throws.
     */
    public static String gmail(Context context) {
        String Gmail = "null";
        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
        boolean isEnabled = status.getPermissionStatus().getEnabled();
        boolean isSubscribed = status.getSubscriptionStatus().getSubscribed();
        boolean userSubscriptionSetting = status
                .getSubscriptionStatus()
                .getUserSubscriptionSetting();
        String userId = null;
        try {
            userId = status.getSubscriptionStatus().getUserId();
            Gmail = userId;
        } catch (Exception e) {
            Gmail = "null";
        }
        return Gmail;
    }

    /**
     * Sends a HEAD request that carries the WebView cookies for this URL, so the server sees the
     * same session cookies the WebView holds, then reads Content-Length. Returns -1 when the
     * request fails, or when the header is missing or above Integer.MAX_VALUE, since
     * getContentLength reports those cases as -1.
     */
    public static int getFileSizeFromURL(URL url) {
        int fileSize = -1;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            // 쿠키값 얻는부분
            String strCookie = CookieManager.getInstance().getCookie(
                    String.valueOf(url));

            // 쿠키값 셋팅
            conn.addRequestProperty("Cookie", strCookie);

            conn.setRequestMethod("HEAD");
            // Opening the stream sends the request; a 4xx or 5xx status throws IOException here
            // and leads to the -1 result.
            conn.getInputStream();
            fileSize = conn.getContentLength();
        } catch (IOException e) {
            return fileSize;
        } finally {
            conn.disconnect();
        }
        return fileSize;
    }

    /**
     * Shows a plain Toast on MainActivity.MyActivity, which must already hold a live activity;
     * true picks LENGTH_LONG, false picks LENGTH_SHORT.
     */
    public static void ShowToast(String Message, Boolean TypeLong) {
        if (TypeLong == true) {
            Toast toast = Toast.makeText(MainActivity.MyActivity, Message, Toast.LENGTH_LONG);
            toast.show();
        } else if (TypeLong == false) {
            Toast toast = Toast.makeText(MainActivity.MyActivity, Message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Sends a request (GET by default) and returns true only for status 200. Other 2xx codes such
     * as 204 give false, and connection errors are thrown to the caller.
     */
    public static Boolean OpenURL(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return (connection.getResponseCode() == HttpURLConnection.HTTP_OK) ? true : false;
        } finally {
            connection.disconnect();
        }
    }
    /**
     * Returns the hex MD5 of the text, lowercase and always 32 characters; the bytes are taken in
     * the platform default charset. Returns null only if the runtime lacks MD5.
     */
    public static String StringMD5(String md5){
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(md5.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // OR-ing 0x100 forces three hex digits so leading zeros survive: byte 0x0A becomes
                // 0x10A, text "10a", and substring(1,3) keeps "0a". Masking with 0xFF first stops
                // negative bytes from sign-extending.
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }
    /**
     * Sends the same cookie-carrying HEAD request as getFileSizeFromURL and returns the
     * Content-Type header. Returns null on any IOException, including error statuses raised by
     * getInputStream.
     */
    public static String getContentTypeFromURL(URL url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            // 쿠키값 얻는부분
            String strCookie = CookieManager.getInstance().getCookie(
                    String.valueOf(url));

            // 쿠키값 셋팅
            conn.addRequestProperty("Cookie", strCookie);
            conn.setRequestMethod("HEAD");
            conn.getInputStream();
            return conn.getContentType();
        } catch (IOException e) {
            return null;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Copies plain text through the old android.text clipboard below Honeycomb and through
     * ClipData on newer systems, then shows a short confirmation toast. Both branches use
     * MainActivity.MyActivity as context.
     */
    @SuppressLint("NewApi")
    public static void CopyToClipboard(String Text) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) MainActivity.MyActivity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(Text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) MainActivity.MyActivity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The same fixed string serves as the clip label and, below, as the toast text.
            ClipData clip = ClipData.newPlainText(
                    "\u016c\ufffd\ufffd\ufffd\ufffd\ufffd\u5fe1 \ufffd\ufffd\ufffd\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd.", Text);
            clipboard.setPrimaryClip(clip);
        }
        Toast toast = Toast.makeText(MainActivity.MyActivity, "\u016c\ufffd\ufffd\ufffd\ufffd\ufffd\u5fe1 \ufffd\ufffd\ufffd\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd.",
                Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Downloads and decodes an image, then scales it to exactly 96x96 pixels without filtering,
     * ignoring the source aspect ratio. Returns null if the address is malformed, the download
     * fails or the stream is not a decodable image. The stream and connection are closed in the
     * finally block whenever they were opened.
     */
    @SuppressLint("InlinedApi")
    public static Bitmap getBitmapFromURL(String src, Context context) {

        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);

            Resources res = context.getResources();
            int height = (int) res
                    .getDimension(android.R.dimen.notification_large_icon_height);
            int width = (int) res
                    .getDimension(android.R.dimen.notification_large_icon_width);
            if (myBitmap != null)
                bitmap = Bitmap.createScaledBitmap(myBitmap, 96, 96, false);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Same download path as getBitmapFromURL, but the result is scaled to a fixed 720x385.
     */
    @SuppressLint("InlinedApi")
    public static Bitmap getBitmapFromURL2(String src, Context context) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);

            Resources res = context.getResources();
            int height = (int) res
                    .getDimension(android.R.dimen.notification_large_icon_height);
            int width = (int) res
                    .getDimension(android.R.dimen.notification_large_icon_width);
            if (myBitmap != null)
                bitmap = Bitmap.createScaledBitmap(myBitmap, 720, 385, false);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Opens the system chooser with a text/plain ACTION_SEND intent whose body is the URL.
     */
    public static void ShareLink(Context context, String url) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(shareIntent, "\ufffd\ufffd\u0169 \ufffd\ufffd\ufffd\ufffd"));
    }

    /**
     * Returns true when Wi-Fi is connected or connecting; otherwise it checks mobile data the same
     * way. It reflects link state only, not whether any server is reachable.
     */
    public static boolean IsOnline(Context context) {
        boolean bResult = false;
        try {
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. On a device without that
            // network type getNetworkInfo returns null, the resulting NullPointerException is
            // caught, and the result stays false.
            NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState();
            if (wifi == NetworkInfo.State.CONNECTED
                    || wifi == NetworkInfo.State.CONNECTING)
                bResult = true;
            else {
                NetworkInfo.State mobile = conMan.getNetworkInfo(0).getState();
                if (mobile == NetworkInfo.State.CONNECTED
                        || mobile == NetworkInfo.State.CONNECTING)
                    bResult = true;
                else
                    bResult = false;
            }
        } catch (NullPointerException localNullPointerException) {
        }
        return bResult;
    }

    // 연결확인
    public static boolean IsConnectedToServer(String url, int timeout) {
        // The timeout is the connect timeout in milliseconds, and any failure, including a
        // malformed address, yields false. Only the connect is attempted and no response is read,
        // so true means the host accepted a connection.
        try {
            URL myUrl = new URL(url);
            URLConnection connection = myUrl.openConnection();
            connection.setConnectTimeout(timeout);
            connection.connect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a custom toast view with the message text and an alert icon side by side,
     * horizontally, on the toast_style background. The y offset of -heightPixels/3 lifts it above
     * centre; on a 1920-pixel-tall screen it sits 640 pixels up.
     */
    public static void Toast(Context mContext, String Message) {
        // 토스트1 커스텀
        LinearLayout ToastLayout = new LinearLayout(mContext);
        ToastLayout.setBackgroundResource(R.drawable.toast_style);
        ToastLayout.setGravity(Gravity.CENTER);


        TextView message = new TextView(mContext);
        // Opaque ARGB colour; text size 15 is in sp, while the padding values are in pixels.
        message.setTextColor(0xff0e74b4);
        message.setTextSize(15);
        message.setPadding(20, 20, 20, 20);
        message.setGravity(Gravity.CENTER);
        message.setText(Message);

        ImageView alertIcon = new ImageView(mContext);
        alertIcon.setImageResource(R.mipmap.ic_alert);
        alertIcon.setPadding(5, 5, 5, 5);

        ToastLayout.addView(message);
        ToastLayout.addView(alertIcon);
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(ToastLayout);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int height = -1 * (dm.heightPixels / 3);
        toast.setGravity(Gravity.CENTER, 0, height);
        toast.show();
    }

    /**
     * Same view as Toast, but the positive offset of heightPixels/3 pushes it below centre, 640
     * pixels down on a 1920-pixel screen.
     */
    public static void Toast_Bottom(Context mContext, String Message) {
        LinearLayout ToastLayout = new LinearLayout(mContext);
        ToastLayout.setBackgroundResource(R.drawable.toast_style);
        ToastLayout.setGravity(Gravity.CENTER);

        TextView message = new TextView(mContext);
        message.setTextColor(0xff0e74b4);
        message.setTextSize(15);
        message.setPadding(20, 20, 20, 20);
        message.setGravity(Gravity.CENTER);
        message.setText(Message);

        ImageView alertIcon = new ImageView(mContext);
        alertIcon.setImageResource(R.mipmap.ic_alert);
        alertIcon.setPadding(5, 5, 5, 5);

        ToastLayout.addView(message);
        ToastLayout.addView(alertIcon);
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(ToastLayout);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int height = dm.heightPixels / 3;
        toast.setGravity(Gravity.CENTER, 0, height);
        toast.show();
    }
}
