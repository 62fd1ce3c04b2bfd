/*
 * Builds a new DeviceMapper2 on each get() from a StringResources provider, as a Factory: create
 * wraps the provider, and newInstance builds a mapper directly from given resources.
 */
package app.devicemenu;

import dagger.internal.Provider;

import dagger.internal.Factory;

import app.resources.StringResources;

public final class DeviceMapperFactory implements Factory<DeviceMapper2> {
  private final Provider<StringResources> provider;

  public DeviceMapperFactory(Provider<StringResources> provider) {
    this.provider = provider;
  }

  public static DeviceMapperFactory create(Provider<StringResources> provider) {
    return new DeviceMapperFactory(provider);
  }

  public static DeviceMapper2 newInstance(StringResources resources) {
    return new DeviceMapper2(resources);
  }

  @Override
  public DeviceMapper2 get() {
    // Each call yields a separate mapper, and each mapper fetches its own factory set when it is
    // constructed.
    return newInstance(provider.get());
  }
}
