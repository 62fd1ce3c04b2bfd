/*
 * Fills the dependency fields of a PushMessageIntentService from providers passed to the
 * constructor. injectMembers takes the feature flags and the set of SilentPushHandler values from
 * their providers at injection time. The NotificationHelper is passed on as a Lazy handle, so the
 * service decides when that helper is first obtained. The static inject methods only assign fields
 * and can be called directly with ready values.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.NotificationHelper;

import java.util.Set;

public final class PushMessageIntentServiceMembersInjector implements MembersInjector<PushMessageIntentService> {
  @Override
  public void injectMembers(PushMessageIntentService instance) {
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectPushMessageHandlers(instance, pushMessageHandlersProvider.get());
    // The Lazy itself is stored, not its value, and the same handle object goes to every instance
    // this injector fills.
    injectLazyService(instance, lazyNotificationHandlerProvider);
  }


  public static void injectFeatureFlags(PushMessageIntentService instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }


  public static void injectPushMessageHandlers(PushMessageIntentService instance,
      Set<SilentPushHandler> intentFilters) {
    instance.intentFilters = intentFilters;
  }


  public static void injectLazyService(PushMessageIntentService instance,
      Lazy<NotificationHelper> notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<Set<SilentPushHandler>> pushMessageHandlersProvider;

  private final Lazy<NotificationHelper> lazyNotificationHandlerProvider;

  public PushMessageIntentServiceMembersInjector(Provider<FeatureFlags> featureFlagsProvider,
      Provider<Set<SilentPushHandler>> pushMessageHandlersProvider,
      Lazy<NotificationHelper> lazyNotificationHandlerProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.pushMessageHandlersProvider = pushMessageHandlersProvider;
    this.lazyNotificationHandlerProvider = lazyNotificationHandlerProvider;
  }
}
