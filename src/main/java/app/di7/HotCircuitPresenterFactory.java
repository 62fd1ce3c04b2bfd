/*
 * Obtains HotCircuitPresenter from RemoteControlModule.provideHotCircuitPresenter, which returns a
 * new presenter object holding its own RecentValuesStore.
 */
package app.di7;

import app.devices.SceneStore;
import app.remotecontrol.junkers.HotCircuitPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class HotCircuitPresenterFactory implements dagger.internal.Factory<HotCircuitPresenter> {
  @Override
  public HotCircuitPresenter get() {
    throw new IllegalStateException("app.remotecontrol.junkers.HotCircuitPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static HotCircuitPresenter provideHotCircuitPresenter(RemoteControlModule instance,
      SceneStore sceneStore, PreferencesProvider preferencesProvider, SentryHelper sentryHelper) {
    // sentryHelper reaches the result twice, once inside the RecentValuesStore and once directly,
    // and the null check cannot fire because the module always returns a new object.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHotCircuitPresenter(sceneStore, preferencesProvider, sentryHelper));
  }
}
