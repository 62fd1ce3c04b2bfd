/*
 * Base for JSON-RPC clients, holding a client name, an endpoint URL and a timeout. At class load
 * it obtains the platform's default X509 trust manager and hostname verifier and keeps them in
 * static fields.
 */
package jsonrpc;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseJsonRpcClient
{
	private static final Logger logger = LoggerFactory.getLogger( BaseJsonRpcClient.class );

	protected URL endpoint;
	private int timeoutMillis;

	protected String name;

	private boolean secure;
	private static SSLSocketFactory sslSocketFactory = null;
	/**
	 * Holds the platform's default X509 trust manager; if none can be obtained, class
	 * initialisation fails with the IllegalStateException thrown below.
	 */
	private static final TrustManager[] trustAllCerts = new TrustManager[] {
			defaultTrustManager()
	};

	private static final HostnameVerifier allowAllHosts = HttpsURLConnection.getDefaultHostnameVerifier();

	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
			// A null KeyStore makes the factory use the system's default trust store; the first
			// X509TrustManager it returns is used.
			factory.init( (KeyStore) null );
			for( TrustManager tm : factory.getTrustManagers() ) {
				if( tm instanceof X509TrustManager ) {
					return (X509TrustManager) tm;
				}
			}
		}
		catch( GeneralSecurityException e ) {
			throw new IllegalStateException( "Unable to initialize the default trust manager", e );
		}
		throw new IllegalStateException( "No default X509TrustManager available" );
	}

	public BaseJsonRpcClient(String name, String endpointUri, int timeoutSec, boolean secure)
	{
		this.name = name;
		// Seconds become milliseconds, so 30 gives 30000; inputs above 2147483 overflow int.
		this.timeoutMillis = timeoutSec * 1000;
		this.secure = secure;
		try
		{
			this.endpoint = new URL(endpointUri);
		}
		catch( IOException e )
		{
			// MalformedURLException is an IOException, so a bad URI surfaces as an
			// IllegalArgumentException from the constructor.
			throw new IllegalArgumentException( "Invalid endpoint URI: " + endpointUri, e );
		}
	}


}
