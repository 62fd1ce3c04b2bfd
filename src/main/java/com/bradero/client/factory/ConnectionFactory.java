package com.bradero.client.factory;

import com.google.gson.JsonElement;
import com.bradero.client.AuthorizedConnection;
import com.bradero.client.ConnectionInterceptorsProvider;
import com.bradero.client.GlobalSettings;
import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.HttpConnectionContext;
import com.bradero.client.HttpConnectionContextFactory;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.PersistentCertificateStorage;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.ServiceGatewayEventConnection;
import com.bradero.client.WebSocketConnectionFactory;
import com.bradero.client.discovery.DiscoveryService;
import com.bradero.client.discovery.GatewayDiscovery;
import com.bradero.client.impl.connection.AuthorizedConnectionImpl;
import com.bradero.client.impl.connection.LocalServiceGatewayConnectionImpl;
import com.bradero.client.impl.connection.RemoteServiceGatewayConnectionImpl;
import com.bradero.client.types.RemoteMethod;
import com.bradero.client.utils.StringUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The ConnectionFactory is responsible for creating properly configured instances of gateway connections.
 * <p>
 * You cannot create instances of ServiceGatewayConnection directly but have to rely on this factory.
 * <p>
 * In order to create connections the factory requires a GlobalSettingsProvider instance and a
 * HttpConnectionContextFactory. The factory does not create these, please see GlobalSettings and
 * HttpConnectionContextFactory.
 */
public class ConnectionFactory
{

	/**
	 * A subclass of {@link AuthorizedConnectionImpl} to check if we are connected in a general way.
	 * It cannot be used for calls.
	 */
	private class AuthorizedConnectionImplCallStub extends AuthorizedConnectionImpl
	{
		public AuthorizedConnectionImplCallStub(HttpConnectionContext ctx, OAuth2TokenSource oAuth2TokenSource) {
			super(ctx, oAuth2TokenSource);
		}

		@Override
		protected String getOAuthTokenEndpoint()
		{
			return getGlobalSettings().getOAuthTokenEndpoint();
		}

		@Override
		protected String getTokenKey()
		{
			return "BACKEND";
		}

		@Override
		public JsonElement call(RemoteMethod method) {
			throw new IllegalArgumentException("not usable");
		}
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionFactory.class);


	/**
	 * This is the settings for connections to the SmartHome backend.
	 */
	private final GlobalSettings remoteConnectionSettings;
	/**
	 * This is the settings for connections to a local gateway.
	 */
	private final GlobalSettings localConnectionSettings;

	private final HttpConnectionContextFactory connectionContextFactory;

	private final DiscoveryService discoveryService;

	private final PersistentCertificateStorage certificateStorage;

	private final WebSocketConnectionFactory webSocketConnectionFactory = new WebSocketConnectionFactory();

	private GatewayDiscovery discovery = null;

	private final OAuth2TokenSource oAuth2TokenSource;

	/**
	 * Creates a ConnectionFactory.
	 *
	 * @param provider must not be null; the remote and local connection settings are taken from it once.
	 * @param connectionContextFactory must not be null
	 * @param discoveryService must not be null
	 */
	public ConnectionFactory(
			GlobalSettingsProvider provider,
			HttpConnectionContextFactory connectionContextFactory,
			DiscoveryService discoveryService, PersistentCertificateStorage certificateStorage, OAuth2TokenSource oAuth2TokenSource) {
		if (provider == null) {
			throw new IllegalArgumentException("Provider must not be null!");
		}

		if (connectionContextFactory == null) {
			throw new IllegalArgumentException("connection context factory must not be null!");
		}

		if (discoveryService == null) {
			throw new IllegalArgumentException("discovery service must not be null!");
		}

		remoteConnectionSettings = provider.getRemoteConnectionSettings();
		localConnectionSettings = provider.getLocalConnectionSettings();

		this.connectionContextFactory = connectionContextFactory;
		this.discoveryService = discoveryService;
		this.certificateStorage = certificateStorage;
		this.oAuth2TokenSource = oAuth2TokenSource;
	}


	/**
	 * returns a map of local gateways that are in LAN.
	 *
	 * Synchronized with {@link #findLocalGatewayConnection(String)}; both share the same discovery.
	 *
	 * @return the map
	 */
	public synchronized Map<String, LocalServiceGatewayConnection> discoverLocalGateways(boolean filterInvalidCertificates) {
		if (discovery == null) {
			LOGGER.debug("Initialize local discovery");
			discovery  = new GatewayDiscovery(discoveryService);
		}
		final Map<String, LocalServiceGatewayConnection> allConnections = discovery.getAllConnections(connectionContextFactory.createConnectionContext(localConnectionSettings, certificateStorage, null), null, filterInvalidCertificates);

		return allConnections;
	}

	/**
	 * Give an ID as a string to find the local service gateway connection.
	 *
	 * Synchronized with {@link #discoverLocalGateways(boolean)}; both share the same discovery.
	 *
	 * @param id the ID; must not be null
	 * @return the service gateway connection
	 */
	public synchronized LocalServiceGatewayConnection findLocalGatewayConnection(String id) {
		if (StringUtils.isBlank(id)) {
			throw new IllegalArgumentException("Service Gateway ID must not be null or empty!");
		}

		if (discovery == null) {
			LOGGER.debug("Initialize local discovery");
			discovery = new GatewayDiscovery(discoveryService);
		}
		return discovery.getConnection(connectionContextFactory.createConnectionContext(localConnectionSettings, certificateStorage, null), id);
	}


	/**
	 * returns an object to be used to check if we are already authorized.
	 *
	 * @return the object; will be newly created, but the context factory will stay the same.
	 */
	public AuthorizedConnection getAuthorizedConnection() {
		return new AuthorizedConnectionImplCallStub(connectionContextFactory.createConnectionContext(remoteConnectionSettings, certificateStorage, null), oAuth2TokenSource);
	}

	/**
	 * get a WebSocket connection for a given service gateway connection.
	 *
	 * @param serviceGatewayConnection must not be null
	 */

	public ServiceGatewayEventConnection getGatewayEventConnection(ServiceGatewayConnection serviceGatewayConnection) {
		if (serviceGatewayConnection == null) {
			throw new IllegalArgumentException("Service Gateway connection must not be null");
		}
		return webSocketConnectionFactory.createWebSocketConnection(connectionContextFactory.createConnectionContext(remoteConnectionSettings, certificateStorage, null), serviceGatewayConnection, certificateStorage, oAuth2TokenSource);
	}


	/**
	 * creates the service gateway connection for a local gateway.
	 *
	 *
	 * @param addr the address of the service gateway
	 * @return a new service gateway connection. This is not added to the discovered map in this instance.
	 */
	public LocalServiceGatewayConnection getLocalGatewayConnection(String addr) {
		if (addr == null) {
			throw new IllegalArgumentException("hostname must not be null!");
		}

		return new LocalServiceGatewayConnectionImpl(connectionContextFactory.createConnectionContext(localConnectionSettings, certificateStorage, null), null, addr, oAuth2TokenSource);
	}

	/**
	 * returns the service gateway connection for remote gateways.
	 *
	 * @param id the ID of the service gateway; must not be null nor empty
	 * @return a new service gateway connection.
	 */
	@NotNull
	public ServiceGatewayConnection getRemoteGatewayConnection(String id, ConnectionInterceptorsProvider interceptorsProvider) {
		if (StringUtils.isBlank(id)) {
			throw new IllegalArgumentException("Service Gateway ID must not be null or empty!");
		}

		return new RemoteServiceGatewayConnectionImpl(connectionContextFactory.createConnectionContext(remoteConnectionSettings, certificateStorage, interceptorsProvider), id, oAuth2TokenSource);
	}



}
