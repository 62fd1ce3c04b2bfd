/*
 * Dagger factory that produces ExpressionConverter instances from a DeviceRegistry provider. get
 * resolves the registry and builds a new converter on every call; create wraps a provider without
 * resolving it, and newInstance builds directly from a registry.
 */
package app.automation5;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class RemoteControlFactory implements Factory<ExpressionConverter> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  public RemoteControlFactory(Provider<DeviceRegistry> remoteControlProvider) {
    this.remoteControlProvider = remoteControlProvider;
  }

  @Override
  public ExpressionConverter get() {
    return newInstance(remoteControlProvider.get());
  }

  public static RemoteControlFactory create(Provider<DeviceRegistry> remoteControlProvider) {
    return new RemoteControlFactory(remoteControlProvider);
  }

  public static ExpressionConverter newInstance(DeviceRegistry remoteControl) {
    return new ExpressionConverter(remoteControl);
  }
}
