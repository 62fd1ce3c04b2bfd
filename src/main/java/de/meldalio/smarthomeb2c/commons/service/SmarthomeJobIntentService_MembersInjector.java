/*
 * Dagger members injector that fills the eventListenerManager field of SmarthomeJobIntentService
 * with a value taken from its provider on each injectMembers call.
 */
package de.meldalio.smarthomeb2c.commons.service;

import dagger.internal.Providers;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmarthomeJobIntentService_MembersInjector implements MembersInjector<SmarthomeJobIntentService> {
  private final Provider<EventListenerManager> eventListenerManagerProvider;

  public SmarthomeJobIntentService_MembersInjector(
      Provider<EventListenerManager> eventListenerManagerProvider) {
    this.eventListenerManagerProvider = eventListenerManagerProvider;
  }

  @Override
  public void injectMembers(SmarthomeJobIntentService instance) {
    // The provider is asked again for every service instance that is injected.
    injectEventListenerManager(instance, eventListenerManagerProvider.get());
  }

  public static MembersInjector<SmarthomeJobIntentService> create(
      Provider<EventListenerManager> eventListenerManagerProvider) {
    return new SmarthomeJobIntentService_MembersInjector(eventListenerManagerProvider);
  }

  /**
   * javax.inject variant. The provider is wrapped with Providers.asDaggerProvider and then used as
   * in the other create.
   */
  public static MembersInjector<SmarthomeJobIntentService> create(
      javax.inject.Provider<EventListenerManager> eventListenerManagerProvider) {
    return new SmarthomeJobIntentService_MembersInjector(Providers.asDaggerProvider(eventListenerManagerProvider));
  }

  /**
   * Writes the package-private field directly, so this injector must stay in the service's
   * package.
   */
  public static void injectEventListenerManager(SmarthomeJobIntentService instance,
      EventListenerManager eventListenerManager) {
    instance.eventListenerManager = eventListenerManager;
  }
}
