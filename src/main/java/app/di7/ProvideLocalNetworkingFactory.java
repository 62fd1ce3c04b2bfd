/*
 * Supplies the local AutomationSource: get() resolves the AutomationRegistry and passes it to
 * NetworkingModule2.provideLocalAccess, which wraps it in a RegistryAutomationSource.
 */
package app.di7;

import dagger.internal.Provider;

import app.automations.AutomationRegistry;
import app.automationsources.AutomationSource;

public final class ProvideLocalNetworkingFactory implements dagger.internal.Factory<AutomationSource> {
  private final NetworkingModule2 module;

  /**
   * Yields the AutomationRegistry; one is resolved per get(), so each source wraps whatever
   * registry the provider returns at that moment.
   */
  private final Provider<AutomationRegistry> adapterProvider;

  public ProvideLocalNetworkingFactory(
      final NetworkingModule2 module, final Provider<AutomationRegistry> adapterProvider) {

    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  public static ProvideLocalNetworkingFactory create(
      final NetworkingModule2 module, final Provider<AutomationRegistry> adapterProvider) {

    return new ProvideLocalNetworkingFactory(module, adapterProvider);
  }

  public static AutomationSource provideInstance(
      final NetworkingModule2 module, final AutomationRegistry adapter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocalAccess(adapter));
  }

  @Override
  public AutomationSource get() {
    return provideInstance(module, adapterProvider.get());
  }
}
