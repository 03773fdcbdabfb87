/*
 * Wraps another HttpClient so each request carries a sign-in token as a query parameter. The
 * constructors turn credentials into a JSON token request for the auth service. execute runs that
 * request only while the TokenHolder is empty, stores the response body as the token, then
 * forwards the caller's request with "?token=" and the token appended.
 */
package com.obdera.sps.auth.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obdera.sps.httpclient.HttpClient;
import com.obdera.sps.httpclient.HttpResponse;
import com.obdera.sps.httpclient.impl.HttpPostRequest;
import com.obdera.sps.httpclient.impl.JsonPostData;
import com.obdera.sps.httpclient.impl.UrlBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public class AuthHttpClient implements HttpClient {
    private final HttpClient httpClient;
    private final TokenHolder tokenHolder;
    private final HttpPostRequest tokenRequest;

    public AuthHttpClient(HttpClient httpClient, TokenHolder tokenHolder, String authBaseUrl, String regName, String regKey) {
        this(httpClient, tokenHolder, authBaseUrl, Map.of("regName", regName, "regKey", regKey));
    }

    public AuthHttpClient(HttpClient httpClient, TokenHolder tokenHolder, String authBaseUrl, String personalId) {
        this(httpClient, tokenHolder, authBaseUrl, Map.of("personalId", personalId));
    }

    private AuthHttpClient(HttpClient httpClient, TokenHolder tokenHolder, String authBaseUrl, Map<String, String> credentials) {
        this.httpClient = httpClient;
        this.tokenHolder = tokenHolder;
        this.tokenRequest = new HttpPostRequest(UrlBuilder.url(authBaseUrl).append("auth").append("v1").append("get-token").build(),
                new JsonPostData(new ObjectMapper().valueToTree(credentials).toString()));
    }

    @Override
    public HttpResponse execute(HttpPostRequest request) throws IOException, InterruptedException {
        // A token that is already set is reused for later calls; only null triggers a fetch.
        if (tokenHolder.get() == null) {
            final HttpResponse response = httpClient.execute(tokenRequest);
            // Any non-200 answer aborts before the caller's request is sent.
            if (response.statusCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(response.message());
            }
            tokenHolder.set(response.body());
        }
        return httpClient.execute(new HttpPostRequest(request.url() + "?token=" + tokenHolder.get(), request.data()));
    }
}
