package com.obdera.sps.httpclient.impl;

public record UrlBuilder(String url) {
    public static UrlBuilder url(String baseUrl) {
        return new UrlBuilder(baseUrl);
    }

    public UrlBuilder append(String segment) {
        return new UrlBuilder(url + "/" + segment);
    }

    public String build() {
        return url;
    }
}
