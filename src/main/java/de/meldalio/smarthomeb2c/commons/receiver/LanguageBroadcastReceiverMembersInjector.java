/*
 * Fills the four dependency fields of a LanguageBroadcastReceiver: SentryHelper,
 * NotificationRepository, PushRegistrationManager and NotificationChannelCreator. injectMembers
 * takes each value from its own provider, in the order sentry helper, language settings, push
 * processor, locale manager. Each value is stored through a static setter that does nothing but
 * assign.
 */
package de.meldalio.smarthomeb2c.commons.receiver;

import app.notification.NotificationChannelCreator;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import app.notification2.NotificationRepository;

public final class LanguageBroadcastReceiverMembersInjector implements MembersInjector<LanguageBroadcastReceiver> {
  @Override
  public void injectMembers(LanguageBroadcastReceiver instance) {
    // The setters are declared in a different order than they are called here. Only this call
    // order decides which provider is resolved first.
    injectSentryHelper(instance, sentryHelperProvider.get());
    injectLanguageSettings(instance, languageSettingsProvider.get());
    injectPushMessageProcessor(instance, pushMessageProcessorProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
  }


  /**
   * Can also be used on its own to set the channel creator directly, without going through the
   * providers.
   */
  public static void injectLocaleManager(LanguageBroadcastReceiver instance,
      NotificationChannelCreator localeManager) {
    instance.localeManager = localeManager;
  }


  public static void injectSentryHelper(LanguageBroadcastReceiver instance,
      SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }


  public static void injectLanguageSettings(LanguageBroadcastReceiver instance,
      NotificationRepository languageSettings) {
    instance.languageSettings = languageSettings;
  }


  public static void injectPushMessageProcessor(LanguageBroadcastReceiver instance,
      PushRegistrationManager pushMessageProcessor) {
    instance.pushMessageProcessor = pushMessageProcessor;
  }

  private final Provider<SentryHelper> sentryHelperProvider;

  private final Provider<NotificationRepository> languageSettingsProvider;

  private final Provider<PushRegistrationManager> pushMessageProcessorProvider;

  private final Provider<NotificationChannelCreator> localeManagerProvider;

  /**
   * Providers are only stored, and nothing is created until injectMembers is called.
   */
  public LanguageBroadcastReceiverMembersInjector(Provider<SentryHelper> sentryHelperProvider,
      Provider<NotificationRepository> languageSettingsProvider,
      Provider<PushRegistrationManager> pushMessageProcessorProvider,
      Provider<NotificationChannelCreator> localeManagerProvider) {
    this.sentryHelperProvider = sentryHelperProvider;
    this.languageSettingsProvider = languageSettingsProvider;
    this.pushMessageProcessorProvider = pushMessageProcessorProvider;
    this.localeManagerProvider = localeManagerProvider;
  }
}
