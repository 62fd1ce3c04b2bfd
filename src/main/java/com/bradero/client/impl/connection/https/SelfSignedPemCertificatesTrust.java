/*
 * Sets up TLS for connections that trust a fixed set of PEM certificates. The URLs and storage go
 * into an X509TrustManagerImpl, and that trust manager initialises a TLS SSLContext. The context's
 * socket factory is then wrapped so that every socket it creates has legacy protocol versions
 * switched off. The trust manager and the wrapped factory are built once in the constructor and
 * returned unchanged by the getters, so callers should use them as a pair. Any failure during
 * setup is logged and rethrown unchecked.
 */
package com.bradero.client.impl.connection.https;

import com.bradero.client.PersistentCertificateStorage;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Trust configuration for self-signed PEM certificates.
 */
public class SelfSignedPemCertificatesTrust 
{
	private static final Logger LOGGER = LoggerFactory.getLogger(SelfSignedPemCertificatesTrust.class);
	
	private final SSLSocketFactory sslSocketFactory;
	private final X509TrustManager trustManager;
	
	public SelfSignedPemCertificatesTrust( URL[] certURL,PersistentCertificateStorage storage) {
		
		super();
		
		try {
			trustManager = new X509TrustManagerImpl(certURL,storage);
			
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			// Passing null key managers and a null SecureRandom leaves those to the platform
			// defaults, so only the trust decision is replaced.
			sslContext.init(null, new TrustManager[]{trustManager}, null);
			
			final SSLSocketFactory originalFactory = sslContext.getSocketFactory();
			sslSocketFactory = new DisableOldProtocolsSSLSocketFactory(originalFactory);
			
		} catch(Exception ex) {			
			// The logged text is the same whatever the cause; the original exception travels
			// inside the RuntimeException.
			LOGGER.error("Certificate has an unknown format");
			throw new RuntimeException(ex);
		}

	}

	public SSLSocketFactory getSslSocketFactory() {
		return sslSocketFactory;
	}
	
	public X509TrustManager getTrustManager() {
		return trustManager;
	}
	
	
	private static class DisableOldProtocolsSSLSocketFactory extends SSLSocketFactory {
		/**
		 * These protocol names are removed from each new socket. Matching is exact, so any name
		 * not listed here, such as TLSv1.2, stays enabled.
		 */
		private static final Set<String> BAD_PROTOCOLS = new HashSet<>();
		static {
			BAD_PROTOCOLS.addAll(Arrays.asList(
					"SSL",
					"SSLv2",
					"SSLv3",
					"TLS",
					"TLSv1",
					"TLSv1.1",
					"DTLS",
					"DTLSv1.0"
					));
		}
		private final SSLSocketFactory upstream;
		
		/**
		 * Keeps the socket's enabled protocols minus BAD_PROTOCOLS, in their original order, and
		 * passes non-SSL sockets through untouched; for example, enabled [TLSv1.3, TLSv1.2,
		 * TLSv1.1] becomes [TLSv1.3, TLSv1.2].
		 */
		private void disableBadProtocols(Socket socket) {
			if(!(socket instanceof SSLSocket)) {
				return;
			}
			SSLSocket sslSocket = (SSLSocket)socket;
			List<String> filteredProtocols = new ArrayList<>();
			for(String protocol : sslSocket.getEnabledProtocols()) {
				if(!BAD_PROTOCOLS.contains(protocol)) {					
					filteredProtocols.add(protocol);
				}
			}
			sslSocket.setEnabledProtocols(filteredProtocols.toArray(new String[0]));
		}
		
		/* BEGIN Wrapper implementation */
		@Override
		public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
			// Every createSocket override delegates to upstream and then filters, so no socket
			// leaves this factory with the old protocols enabled.
			Socket socket = upstream.createSocket(s, host, port, autoClose);
			disableBadProtocols(socket);
			return socket;
		}
		
		@Override
		public String[] getDefaultCipherSuites() {
			// Cipher suite queries pass straight through; only protocols are restricted.
			return upstream.getDefaultCipherSuites();
		}
		
		@Override
		public String[] getSupportedCipherSuites() {
			return upstream.getSupportedCipherSuites();
		}
		
		@Override
		public Socket createSocket(Socket s, InputStream consumed, boolean autoClose) throws IOException {
			Socket socket = upstream.createSocket(s, consumed, autoClose);
			disableBadProtocols(socket);
			return socket;
		}
		
		@Override
		public Socket createSocket() throws IOException {
			// An unconnected socket is filtered here as well, before the caller connects it and
			// the handshake starts.
			Socket socket = upstream.createSocket();
			disableBadProtocols(socket);
			return socket;
		}

		@Override
		public Socket createSocket(String host, int port) throws IOException {
			Socket socket = upstream.createSocket(host, port);
			disableBadProtocols(socket);
			return socket;
		}

		@Override
		public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
			Socket socket = upstream.createSocket(host, port, localHost, localPort);
			disableBadProtocols(socket);
			return socket;
		}

		@Override
		public Socket createSocket(InetAddress host, int port) throws IOException {
			Socket socket = upstream.createSocket(host, port);
			disableBadProtocols(socket);
			return socket;
		}

		@Override
		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
			Socket socket = upstream.createSocket(address, port, localAddress, localPort);
			disableBadProtocols(socket);
			return socket;
		}
		/* END Wrapper implementation */
		
		private DisableOldProtocolsSSLSocketFactory(SSLSocketFactory upstream) {
			this.upstream = upstream;
		}
	}
	
}
