/*
 * Builds OkHttp-based connection contexts that bundle the given settings, the certificate store
 * and a connection manager obtained from HttpClientConnectionManager for that store and
 * interceptor provider.
 */
package com.bradero.client.impl.connection;

import com.bradero.client.ConnectionInterceptorsProvider;
import com.bradero.client.GlobalSettings;
import com.bradero.client.HttpClientConnectionManager;
import com.bradero.client.HttpConnectionContext;
import com.bradero.client.HttpConnectionContextFactory;
import com.bradero.client.PersistentCertificateStorage;

/**
 * Creates an {@link OkHttpClientConnectionContext}.
 *
 */
public class HttpClientConnectionContextFactory implements HttpConnectionContextFactory {


	@Override
	public HttpConnectionContext createConnectionContext(GlobalSettings global, PersistentCertificateStorage certStore, ConnectionInterceptorsProvider interceptors) {

		// Each call returns a new context object; ConnectionFactory passes null interceptors here
		// for every context except remote gateway connections.
		return new OkHttpClientConnectionContext(global, HttpClientConnectionManager.getInstance(certStore, interceptors), certStore);
	}
}
