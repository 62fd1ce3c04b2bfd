/*
 * Assigns a TemperatureSliderDialog's presenter and utils fields from two providers, taking a
 * fresh value from each on every injectMembers call. The two create factories differ only in
 * provider type: javax.inject providers are wrapped as dagger providers first.
 */
package de.meldalio.smarthomeb2c.heating.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import temperatureslider.TemperatureSliderPresenter;

/**
 * Sets the presenter and utils of a TemperatureSliderDialog.
 */
public final class TemperatureSliderDialog_MembersInjector implements MembersInjector<TemperatureSliderDialog> {
  private final Provider<TemperatureSliderPresenter> presenterProvider;
  private final Provider<Utils> utilsProvider;

  public TemperatureSliderDialog_MembersInjector(Provider<TemperatureSliderPresenter> presenterProvider,
      Provider<Utils> utilsProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<TemperatureSliderDialog> create(Provider<TemperatureSliderPresenter> presenterProvider,
      Provider<Utils> utilsProvider) {
    return new TemperatureSliderDialog_MembersInjector(presenterProvider, utilsProvider);
  }

  /**
   * The wrapping happens once here; later injections call the wrapped providers.
   */
  public static MembersInjector<TemperatureSliderDialog> create(javax.inject.Provider<TemperatureSliderPresenter> presenterProvider,
      javax.inject.Provider<Utils> utilsProvider) {
    return new TemperatureSliderDialog_MembersInjector(Providers.asDaggerProvider(presenterProvider),
        Providers.asDaggerProvider(utilsProvider));
  }

  @Override
  public void injectMembers(TemperatureSliderDialog instance) {
    // The presenter is set before utils, so a throwing utils provider still leaves the presenter
    // assigned.
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Direct field writes need presenter and utils to be non-private fields of the dialog.
   */
  public static void injectPresenter(TemperatureSliderDialog instance, TemperatureSliderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(TemperatureSliderDialog instance, Utils utils) {
    instance.utils = utils;
  }
}
