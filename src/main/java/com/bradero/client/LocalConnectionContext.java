/*
 * Operations for reaching a service gateway over its local connection: fetching its system info,
 * refreshing an OAuth2 token from the gateway's own provider using given headers and a refresh
 * token, and calling a gateway resource with a given method. Each call names the target gateway by
 * id.
 */
package com.bradero.client;

import com.google.gson.JsonElement;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.exceptions.RemoteInvocationException;
import com.bradero.client.types.RemoteMethod;
import com.bradero.client.types.SystemInfo;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;

import java.util.Map;

public interface LocalConnectionContext {

    SystemInfo retrieveLocalSystemInfo(String serviceGatewayId) throws ConnectorException, RemoteInvocationException, AuthException;

    PersistentCertificateStorage getPersistentCertificateStorage();

    OAuth2Token refreshTokenFromLocalOAuthProvider(String serviceGatewayId, Map<String, String> headers, String refreshToken) throws AuthException;

    JsonElement callServiceGatewayLocal(String serviceGatewayId, String resource, RemoteMethod method) throws ConnectorException, RemoteInvocationException, AuthException;
}
