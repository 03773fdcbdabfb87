/*
 * Status code, status message and body text of one HTTP response.
 */
package com.obdera.sps.httpclient;

public record HttpResponse(int statusCode, String message, String body) {
}
