package com.melvetix.gb.helper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the version of this app published on the Play Store: it loads the store's details page
 * and takes the text of its "softwareVersion" entry. Network work, so callers run it off the main
 * thread; it returns null when the page has no such entry. The page is asked for over plain http
 * (the app's other requests are plain http too); the store answers that with a redirect to https,
 * which HttpURLConnection does not follow across protocols by itself, so it is followed here.
 */
public class MarketVersionCheck {

    public static String getMarketVersion(String packageName) throws Exception {
        URL url = new URL("http://play.google.com/store/apps/details?id=" + packageName + "&hl=en");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        for (int hops = 0; hops < 5 && conn.getResponseCode() / 100 == 3; hops++) {
            url = new URL(url, conn.getHeaderField("Location"));
            conn.disconnect();
            conn = (HttpURLConnection) url.openConnection();
        }
        StringBuilder page = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                page.append(line).append('\n');
            }
            reader.close();
        } finally {
            conn.disconnect();
        }

        Matcher m = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<]+?)\\s*<").matcher(page);
        if (m.find()) {
            return m.group(1);
        }
        return null;
    }
}
