package app.ui;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.ArrayList;

/**
 * The view shows either the gateway ids or an empty state.
 */
public interface GatewayDiscoveryView extends MvpView {
    void showEmptyState();

    void showGateways(ArrayList<String> gatewayIds);
}
