/*
 * Sets the three dependency fields of a PushMessageReceiver: an AdjustTracker, a MoEngageManager
 * and a PushRegistrationManager. injectMembers takes one value from each stored provider in that
 * order and hands it to the matching static setter, which only assigns the field.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import app.analytics.AdjustTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PushMessageReceiverMembersInjector implements MembersInjector<PushMessageReceiver> {
  @Override
  public void injectMembers(PushMessageReceiver instance) {
    // Each get runs at injection time. A provider that throws here leaves the fields assigned so
    // far set and the rest untouched.
    injectNotifier(instance, notifierProvider.get());
    injectPushMessageManager(instance, tokenHandlerProvider.get());
    injectPushMessageProcessor(instance, registrationManagerProvider.get());
  }


  public static void injectNotifier(PushMessageReceiver instance, AdjustTracker tokenRegistrar) {
    instance.tokenRegistrar = tokenRegistrar;
  }


  public static void injectPushMessageManager(PushMessageReceiver instance,
      MoEngageManager tokenHandler) {
    instance.tokenHandler = tokenHandler;
  }


  public static void injectPushMessageProcessor(PushMessageReceiver instance,
      PushRegistrationManager registrationManager) {
    instance.registrationManager = registrationManager;
  }

  /**
   * Supplies the value assigned to the receiver's tokenRegistrar field.
   */
  private final Provider<AdjustTracker> notifierProvider;

  private final Provider<MoEngageManager> tokenHandlerProvider;

  private final Provider<PushRegistrationManager> registrationManagerProvider;

  public PushMessageReceiverMembersInjector(Provider<AdjustTracker> notifierProvider,
      Provider<MoEngageManager> tokenHandlerProvider,
      Provider<PushRegistrationManager> registrationManagerProvider) {
    this.notifierProvider = notifierProvider;
    this.tokenHandlerProvider = tokenHandlerProvider;
    this.registrationManagerProvider = registrationManagerProvider;
  }
}
