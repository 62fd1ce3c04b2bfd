/*
 * Writes five collaborators into a FederateAccountDialog: a tracker, a migration prompt checker,
 * feature flags, web utilities and a notification repository. The providers for them are fixed at
 * construction, either given directly or adapted from javax.inject providers by the second create
 * overload. injectMembers asks each provider once per call and sets fields in the order tracker,
 * checker, flags, web utilities, notifications. Each static setter writes one field directly and
 * can be used alone, for example to place a test double.
 */
package de.meldalio.smarthomeb2c.migration;

import app.migration2.MigrationPromptChecker;
import app.notification2.NotificationRepository;
import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.tracking.Tracker;

/**
 * Sets the five injected lateinit fields of FederateAccountDialog directly.
 */
public final class FederateAccountDialog_MembersInjector implements MembersInjector<FederateAccountDialog> {
  private final Provider<Tracker> trackerProvider;
  /**
   * Supplies the MigrationPromptChecker that injectShouldShowMigrationDialog stores in the
   * dialog's shouldShowMigrationDialog field.
   */
  private final Provider<MigrationPromptChecker> shouldShowMigrationDialogProvider;
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<WebUtils> webUtilsProvider;
  /**
   * Supplies the NotificationRepository stored in the field smarthomeNotificationManager.
   */
  private final Provider<NotificationRepository> smarthomeNotificationManagerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs, so a provider that
   * fails does so at injection time.
   */
  public FederateAccountDialog_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<MigrationPromptChecker> shouldShowMigrationDialogProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<WebUtils> webUtilsProvider,
      Provider<NotificationRepository> smarthomeNotificationManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.shouldShowMigrationDialogProvider = shouldShowMigrationDialogProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.webUtilsProvider = webUtilsProvider;
    this.smarthomeNotificationManagerProvider = smarthomeNotificationManagerProvider;
  }

  /**
   * Same as calling the constructor; takes the internal provider type unchanged.
   */
  public static MembersInjector<FederateAccountDialog> create(Provider<Tracker> trackerProvider,
      Provider<MigrationPromptChecker> shouldShowMigrationDialogProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<WebUtils> webUtilsProvider,
      Provider<NotificationRepository> smarthomeNotificationManagerProvider) {
    return new FederateAccountDialog_MembersInjector(trackerProvider,
        shouldShowMigrationDialogProvider, featureFlagsProvider, webUtilsProvider,
        smarthomeNotificationManagerProvider);
  }

  public static MembersInjector<FederateAccountDialog> create(javax.inject.Provider<Tracker> trackerProvider,
      javax.inject.Provider<MigrationPromptChecker> shouldShowMigrationDialogProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<WebUtils> webUtilsProvider,
      javax.inject.Provider<NotificationRepository> smarthomeNotificationManagerProvider) {
    // Wraps each of the five javax.inject providers in the same argument order the constructor
    // expects.
    return new FederateAccountDialog_MembersInjector(Providers.asDaggerProvider(trackerProvider),
        Providers.asDaggerProvider(shouldShowMigrationDialogProvider),
        Providers.asDaggerProvider(featureFlagsProvider),
        Providers.asDaggerProvider(webUtilsProvider),
        Providers.asDaggerProvider(smarthomeNotificationManagerProvider));
  }

  @Override
  public void injectMembers(FederateAccountDialog instance) {
    // If a provider's get() throws, the fields after it stay unset while the ones before keep
    // their new values.
    injectTracker(instance, trackerProvider.get());
    injectShouldShowMigrationDialog(instance, shouldShowMigrationDialogProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectWebUtils(instance, webUtilsProvider.get());
    injectSmarthomeNotificationManager(instance, smarthomeNotificationManagerProvider.get());
  }

  public static void injectTracker(FederateAccountDialog instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectShouldShowMigrationDialog(FederateAccountDialog instance, MigrationPromptChecker shouldShowMigrationDialog) {
    instance.shouldShowMigrationDialog = shouldShowMigrationDialog;
  }

  public static void injectFeatureFlags(FederateAccountDialog instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectWebUtils(FederateAccountDialog instance, WebUtils webUtils) {
    instance.webUtils = webUtils;
  }

  public static void injectSmarthomeNotificationManager(FederateAccountDialog instance, NotificationRepository smarthomeNotificationManager) {
    instance.smarthomeNotificationManager = smarthomeNotificationManager;
  }
}
