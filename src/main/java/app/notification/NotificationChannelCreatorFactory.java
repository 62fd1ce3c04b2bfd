/*
 * Dagger factory that gives NotificationChannelCreator a Context from its provider on each get().
 * Because it sits in the same package, newInstance can reach the creator's package-private
 * constructor.
 */
package app.notification;

import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class NotificationChannelCreatorFactory implements Factory<NotificationChannelCreator> {
  private final Provider<Context> providerProvider;

  public NotificationChannelCreatorFactory(Provider<Context> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public NotificationChannelCreator get() {
    return newInstance(providerProvider.get());
  }

  public static NotificationChannelCreatorFactory create(Provider<Context> providerProvider) {
    return new NotificationChannelCreatorFactory(providerProvider);
  }

  public static NotificationChannelCreator newInstance(Context context) {
    return new NotificationChannelCreator(context);
  }
}
