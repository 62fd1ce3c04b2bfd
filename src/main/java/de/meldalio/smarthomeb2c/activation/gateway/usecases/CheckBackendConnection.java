/*
 * Reports whether the mobile client currently holds an authorized backend connection, asking its
 * connection factory afresh on each call.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import com.bradero.client.AuthorizedConnection;

import de.meldalio.networking.MobileClient;

public final class CheckBackendConnection {
    private final MobileClient mobileClient;

    public CheckBackendConnection(MobileClient mobileClient) {
        this.mobileClient = mobileClient;
    }

    public boolean isAuthorized() {
        AuthorizedConnection connection =
                mobileClient.getConnectionFactory().getAuthorizedConnection();

        // A missing connection counts as not authorized instead of failing.
        return connection != null && connection.isAuthorized();
    }
}
