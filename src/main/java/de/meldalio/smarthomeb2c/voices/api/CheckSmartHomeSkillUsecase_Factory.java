/*
 * Dagger factory that builds a CheckSmartHomeSkillUsecase from two injected providers. get
 * resolves both providers on every call and passes the results to newInstance, so each call yields
 * a new use case. create only wraps the providers without resolving them, and newInstance can be
 * called directly with dependencies already in hand.
 */
package de.meldalio.smarthomeb2c.voices.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import setup.TenantRepository;

public final class CheckSmartHomeSkillUsecase_Factory implements Factory<CheckSmartHomeSkillUsecase> {
  private final Provider<SkillApiServiceProvider> skillApiServiceProvider;

  /**
   * Despite its name, this provider supplies the TenantRepository passed to the use case.
   */
  private final Provider<TenantRepository> svkTenantProvider;

  public CheckSmartHomeSkillUsecase_Factory(Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> svkTenantProvider) {
    this.skillApiServiceProvider = skillApiServiceProvider;
    this.svkTenantProvider = svkTenantProvider;
  }

  @Override
  public CheckSmartHomeSkillUsecase get() {
    return newInstance(skillApiServiceProvider.get(), svkTenantProvider.get());
  }

  public static CheckSmartHomeSkillUsecase_Factory create(
      Provider<SkillApiServiceProvider> skillApiServiceProvider,
      Provider<TenantRepository> svkTenantProvider) {
    return new CheckSmartHomeSkillUsecase_Factory(skillApiServiceProvider, svkTenantProvider);
  }

  /**
   * The apiConfig parameter receives the same TenantRepository that svkTenantProvider yields in
   * get.
   */
  public static CheckSmartHomeSkillUsecase newInstance(SkillApiServiceProvider skillApiServiceProvider,
      TenantRepository apiConfig) {
    return new CheckSmartHomeSkillUsecase(skillApiServiceProvider, apiConfig);
  }
}
