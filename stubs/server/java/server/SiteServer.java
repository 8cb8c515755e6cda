package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The server replacement: a JDK HttpServer on a free loopback port that plays the app's central
 * host (somansa_update) and its site (api.php?cmd=..., pages, images, uploads) from the data file
 * server/site.json on the class path. start() also points the JVM's HTTP proxy at it, so the app's
 * URLs (https://app-server.example/, http://site.example/ ...) reach it unchanged; requests then
 * arrive with absolute URIs, and plain ones are read with their Host header.
 */
public class SiteServer {

    private static SiteServer running;
    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts",
            "https.proxyHost", "https.proxyPort"};
    private static final Map<String, String> savedProps = new LinkedHashMap<>();

    private final HttpServer http;
    private final Relay relay;
    private Relay direct;
    private final Api api;
    public static boolean log = !"false".equals(System.getProperty("server.log"));

    private SiteServer(Api api) throws IOException {
        this.api = api;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "site-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        relay = new Relay(InetAddress.getLoopbackAddress(), 0, http.getAddress().getPort());
        // Clients that ignore the proxy settings (the Apache DefaultHttpClient of the list paging)
        // reach the site by name through the JVM's hosts file (jdk.net.hosts.file in pom.xml's
        // argLine: site.example etc. -> 127.0.0.1), so the server also answers on 127.0.0.1:80
        // when it may bind that port (on the address the hosts file gives the site).
        try {
            InetAddress site = InetAddress.getByName(String.valueOf(((java.util.List<?>) api.data().get("hosts")).get(0)));
            direct = new Relay(site, 80, http.getAddress().getPort());
        } catch (IOException e) {
            System.out.println("[server] port 80 not available: " + e);
        }
    }

    /** Starts the server with the data file and sets the JVM's HTTP proxy to it. */
    public static synchronized SiteServer start() {
        if (running != null) {
            return running;
        }
        try {
            running = new SiteServer(new Api(loadData()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String k : PROXY_KEYS) {
            savedProps.put(k, System.getProperty(k));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(running.port()));
        if (log) {
            System.out.println("[server] listening on 127.0.0.1:" + running.port() + " (http proxy)");
        }
        return running;
    }

    public static synchronized void stop() {
        if (running == null) {
            return;
        }
        running.relay.close();
        if (running.direct != null) {
            running.direct.close();
        }
        running.http.stop(0);
        running = null;
        for (Map.Entry<String, String> e : savedProps.entrySet()) {
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
    }

    /** The port to use as HTTP proxy (the relay in front of the HttpServer). */
    public int port() {
        return relay.server.getLocalPort();
    }

    public Api api() {
        return api;
    }

    static String loadData() throws IOException {
        try (InputStream s = open("site.json")) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A file of stubs/server/data/server, from the test class path or (run from the project folder) the folder. */
    static InputStream open(String name) throws IOException {
        InputStream in = SiteServer.class.getResourceAsStream("/server/" + name);
        return in != null ? in : Files.newInputStream(new File("stubs/server/data/server/" + name).toPath());
    }

    private void handle(HttpExchange ex) throws IOException {
        Api.Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) {
                    host = "";
                }
                int colon = host.lastIndexOf(':');
                if (colon > 0 && !host.endsWith("]")) {
                    host = host.substring(0, colon);
                }
            }
            host = host.toLowerCase();
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Api.Upload> files = new LinkedHashMap<>();
            Forms.parseQuery(uri.getRawQuery(), params);
            // Only POST bodies are read. A PUT or any other method that carries a body reaches the
            // Api with its query parameters alone, where an ordinary HTTP server would hand that
            // body on too.
            if ("POST".equals(ex.getRequestMethod())) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Forms.parseBody(type, body, params, files);
            }
            synchronized (api) {
                // The path goes through the same decoding as form values, so a '+' in it reaches
                // api.handle as a space. In a standard URI path, '+' is an ordinary character that
                // servers leave as it is.
                reply = api.handle(host, Forms.decode(path), params, files);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Api.Reply.text(500, "server error: " + e);
        }
        if (log) {
            System.out.println("[server] " + line + " -> " + reply.status);
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", reply.type);
        if (reply.location != null) {
            h.set("Location", reply.location);
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            h.set("Content-Length", String.valueOf(reply.body.length));
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    /** Query strings, url-encoded and multipart bodies, decoded as UTF-8 (raw non-ASCII kept). */
    static final class Forms {

        static void parseQuery(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(k), decode(v));
            }
        }

        /** Percent-decoding on bytes; chars below 256 are taken as the bytes the request carried. */
        static String decode(String s) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '%' && i + 2 < s.length()
                        && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                    b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                } else if (c == '+') {
                    b.write(' ');
                } else if (c < 256) {
                    b.write(c);
                } else {
                    byte[] u = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                    b.write(u, 0, u.length);
                }
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }

        static void parseBody(String type, byte[] body, Map<String, String> params, Map<String, Api.Upload> files) {
            if (type == null) {
                type = "";
            }
            String lower = type.toLowerCase();
            if (lower.startsWith("multipart/form-data")) {
                int bi = lower.indexOf("boundary=");
                if (bi < 0) {
                    return;
                }
                String boundary = type.substring(bi + 9).trim();
                if (boundary.startsWith("\"")) {
                    boundary = boundary.substring(1, boundary.indexOf('"', 1));
                }
                parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), params, files);
            } else {
                // Any body that is not multipart is split as url-encoded pairs, whatever its
                // Content-Type or with none at all, so a JSON or plain-text body yields keys cut
                // from its text at '&' and '='. Url-encoded form decoding proper is defined only
                // for application/x-www-form-urlencoded bodies.
                parseQuery(new String(body, StandardCharsets.ISO_8859_1), params);
            }
        }

        private static void parseMultipart(byte[] body, byte[] delim, Map<String, String> params, Map<String, Api.Upload> files) {
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start = skipLine(body, start);
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // CRLF before the delimiter
                if (dataEnd < dataStart) {
                    dataEnd = dataStart;
                }
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, new Api.Upload(filename, data));
                    } else {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) {
                    continue;
                }
                for (String part : line.split(";")) {
                    part = part.trim();
                    if (part.startsWith(key + "=")) {
                        String v = part.substring(key.length() + 1).trim();
                        if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                            v = v.substring(1, v.length() - 1);
                        }
                        return v;
                    }
                }
            }
            return null;
        }

        private static int skipLine(byte[] b, int i) {
            while (i < b.length && b[i] != '\n') {
                i++;
            }
            return i + 1;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /**
     * Front door on its own loopback port. The JDK's HttpURLConnection (unlike Android's) sends
     * URLs as written, with raw spaces and UTF-8 bytes (the app appends unencoded nicknames and
     * search words), which HttpServer refuses with 400. This relay percent-encodes such bytes in
     * each request line and passes everything else through unchanged. An HTTPS proxy request
     * (CONNECT host:443) is answered as the host itself: TLS with the certificate in
     * server/graph.p12 (graph.facebook.com, app-server.example; the test JVM's trust store), the plain HTTP inside
     * passed on with its Host header.
     */
    static final class Relay {
        final ServerSocket server;

        Relay(InetAddress address, int port, int target) throws IOException {
            server = new ServerSocket(port, 50, address);
            Thread t = new Thread(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket client = server.accept();
                        Socket back = new Socket(InetAddress.getLoopbackAddress(), target);
                        daemon(() -> requests(client, back));
                    } catch (IOException e) {
                        // closed
                    }
                }
            }, "site-server-relay");
            t.setDaemon(true);
            t.start();
        }

        void close() {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }

        private static void daemon(Runnable r) {
            Thread t = new Thread(r, "site-server-relay");
            t.setDaemon(true);
            t.start();
        }

        private static void copy(Socket from, Socket to) {
            try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                byte[] buf = new byte[16384];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    out.flush();
                }
            } catch (IOException ignored) {
            } finally {
                closeQuietly(from);
                closeQuietly(to);
            }
        }

        private static void requests(Socket from, Socket to) {
            try {
                InputStream in = new java.io.BufferedInputStream(from.getInputStream());
                OutputStream out = new java.io.BufferedOutputStream(to.getOutputStream());
                byte[] line = readLine(in);
                if (line != null && new String(line, StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
                    while ((line = readLine(in)) != null && line.length > 2) {
                        // proxy headers
                    }
                    // The host and port named after CONNECT are never used. A tunnelling proxy
                    // would open a connection to that host. This relay instead answers TLS itself
                    // for every CONNECT, with the one key in graph.p12, whatever host was asked
                    // for.
                    from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    from = tls(from);
                    in = new java.io.BufferedInputStream(from.getInputStream());
                    line = readLine(in);
                }
                Socket client = from;
                daemon(() -> copy(to, client));
                for (; line != null; line = readLine(in)) {
                    if (line.length <= 2) {
                        out.write(line);
                        continue;
                    }
                    out.write(fixRequestLine(line));
                    long length = 0;
                    boolean chunked = false;
                    while ((line = readLine(in)) != null) {
                        out.write(line);
                        String h = new String(line, StandardCharsets.ISO_8859_1).trim().toLowerCase();
                        if (h.isEmpty()) {
                            break;
                        }
                        if (h.startsWith("content-length:")) {
                            length = Long.parseLong(h.substring(15).trim());
                        } else if (h.startsWith("transfer-encoding:") && h.contains("chunked")) {
                            chunked = true;
                        }
                    }
                    if (chunked) {
                        while ((line = readLine(in)) != null) {
                            out.write(line);
                            String size = new String(line, StandardCharsets.ISO_8859_1).trim();
                            int semi = size.indexOf(';');
                            long n = Long.parseLong(semi < 0 ? size : size.substring(0, semi), 16);
                            if (n == 0) {
                                while ((line = readLine(in)) != null) {
                                    out.write(line);
                                    if (line.length <= 2) {
                                        break;
                                    }
                                }
                                break;
                            }
                            pass(in, out, n + 2);
                        }
                    } else {
                        pass(in, out, length);
                    }
                    out.flush();
                }
            } catch (IOException | RuntimeException ignored) {
            } finally {
                closeQuietly(from);
                closeQuietly(to);
            }
        }

        /** The server side of TLS on the accepted socket, with the key in server/graph.p12. */
        private static Socket tls(Socket socket) throws IOException {
            try (InputStream in = open("graph.p12")) {
                char[] password = "site-server".toCharArray();
                java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
                keys.load(in, password);
                javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, password);
                javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
                context.init(kmf.getKeyManagers(), null, null);
                javax.net.ssl.SSLSocket ssl = (javax.net.ssl.SSLSocket) context.getSocketFactory()
                        .createSocket(socket, socket.getInetAddress().getHostAddress(), socket.getPort(), true);
                ssl.setUseClientMode(false);
                return ssl;
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }

        private static void pass(InputStream in, OutputStream out, long n) throws IOException {
            byte[] buf = new byte[16384];
            while (n > 0) {
                int r = in.read(buf, 0, (int) Math.min(buf.length, n));
                if (r < 0) {
                    throw new IOException("eof");
                }
                out.write(buf, 0, r);
                n -= r;
            }
        }

        private static byte[] readLine(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                b.write(c);
                if (c == '\n') {
                    break;
                }
            }
            return b.size() == 0 ? null : b.toByteArray();
        }

        /** "GET <uri> HTTP/1.1": bytes of the uri that java.net.URI refuses become %XX. */
        static byte[] fixRequestLine(byte[] line) {
            String l = new String(line, StandardCharsets.ISO_8859_1);
            int first = l.indexOf(' ');
            int last = l.lastIndexOf(" HTTP/");
            if (first < 0 || last <= first) {
                return line;
            }
            StringBuilder sb = new StringBuilder(l.substring(0, first + 1));
            String uri = l.substring(first + 1, last);
            for (int i = 0; i < uri.length(); i++) {
                char c = uri.charAt(i);
                boolean badPercent = c == '%' && !(i + 2 < uri.length()
                        && Character.digit(uri.charAt(i + 1), 16) >= 0 && Character.digit(uri.charAt(i + 2), 16) >= 0);
                if (c >= 0x7f || c <= 0x20 || "\"<>\\^`{|}[]".indexOf(c) >= 0 || badPercent) {
                    sb.append('%').append(String.format("%02X", (int) c & 0xff));
                } else {
                    sb.append(c);
                }
            }
            sb.append(l.substring(last));
            return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
        }

        private static void closeQuietly(Socket s) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Standalone run: java -cp <classes> server.SiteServer  (then e.g. curl -x 127.0.0.1:PORT ...). */
    public static void main(String[] args) throws Exception {
        SiteServer s = start();
        System.out.println("curl -x 127.0.0.1:" + s.port() + " 'http://site.example/api.php?cmd=getMenuInfo'");
        Thread.currentThread().join();
    }
}
