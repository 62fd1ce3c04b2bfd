/*
 * Supplies a MessageDetailsView with six collaborators (message builder, alarm manager, utilities,
 * layout configuration, preferences and event bus) by writing them straight into the view's
 * package-visible fields. The view requests injection from the application component at the start
 * of initView, and its other methods dereference these fields, so they depend on injection having
 * run first.
 */
package de.meldalio.smarthomeb2c.messages.view;

import javax.inject.Provider;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.messages.entity.MessagesBuilder;

public final class MessageDetailsViewInjector implements MembersInjector<MessageDetailsView> {
  private final Provider<MessagesBuilder> messagesBuilderProvider;
  private final Provider<AlarmSystemManager> alarmSystemManagerProvider;
  private final Provider<Utils> utilsProvider;
  private final Provider<LayoutConfiguration> layoutConfigurationProvider;
  private final Provider<PreferencesProvider> preferencesProviderProvider;
  private final Provider<Bus> eventBusProvider;

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs.
   */
  public MessageDetailsViewInjector(Provider<MessagesBuilder> messagesBuilderProvider,
      Provider<AlarmSystemManager> alarmSystemManagerProvider, Provider<Utils> utilsProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider,
      Provider<PreferencesProvider> preferencesProviderProvider, Provider<Bus> eventBusProvider) {
    this.messagesBuilderProvider = messagesBuilderProvider;
    this.alarmSystemManagerProvider = alarmSystemManagerProvider;
    this.utilsProvider = utilsProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
    this.preferencesProviderProvider = preferencesProviderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call fetches a value from every provider and assigns it. Calling it twice on one view
   * replaces all six fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(MessageDetailsView instance) {
    injectMessagesBuilder(instance, messagesBuilderProvider.get());
    injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
    injectPreferencesProvider(instance, preferencesProviderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * The static setters let a single field be written without touching the other providers. They
   * only assign, with no null check, and they need the view's fields to stay non-private and in
   * this package.
   */
  public static void injectMessagesBuilder(MessageDetailsView instance, MessagesBuilder messagesBuilder) {
    instance.messagesBuilder = messagesBuilder;
  }

  public static void injectAlarmSystemManager(MessageDetailsView instance,
      AlarmSystemManager alarmSystemManager) {
    instance.alarmSystemManager = alarmSystemManager;
  }

  public static void injectUtils(MessageDetailsView instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectLayoutConfiguration(MessageDetailsView instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectPreferencesProvider(MessageDetailsView instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectEventBus(MessageDetailsView instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }
}
