/*
 * Target URL and JSON body of one POST request.
 */
package com.obdera.sps.httpclient.impl;

public record HttpPostRequest(String url, JsonPostData data) {
}
