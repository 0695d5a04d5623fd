/*
 * Wraps one HttpURLConnection opened in the private constructor; post() is the only factory and
 * fixes the method to POST. Calls chain on the same object: timeouts first, then send, then code,
 * since settings must precede the connection.
 */
package com.alsabex.common.net;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A small fluent HTTP request on HttpURLConnection; IOExceptions are thrown unchecked.
 */
public class HttpRequest {

    private final HttpURLConnection connection;

    private HttpRequest(String url, String method) {
        try {
            // openConnection only creates the connection object; nothing reaches the network until
            // send or code.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static HttpRequest post(String url) {
        return new HttpRequest(url, "POST");
    }

    /**
     * Milliseconds; 0 means wait without limit.
     */
    public HttpRequest readTimeout(int timeout) {
        connection.setReadTimeout(timeout);
        return this;
    }

    public HttpRequest connectTimeout(int timeout) {
        connection.setConnectTimeout(timeout);
        return this;
    }

    /**
     * Writes the body as UTF-8.
     */
    public HttpRequest send(String body) {
        // Must be set before getOutputStream, which opens the connection.
        connection.setDoOutput(true);
        // try-with-resources closes the stream, ending the body before the response is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * @return the response status, waiting for the response
     */
    public int code() {
        try {
            // Connects if still needed and blocks until the status line arrives.
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
