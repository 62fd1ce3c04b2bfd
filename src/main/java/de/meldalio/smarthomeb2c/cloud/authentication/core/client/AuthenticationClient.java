/*
 * Contract for a client that gets tokens from an authorization code or from a username and
 * password. It refreshes them with a refresh token, reports whether a login exists and exposes the
 * current access token.
 */
package de.meldalio.smarthomeb2c.cloud.authentication.core.client;

import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;

import net.jalvovia.HttpResponse;

public interface AuthenticationClient {

    HttpResponse authenticateWithCode(String code) throws AuthenticationException;

    HttpResponse login(String username, String password) throws AuthenticationException;

    boolean isLoggedIn();

    String getAccessToken();

    HttpResponse refreshToken(String refreshToken) throws AuthenticationException;

    void logout();

}
