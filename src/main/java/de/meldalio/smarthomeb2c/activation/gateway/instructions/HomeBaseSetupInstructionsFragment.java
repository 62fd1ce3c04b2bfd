/*
 * Picks layout u2, so the base class inflates HomeBaseInstructionsBinding and wires its done
 * button.
 */
package de.meldalio.smarthomeb2c.activation.gateway.instructions;

import app.resources.LayoutIds;

public final class HomeBaseSetupInstructionsFragment extends AbstractGatewayInstructionsFragment {

  @Override
  int getLayoutId() {
    return LayoutIds.u2;
  }
}
