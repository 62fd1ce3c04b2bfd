/*
 * Combines backend, remote and local connection operations in one context, with shared header
 * names and global settings.
 */
package com.bradero.client;

public interface HttpConnectionContext extends BackendConnectionContext, RemoteConnectionContext, LocalConnectionContext {

    String HEADER_AUTHORIZATION = "Authorization";
    String BEARER = "Bearer ";
    String HEADER_BRADERO_SERVICE_GATEWAY_ID = "BRADERO-ServiceGatewayId";

    GlobalSettings getGlobalSettings();

}
