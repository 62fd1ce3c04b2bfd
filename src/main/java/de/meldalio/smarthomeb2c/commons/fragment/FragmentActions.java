/*
 * Contract to query and run a fragment's action, plus three event notifications.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

public interface FragmentActions {

    boolean isActionEnabled();

    void onOverlayReady();

    void onGatewayChanged();

    void onLoadAborted();

    void performAction();


}
