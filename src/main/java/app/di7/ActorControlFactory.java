/*
 * Dagger factory for ClimatePresenter that works only through its static method, which passes five
 * dependencies to the PresenterProvisionModule's createClimatePresenter.
 */
package app.di7;

import app.devicemenu.DeviceRepository;
import climate.ClimatePresenter;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class ActorControlFactory implements dagger.internal.Factory<ClimatePresenter> {
  @Override
  public ClimatePresenter get() {
    // Always throws IllegalStateException, so an instance of this factory cannot serve as a
    // provider.
    throw new IllegalStateException("climate.ClimatePresenter cannot be provided without an @Provides-annotated method.");
  }

  public static ClimatePresenter provideActorControl(PresenterProvisionModule instance,
      DeviceApi deviceApi, DeviceRepository deviceRepository, PreferencesProvider preferencesProvider,
      SentryHelper sentryHelper, RxUtils rxUtils) {
    // A null from createClimatePresenter raises NullPointerException here instead of reaching the
    // caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createClimatePresenter(deviceApi, deviceRepository, preferencesProvider,
        sentryHelper, rxUtils));
  }
}
