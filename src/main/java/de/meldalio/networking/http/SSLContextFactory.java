/*
 * Single-method interface whose create returns a javax.net.ssl SSLContext.
 */
package de.meldalio.networking.http;

import javax.net.ssl.SSLContext;

public interface SSLContextFactory {
    SSLContext create();
}
