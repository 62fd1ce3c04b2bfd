/*
 * Produces a ShutterSettingsPresenter through PresenterProvisionModule.createUtilsPresenter, so
 * the result is a SetShutterPresenter built from repository, API and Utils. Each get call resolves
 * the three providers anew and passes the values through the static create, which callers can also
 * use with values they already hold.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.devicemenu.DeviceRepository;
import app.shutter.ui.ShutterSettingsPresenter;

public final class UtilsPresenterFactory implements dagger.internal.Factory<ShutterSettingsPresenter> {
  @Override
  public ShutterSettingsPresenter get() {
    return create(module, repositoryProvider.get(), apiProvider.get(), utilsProvider.get());
  }

  private final PresenterProvisionModule module;

  private final javax.inject.Provider<DeviceRepository> repositoryProvider;

  private final javax.inject.Provider<DeviceApi> apiProvider;

  private final javax.inject.Provider<Utils> utilsProvider;

  public UtilsPresenterFactory(PresenterProvisionModule module,
      javax.inject.Provider<DeviceRepository> repositoryProvider,
      javax.inject.Provider<DeviceApi> apiProvider, javax.inject.Provider<Utils> utilsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.utilsProvider = utilsProvider;
  }

  public static ShutterSettingsPresenter create(PresenterProvisionModule instance,
      DeviceRepository repo, DeviceApi api, Utils utils) {
    // A null presenter from createUtilsPresenter is turned into a NullPointerException at
    // provision time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createUtilsPresenter(repo, api, utils));
  }
}
