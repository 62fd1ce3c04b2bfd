/*
 * Fills the alarm system manager and layout configuration fields of a CallErgoNotificationAction.
 * injectMembers takes one value from each provider, alarm manager first, and assigns it through a
 * static setter. The create methods build the injector from either Dagger or javax.inject
 * providers.
 */
package de.meldalio.smarthomeb2c.commons.service;

import dagger.internal.Providers;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

public final class CallErgoNotificationAction_MembersInjector implements MembersInjector<CallErgoNotificationAction> {
  @Override
  public void injectMembers(CallErgoNotificationAction instance) {
    // Both values are resolved at injection time, not when the action later handles an intent.
    injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
  }


  /**
   * The setters only assign, so they can be called directly with ready objects.
   */
  public static void injectAlarmSystemManager(CallErgoNotificationAction instance,
      AlarmSystemManager alarmSystemManager) {
    instance.alarmSystemManager = alarmSystemManager;
  }


  public static void injectLayoutConfiguration(CallErgoNotificationAction instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  private final Provider<AlarmSystemManager> alarmSystemManagerProvider;

  private final Provider<LayoutConfiguration> layoutConfigurationProvider;

  /**
   * Keeps the providers without calling them.
   */
  public CallErgoNotificationAction_MembersInjector(
      Provider<AlarmSystemManager> alarmSystemManagerProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider) {
    this.alarmSystemManagerProvider = alarmSystemManagerProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
  }

  /**
   * Plain factory for Dagger providers, giving the same result as the constructor.
   */
  public static MembersInjector<CallErgoNotificationAction> create(
      Provider<AlarmSystemManager> alarmSystemManagerProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider) {
    return new CallErgoNotificationAction_MembersInjector(alarmSystemManagerProvider, layoutConfigurationProvider);
  }

  /**
   * This overload adapts javax.inject providers through Providers.asDaggerProvider before building the injector. Both
   * overloads produce the same injector.
   */
  public static MembersInjector<CallErgoNotificationAction> create(
      javax.inject.Provider<AlarmSystemManager> alarmSystemManagerProvider,
      javax.inject.Provider<LayoutConfiguration> layoutConfigurationProvider) {
    // Each javax.inject provider is wrapped separately, in the parameter order the constructor
    // expects.
    return new CallErgoNotificationAction_MembersInjector(Providers.asDaggerProvider(alarmSystemManagerProvider), Providers.asDaggerProvider(layoutConfigurationProvider));
  }
}
