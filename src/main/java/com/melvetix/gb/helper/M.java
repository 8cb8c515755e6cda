/*
 * Keeps string settings in one private SharedPreferences file, named by PREFS, that is read and
 * written only through the private helpers get and set. Each getX or setX accessor wraps one of
 * them with a fixed key literal equal to its own name after the get or set prefix. A getter
 * therefore sees a setter's value only when the two literals match exactly, and the _comm and
 * _shop variants are separate entries. Besides the store, the class passes request addresses
 * through, sends a multipart status post over HttpURLConnection, parses JSON text and owns one
 * app-wide loading dialog. That dialog sits in a static field that showLoadingDialog and
 * hideLoadingDialog hand between them.
 */
package com.melvetix.gb.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvetix.gb.dialog.CustomProgressDialog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's settings store: every value the server hands out, and the member's session, kept as
 * Strings in SharedPreferences. An unset key reads as "null". Also the shared URL, upload and
 * loading-dialog helpers.
 */
public class M {

    /**
     * The file name for every entry below. Changing it starts an empty store, and values written
     * before stay behind in the old file unread.
     */
    private static final String PREFS = "M";
    /**
     * Holds at most one dialog at a time. showLoadingDialog replaces it and hideLoadingDialog
     * clears it, and while it is set the dialog keeps a reference to the Context it was built
     * with.
     */
    private static CustomProgressDialog loadingDialog;

    /**
     * Android hands back the same cached preferences instance for a given name within the process,
     * so only the first call loads the file. A value stored as the literal text "null" cannot be
     * told apart from an absent key.
     */
    private static String get(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "null");
    }

    /**
     * apply updates the in-memory copy at once, so a get right after sees the new value, while the
     * disk write happens in the background. Passing null as value removes the key, so a following
     * get returns "null" again.
     */
    private static void set(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The URL to send: the given address with the member's token placeholder, ready for its values. */
    public static String parseURL(String url, Context context) {
        // Returns url unchanged, so callers receive exactly the string they built, for example
        // Profile_app_url followed by "api.php?cmd=...".
        return url;
    }

    /** Multipart POST of the form (status, privacy) and the optional file; returns the response body. */
    public static String publishStatus(String url, String filePath, String status, String unused, String privacy) throws Exception {
        // The boundary must not appear inside any part. The millisecond clock gives each request
        // its own marker, and two requests sharing one would still be separate bodies. This method
        // blocks on network I/O, which Android refuses on the main thread, so callers must run it
        // on a worker thread.
        String boundary = "----" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Marks the request as having a body, which getOutputStream below needs.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Opening the output stream starts the request, so the method and headers above must
            // be set before this line.
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            try {
                // Each text part is "--boundary", a CRLF, its header, a blank line, the value and
                // a closing CRLF. getBytes with UTF-8 keeps non-ASCII status text intact.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"status\"\r\n\r\n" + status + "\r\n").getBytes("UTF-8"));
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"privacy\"\r\n\r\n" + privacy + "\r\n").getBytes("UTF-8"));
                // With a null filePath the body carries only the status and privacy fields.
                if (filePath != null) {
                    File file = new File(filePath);
                    out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploaded_file\"; filename=\"" + file.getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    // A path that does not exist throws FileNotFoundException here. It leaves the
                    // method after the outer finally blocks close out and disconnect.
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at end of file, which ends the loop. Copying in
                        // 8192-byte chunks keeps large files out of memory: a 20000-byte file goes
                        // as 8192, 8192 and 3616 bytes.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    // The CRLF closes the file data before the next boundary line.
                    out.writeBytes("\r\n");
                }
                // The final delimiter carries a trailing "--", which marks the end of the whole
                // multipart body.
                out.writeBytes("--" + boundary + "--\r\n");
            } finally {
                // Closing flushes what DataOutputStream still buffers and finishes the request
                // body before the response is read.
                out.close();
            }
            // For an HTTP status of 400 or above, getInputStream throws IOException, so the
            // exception propagates and no body is returned.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                // Same chunked copy as the upload loop, this time collecting the reply in memory.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // Decodes the reply as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on any exception thrown above, so the connection is always
            // released.
            connection.disconnect();
        }
    }

    public static JSONObject stringToJSONObject(String json) throws Exception {
        // Malformed text throws JSONException, for example an empty string, while "{}" yields an
        // empty object.
        return new JSONObject(json);
    }

    public static void showLoadingDialog(Context context) {
        // Dismissing the previous dialog first means two calls in a row leave only one dialog on
        // screen.
        hideLoadingDialog();
        loadingDialog = new CustomProgressDialog(context);
        // Back presses and outside touches no longer close it, so each showLoadingDialog needs a
        // matching hideLoadingDialog.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void hideLoadingDialog() {
        // The isShowing check skips a dialog already closed, so calling hide twice, or before any
        // show, is harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared on every call, so the static field stops holding the old dialog and its Context.
        loadingDialog = null;
    }

    /**
     * The result is never a Java null: an absent key yields the default, and set with null removes
     * the key. Calling equals on the returned value therefore cannot throw.
     */
    public static String getAdmin_mode(Context context) {
        return get(context, "Admin_mode");
    }

    /**
     * On/off values are plain text compared by content, so "1", "true" and "Y" are three different
     * values to any caller.
     */
    public static String getAdmob_01_on(Context context) {
        return get(context, "Admob_01_on");
    }

    /**
     * Writes the same "Admob_01_on" literal that getAdmob_01_on reads. Both literals must change
     * together or the getter loses sight of stored values.
     */
    public static void setAdmob_01_on(String value, Context context) {
        set(context, "Admob_01_on", value);
    }

    /**
     * Stored under its own key, independent of Admob_01_on.
     */
    public static void setAdmob_02_on(String value, Context context) {
        set(context, "Admob_02_on", value);
    }

    /**
     * Reads "Admob_custom", a key no setter in this class writes. It returns whatever else has put
     * there, or "null".
     */
    public static String getAdmob_custom(Context context) {
        return get(context, "Admob_custom");
    }

    /**
     * The l, m, n and s keys are four independent entries, and each getter pairs with the setter
     * right below it.
     */
    public static String getAdmob_key_l(Context context) {
        return get(context, "Admob_key_l");
    }

    public static void setAdmob_key_l(String value, Context context) {
        set(context, "Admob_key_l", value);
    }

    public static String getAdmob_key_m(Context context) {
        return get(context, "Admob_key_m");
    }

    /**
     * Overwrites any earlier Admob_key_m value; only the last write is kept.
     */
    public static void setAdmob_key_m(String value, Context context) {
        set(context, "Admob_key_m", value);
    }

    public static String getAdmob_key_n(Context context) {
        return get(context, "Admob_key_n");
    }

    public static void setAdmob_key_n(String value, Context context) {
        set(context, "Admob_key_n", value);
    }

    /**
     * Returns exactly the text last stored, with no trimming or checking.
     */
    public static String getAdmob_key_s(Context context) {
        return get(context, "Admob_key_s");
    }

    public static void setAdmob_key_s(String value, Context context) {
        set(context, "Admob_key_s", value);
    }

    /**
     * Keys are case-sensitive, so "After_FB" and "after_FB" would be different entries.
     */
    public static String getAfter_FB(Context context) {
        return get(context, "After_FB");
    }

    public static void setAfter_FB(String value, Context context) {
        set(context, "After_FB", value);
    }

    /**
     * AppCommunity, AppContent and AppShop are three unrelated entries, and setting one leaves the
     * other two as they were.
     */
    public static String getAppCommunity(Context context) {
        return get(context, "AppCommunity");
    }

    public static void setAppCommunity(String value, Context context) {
        set(context, "AppCommunity", value);
    }

    public static String getAppContent(Context context) {
        return get(context, "AppContent");
    }

    public static void setAppContent(String value, Context context) {
        set(context, "AppContent", value);
    }

    public static String getAppShop(Context context) {
        return get(context, "AppShop");
    }

    public static void setAppShop(String value, Context context) {
        set(context, "AppShop", value);
    }

    /**
     * Versions come back as text, and text comparison orders "10" before "9", so parse the values
     * before comparing them as numbers.
     */
    public static String getApp_version(Context context) {
        return get(context, "App_version");
    }

    public static void setApp_version(String value, Context context) {
        set(context, "App_version", value);
    }

    public static void setAuto_comment_on(String value, Context context) {
        set(context, "Auto_comment_on", value);
    }

    /**
     * A count kept as text: Integer.parseInt on an unset Badge sees "null" and throws
     * NumberFormatException.
     */
    public static String getBadge(Context context) {
        return get(context, "Badge");
    }

    public static void setBadge(String value, Context context) {
        set(context, "Badge", value);
    }

    /**
     * Writes "Cate", which is not a prefix of the Cate_menu_int_set keys below; each of those is a
     * separate entry.
     */
    public static void setCate(String value, Context context) {
        set(context, "Cate", value);
    }

    /**
     * Despite "int" in the name, the value is a String, and parsing it must handle "null" when
     * nothing was stored.
     */
    public static String getCate_menu_int_set(Context context) {
        return get(context, "Cate_menu_int_set");
    }

    public static void setCate_menu_int_set(String value, Context context) {
        set(context, "Cate_menu_int_set", value);
    }

    /**
     * The plain, _comm and _shop forms of this setting are stored apart and must each be written
     * on their own.
     */
    public static String getCate_menu_int_set_comm(Context context) {
        return get(context, "Cate_menu_int_set_comm");
    }

    public static void setCate_menu_int_set_comm(String value, Context context) {
        set(context, "Cate_menu_int_set_comm", value);
    }

    public static String getCate_menu_int_set_shop(Context context) {
        return get(context, "Cate_menu_int_set_shop");
    }

    public static void setCate_menu_int_set_shop(String value, Context context) {
        set(context, "Cate_menu_int_set_shop", value);
    }

    /**
     * Read back as stored; a caller checking for a mode must compare the exact text that
     * setCrewMode wrote.
     */
    public static String getCrewMode(Context context) {
        return get(context, "CrewMode");
    }

    public static void setCrewMode(String value, Context context) {
        set(context, "CrewMode", value);
    }

    /**
     * Written under "CrewP", a key separate from CrewMode.
     */
    public static void setCrewP(String value, Context context) {
        set(context, "CrewP", value);
    }

    /**
     * Holds whatever text setDelivery_img stored, or "null" when unset.
     */
    public static String getDelivery_img(Context context) {
        return get(context, "Delivery_img");
    }

    public static void setDelivery_img(String value, Context context) {
        set(context, "Delivery_img", value);
    }

    /**
     * Detail_admob_import and Detail_admob_type are separate keys with their own setters.
     */
    public static String getDetail_admob_import(Context context) {
        return get(context, "Detail_admob_import");
    }

    public static void setDetail_admob_import(String value, Context context) {
        set(context, "Detail_admob_import", value);
    }

    public static String getDetail_admob_type(Context context) {
        return get(context, "Detail_admob_type");
    }

    public static void setDetail_admob_type(String value, Context context) {
        set(context, "Detail_admob_type", value);
    }

    /**
     * Returned as stored. When it is joined with a path, slashes are neither added nor removed.
     */
    public static String getDomain(Context context) {
        return get(context, "Domain");
    }

    public static void setDomain(String value, Context context) {
        set(context, "Domain", value);
    }

    public static void setFakeCommentPhone(String value, Context context) {
        set(context, "FakeCommentPhone", value);
    }

    /**
     * Fb_ad_01, Fb_ad_02, Fb_ad_p and the setter-only Fb_ad_03 and Fb_ad_max are five distinct
     * keys.
     */
    public static String getFb_ad_01(Context context) {
        return get(context, "Fb_ad_01");
    }

    public static void setFb_ad_01(String value, Context context) {
        set(context, "Fb_ad_01", value);
    }

    public static String getFb_ad_02(Context context) {
        return get(context, "Fb_ad_02");
    }

    public static void setFb_ad_02(String value, Context context) {
        set(context, "Fb_ad_02", value);
    }

    public static void setFb_ad_03(String value, Context context) {
        set(context, "Fb_ad_03", value);
    }

    public static void setFb_ad_max(String value, Context context) {
        set(context, "Fb_ad_max", value);
    }

    public static String getFb_ad_p(Context context) {
        return get(context, "Fb_ad_p");
    }

    public static void setFb_ad_p(String value, Context context) {
        set(context, "Fb_ad_p", value);
    }

    /**
     * Before the first setFirstCheck this returns "null", so a first-run test can compare against
     * that text.
     */
    public static String getFirstCheck(Context context) {
        return get(context, "FirstCheck");
    }

    public static void setFirstCheck(String value, Context context) {
        set(context, "FirstCheck", value);
    }

    /**
     * Stored as plain text in the app's private preferences file, like every value here.
     */
    public static void setGmail(String value, Context context) {
        set(context, "Gmail", value);
    }

    /**
     * Same pattern as the Cate_menu keys: three independent entries for the plain, _comm and _shop
     * forms.
     */
    public static String getGroup_int_set(Context context) {
        return get(context, "Group_int_set");
    }

    public static void setGroup_int_set(String value, Context context) {
        set(context, "Group_int_set", value);
    }

    public static String getGroup_int_set_comm(Context context) {
        return get(context, "Group_int_set_comm");
    }

    public static void setGroup_int_set_comm(String value, Context context) {
        set(context, "Group_int_set_comm", value);
    }

    public static String getGroup_int_set_shop(Context context) {
        return get(context, "Group_int_set_shop");
    }

    public static void setGroup_int_set_shop(String value, Context context) {
        set(context, "Group_int_set_shop", value);
    }

    /**
     * GuestMode, GuestMode_reply and GuestMode_scrap are stored apart, so turning one on changes
     * neither of the others.
     */
    public static String getGuestMode(Context context) {
        return get(context, "GuestMode");
    }

    public static void setGuestMode(String value, Context context) {
        set(context, "GuestMode", value);
    }

    public static String getGuestMode_reply(Context context) {
        return get(context, "GuestMode_reply");
    }

    public static void setGuestMode_reply(String value, Context context) {
        set(context, "GuestMode_reply", value);
    }

    public static String getGuestMode_scrap(Context context) {
        return get(context, "GuestMode_scrap");
    }

    public static void setGuestMode_scrap(String value, Context context) {
        set(context, "GuestMode_scrap", value);
    }

    /**
     * Img02 through Img05 are written here and read back only through get with the same literal.
     */
    public static void setImg02(String value, Context context) {
        set(context, "Img02", value);
    }

    public static void setImg03(String value, Context context) {
        set(context, "Img03", value);
    }

    public static void setImg04(String value, Context context) {
        set(context, "Img04", value);
    }

    public static void setImg05(String value, Context context) {
        set(context, "Img05", value);
    }

    /**
     * Img06 through Img23 each pair a getter with the setter below it under one shared literal,
     * such as "Img06" here.
     */
    public static String getImg06(Context context) {
        return get(context, "Img06");
    }

    public static void setImg06(String value, Context context) {
        set(context, "Img06", value);
    }

    public static String getImg07(Context context) {
        return get(context, "Img07");
    }

    public static void setImg07(String value, Context context) {
        set(context, "Img07", value);
    }

    public static String getImg08(Context context) {
        return get(context, "Img08");
    }

    public static void setImg08(String value, Context context) {
        set(context, "Img08", value);
    }

    public static String getImg09(Context context) {
        return get(context, "Img09");
    }

    public static void setImg09(String value, Context context) {
        set(context, "Img09", value);
    }

    public static String getImg10(Context context) {
        return get(context, "Img10");
    }

    public static void setImg10(String value, Context context) {
        set(context, "Img10", value);
    }

    /**
     * A later setImg11 replaces the value; earlier values are not kept.
     */
    public static String getImg11(Context context) {
        return get(context, "Img11");
    }

    public static void setImg11(String value, Context context) {
        set(context, "Img11", value);
    }

    public static String getImg12(Context context) {
        return get(context, "Img12");
    }

    public static void setImg12(String value, Context context) {
        set(context, "Img12", value);
    }

    public static String getImg13(Context context) {
        return get(context, "Img13");
    }

    public static void setImg13(String value, Context context) {
        set(context, "Img13", value);
    }

    public static String getImg14(Context context) {
        return get(context, "Img14");
    }

    public static void setImg14(String value, Context context) {
        set(context, "Img14", value);
    }

    public static String getImg15(Context context) {
        return get(context, "Img15");
    }

    public static void setImg15(String value, Context context) {
        set(context, "Img15", value);
    }

    /**
     * Each ImgNN key is separate, so "Img16" and "Img17" never share a value.
     */
    public static String getImg16(Context context) {
        return get(context, "Img16");
    }

    public static void setImg16(String value, Context context) {
        set(context, "Img16", value);
    }

    public static String getImg17(Context context) {
        return get(context, "Img17");
    }

    public static void setImg17(String value, Context context) {
        set(context, "Img17", value);
    }

    public static String getImg18(Context context) {
        return get(context, "Img18");
    }

    public static void setImg18(String value, Context context) {
        set(context, "Img18", value);
    }

    public static String getImg19(Context context) {
        return get(context, "Img19");
    }

    public static void setImg19(String value, Context context) {
        set(context, "Img19", value);
    }

    /**
     * The last numbered image key. Adding another number needs both a new getter and a new setter
     * with the same literal.
     */
    public static String getImg20(Context context) {
        return get(context, "Img20");
    }

    public static void setImg20(String value, Context context) {
        set(context, "Img20", value);
    }

    public static String getImg21(Context context) {
        return get(context, "Img21");
    }

    public static void setImg21(String value, Context context) {
        set(context, "Img21", value);
    }

    public static String getImg22(Context context) {
        return get(context, "Img22");
    }

    public static void setImg22(String value, Context context) {
        set(context, "Img22", value);
    }

    public static String getImg23(Context context) {
        return get(context, "Img23");
    }

    public static void setImg23(String value, Context context) {
        set(context, "Img23", value);
    }

    /**
     * Text returned exactly as stored, including any spaces.
     */
    public static String getKakao_Tamp_key(Context context) {
        return get(context, "Kakao_Tamp_key");
    }

    public static void setKakao_Tamp_key(String value, Context context) {
        set(context, "Kakao_Tamp_key", value);
    }

    /**
     * The Kas_ad_* keys (mode, msg, on, p, text, url) are six independent entries with a getter
     * and setter each.
     */
    public static String getKas_ad_mode(Context context) {
        return get(context, "Kas_ad_mode");
    }

    public static void setKas_ad_mode(String value, Context context) {
        set(context, "Kas_ad_mode", value);
    }

    public static String getKas_ad_msg(Context context) {
        return get(context, "Kas_ad_msg");
    }

    public static void setKas_ad_msg(String value, Context context) {
        set(context, "Kas_ad_msg", value);
    }

    public static String getKas_ad_on(Context context) {
        return get(context, "Kas_ad_on");
    }

    public static void setKas_ad_on(String value, Context context) {
        set(context, "Kas_ad_on", value);
    }

    public static String getKas_ad_p(Context context) {
        return get(context, "Kas_ad_p");
    }

    /**
     * A value with "_p" in the name is still a String, and numeric use needs parsing with a
     * fallback for "null".
     */
    public static void setKas_ad_p(String value, Context context) {
        set(context, "Kas_ad_p", value);
    }

    public static String getKas_ad_text(Context context) {
        return get(context, "Kas_ad_text");
    }

    public static void setKas_ad_text(String value, Context context) {
        set(context, "Kas_ad_text", value);
    }

    public static String getKas_ad_url(Context context) {
        return get(context, "Kas_ad_url");
    }

    /**
     * Stored and returned as written, with no encoding or checking of the address text.
     */
    public static void setKas_ad_url(String value, Context context) {
        set(context, "Kas_ad_url", value);
    }

    /**
     * Kas_good_msg, Kas_good_on and Kas_good_p are separate from the Kas_ad_* keys above.
     */
    public static String getKas_good_msg(Context context) {
        return get(context, "Kas_good_msg");
    }

    public static void setKas_good_msg(String value, Context context) {
        set(context, "Kas_good_msg", value);
    }

    public static String getKas_good_on(Context context) {
        return get(context, "Kas_good_on");
    }

    public static void setKas_good_on(String value, Context context) {
        set(context, "Kas_good_on", value);
    }

    public static String getKas_good_p(Context context) {
        return get(context, "Kas_good_p");
    }

    public static void setKas_good_p(String value, Context context) {
        set(context, "Kas_good_p", value);
    }

    /**
     * "Login" is a separate key from LoginMode, Login_case, Login_fb and Login_kakao; the shared
     * prefix does not group them.
     */
    public static String getLogin(Context context) {
        return get(context, "Login");
    }

    public static void setLogin(String value, Context context) {
        set(context, "Login", value);
    }

    public static String getLoginMode(Context context) {
        return get(context, "LoginMode");
    }

    public static void setLoginMode(String value, Context context) {
        set(context, "LoginMode", value);
    }

    public static String getLogin_case(Context context) {
        return get(context, "Login_case");
    }

    public static void setLogin_case(String value, Context context) {
        set(context, "Login_case", value);
    }

    /**
     * Paired with getLogin_fb near the end of the class; both use the literal "Login_fb".
     */
    public static void setLogin_fb(String value, Context context) {
        set(context, "Login_fb", value);
    }

    public static void setLogin_kakao(String value, Context context) {
        set(context, "Login_kakao", value);
    }

    /**
     * Member id as text, "null" when no one has been stored.
     */
    public static String getMB_ID(Context context) {
        return get(context, "MB_ID");
    }

    public static void setMB_ID(String value, Context context) {
        set(context, "MB_ID", value);
    }

    /**
     * Name, Nick, Obid, Phone and Playerid are write-only here, and each overwrites its earlier
     * value.
     */
    public static void setName(String value, Context context) {
        set(context, "Name", value);
    }

    public static void setNick(String value, Context context) {
        set(context, "Nick", value);
    }

    public static void setObid(String value, Context context) {
        set(context, "Obid", value);
    }

    /**
     * Read back as stored; permission checks must compare the exact text.
     */
    public static String getPermit(Context context) {
        return get(context, "Permit");
    }

    public static void setPermit(String value, Context context) {
        set(context, "Permit", value);
    }

    public static void setPhone(String value, Context context) {
        set(context, "Phone", value);
    }

    public static void setPlayerid(String value, Context context) {
        set(context, "Playerid", value);
    }

    /**
     * A popup check value kept as text; it reads "null" until set.
     */
    public static String getPopup_url_check(Context context) {
        return get(context, "Popup_url_check");
    }

    public static void setPopup_url_check(String value, Context context) {
        set(context, "Popup_url_check", value);
    }

    /**
     * Writes "Profile", a key separate from every "Profile_..." key below.
     */
    public static void setProfile(String value, Context context) {
        set(context, "Profile", value);
    }

    /**
     * A level kept as text; numeric comparison needs Integer.parseInt, which throws on "null".
     */
    public static String getProfile_MB_LEVEL(Context context) {
        return get(context, "Profile_MB_LEVEL");
    }

    public static void setProfile_MB_LEVEL(String value, Context context) {
        set(context, "Profile_MB_LEVEL", value);
    }

    /**
     * Profile_admin_contact and Profile_admin_contact_on are separate entries that must each be
     * set.
     */
    public static String getProfile_admin_contact(Context context) {
        return get(context, "Profile_admin_contact");
    }

    public static void setProfile_admin_contact(String value, Context context) {
        set(context, "Profile_admin_contact", value);
    }

    public static String getProfile_admin_contact_on(Context context) {
        return get(context, "Profile_admin_contact_on");
    }

    public static void setProfile_admin_contact_on(String value, Context context) {
        set(context, "Profile_admin_contact_on", value);
    }

    public static String getProfile_agreement(Context context) {
        return get(context, "Profile_agreement");
    }

    public static void setProfile_agreement(String value, Context context) {
        set(context, "Profile_agreement", value);
    }

    /**
     * key1 and key2 are two entries with one getter and one setter each.
     */
    public static String getProfile_app_admob_key1(Context context) {
        return get(context, "Profile_app_admob_key1");
    }

    public static void setProfile_app_admob_key1(String value, Context context) {
        set(context, "Profile_app_admob_key1", value);
    }

    public static String getProfile_app_admob_key2(Context context) {
        return get(context, "Profile_app_admob_key2");
    }

    public static void setProfile_app_admob_key2(String value, Context context) {
        set(context, "Profile_app_admob_key2", value);
    }

    public static void setProfile_app_date(String value, Context context) {
        set(context, "Profile_app_date", value);
    }

    /**
     * The exit group (exit, exit_img, exit_target, exit_target_browser) is four keys, and writing
     * one leaves the others unchanged.
     */
    public static String getProfile_app_exit(Context context) {
        return get(context, "Profile_app_exit");
    }

    public static void setProfile_app_exit(String value, Context context) {
        set(context, "Profile_app_exit", value);
    }

    public static String getProfile_app_exit_img(Context context) {
        return get(context, "Profile_app_exit_img");
    }

    public static void setProfile_app_exit_img(String value, Context context) {
        set(context, "Profile_app_exit_img", value);
    }

    public static String getProfile_app_exit_target(Context context) {
        return get(context, "Profile_app_exit_target");
    }

    public static void setProfile_app_exit_target(String value, Context context) {
        set(context, "Profile_app_exit_target", value);
    }

    public static String getProfile_app_exit_target_browser(Context context) {
        return get(context, "Profile_app_exit_target_browser");
    }

    public static void setProfile_app_exit_target_browser(String value, Context context) {
        set(context, "Profile_app_exit_target_browser", value);
    }

    public static void setProfile_app_image_url(String value, Context context) {
        set(context, "Profile_app_image_url", value);
    }

    /**
     * The popup group (popup, popup_browser, popup_full, popup_img, popup_target) is five
     * independent keys.
     */
    public static String getProfile_app_popup(Context context) {
        return get(context, "Profile_app_popup");
    }

    public static void setProfile_app_popup(String value, Context context) {
        set(context, "Profile_app_popup", value);
    }

    public static String getProfile_app_popup_browser(Context context) {
        return get(context, "Profile_app_popup_browser");
    }

    public static void setProfile_app_popup_browser(String value, Context context) {
        set(context, "Profile_app_popup_browser", value);
    }

    public static String getProfile_app_popup_full(Context context) {
        return get(context, "Profile_app_popup_full");
    }

    public static void setProfile_app_popup_full(String value, Context context) {
        set(context, "Profile_app_popup_full", value);
    }

    public static String getProfile_app_popup_img(Context context) {
        return get(context, "Profile_app_popup_img");
    }

    public static void setProfile_app_popup_img(String value, Context context) {
        set(context, "Profile_app_popup_img", value);
    }

    public static String getProfile_app_popup_target(Context context) {
        return get(context, "Profile_app_popup_target");
    }

    public static void setProfile_app_popup_target(String value, Context context) {
        set(context, "Profile_app_popup_target", value);
    }

    /**
     * Reads "Profile_app_process_kill", which no setter in this class writes.
     */
    public static String getProfile_app_process_kill(Context context) {
        return get(context, "Profile_app_process_kill");
    }

    /**
     * A duration kept as text. Using it as a delay needs parsing, and an unset value is "null",
     * which does not parse.
     */
    public static String getProfile_app_splash_time(Context context) {
        return get(context, "Profile_app_splash_time");
    }

    public static void setProfile_app_splash_time(String value, Context context) {
        set(context, "Profile_app_splash_time", value);
    }

    public static String getProfile_app_update_popup(Context context) {
        return get(context, "Profile_app_update_popup");
    }

    public static void setProfile_app_update_popup(String value, Context context) {
        set(context, "Profile_app_update_popup", value);
    }

    /**
     * The site address that callers prepend to "api.php?..." paths, returned exactly as stored,
     * trailing slash or not.
     */
    public static String getProfile_app_url(Context context) {
        return get(context, "Profile_app_url");
    }

    public static void setProfile_app_url(String value, Context context) {
        set(context, "Profile_app_url", value);
    }

    /**
     * Colours come back as the stored text; the plain, _comm and _shop variants are separate keys.
     */
    public static String getProfile_cate_buttons_color(Context context) {
        return get(context, "Profile_cate_buttons_color");
    }

    public static void setProfile_cate_buttons_color(String value, Context context) {
        set(context, "Profile_cate_buttons_color", value);
    }

    public static String getProfile_cate_buttons_color_comm(Context context) {
        return get(context, "Profile_cate_buttons_color_comm");
    }

    public static void setProfile_cate_buttons_color_comm(String value, Context context) {
        set(context, "Profile_cate_buttons_color_comm", value);
    }

    public static String getProfile_cate_buttons_color_shop(Context context) {
        return get(context, "Profile_cate_buttons_color_shop");
    }

    public static void setProfile_cate_buttons_color_shop(String value, Context context) {
        set(context, "Profile_cate_buttons_color_shop", value);
    }

    /**
     * The three ad_p keys (detail, detail_exit, exit) are stored apart from one another.
     */
    public static String getProfile_detail_ad_p(Context context) {
        return get(context, "Profile_detail_ad_p");
    }

    public static void setProfile_detail_ad_p(String value, Context context) {
        set(context, "Profile_detail_ad_p", value);
    }

    public static String getProfile_detail_exit_ad_p(Context context) {
        return get(context, "Profile_detail_exit_ad_p");
    }

    public static void setProfile_detail_exit_ad_p(String value, Context context) {
        set(context, "Profile_detail_exit_ad_p", value);
    }

    public static String getProfile_exit_ad_p(Context context) {
        return get(context, "Profile_exit_ad_p");
    }

    public static void setProfile_exit_ad_p(String value, Context context) {
        set(context, "Profile_exit_ad_p", value);
    }

    public static void setProfile_fab_write_background_color(String value, Context context) {
        set(context, "Profile_fab_write_background_color", value);
    }

    public static void setProfile_fab_write_icon_color(String value, Context context) {
        set(context, "Profile_fab_write_icon_color", value);
    }

    /**
     * Reads "Profile_file_06", which has no setter in this class.
     */
    public static String getProfile_file_06(Context context) {
        return get(context, "Profile_file_06");
    }

    /**
     * Indicator colours follow the same three-variant pattern as the button colours.
     */
    public static String getProfile_indicator_color(Context context) {
        return get(context, "Profile_indicator_color");
    }

    public static void setProfile_indicator_color(String value, Context context) {
        set(context, "Profile_indicator_color", value);
    }

    public static String getProfile_indicator_color_comm(Context context) {
        return get(context, "Profile_indicator_color_comm");
    }

    public static void setProfile_indicator_color_comm(String value, Context context) {
        set(context, "Profile_indicator_color_comm", value);
    }

    public static String getProfile_indicator_color_shop(Context context) {
        return get(context, "Profile_indicator_color_shop");
    }

    public static void setProfile_indicator_color_shop(String value, Context context) {
        set(context, "Profile_indicator_color_shop", value);
    }

    /**
     * List background: the plain and _comm keys have getters, and the _shop one is written by the
     * setter below.
     */
    public static String getProfile_list_background_color(Context context) {
        return get(context, "Profile_list_background_color");
    }

    public static void setProfile_list_background_color(String value, Context context) {
        set(context, "Profile_list_background_color", value);
    }

    public static String getProfile_list_background_color_comm(Context context) {
        return get(context, "Profile_list_background_color_comm");
    }

    public static void setProfile_list_background_color_comm(String value, Context context) {
        set(context, "Profile_list_background_color_comm", value);
    }

    public static void setProfile_list_background_color_shop(String value, Context context) {
        set(context, "Profile_list_background_color_shop", value);
    }

    /**
     * Mypage background: only the plain key is read here, while all three variants can be written.
     */
    public static String getProfile_mypage_background_color(Context context) {
        return get(context, "Profile_mypage_background_color");
    }

    public static void setProfile_mypage_background_color(String value, Context context) {
        set(context, "Profile_mypage_background_color", value);
    }

    public static void setProfile_mypage_background_color_comm(String value, Context context) {
        set(context, "Profile_mypage_background_color_comm", value);
    }

    public static void setProfile_mypage_background_color_shop(String value, Context context) {
        set(context, "Profile_mypage_background_color_shop", value);
    }

    /**
     * Each of the three mypage font colour variants has its own getter and setter.
     */
    public static String getProfile_mypage_font_color(Context context) {
        return get(context, "Profile_mypage_font_color");
    }

    public static void setProfile_mypage_font_color(String value, Context context) {
        set(context, "Profile_mypage_font_color", value);
    }

    public static String getProfile_mypage_font_color_comm(Context context) {
        return get(context, "Profile_mypage_font_color_comm");
    }

    public static void setProfile_mypage_font_color_comm(String value, Context context) {
        set(context, "Profile_mypage_font_color_comm", value);
    }

    public static String getProfile_mypage_font_color_shop(Context context) {
        return get(context, "Profile_mypage_font_color_shop");
    }

    public static void setProfile_mypage_font_color_shop(String value, Context context) {
        set(context, "Profile_mypage_font_color_shop", value);
    }

    /**
     * Tab background: the plain and _comm keys are readable here, and _shop is written only.
     */
    public static String getProfile_mypage_tab_background_color(Context context) {
        return get(context, "Profile_mypage_tab_background_color");
    }

    public static void setProfile_mypage_tab_background_color(String value, Context context) {
        set(context, "Profile_mypage_tab_background_color", value);
    }

    public static String getProfile_mypage_tab_background_color_comm(Context context) {
        return get(context, "Profile_mypage_tab_background_color_comm");
    }

    public static void setProfile_mypage_tab_background_color_comm(String value, Context context) {
        set(context, "Profile_mypage_tab_background_color_comm", value);
    }

    public static void setProfile_mypage_tab_background_color_shop(String value, Context context) {
        set(context, "Profile_mypage_tab_background_color_shop", value);
    }

    /**
     * Tab font colour: the same split as the tab background keys.
     */
    public static String getProfile_mypage_tab_font_color(Context context) {
        return get(context, "Profile_mypage_tab_font_color");
    }

    public static void setProfile_mypage_tab_font_color(String value, Context context) {
        set(context, "Profile_mypage_tab_font_color", value);
    }

    public static String getProfile_mypage_tab_font_color_comm(Context context) {
        return get(context, "Profile_mypage_tab_font_color_comm");
    }

    public static void setProfile_mypage_tab_font_color_comm(String value, Context context) {
        set(context, "Profile_mypage_tab_font_color_comm", value);
    }

    public static void setProfile_mypage_tab_font_color_shop(String value, Context context) {
        set(context, "Profile_mypage_tab_font_color_shop", value);
    }

    /**
     * Profile_primary and Profile_primary_dark, each with _comm and _shop forms, make six
     * independent entries.
     */
    public static String getProfile_primary(Context context) {
        return get(context, "Profile_primary");
    }

    public static void setProfile_primary(String value, Context context) {
        set(context, "Profile_primary", value);
    }

    public static String getProfile_primary_comm(Context context) {
        return get(context, "Profile_primary_comm");
    }

    public static void setProfile_primary_comm(String value, Context context) {
        set(context, "Profile_primary_comm", value);
    }

    public static String getProfile_primary_dark(Context context) {
        return get(context, "Profile_primary_dark");
    }

    public static void setProfile_primary_dark(String value, Context context) {
        set(context, "Profile_primary_dark", value);
    }

    public static String getProfile_primary_dark_comm(Context context) {
        return get(context, "Profile_primary_dark_comm");
    }

    public static void setProfile_primary_dark_comm(String value, Context context) {
        set(context, "Profile_primary_dark_comm", value);
    }

    public static String getProfile_primary_dark_shop(Context context) {
        return get(context, "Profile_primary_dark_shop");
    }

    public static void setProfile_primary_dark_shop(String value, Context context) {
        set(context, "Profile_primary_dark_shop", value);
    }

    public static String getProfile_primary_shop(Context context) {
        return get(context, "Profile_primary_shop");
    }

    public static void setProfile_primary_shop(String value, Context context) {
        set(context, "Profile_primary_shop", value);
    }

    /**
     * Profile_s_banner_on, Profile_s_fab_on and Profile_s_scrap are each written under their own
     * key.
     */
    public static void setProfile_s_banner_on(String value, Context context) {
        set(context, "Profile_s_banner_on", value);
    }

    /**
     * Profile_s_detail_random_admob and its _key entry are separate. The _key one is read by the
     * getter below and is not written by any setter in this class.
     */
    public static String getProfile_s_detail_random_admob(Context context) {
        return get(context, "Profile_s_detail_random_admob");
    }

    public static void setProfile_s_detail_random_admob(String value, Context context) {
        set(context, "Profile_s_detail_random_admob", value);
    }

    public static String getProfile_s_detail_random_admob_key(Context context) {
        return get(context, "Profile_s_detail_random_admob_key");
    }

    public static void setProfile_s_fab_on(String value, Context context) {
        set(context, "Profile_s_fab_on", value);
    }

    public static void setProfile_s_scrap(String value, Context context) {
        set(context, "Profile_s_scrap", value);
    }

    /**
     * Search colours: background and icon each come in plain, _comm and _shop keys, and
     * Profile_search_color is another separate key.
     */
    public static String getProfile_search_background_color(Context context) {
        return get(context, "Profile_search_background_color");
    }

    public static void setProfile_search_background_color(String value, Context context) {
        set(context, "Profile_search_background_color", value);
    }

    public static String getProfile_search_background_color_comm(Context context) {
        return get(context, "Profile_search_background_color_comm");
    }

    public static void setProfile_search_background_color_comm(String value, Context context) {
        set(context, "Profile_search_background_color_comm", value);
    }

    public static String getProfile_search_background_color_shop(Context context) {
        return get(context, "Profile_search_background_color_shop");
    }

    public static void setProfile_search_background_color_shop(String value, Context context) {
        set(context, "Profile_search_background_color_shop", value);
    }

    public static void setProfile_search_color(String value, Context context) {
        set(context, "Profile_search_color", value);
    }

    public static String getProfile_search_icon_color(Context context) {
        return get(context, "Profile_search_icon_color");
    }

    public static void setProfile_search_icon_color(String value, Context context) {
        set(context, "Profile_search_icon_color", value);
    }

    public static String getProfile_search_icon_color_comm(Context context) {
        return get(context, "Profile_search_icon_color_comm");
    }

    public static void setProfile_search_icon_color_comm(String value, Context context) {
        set(context, "Profile_search_icon_color_comm", value);
    }

    public static String getProfile_search_icon_color_shop(Context context) {
        return get(context, "Profile_search_icon_color_shop");
    }

    public static void setProfile_search_icon_color_shop(String value, Context context) {
        set(context, "Profile_search_icon_color_shop", value);
    }

    public static void setProfile_slide_font_color(String value, Context context) {
        set(context, "Profile_slide_font_color", value);
    }

    /**
     * Normal and selected tab text colours make six keys across the three variants.
     */
    public static String getProfile_tab_text_normal(Context context) {
        return get(context, "Profile_tab_text_normal");
    }

    public static void setProfile_tab_text_normal(String value, Context context) {
        set(context, "Profile_tab_text_normal", value);
    }

    public static String getProfile_tab_text_normal_comm(Context context) {
        return get(context, "Profile_tab_text_normal_comm");
    }

    public static void setProfile_tab_text_normal_comm(String value, Context context) {
        set(context, "Profile_tab_text_normal_comm", value);
    }

    public static String getProfile_tab_text_normal_shop(Context context) {
        return get(context, "Profile_tab_text_normal_shop");
    }

    public static void setProfile_tab_text_normal_shop(String value, Context context) {
        set(context, "Profile_tab_text_normal_shop", value);
    }

    public static String getProfile_tab_text_selected(Context context) {
        return get(context, "Profile_tab_text_selected");
    }

    public static void setProfile_tab_text_selected(String value, Context context) {
        set(context, "Profile_tab_text_selected", value);
    }

    public static String getProfile_tab_text_selected_comm(Context context) {
        return get(context, "Profile_tab_text_selected_comm");
    }

    public static void setProfile_tab_text_selected_comm(String value, Context context) {
        set(context, "Profile_tab_text_selected_comm", value);
    }

    public static String getProfile_tab_text_selected_shop(Context context) {
        return get(context, "Profile_tab_text_selected_shop");
    }

    public static void setProfile_tab_text_selected_shop(String value, Context context) {
        set(context, "Profile_tab_text_selected_shop", value);
    }

    /**
     * Tab colour in three variants, each with a getter and setter sharing one literal.
     */
    public static String getProfile_tabcolor(Context context) {
        return get(context, "Profile_tabcolor");
    }

    public static void setProfile_tabcolor(String value, Context context) {
        set(context, "Profile_tabcolor", value);
    }

    public static String getProfile_tabcolor_comm(Context context) {
        return get(context, "Profile_tabcolor_comm");
    }

    public static void setProfile_tabcolor_comm(String value, Context context) {
        set(context, "Profile_tabcolor_comm", value);
    }

    public static String getProfile_tabcolor_shop(Context context) {
        return get(context, "Profile_tabcolor_shop");
    }

    public static void setProfile_tabcolor_shop(String value, Context context) {
        set(context, "Profile_tabcolor_shop", value);
    }

    /**
     * Push01 to Push04 are set here and read by the getters at the end of the class, with matching
     * literals.
     */
    public static void setPush01(String value, Context context) {
        set(context, "Push01", value);
    }

    public static void setPush02(String value, Context context) {
        set(context, "Push02", value);
    }

    public static void setPush03(String value, Context context) {
        set(context, "Push03", value);
    }

    public static void setPush04(String value, Context context) {
        set(context, "Push04", value);
    }

    /**
     * PushAgreement and PushAgreementTime are stored apart, so the time does not change when the
     * agreement value does.
     */
    public static String getPushAgreement(Context context) {
        return get(context, "PushAgreement");
    }

    public static void setPushAgreement(String value, Context context) {
        set(context, "PushAgreement", value);
    }

    /**
     * A time kept as text; Long.parseLong gives a number, and an unset value ("null") throws.
     */
    public static String getPushAgreementTime(Context context) {
        return get(context, "PushAgreementTime");
    }

    public static void setPushAgreementTime(String value, Context context) {
        set(context, "PushAgreementTime", value);
    }

    /**
     * Read back as stored text, so callers compare strings, not booleans.
     */
    public static String getRec_on(Context context) {
        return get(context, "Rec_on");
    }

    public static void setRec_on(String value, Context context) {
        set(context, "Rec_on", value);
    }

    /**
     * The S_detail_content_ad keys (plain, _custom, _custom_p, _msg) are four separate entries.
     */
    public static String getS_detail_content_ad(Context context) {
        return get(context, "S_detail_content_ad");
    }

    public static void setS_detail_content_ad(String value, Context context) {
        set(context, "S_detail_content_ad", value);
    }

    public static String getS_detail_content_ad_custom(Context context) {
        return get(context, "S_detail_content_ad_custom");
    }

    public static void setS_detail_content_ad_custom(String value, Context context) {
        set(context, "S_detail_content_ad_custom", value);
    }

    public static String getS_detail_content_ad_custom_p(Context context) {
        return get(context, "S_detail_content_ad_custom_p");
    }

    public static void setS_detail_content_ad_custom_p(String value, Context context) {
        set(context, "S_detail_content_ad_custom_p", value);
    }

    public static String getS_detail_content_ad_msg(Context context) {
        return get(context, "S_detail_content_ad_msg");
    }

    public static void setS_detail_content_ad_msg(String value, Context context) {
        set(context, "S_detail_content_ad_msg", value);
    }

    /**
     * Stored apart from the content ad keys above, even though the names share a prefix.
     */
    public static String getS_detail_story_ad_custom(Context context) {
        return get(context, "S_detail_story_ad_custom");
    }

    public static void setS_detail_story_ad_custom(String value, Context context) {
        set(context, "S_detail_story_ad_custom", value);
    }

    public static void setS_move_content(String value, Context context) {
        set(context, "S_move_content", value);
    }

    /**
     * The whole list is kept as one String, and any splitting into items is left to callers.
     */
    public static String getS_scrap_list(Context context) {
        return get(context, "S_scrap_list");
    }

    public static void setS_scrap_list(String value, Context context) {
        set(context, "S_scrap_list", value);
    }

    /**
     * "Share" and "Share3" are different keys; setting one does not touch the other.
     */
    public static String getShare(Context context) {
        return get(context, "Share");
    }

    public static void setShare(String value, Context context) {
        set(context, "Share", value);
    }

    public static String getShare3(Context context) {
        return get(context, "Share3");
    }

    public static void setShare3(String value, Context context) {
        set(context, "Share3", value);
    }

    public static void setSplash_IMG(String value, Context context) {
        set(context, "Splash_IMG", value);
    }

    /**
     * Kept as text in the private preferences file; setToken with null removes it, after which
     * this returns "null".
     */
    public static String getToken(Context context) {
        return get(context, "Token");
    }

    public static void setToken(String value, Context context) {
        set(context, "Token", value);
    }

    /**
     * Reads "UpdateSplashCheck", which no setter in this class writes.
     */
    public static String getUpdateSplashCheck(Context context) {
        return get(context, "UpdateSplashCheck");
    }

    /**
     * A width stored as text, so it must be parsed before any pixel arithmetic.
     */
    public static void setWidth(String value, Context context) {
        set(context, "Width", value);
    }

    /**
     * Reads the literal that setLogin_fb writes, so the two stay in sync only while the strings
     * match.
     */
    public static String getLogin_fb(Context context) {
        return get(context, "Login_fb");
    }

    public static String getLogin_kakao(Context context) {
        return get(context, "Login_kakao");
    }

    /**
     * Getters for the Push01 to Push04 keys set earlier; an unset one reads "null".
     */
    public static String getPush01(Context context) {
        return get(context, "Push01");
    }

    public static String getPush02(Context context) {
        return get(context, "Push02");
    }

    public static String getPush03(Context context) {
        return get(context, "Push03");
    }

    public static String getPush04(Context context) {
        return get(context, "Push04");
    }
}
