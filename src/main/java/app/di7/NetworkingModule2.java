/*
 * Builds the two automation sources: a local one backed by the automation registry, and a remote
 * one that goes through the networking facade using two automation mappers.
 */
package app.di7;

import app.automations.AutomationRegistry;
import app.automationsources.AutomationSource;
import app.automationsources.RegistryAutomationSource;
import app.automationsources.RemoteAutomationSource;
import de.meldalio.networking.NetworkingFacade;

class NetworkingModule2 {
  /**
   * Each call wraps the given registry in a new RegistryAutomationSource.
   */
  AutomationSource provideLocalAccess(final AutomationRegistry adapter) {
    return new RegistryAutomationSource(adapter);
  }

  AutomationSource provideRemoteAccess(
      final NetworkingFacade networkingFacade,
      final app.automation9.AutomationMapper2 gooToAuto,
      final app.automation5.AutomationMapper2 autoToGoo) {
    return new RemoteAutomationSource(networkingFacade, gooToAuto, autoToGoo);
  }
}
