/*
 * Builds WindowContactStateFactory objects from a DeviceRegistry, a WindowContactHelper and an
 * IconRepository. The three providers are kept from construction, and each call to get asks every
 * provider for a value and hands the three values to newInstance, which calls the constructor
 * directly. newInstance can also be called on its own when the values are already at hand, without
 * any providers.
 */
package app.di.factories;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

import dagger.internal.Factory;

public final class RemoteControlItemFactory implements Factory<WindowContactStateFactory> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<WindowContactHelper> viewModelProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  public RemoteControlItemFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<WindowContactHelper> viewModelProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.viewModelProvider = viewModelProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  public static RemoteControlItemFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<WindowContactHelper> viewModelProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new RemoteControlItemFactory(remoteControlProvider, viewModelProvider, iconRepositoryProvider);
  }

  public static WindowContactStateFactory newInstance(DeviceRegistry remoteControl,
      WindowContactHelper viewModel, IconRepository iconRepository) {
    return new WindowContactStateFactory(remoteControl, viewModel, iconRepository);
  }

  @Override
  public WindowContactStateFactory get() {
    // The providers are asked in constructor order (registry, helper, icon repository) on every
    // call, and nothing is cached in this factory.
    return newInstance(remoteControlProvider.get(), viewModelProvider.get(), iconRepositoryProvider.get());
  }
}
