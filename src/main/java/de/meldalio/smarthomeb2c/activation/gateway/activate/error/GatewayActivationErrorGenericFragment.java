/*
 * Error screen for a generic activation failure; the same string also backs the entry screen's
 * GENERIC_ERROR notifier message.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activate.error;

import app.resources.ResourceIds2;

public final class GatewayActivationErrorGenericFragment extends
    GatewayActivationErrorAbstractFragment {

  public static final String TAG = GatewayActivationErrorGenericFragment.class.getSimpleName();

  @Override
  protected String getSubtitle() {
    return getString(ResourceIds2.gatewayActivationErrorGeneric);
  }
}
