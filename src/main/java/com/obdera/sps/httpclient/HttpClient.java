/*
 * Sends one POST request and returns its status, message and body.
 */
package com.obdera.sps.httpclient;

import com.obdera.sps.httpclient.impl.HttpPostRequest;

import java.io.IOException;

public interface HttpClient {
    HttpResponse execute(HttpPostRequest request) throws IOException, InterruptedException;
}
