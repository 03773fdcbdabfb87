/*
 * IOException whose message leads with the status: ("Bad Request", 400) gives "400 Bad Request".
 */
package com.obdera.sps.keyworddifficulty.client.impl.exception;

import java.io.IOException;

public class HttpIOException extends IOException {
    public HttpIOException(String message, int statusCode) {
        super(statusCode + " " + message);
    }
}
