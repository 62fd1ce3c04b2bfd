/*
 * Presents the backend connection step. Each event is first reported to the activation tracker and
 * then turned into view calls. The backend URL is read once from string resources at construction,
 * and onContinue opens that URL. onStart also reports the setup start to the gateway tracker and
 * adds a hint when the use case is already authorized.
 */
package backend.connection;

import analytics.tracking.ActivationTracker;
import analytics.tracking.GatewayEventTracker;

import app.resources.StringIds;
import app.resources.StringResources;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.CheckBackendConnection;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

public final class BackendConnectionPresenterImpl extends BasePresenter<BackendConnectionView> implements BackendConnectionPresenter {

    private final CheckBackendConnection connectionUseCase;
    private final GatewayEventTracker connectionTracker;
    private final ActivationTracker analytics;
    private final String backendUrl;

    BackendConnectionPresenterImpl(CheckBackendConnection connectionUseCase, GatewayEventTracker connectionTracker,
                                   ActivationTracker analytics, StringResources resources) {
        this.connectionUseCase = connectionUseCase;
        this.connectionTracker = connectionTracker;
        this.analytics = analytics;
        backendUrl = resources.getString(StringIds.backend_url);
    }

    @Override protected BackendConnectionView nullView() {
        return new BackendConnectionView.NullBackendConnectionView();
    }

    @Override public void onRetry() {
        analytics.trackNoConnectionRetry();
        // Retry only updates the view; no connection check is started here.
        view().showRetrying();
    }

    @Override public void onStart() {
        analytics.trackStart();
        connectionTracker.trackSetupStarted();
        // A null or empty URL adds the missing-URL message. The connection check below is shown in
        // either case.
        if (backendUrl == null || backendUrl.isEmpty()) {
            view().showMissingUrl();
        }
        view().showConnectionCheck();
        if (connectionUseCase.isAuthorized()) {
            view().showAuthorizedHint();
        }
    }

    @Override public void onSkip() {
        analytics.trackSkip();
        view().showSkipped();
    }

    @Override public void onContinue() {
        analytics.trackContinue();
        view().openUrl(backendUrl);
    }

}
