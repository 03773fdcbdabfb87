/*
 * Already serialised JSON text used as a POST request body.
 */
package com.obdera.sps.httpclient.impl;

public record JsonPostData(String json) {
}
