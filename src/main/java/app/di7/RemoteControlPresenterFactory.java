/*
 * Holds two unrelated static provision paths: a DimmerPresenter from RemoteControlModule and a
 * RemoteControlPresenter from the PresenterProvisionModule. The class is typed as a factory of
 * DimmerPresenter, yet its get() always throws, so both values come only through the static
 * methods.
 */
package app.di7;

import app.devicemenu.DeviceRepository;
import app.devicemenu.RemoteControlPresenter;
import app.devicemenu.RemoteControlPresenterImpl;
import app.devices.SceneStore;
import app.remotecontrol.dimmer.DimmerPresenter;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class RemoteControlPresenterFactory implements dagger.internal.Factory<DimmerPresenter> {
  @Override
  public DimmerPresenter get() {
    throw new IllegalStateException("app.remotecontrol.dimmer.DimmerPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static DimmerPresenter provideRemoteControlPresenter(RemoteControlModule instance,
      SceneStore sceneStore, PreferencesProvider preferencesProvider, SentryHelper sentryHelper,
      RxUtils rxUtils, DeviceApi deviceApi, DeviceRepository deviceRepository) {
    // Forwards the six arguments in the order provideSceneRemotePresenter declares them; that
    // method returns a new DimmerSettingsPresenter, so the null check never fires.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSceneRemotePresenter(sceneStore, preferencesProvider, sentryHelper,
        rxUtils, deviceApi, deviceRepository));
  }

  public static RemoteControlPresenter proxyProvideRemoteControlPresenter(PresenterProvisionModule instance,
      RemoteControlPresenterImpl bridge) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindDataSource(bridge));
  }
}
