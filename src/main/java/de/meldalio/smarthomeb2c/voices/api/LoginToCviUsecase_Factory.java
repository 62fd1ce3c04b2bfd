/*
 * Dagger factory that builds a LoginToCviUsecase from two injected providers. get resolves both
 * providers on each call and hands them to newInstance, giving a new use case every time. create
 * only stores the providers, and newInstance serves callers that already hold the dependencies.
 */
package de.meldalio.smarthomeb2c.voices.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import setup.TenantRepository;

public final class LoginToCviUsecase_Factory implements Factory<LoginToCviUsecase> {
  private final Provider<SkillApiServiceProvider> skillApiServiceProvider;

  /**
   * Despite its name, this provider supplies the TenantRepository passed to the use case.
   */
  private final Provider<TenantRepository> svkTenantProvider;

  public LoginToCviUsecase_Factory(Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> svkTenantProvider) {
    this.skillApiServiceProvider = skillApiServiceProvider;
    this.svkTenantProvider = svkTenantProvider;
  }

  @Override
  public LoginToCviUsecase get() {
    return newInstance(skillApiServiceProvider.get(), svkTenantProvider.get());
  }

  public static LoginToCviUsecase_Factory create(
      Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> svkTenantProvider) {
    return new LoginToCviUsecase_Factory(skillApiServiceProvider, svkTenantProvider);
  }

  /**
   * apiConfig is the TenantRepository that svkTenantProvider supplies when called through get.
   */
  public static LoginToCviUsecase newInstance(SkillApiServiceProvider skillApiServiceProvider,
      TenantRepository apiConfig) {
    return new LoginToCviUsecase(skillApiServiceProvider, apiConfig);
  }
}
