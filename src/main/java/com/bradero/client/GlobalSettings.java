/*
 * Holds the endpoints and OAuth client data for one connection and derives the request values from
 * them. Whether the client secret is empty decides which form the client identity takes. With no
 * secret, createOauthParameters adds client_id and getClientAuthorization returns null. With a
 * secret, client_id is left out of the parameters and getClientAuthorization returns the encoded
 * pair.
 */
package com.bradero.client;

import com.bradero.client.impl.Base64;
import com.bradero.client.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class GlobalSettings {

	private final String oaTokenEP;
	private final String remoteEP;
	private final String braderoBackendEP;
	private final String websocketEP;
	private final String scope;
	private final String clientId;
	private final String clientSecret;

	public GlobalSettings(String oAuthTokenEP, String remoteAccessEP,
			String qivBackendEP, String qivWebSocketEP, String scope,
			String clientId, String clientSecret) {
		// Only scope is required; every other argument may be null and is stored as is.
		if (scope == null)
		  throw new NullPointerException("scope may not be null");
	  this.oaTokenEP = oAuthTokenEP;
		this.remoteEP = remoteAccessEP;
		this.braderoBackendEP = qivBackendEP;
		this.websocketEP = qivWebSocketEP;
		this.scope = scope;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	public Map<String, String> createOauthParameters() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("scope", scope);
		// The redirect URI is a fixed value and does not come from any constructor argument.
		params.put("redirect_uri", "http://localhost/app01");
		if (StringUtils.isEmpty(clientSecret)) {
		  params.put("client_id", clientId);
		}
		return params;
	}
	
	
	public String getClientAuthorization() {
	  if (StringUtils.isEmpty(clientSecret)) {
	    return null;
	  }
	  String pair = String.format("%s:%s", clientId, clientSecret);
	  // The "clientId:clientSecret" pair is turned into bytes with the platform default charset
	  // and then passed to Base64.encode with flag 2.
	  return new String(Base64.encode(pair.getBytes(), 2));
	}

	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * @return the clientSecret
	 */
	public String getClientSecret() {
		return clientSecret;
	}

	/**
	 * @return the oaTokenEP
	 */
	public String getOAuthTokenEndpoint() {
		return oaTokenEP;
	}

	/**
	 * @return the braderoBackendEP
	 */
	public String getBraderoBackendURL() {
		return braderoBackendEP;
	}

	/**
	 * @return the remoteEP
	 */
	public String getRemoteAccessURL() {
		return remoteEP;
	}

	/**
	 * @return the scope
	 */
	public String getScope() {
		return scope;
	}

	/**
	 * @return the WebSocketURL
	 */
	public String getWebSocketURL() {
		return websocketEP;
	}
}
