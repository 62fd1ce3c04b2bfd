/*
 * Error screen for an invalid activation code; the base class builds the layout and the exit
 * button around this subtitle.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activate.error;

import app.resources.ResourceIds2;

public final class GatewayActivationErrorInvalidCodeFragment extends
    GatewayActivationErrorAbstractFragment {

  public static final String TAG = GatewayActivationErrorInvalidCodeFragment.class.getSimpleName();

  @Override
  protected String getSubtitle() {
    return getString(ResourceIds2.gatewayActivationErrorInvalidCode);
  }
}
