package de.meldalio.smarthomeb2c.commons.authentication;

import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;

import io.reactivex.Completable;

/**
 * The app's sign-in with e-mail and password, as the login screen runs it
 * (GatewayConnectionManager.authorizeAsync).
 */
public class Authenticator {

    private final GatewayConnectionManager connectionManager;

    public Authenticator(GatewayConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    public Completable login(String email, String password) {
        return connectionManager.authorizeAsync(email, password);
    }
}
