/*
 * Builds RuleManager instances from three providers in the manner of a Dagger-generated factory.
 * create stores the providers, and get() resolves all three on every call and passes them to
 * newInstance.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import rules.RuleCache;

public final class RuleManagerFactory implements Factory<RuleManager> {
  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<RuleCache> ruleDaoProvider2;

  private final Provider<SentryHelper> sentryProvider;

  public RuleManagerFactory(Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<RuleCache> ruleDaoProvider2, Provider<SentryHelper> sentryProvider) {
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.ruleDaoProvider2 = ruleDaoProvider2;
    this.sentryProvider = sentryProvider;
  }

  @Override
  public RuleManager get() {
    // Each call resolves the providers again and returns a new RuleManager; nothing is cached
    // here.
    return newInstance(networkingFacadeProvider.get(), ruleDaoProvider2.get(), sentryProvider.get());
  }

  public static RuleManagerFactory create(Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<RuleCache> ruleDaoProvider2, Provider<SentryHelper> sentryProvider) {
    return new RuleManagerFactory(networkingFacadeProvider, ruleDaoProvider2, sentryProvider);
  }

  /**
   * Builds a RuleManager directly from values that are already resolved, with no provider
   * involved.
   */
  public static RuleManager newInstance(NetworkingFacade networkingFacade, RuleCache ruleDao,
      SentryHelper sentry) {
    return new RuleManager(networkingFacade, ruleDao, sentry);
  }
}
