/*
 * Presenter that fetches the list of local gateway ids on each discoverGateways call. It runs the
 * list through the async transformer, copies it into an ArrayList and hands it to the view, either
 * as a list or as the empty state.
 */
package app.ui;

import app.di2.GatewayConnectionChecker;

import gateway2.AsyncSource;

import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import java.util.ArrayList;

public class GatewayDiscoveryPresenter extends RxPresenter<GatewayDiscoveryView> implements GatewayDiscoveryContract {
    private final AsyncSource<String> discoveredSource;
    private final GatewayConnectionChecker gatewayFilter;
    private final SentryHelper sentryHelper;

    public GatewayDiscoveryPresenter(AsyncSource<String> discoveredSource, RxUtils rxUtils, SentryHelper sentryHelper, GatewayConnectionChecker gatewayFilter) {
        super(rxUtils);
        this.discoveredSource = discoveredSource;
        this.sentryHelper = sentryHelper;
        this.gatewayFilter = gatewayFilter;
    }

    @Override
    public void discoverGateways() {
        // The subscription is kept in the compositeDisposable from RxPresenter, alongside the
        // presenter's other subscriptions.
        this.compositeDisposable.add(this.discoveredSource.fetchList().compose(this.rxUtils.getAsyncObservableTransformer()).map(ArrayList::new)
                .subscribe(this::onGatewaysDiscovered, this::onDiscoveryError));
    }

    private void onGatewaysDiscovered(ArrayList output) throws Exception {
        // When verifyGatewayIds returns true the empty state is shown; only a false result shows
        // the gateway list.
        if (this.gatewayFilter.verifyGatewayIds(output)) {
            view().showEmptyState();
        } else {
            view().showGateways(output);
        }
    }

    private void onDiscoveryError(Throwable error) throws Exception {
        // Errors are only sent to Sentry; the view is not told, so it keeps whatever it showed
        // before.
        this.sentryHelper.captureExceptionWithMessage(error, "Error while discovering local gateways");
    }

    @Override
    protected GatewayDiscoveryView nullView() {
        return new GatewayDiscoveryView() {
            @Override
            public void showGateways(ArrayList<String> gatewayIds) {
            }

            @Override
            public void showEmptyState() {
            }
        };
    }
}
