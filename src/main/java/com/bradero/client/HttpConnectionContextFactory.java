/*
 * Creates an HttpConnectionContext from global settings, certificate storage and an interceptor
 * provider.
 */
package com.bradero.client;

public interface HttpConnectionContextFactory {

    HttpConnectionContext createConnectionContext(GlobalSettings globalSettings, PersistentCertificateStorage certificateStorage, ConnectionInterceptorsProvider interceptorsProvider);

}
