/*
 * Error screen for a gateway that is already registered; it only supplies that message as the
 * subtitle of the shared error layout.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activate.error;

import app.resources.ResourceIds2;

public final class GatewayActivationErrorAlreadyRegisteredFragment extends
    GatewayActivationErrorAbstractFragment {

  public static final String TAG = GatewayActivationErrorAlreadyRegisteredFragment.class.getSimpleName();

  @Override
  protected String getSubtitle() {
    return getString(ResourceIds2.gatewayActivationErrorAlreadyRegistered);
  }
}
