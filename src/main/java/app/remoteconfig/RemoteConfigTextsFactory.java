/*
 * Dagger factory for RemoteConfigTexts: get() takes a context and a scenes manager from their
 * providers and builds a new texts object on each call through newInstance, which callers can also
 * use directly with instances they already hold.
 */
package app.remoteconfig;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.scenes.ScenesManager;

public final class RemoteConfigTextsFactory implements Factory<RemoteConfigTexts> {
  private final Provider<Context> contextProvider;

  private final Provider<ScenesManager> scenesManagerProvider;

  public RemoteConfigTextsFactory(Provider<Context> contextProvider,
      Provider<ScenesManager> scenesManagerProvider) {
    this.contextProvider = contextProvider;
    this.scenesManagerProvider = scenesManagerProvider;
  }

  public static RemoteConfigTextsFactory create(Provider<Context> contextProvider,
      Provider<ScenesManager> scenesManagerProvider) {
    return new RemoteConfigTextsFactory(contextProvider, scenesManagerProvider);
  }

  public static RemoteConfigTexts newInstance(Context context, ScenesManager scenesManager) {
    return new RemoteConfigTexts(context, scenesManager);
  }

  @Override
  public RemoteConfigTexts get() {
    // Both providers are read on every call; nothing is cached here.
    return newInstance(contextProvider.get(), scenesManagerProvider.get());
  }
}
