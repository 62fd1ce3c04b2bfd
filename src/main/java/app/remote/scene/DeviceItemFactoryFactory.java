/*
 * Dagger-style provider for DeviceItemFactory. get pulls a Context, Utils and the builder set from
 * the three providers at call time and builds a factory through newInstance. create only wraps the
 * providers, and newInstance builds directly from values.
 */
package app.remote.scene;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Set;

public final class DeviceItemFactoryFactory implements dagger.internal.Factory<DeviceItemFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<Utils> utilsProvider;
  private final Provider<Set<DeviceItemBuilder>> builderSetProvider;

  public DeviceItemFactoryFactory(Provider<Context> contextProvider, Provider<Utils> utilsProvider,
                                  Provider<Set<DeviceItemBuilder>> builderSetProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.builderSetProvider = builderSetProvider;
  }

  public static DeviceItemFactoryFactory create(Provider<Context> contextProvider,
                                                Provider<Utils> utilsProvider,
                                                Provider<Set<DeviceItemBuilder>> builderSetProvider) {
    return new DeviceItemFactoryFactory(contextProvider, utilsProvider, builderSetProvider);
  }

  public static DeviceItemFactory newInstance(Context context, Utils utils,
                                              Set<DeviceItemBuilder> builderSet) {
    return new DeviceItemFactory(context, utils, builderSet);
  }

  @Override
  public DeviceItemFactory get() {
    // Each get call constructs a fresh DeviceItemFactory and queries every provider again; nothing
    // is cached here.
    return newInstance(contextProvider.get(), utilsProvider.get(), builderSetProvider.get());
  }
}
