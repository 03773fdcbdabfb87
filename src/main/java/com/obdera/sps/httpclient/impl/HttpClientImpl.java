/*
 * Sends a request's JSON body by POST over HttpURLConnection and returns the status, message and
 * body whatever the status, leaving callers to judge success.
 */
package com.obdera.sps.httpclient.impl;

import com.obdera.sps.httpclient.HttpClient;
import com.obdera.sps.httpclient.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClientImpl implements HttpClient {
    @Override
    public HttpResponse execute(HttpPostRequest request) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
        connection.setRequestProperty("Content-Type", "application/json");
        // Enabling output makes HttpURLConnection send the request as a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(request.data().json().getBytes(StandardCharsets.UTF_8));
        final int statusCode = connection.getResponseCode();
        // Non-null for error statuses with a body; reading it avoids the IOException that
        // getInputStream throws for those statuses.
        final InputStream error = connection.getErrorStream();
        return new HttpResponse(statusCode, connection.getResponseMessage(),
                new String((error == null ? connection.getInputStream() : error).readAllBytes(), StandardCharsets.UTF_8));
    }
}
