/*
 * A Dagger factory for a ClimatePresenter. Its get() always throws, so the presenter comes only
 * from the static provideStateHolder. That method passes the scene store, device API, device
 * repository, preferences and two helpers to RemoteControlModule2.createRxRemoteControlPresenter
 * and rejects a null return.
 */
package app.di7;

import climate.ClimatePresenter;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import app.devicemenu.DeviceRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.devices.SceneStore;

public final class StateHolderFactory implements Factory<ClimatePresenter> {
  @Override
  public ClimatePresenter get() {
    throw new IllegalStateException("climate.ClimatePresenter cannot be provided without an @Provides-annotated method.");
  }



    /**
     * Arguments go to the module in the same order they arrive. The six parameter types all
     * differ, so a mismatched order fails at compile time rather than at run time.
     */
    public static ClimatePresenter provideStateHolder(RemoteControlModule2 module, SceneStore sceneStore, DeviceApi deviceApi, DeviceRepository deviceRepository, PreferencesProvider preferencesProvider, SentryHelper sentryHelper, RxUtils rxUtils) {
        return Preconditions.checkNotNull(module.createRxRemoteControlPresenter(sceneStore, deviceApi, deviceRepository, preferencesProvider, sentryHelper, rxUtils));
    }

}
