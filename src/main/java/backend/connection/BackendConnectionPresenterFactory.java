/*
 * Builds a BackendConnectionPresenterImpl from its four collaborators. The presenter's constructor
 * is package-private, so code outside this package obtains instances through create.
 */
package backend.connection;

import analytics.tracking.ActivationTracker;
import analytics.tracking.GatewayEventTracker;

import app.resources.StringResources;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.CheckBackendConnection;

public final class BackendConnectionPresenterFactory {

    public static BackendConnectionPresenterImpl create(
            final CheckBackendConnection connectionUseCase, final GatewayEventTracker connectionTracker,
            final ActivationTracker analytics, final StringResources resources) {
        return new BackendConnectionPresenterImpl(connectionUseCase, connectionTracker, analytics, resources);
    }
}
