/*
 * Error screen for an activation code that was already used; it supplies only the subtitle text
 * for the shared layout.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activate.error;

import app.resources.ResourceIds2;

public final class GatewayActivationErrorUsedCodeFragment extends
    GatewayActivationErrorAbstractFragment {

  public static final String TAG = GatewayActivationErrorUsedCodeFragment.class.getSimpleName();

  @Override
  protected String getSubtitle() {
    return getString(ResourceIds2.gatewayActivationErrorUsedCode);
  }
}
