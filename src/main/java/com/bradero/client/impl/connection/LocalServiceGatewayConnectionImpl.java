package com.bradero.client.impl.connection;

import com.google.gson.JsonElement;
import com.bradero.client.GatewayType;
import com.bradero.client.HttpConnectionContext;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.PersistentCertificateStorage;
import com.bradero.client.SelfSignedCertificateTruster;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ClientBaseException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.exceptions.RemoteInvocationException;
import com.bradero.client.types.RemoteMethod;
import com.bradero.client.types.SystemInfo;
import com.bradero.client.utils.UrlBuilder;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A gateway connection implementing the connection to a local gateway.
 *
 */
public class LocalServiceGatewayConnectionImpl extends ServiceGatewayConnectionImpl implements
		LocalServiceGatewayConnection {
	private static final Logger LOGGER = LoggerFactory.getLogger(LocalServiceGatewayConnectionImpl.class);

	private static final int HTTPS_PORT = 443;
	private static final String HTTPS_PROTOCOL = "https";

	private static final String WSS_PROTOCOL = "wss";

	private static final int CUSTOM_WSS_PORT = 8444;
	private static final String WS_URL = "/remote/events/";

	private static final String RPC_URL = "/remote/json-rpc";

	private static final String OAUTH_TOKEN_ENDPOINT = "/system/oauth/token";
	private static final String SYSTEM_INFO_ENDPOINT = "/system/info";

	/**
	 * address string
	 */
	private final String addr;


	/**
	 * complete URL to call to make requests to the service gateway
	 */
	private final String url;

	/**
	 * URL including scheme and host
	 */
	private final String baseUrl;

	/**
	 * complete URL to call to make requests to the service gateway authentication (OAuth)
	 */
	private final String oauthTokenUrl;

	/**
	 * complete URL to call to make requests to the service gateway WebSocket
	 */
	private final String websocketUrl;

	private SystemInfo systemInfo;

	/**
	 * Local gateway connection.
	 *
	 * @param ctx the connection context
	 * @param id the gateway ID; replaced by the serial number from the system info
	 * @param addr the address
	 * @param oAuth2TokenSource the token source
	 */
	public LocalServiceGatewayConnectionImpl(HttpConnectionContext ctx, String id, String addr, OAuth2TokenSource oAuth2TokenSource) {
		super(ctx, id, oAuth2TokenSource);
		if (addr == null) {
			throw new IllegalArgumentException("Address must not be null");
		}

		InetAddress inetaddr;
		try {
			inetaddr = InetAddress.getByName(addr);
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException("invalid IP " + addr);
		}


		this.addr = addr;

		baseUrl = new UrlBuilder(HTTPS_PROTOCOL, formatForUseInURL(inetaddr)).toString();
		url = baseUrl + RPC_URL;
		oauthTokenUrl = baseUrl + OAUTH_TOKEN_ENDPOINT;

		GatewayType gwType;
		try {
			SystemInfo systemInfo = getSystemInfo();
			gwType = systemInfo.getType();
			setId(systemInfo.getSerialNumber());
		} catch (Exception e) {
			LOGGER.info("This is not a gateway");
			throw new IllegalArgumentException("Not a gateway " + addr);
		}
		int port = (GatewayType.isEmbedded(gwType) || GatewayType.QHB2 == gwType) ? HTTPS_PORT : CUSTOM_WSS_PORT;
		websocketUrl = new UrlBuilder(WSS_PROTOCOL, formatForUseInURL(inetaddr), port, WS_URL).toString();
	}


	/**
	 * Make an JSON-RPC call. On an authentication error the token is marked invalid and the call is retried once
	 * with a new token.
	 *
	 * @param method the RPC request
	 * @return the answer.
	 */
	private JsonElement callServiceGatewayWithReAuth(RemoteMethod method) throws ConnectorException,
	RemoteInvocationException, AuthException {

		return remoteCall(new RemoteCall<JsonElement>() {

			@Override
			public JsonElement remoteCall(String accessToken) throws ConnectorException, RemoteInvocationException,
			AuthException {
				return getConnectionContext().callServiceGatewayLocal(url, accessToken, method);
			}
		});
	}


	/**
	 * format the IP-Address accordingly to its type.
	 *
	 * @param address
	 *            The IP-Address
	 * @return A string representation of the given IP-Address
	 */
	private String formatForUseInURL(InetAddress address) {
		String toReturn = address.getHostAddress();
		if (address instanceof Inet6Address) {
			toReturn = "[" + toReturn + "]";
		}
		return toReturn;
	}

	/**
	 * Check certificate for trust and, if the certificate is self-signed, automatically store it in the truststore.
	 *
	 * @param e the causing exception
	 * @return true if {@link SelfSignedCertificateTruster} returned true.
	 */
	private boolean trustCertificateAutomatically(ClientBaseException e) {

		PersistentCertificateStorage certStore = getConnectionContext().getPersistentCertificateStorage();

		SelfSignedCertificateTruster truster = new SelfSignedCertificateTruster(certStore);
		return truster.trustCertificateIfPossible(e, getId());

	}

	@Override
	public JsonElement call(RemoteMethod method) throws ConnectorException, AuthException {
		try {
			return callServiceGatewayWithReAuth(method);
		} catch (Exception e) {
			if (e instanceof ClientBaseException && trustCertificateAutomatically((ClientBaseException) e)) {
				try {
					return callServiceGatewayWithReAuth(method);
				} catch (RemoteInvocationException ee) {
					LOGGER.error("Unexpected exception - should never be thrown after retry", ee);
				}
			} else {
				if (e instanceof ConnectorException) {
					throw (ConnectorException) e;
				}
				if (e instanceof AuthException) {
					throw (AuthException) e;
				}
				LOGGER.error("Unexpected exception - should never be thrown", e);
			}
		}
		return null;
	}

	@Override
	public String getAddrAsString() {
		return addr;
	}

	@Override
	public String getBaseUrl() {
		return baseUrl;
	}

	@Override
	public com.bradero.client.ServiceGatewayConnection.ConnectionType getConnectionType() {
		return ConnectionType.LOCAL;
	}

	@Override
	protected String getOAuthTokenEndpoint() {
		return oauthTokenUrl;
	}

	@Override
	public SystemInfo getSystemInfo() throws ClientBaseException {
		if (systemInfo == null) {
			systemInfo = getConnectionContext().retrieveLocalSystemInfo(baseUrl.replace("https://", "http://") + SYSTEM_INFO_ENDPOINT);
		}

		return systemInfo;
	}

	@Override
	protected String getTokenKey() {
		return "LOCAL";
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getWebSocketUrl() {
		return websocketUrl;
	}
}
