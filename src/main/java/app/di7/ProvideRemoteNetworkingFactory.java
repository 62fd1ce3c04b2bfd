/*
 * Supplies the remote AutomationSource by resolving the networking facade and two automation
 * mappers and passing them to NetworkingModule2.provideRemoteAccess, which builds a
 * RemoteAutomationSource. It produces the same AutomationSource type as
 * ProvideLocalNetworkingFactory, from different inputs.
 */
package app.di7;

import dagger.internal.Provider;

import app.automationsources.AutomationSource;
import de.meldalio.networking.NetworkingFacade;

public final class ProvideRemoteNetworkingFactory implements dagger.internal.Factory<AutomationSource> {
  private final NetworkingModule2 module;

  private final Provider<NetworkingFacade> facadeProvider;

  /**
   * storeProvider supplies the app.automation9 mapper, which reaches provideRemoteAccess as
   * gooToAuto.
   */
  private final Provider<app.automation9.AutomationMapper2> storeProvider;

  /**
   * settingsProvider supplies the app.automation5 mapper, which is passed on as autoToGoo.
   */
  private final Provider<app.automation5.AutomationMapper2> settingsProvider;

  public ProvideRemoteNetworkingFactory(
      final NetworkingModule2 module,
      final Provider<NetworkingFacade> facadeProvider,
      final Provider<app.automation9.AutomationMapper2> storeProvider,
      final Provider<app.automation5.AutomationMapper2> settingsProvider) {

    this.module = module;
    this.facadeProvider = facadeProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvideRemoteNetworkingFactory create(
      final NetworkingModule2 module,
      final Provider<NetworkingFacade> facadeProvider,
      final Provider<app.automation9.AutomationMapper2> storeProvider,
      final Provider<app.automation5.AutomationMapper2> settingsProvider) {

    return new ProvideRemoteNetworkingFactory(module, facadeProvider, storeProvider, settingsProvider);
  }

  public static AutomationSource provideInstance(
      final NetworkingModule2 module,
      final NetworkingFacade networkingFacade,
      final app.automation9.AutomationMapper2 gooToAuto,
      final app.automation5.AutomationMapper2 autoToGoo) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRemoteAccess(networkingFacade, gooToAuto, autoToGoo));
  }

  @Override
  public AutomationSource get() {
    // The order facade, automation9 mapper, automation5 mapper must match provideInstance; the two
    // mapper classes are different types, so swapping them fails to compile.
    return provideInstance(module, facadeProvider.get(), storeProvider.get(), settingsProvider.get());
  }
}
