/*
 * Fires one request per call on a new thread and returns at once, so the caller never sees a
 * status or a body. The connection uses the connect and read timeouts from AdlibConstants, and any
 * exception, including an error status, only reaches the error log through LogUtil.
 */
package com.rentanix.adlib.util;

import com.rentanix.adlib.platform.AdlibConstants;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a report request on a background thread and reads its answer to the end.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET
    }

    /**
     * The params, when given, are a query string added to the URL.
     */
    public void request(String url, String params, HttpMethod method) {
        final String target = (params == null) ? url : url + (url.contains("?") ? "&" : "?") + params;
        final String requestMethod = method.name();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setRequestMethod(requestMethod);
                    connection.setConnectTimeout(AdlibConstants.HTTP_CONNECTION_TIMEOUT);
                    connection.setReadTimeout(AdlibConstants.HTTP_READ_TIMEOUT);
                    InputStream in = connection.getInputStream();
                    // The answer is read to its end and thrown away. For an error status
                    // getInputStream throws instead, and that goes to the catch below.
                    while (in.read() != -1) { }
                    in.close();
                } catch (Exception e) {
                    LogUtil.getInstance().error(HttpRequest.class, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
