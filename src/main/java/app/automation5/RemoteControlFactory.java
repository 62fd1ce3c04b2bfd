package app.automation5;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.RemoteControlCache;

/**
 * Injection factory for ExpressionConverter that depends only on the remote control cache.
 */
public final class RemoteControlFactory implements Factory<ExpressionConverter> {
  private final Provider<RemoteControlCache> remoteControlProvider;

  public RemoteControlFactory(Provider<RemoteControlCache> remoteControlProvider) {
    this.remoteControlProvider = remoteControlProvider;
  }

  @Override
  public ExpressionConverter get() {
    // Resolves the cache on every call, so each get() returns a new converter.
    return newInstance(remoteControlProvider.get());
  }

  public static RemoteControlFactory create(Provider<RemoteControlCache> remoteControlProvider) {
    return new RemoteControlFactory(remoteControlProvider);
  }

  public static ExpressionConverter newInstance(RemoteControlCache remoteControl) {
    return new ExpressionConverter(remoteControl);
  }
}
