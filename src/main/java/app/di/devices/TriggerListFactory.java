/*
 * Dagger factory that builds an AuthService from a list of DashboardTileFactory objects and an
 * IconRepository. Both providers are resolved on each get call, so every call yields a new
 * AuthService built from whatever the providers return at that moment.
 */
package app.di.devices;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;

import java.util.List;

public final class TriggerListFactory implements Factory<AuthService> {
  private final Provider<List<DashboardTileFactory>> triggerListProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  public TriggerListFactory(
      Provider<List<DashboardTileFactory>> triggerListProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.triggerListProvider = triggerListProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  public static TriggerListFactory create(
      Provider<List<DashboardTileFactory>> triggerListProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new TriggerListFactory(triggerListProvider, iconRepositoryProvider);
  }

  /**
   * Builds directly from values that are already resolved, without going through the providers.
   */
  public static AuthService newInstance(List<DashboardTileFactory> triggers, IconRepository icons) {
    return new AuthService(triggers, icons);
  }

  @Override
  public AuthService get() {
    return newInstance(triggerListProvider.get(), iconRepositoryProvider.get());
  }
}
