/*
 * Performs one blocking JSON POST to the request's URL with HttpURLConnection and returns the body
 * of a 200 answer. Every other status and any I/O failure is logged and reported as null, and the
 * connection is always disconnected.
 */
package transport;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import common.LogUtil;

import config.RequestConfig;

import net.HttpResponse;

/**
 * Sends a request to its server over HTTP.
 */
public class RequestExecutor {
    /**
     * POSTs the request's JSON body; null when the server can't be reached or answers other than 200.
     */
    public HttpResponse execute(RequestConfig request, Context context) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // Ten seconds each for connecting and for waiting between reads, so a silent server
            // ends in an IOException that is logged and returned as null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Asking for output turns the default GET into a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
            }
            // Any other status, including other 2xx codes, yields null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.log("mspl", "tid request answered " + connection.getResponseCode());
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The bytes are collected whole before decoding, so a multibyte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            return new HttpResponse(body.toString("UTF-8"));
        } catch (IOException e) {
            LogUtil.logError(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
