package com.melvetix.gb.user;

import com.facebook.GraphRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * JVM stand-in for the phone's HttpURLConnection: the Facebook SDK opens every Graph request with
 * setChunkedStreamingMode(0), which Android's connection ignores for GET, while the JDK's (that
 * Robolectric runs) then refuses the GET ("cannot write to a URLConnection if doOutput=false",
 * robolectric issue 2229). The connection as the SDK makes it, without the streaming mode.
 */
@Implements(GraphRequest.class)
public class ShadowGraphRequest {

    @Implementation
    protected static HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", ReflectionHelpers.<String>callStaticMethod(GraphRequest.class, "getUserAgent"));
        connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
        return connection;
    }
}
