/*
 * Supplies SetSmartHomeSkillTokenUsecase instances to Dagger, built from a SkillApiServiceProvider
 * and a TenantRepository that come from the two stored providers. get() reads both providers and
 * forwards to newInstance, and the create overloads only differ in whether javax.inject providers
 * need adapting first.
 */
package de.meldalio.smarthomeb2c.voices.api;

import setup.TenantRepository;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

public final class SetSmartHomeSkillTokenUsecase_Factory implements Factory<SetSmartHomeSkillTokenUsecase> {
  private final Provider<SkillApiServiceProvider> skillApiServiceProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  public SetSmartHomeSkillTokenUsecase_Factory(
      Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.skillApiServiceProvider = skillApiServiceProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public SetSmartHomeSkillTokenUsecase get() {
    return newInstance(skillApiServiceProvider.get(), tenantRepositoryProvider.get());
  }

  public static SetSmartHomeSkillTokenUsecase_Factory create(
      javax.inject.Provider<SkillApiServiceProvider> skillApiServiceProvider,
      javax.inject.Provider<TenantRepository> tenantRepositoryProvider) {
    // Providers.asDaggerProvider adapts each javax.inject.Provider, so this overload and the one
    // below reach the same constructor with the same field types.
    return new SetSmartHomeSkillTokenUsecase_Factory(Providers.asDaggerProvider(skillApiServiceProvider), Providers.asDaggerProvider(tenantRepositoryProvider));
  }

  public static SetSmartHomeSkillTokenUsecase_Factory create(
      Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new SetSmartHomeSkillTokenUsecase_Factory(skillApiServiceProvider, tenantRepositoryProvider);
  }

  public static SetSmartHomeSkillTokenUsecase newInstance(SkillApiServiceProvider skillApiServiceProvider,
      TenantRepository tenantRepository) {
    // Callers that already hold both dependencies can build the use case here without any
    // provider; the argument order matches the constructor.
    return new SetSmartHomeSkillTokenUsecase(skillApiServiceProvider, tenantRepository);
  }
}
