/* Stand-in for the navigation network layer's sender. It sends over HTTP, but only to the
   address of the setting baseUrl (keeping the request's path and query); with no setting it
   refuses without connecting, so no request leaves this machine. */
package com.amap.api.navi.core.network;

import com.amap.api.col.navi.NaviNetworkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import app.navi.lbs.FetchResult;

public final class b {
    /** Read timeout in ms. */
    public static int a = 15000;
    /** Connection timeout in ms. */
    public static int b = 15000;
    /** Where every request goes, e.g. "http://127.0.0.1:8080"; null refuses all requests. */
    public static volatile String baseUrl;

    private b() {
    }

    /** GET, or POST when the request has a body. */
    public static FetchResult a(boolean routeRequest, d request) throws NaviNetworkException {
        String base = baseUrl;
        if (base == null) {
            throw new NaviNetworkException("http连接失败 - ConnectionException");
        }
        try {
            StringBuilder query = new StringBuilder();
            Map<String, String> params = request.getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
            URL target = new URL(base + new URL(request.getUrl()).getPath() + query);
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(b);
            connection.setReadTimeout(a);
            Map<String, String> head = request.getRequestHead();
            if (head != null) {
                for (Map.Entry<String, String> entry : head.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            byte[] body = request.getEntityBytes();
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    data.write(buffer, 0, n);
                }
                return new FetchResult(data.toByteArray());
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new NaviNetworkException("http连接失败 - ConnectionException");
        }
    }
}
