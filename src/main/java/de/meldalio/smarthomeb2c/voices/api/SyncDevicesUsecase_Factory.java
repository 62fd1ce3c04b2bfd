/*
 * Builds SyncDevicesUsecase objects for Dagger by reading a SkillApiServiceProvider and a
 * TenantRepository from its two providers and passing them to the constructor through newInstance.
 * create accepts javax.inject providers, which it wraps, or Dagger providers, which it stores
 * directly.
 */
package de.meldalio.smarthomeb2c.voices.api;

import setup.TenantRepository;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

public final class SyncDevicesUsecase_Factory implements Factory<SyncDevicesUsecase> {
  private final Provider<SkillApiServiceProvider> skillApiServiceProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  public SyncDevicesUsecase_Factory(Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.skillApiServiceProvider = skillApiServiceProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public SyncDevicesUsecase get() {
    // The providers are read in constructor order, first the service provider and then the
    // repository; if either get() throws, no use case is built.
    return newInstance(skillApiServiceProvider.get(), tenantRepositoryProvider.get());
  }

  public static SyncDevicesUsecase_Factory create(
      javax.inject.Provider<SkillApiServiceProvider> skillApiServiceProvider,
      javax.inject.Provider<TenantRepository> tenantRepositoryProvider) {
    return new SyncDevicesUsecase_Factory(Providers.asDaggerProvider(skillApiServiceProvider), Providers.asDaggerProvider(tenantRepositoryProvider));
  }

  public static SyncDevicesUsecase_Factory create(
      Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new SyncDevicesUsecase_Factory(skillApiServiceProvider, tenantRepositoryProvider);
  }

  public static SyncDevicesUsecase newInstance(SkillApiServiceProvider skillApiServiceProvider,
      TenantRepository tenantRepository) {
    return new SyncDevicesUsecase(skillApiServiceProvider, tenantRepository);
  }
}
