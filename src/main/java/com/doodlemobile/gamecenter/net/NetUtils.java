package com.doodlemobile.gamecenter.net;

import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * HTTP for the game center. Requests go to the ad server named by the system property
 * "gamecenter.server" (for example http://127.0.0.1:8123), keeping the path and query of the URL
 * asked for. Without that setting nothing is sent and the calls return null.
 */
public class NetUtils {
    public static final String SERVER_PROPERTY = "gamecenter.server";
    private static final int TIMEOUT_MS = 10000;

    static String route(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return null;
        }
        URI uri = URI.create(url);
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return server.replaceAll("/+$", "") + uri.getRawPath() + query;
    }

    /** Posts the pairs form-encoded and returns the answer's text, or null on failure. */
    public static String post(String url, NameValuePair... params) {
        StringBuilder form = new StringBuilder();
        try {
            for (NameValuePair p : params) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getName(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
            byte[] answer = request(url, form.toString().getBytes(StandardCharsets.UTF_8));
            return answer == null ? null : new String(answer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w("NetUtils", "post failed: " + e);
            return null;
        }
    }

    /** Returns the bytes at the URL, or null on failure. */
    public static byte[] download(String url) {
        try {
            return request(url, null);
        } catch (Exception e) {
            Log.w("NetUtils", "download failed: " + e);
            return null;
        }
    }

    private static byte[] request(String url, byte[] body) throws Exception {
        String target = route(url);
        if (target == null) {
            return null;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
