/*
 * Assigns DeviceTileBinder's @Inject fields from one Provider per field. The constructor and
 * create only store the providers. injectMembers then calls get() on each provider once per
 * instance and passes the value to a static setter that writes the package-visible field directly.
 * Fields typed Lazy<T> receive a Lazy from their provider, so the wrapped object is built on its
 * first get(). The static setters can also be called one at a time to set a single field.
 */
package app.ui.devices;

import dagger.Lazy;
import dagger.MembersInjector;

import app.devicemenu.DeviceRepository;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.TemperatureFormatter;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceTileBinderMembersInjector implements MembersInjector<DeviceTileBinder> {
  /**
   * Supplies the set of tile binders that DeviceTileBinder's default case searches.
   */
  private final Provider<Set<DeviceBinder<DeviceTileItem>>> tileFactoriesProvider;

  private final Provider<CloudStorageSession> cloudStorageSessionProvider;

  private final Provider<Lazy<DateTimeUtils>> dateTimeUtilsProvider;

  private final Provider<Lazy<DeviceUiHelper>> iconBitmapLoaderProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<DeviceApi> businessApiProvider;

  private final Provider<RelativeTimeFormatter> relativeTimeFormatterProvider;

  private final Provider<DeviceRegistry> deviceRepositoryProvider;

  private final Provider<DeviceRepository> navigationHelperProvider;

  private final Provider<Lazy<RxUtils>> rxUtilsProvider;

  private final Provider<Lazy<SentryHelper>> sentryHelperProvider;

  private final Provider<Lazy<TemperatureFormatter>> temperatureFormatterProvider;

  /**
   * Providers are only stored here, not called, so nothing is obtained until injectMembers runs.
   * The parameter order must match the order create passes them in.
   */
  public DeviceTileBinderMembersInjector(
      Provider<Set<DeviceBinder<DeviceTileItem>>> tileFactoriesProvider,
      Provider<CloudStorageSession> cloudStorageSessionProvider,
      Provider<Lazy<DateTimeUtils>> dateTimeUtilsProvider,
      Provider<Lazy<DeviceUiHelper>> iconBitmapLoaderProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<DeviceApi> businessApiProvider,
      Provider<RelativeTimeFormatter> relativeTimeFormatterProvider,
      Provider<DeviceRegistry> deviceRepositoryProvider,
      Provider<DeviceRepository> navigationHelperProvider,
      Provider<Lazy<RxUtils>> rxUtilsProvider,
      Provider<Lazy<SentryHelper>> sentryHelperProvider,
      Provider<Lazy<TemperatureFormatter>> temperatureFormatterProvider) {
    this.tileFactoriesProvider = tileFactoriesProvider;
    this.cloudStorageSessionProvider = cloudStorageSessionProvider;
    this.dateTimeUtilsProvider = dateTimeUtilsProvider;
    this.iconBitmapLoaderProvider = iconBitmapLoaderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.businessApiProvider = businessApiProvider;
    this.relativeTimeFormatterProvider = relativeTimeFormatterProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.temperatureFormatterProvider = temperatureFormatterProvider;
  }

  /**
   * Static factory that just calls the constructor with the same providers in the same order.
   */
  public static MembersInjector<DeviceTileBinder> create(
      Provider<Set<DeviceBinder<DeviceTileItem>>> tileFactoriesProvider,
      Provider<CloudStorageSession> cloudStorageSessionProvider,
      Provider<Lazy<DateTimeUtils>> dateTimeUtilsProvider,
      Provider<Lazy<DeviceUiHelper>> iconBitmapLoaderProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<DeviceApi> businessApiProvider,
      Provider<RelativeTimeFormatter> relativeTimeFormatterProvider,
      Provider<DeviceRegistry> deviceRepositoryProvider,
      Provider<DeviceRepository> navigationHelperProvider,
      Provider<Lazy<RxUtils>> rxUtilsProvider,
      Provider<Lazy<SentryHelper>> sentryHelperProvider,
      Provider<Lazy<TemperatureFormatter>> temperatureFormatterProvider) {
    return new DeviceTileBinderMembersInjector(tileFactoriesProvider, cloudStorageSessionProvider, dateTimeUtilsProvider, iconBitmapLoaderProvider, featureFlagsProvider, businessApiProvider, relativeTimeFormatterProvider, deviceRepositoryProvider, navigationHelperProvider, rxUtilsProvider, sentryHelperProvider, temperatureFormatterProvider);
  }

  @Override
  public void injectMembers(DeviceTileBinder instance) {
    // Each field gets its own get() call per instance; whether that returns a shared object is up
    // to the provider.
    injectTileFactories(instance, tileFactoriesProvider.get());
    injectCloudStorageSession(instance, cloudStorageSessionProvider.get());
    // For the Lazy-typed fields, get() returns the Lazy wrapper rather than the helper itself.
    injectDateTimeUtils(instance, dateTimeUtilsProvider.get());
    injectIconBitmapLoader(instance, iconBitmapLoaderProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectBusinessApi(instance, businessApiProvider.get());
    injectRelativeTimeFormatter(instance, relativeTimeFormatterProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectRxUtils(instance, rxUtilsProvider.get());
    injectSentryHelper(instance, sentryHelperProvider.get());
    injectTemperatureFormatter(instance, temperatureFormatterProvider.get());
  }

  public static void injectTileFactories(DeviceTileBinder instance,
      Set<DeviceBinder<DeviceTileItem>> tileFactories) {
    // Overwrites whatever the field held, including the empty-set initializer in DeviceTileBinder.
    instance.tileFactories = tileFactories;
  }

  public static void injectCloudStorageSession(DeviceTileBinder instance,
      CloudStorageSession cloudStorageSession) {
    instance.cloudStorageSession = cloudStorageSession;
  }

  public static void injectDateTimeUtils(DeviceTileBinder instance,
      Lazy<DateTimeUtils> dateTimeUtils) {
    instance.dateTimeUtils = dateTimeUtils;
  }

  public static void injectIconBitmapLoader(DeviceTileBinder instance,
      Lazy<DeviceUiHelper> iconBitmapLoader) {
    instance.iconBitmapLoader = iconBitmapLoader;
  }

  public static void injectFeatureFlags(DeviceTileBinder instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectBusinessApi(DeviceTileBinder instance, DeviceApi businessApi) {
    instance.businessApi = businessApi;
  }

  public static void injectRelativeTimeFormatter(DeviceTileBinder instance,
      RelativeTimeFormatter relativeTimeFormatter) {
    instance.relativeTimeFormatter = relativeTimeFormatter;
  }

  public static void injectDeviceRepository(DeviceTileBinder instance,
      DeviceRegistry deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectNavigationHelper(DeviceTileBinder instance,
      DeviceRepository navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  public static void injectRxUtils(DeviceTileBinder instance, Lazy<RxUtils> rxUtils) {
    instance.rxUtils = rxUtils;
  }

  public static void injectSentryHelper(DeviceTileBinder instance,
      Lazy<SentryHelper> sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }

  public static void injectTemperatureFormatter(DeviceTileBinder instance,
      Lazy<TemperatureFormatter> temperatureFormatter) {
    instance.temperatureFormatter = temperatureFormatter;
  }
}
