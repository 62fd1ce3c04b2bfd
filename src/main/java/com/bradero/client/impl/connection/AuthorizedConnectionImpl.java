package com.bradero.client.impl.connection;

import com.bradero.client.AuthorizedConnection;
import com.bradero.client.HttpConnectionContext;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.exceptions.RemoteInvocationException;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connection supporting OAuth.
 *
 */
public abstract class AuthorizedConnectionImpl extends Connection implements AuthorizedConnection {
	private static final Logger LOGGER = LoggerFactory.getLogger(AuthorizedConnectionImpl.class);

	protected interface RemoteCall<T> {
		public T remoteCall(String accessToken) throws ConnectorException, RemoteInvocationException, AuthException ;
	}

	private final OAuth2TokenSource oAuth2TokenSource;


	public AuthorizedConnectionImpl(HttpConnectionContext ctx, OAuth2TokenSource oAuth2TokenSource) {
		super(ctx);
		this.oAuth2TokenSource = oAuth2TokenSource;
	}

	private void checkIfAuthorized(final OAuth2Token token) throws AuthException {
		if (token == null || token.getAccessToken() == null || token.getRefreshToken() == null) {
			throw new AuthException(AuthException.Type.NO_REMOTE_CONNECTION, "cannot get access token", 0);
		}
	}

	/**
	 * Starts the authentication by requesting a gateway access token from the token source.
	 *
	 */
	@Override
	final public void authorize() throws AuthException {
		oAuth2TokenSource.getGatewayAccessToken();

	}

	@Override
	public void authorize(String username, String password) throws AuthException {
		oAuth2TokenSource.authorize(username, password);
	}

	/**
	 * @return true if the token source has a gateway access token
	 */
	@Override
	final public boolean isAuthorized() {
		return oAuth2TokenSource.hasGatewayAccessToken();
	}

	@Override
	final public void logout() {
		oAuth2TokenSource.deleteToken();

	}

	/**
	 * Call with a new token if we get an {@link AuthException}.
	 *
	 * @param call the call to execute with an access token
	 * @return the result of the call
	 */
	<T> T remoteCall(RemoteCall<T> call) throws AuthException, ConnectorException, RemoteInvocationException {
		String gatewayAccessToken = oAuth2TokenSource.getGatewayAccessToken();
		try {
			return call.remoteCall(gatewayAccessToken);
		}
		catch (AuthException e) {
			LOGGER.warn("Call failed due to an authentication error, try to refresh the token");
			oAuth2TokenSource.markTokenAsInvalid(gatewayAccessToken);
			return call.remoteCall(oAuth2TokenSource.getGatewayAccessToken());
		}
	}

	protected abstract String getOAuthTokenEndpoint();

	protected abstract String getTokenKey();
}
