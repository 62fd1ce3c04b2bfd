/*
 * Remote service-gateway connection: each RPC goes to the backend remote access URL through
 * callServiceGatewayRemote, wrapped in the inherited remoteCall, which supplies the access token.
 * The token endpoint and WebSocket URL come from global settings, and the token key is a fixed
 * string.
 */
package com.bradero.client.impl.connection;

import com.google.gson.JsonElement;
import com.bradero.client.HttpConnectionContext;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.exceptions.RemoteInvocationException;
import com.bradero.client.types.RemoteMethod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteServiceGatewayConnectionImpl extends ServiceGatewayConnectionImpl {

    private static final Logger LOGGER = LoggerFactory.getLogger(RemoteServiceGatewayConnectionImpl.class);

    public RemoteServiceGatewayConnectionImpl(HttpConnectionContext connectionContext, String serviceGatewayId, OAuth2TokenSource tokenSource) {
        super(connectionContext, serviceGatewayId, tokenSource);
    }
 
    private JsonElement callBackendWithReAuth(RemoteMethod remoteMethod) throws ConnectorException, RemoteInvocationException, AuthException {
        // getId() is read when the lambda runs, so a gateway id changed through setId applies to
        // later calls.
        return remoteCall(accessToken -> getConnectionContext().callServiceGatewayRemote(accessToken, getId(), remoteMethod));
    }

    @Override
    public JsonElement call(RemoteMethod remoteMethod) throws ConnectorException, AuthException {
        try {
            return callBackendWithReAuth(remoteMethod);
        } catch (RemoteInvocationException e) {
            LOGGER.error("Unexpected exception - should never thrown", e);
            return null;
        }
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.REMOTE;
    }

    @Override
    protected String getOAuthTokenEndpoint() {
        return getGlobalSettings().getOAuthTokenEndpoint();
    }

    @Override
    protected String getTokenKey() {
        // Same fixed key for every remote connection, regardless of gateway id.
        return "BACKEND";
    }

    @Override
    public String getWebSocketUrl() {
        return getGlobalSettings().getWebSocketURL();
    }
}
