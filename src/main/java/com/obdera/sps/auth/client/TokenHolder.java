/*
 * Storage for one sign-in token; null means none has been fetched yet.
 */
package com.obdera.sps.auth.client;

public interface TokenHolder {
    String get();

    void set(String token);
}
