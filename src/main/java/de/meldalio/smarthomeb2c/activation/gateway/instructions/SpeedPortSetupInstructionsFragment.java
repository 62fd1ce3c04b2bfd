/*
 * Picks layout S5, so the base class inflates SpeedPortInstructionsBinding and wires its next
 * button.
 */
package de.meldalio.smarthomeb2c.activation.gateway.instructions;

import app.resources.LayoutIds;

public final class SpeedPortSetupInstructionsFragment extends AbstractGatewayInstructionsFragment {

  @Override
  int getLayoutId() {
    return LayoutIds.S5;
  }
}
