/*
 * Calls a remote keyword-difficulty endpoint over HTTP. getKeywordDifficulty serializes the
 * request to JSON with a Jackson mapper, posts it through the configured HttpClient and maps the
 * reply back to a response object. Only the nested Builder creates instances, because the
 * constructor is private. The Builder fills any unset settings with defaults and wraps the HTTP
 * client in an AuthHttpClient built from a token holder, an auth base URL and the credentials
 * passed to build. Each instance creates one mapper and reuses it for both writing and reading.
 */
package com.obdera.sps.keyworddifficulty.client.impl;

import com.obdera.sps.auth.client.AuthHttpClient;
import com.obdera.sps.auth.client.TokenHolder;
import com.obdera.sps.auth.client.impl.AtomicReferenceTokenHolder;
import com.obdera.sps.httpclient.HttpClient;
import com.obdera.sps.httpclient.HttpResponse;
import com.obdera.sps.httpclient.impl.HttpClientImpl;
import com.obdera.sps.httpclient.impl.HttpPostRequest;
import com.obdera.sps.httpclient.impl.JsonPostData;
import com.obdera.sps.httpclient.impl.UrlBuilder;
import com.obdera.sps.keyworddifficulty.client.KeywordDifficultyClient;
import com.obdera.sps.keyworddifficulty.client.impl.exception.HttpIOException;
import com.obdera.sps.keyworddifficulty.webapi.v1.model.KeywordDifficultyRequest;
import com.obdera.sps.keyworddifficulty.webapi.v1.model.KeywordDifficultyResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.net.HttpURLConnection;

public class KeywordDifficultyClientImpl implements KeywordDifficultyClient {
    private final HttpClient httpClient;
    private final ObjectMapper objectMapper;
    private final String baseUrl;

    private KeywordDifficultyClientImpl(final HttpClient httpClient, final String baseUrl) {
        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
        this.objectMapper = createObjectMapper();
    }

    /**
     * Registers JavaTimeModule so that java.time fields in the request and response models can be
     * written and read.
     */
    private ObjectMapper createObjectMapper() {
        final ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new JavaTimeModule());
        return mapper;
    }


    @Override
    public KeywordDifficultyResponse getKeywordDifficulty(KeywordDifficultyRequest request) throws IOException, InterruptedException {
        // Segments are appended in this order after baseUrl, so the endpoint is baseUrl followed
        // by keyword-difficulty, v1 and get-keyword-difficulty.
        final String keywordDifficultyUrl = UrlBuilder.url(baseUrl)
                .append("keyword-difficulty")
                .append("v1")
                .append("get-keyword-difficulty")
                .build();
        final HttpPostRequest keywordDifficultyRequest = new HttpPostRequest(keywordDifficultyUrl,
                new JsonPostData(objectMapper.writeValueAsString(request)));
        final HttpResponse response = httpClient.execute(keywordDifficultyRequest);
        // Only status 200 is parsed. Any other code, including other 2xx values such as 204,
        // throws HttpIOException carrying the response message and status code.
        return switch (response.statusCode()) {
            case HttpURLConnection.HTTP_OK ->
                    objectMapper.readValue(response.body(), KeywordDifficultyResponse.class);
            default ->
                    throw new HttpIOException(response.message(), response.statusCode());
        };
    }


    public static final class Builder {
        private static final String DEFAULT_BASE_URL = "https://api-host.example";
        private static final String DEFAULT_AUTH_URL = "https://api-host.example";
        private String baseUrl;
        private String authBaseUrl;
        private HttpClient httpClient;
        private TokenHolder tokenHolder;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder authBaseUrl(String authUrl) {
            this.authBaseUrl = authUrl;
            return this;
        }

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder tokenHolder(TokenHolder holder) {
            this.tokenHolder = holder;
            return this;
        }

        /**
         * Both build overloads call init first so that no setting passed to AuthHttpClient is
         * null. They differ only in the credentials passed on: a name and key pair here, a single
         * id in the other overload.
         */
        public KeywordDifficultyClient build(String regName, String regKey) {
            init();
            return new KeywordDifficultyClientImpl(new AuthHttpClient(httpClient, tokenHolder, authBaseUrl, regName, regKey), baseUrl);
        }

        public KeywordDifficultyClient build(String personalId) {
            init();
            return new KeywordDifficultyClientImpl(new AuthHttpClient(httpClient, tokenHolder, authBaseUrl, personalId), baseUrl);
        }

        /**
         * Defaults are written into the builder's own fields. Later builds from the same builder
         * therefore reuse the same default HttpClientImpl and token holder instances rather than
         * creating new ones.
         */
        private void init() {
            if (baseUrl == null) {
                baseUrl = DEFAULT_BASE_URL;
            }
            if (authBaseUrl == null) {
                authBaseUrl = DEFAULT_AUTH_URL;
            }
            if (httpClient == null) {
                httpClient = new HttpClientImpl();
            }
            if (tokenHolder == null) {
                tokenHolder = new AtomicReferenceTokenHolder();
            }
        }
    }
}
