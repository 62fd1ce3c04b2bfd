/*
 * Builds DeleteSkillTokenUsecase objects for Dagger from two stored providers, one for the
 * SkillApiServiceProvider and one for the TenantRepository. Each get() call pulls a value from
 * both providers and passes them to newInstance, which calls the constructor in that same order.
 * The two create overloads accept either javax.inject or Dagger providers and wrap the former, so
 * the stored fields are always Dagger providers.
 */
package de.meldalio.smarthomeb2c.voices.api;

import setup.TenantRepository;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

public final class DeleteSkillTokenUsecase_Factory implements Factory<DeleteSkillTokenUsecase> {
  private final Provider<SkillApiServiceProvider> skillApiServiceProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  public DeleteSkillTokenUsecase_Factory(
      Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.skillApiServiceProvider = skillApiServiceProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public DeleteSkillTokenUsecase get() {
    // Both providers are asked on every call, so a new use case is built each time; whether the
    // two dependencies are shared depends only on how their providers are scoped.
    return newInstance(skillApiServiceProvider.get(), tenantRepositoryProvider.get());
  }

  public static DeleteSkillTokenUsecase_Factory create(
      javax.inject.Provider<SkillApiServiceProvider> skillApiServiceProvider,
      javax.inject.Provider<TenantRepository> tenantRepositoryProvider) {
    return new DeleteSkillTokenUsecase_Factory(Providers.asDaggerProvider(skillApiServiceProvider), Providers.asDaggerProvider(tenantRepositoryProvider));
  }

  public static DeleteSkillTokenUsecase_Factory create(
      Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new DeleteSkillTokenUsecase_Factory(skillApiServiceProvider, tenantRepositoryProvider);
  }

  public static DeleteSkillTokenUsecase newInstance(SkillApiServiceProvider skillApiServiceProvider,
      TenantRepository tenantRepository) {
    return new DeleteSkillTokenUsecase(skillApiServiceProvider, tenantRepository);
  }
}
