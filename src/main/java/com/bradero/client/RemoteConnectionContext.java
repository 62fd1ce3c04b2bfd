/*
 * Operations for reaching a service gateway through the remote path: refreshing an OAuth2 token
 * from the remote provider using the given headers, and calling a gateway resource with a given
 * method.
 */
package com.bradero.client;

import com.google.gson.JsonElement;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.exceptions.RemoteInvocationException;
import com.bradero.client.types.RemoteMethod;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;

import java.util.Map;

public interface RemoteConnectionContext {

    OAuth2Token refreshTokenFromRemoteOAuthProvider(String serviceGatewayId, Map<String, String> headers) throws AuthException;

    JsonElement callServiceGatewayRemote(String serviceGatewayId, String resource, RemoteMethod method) throws ConnectorException, RemoteInvocationException, AuthException;

}
