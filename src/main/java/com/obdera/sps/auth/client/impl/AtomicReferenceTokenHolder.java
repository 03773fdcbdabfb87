/*
 * AtomicReference's own get and set fulfil TokenHolder; it starts null, so it starts empty.
 */
package com.obdera.sps.auth.client.impl;

import com.obdera.sps.auth.client.TokenHolder;

import java.util.concurrent.atomic.AtomicReference;

public class AtomicReferenceTokenHolder extends AtomicReference<String> implements TokenHolder {
}
