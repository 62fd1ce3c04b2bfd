/*
 * Builds AutomationListViewModel instances for dependency injection by holding one Provider for
 * each of the six constructor dependencies. Each get() call asks every provider for its current
 * instance and passes them to newInstance. newInstance is also callable directly with ready
 * objects, skipping the providers. The order of arguments in create, the constructor, newInstance
 * and get must match the AutomationListViewModel constructor, because all of them pass
 * positionally.
 */
package app.automation3;

import analytics.HomeStateManager;

import app.automation.rules.AutomationDeleteUseCase;
import app.automation.rules.AutomationExistenceChecker;
import app.automation.rules.AutomationListUseCase;
import app.automation.rules.AutomationPluginGateway;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class ViewModelFactory2 implements Factory<AutomationListViewModel> {
  private final Provider<AutomationExistenceChecker> repositoryProvider;

  private final Provider<AutomationPluginGateway> settingsProvider;

  private final Provider<AutomationListUseCase> mapperProvider;

  private final Provider<HomeStateManager> clientProvider;

  private final Provider<AutomationDeleteUseCase> converterProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  /**
   * Stores the providers only; nothing is resolved until get() is called.
   */
  public ViewModelFactory2(Provider<AutomationExistenceChecker> repositoryProvider,
      Provider<AutomationPluginGateway> settingsProvider,
      Provider<AutomationListUseCase> mapperProvider, Provider<HomeStateManager> clientProvider,
      Provider<AutomationDeleteUseCase> converterProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.mapperProvider = mapperProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static ViewModelFactory2 create(Provider<AutomationExistenceChecker> repositoryProvider,
      Provider<AutomationPluginGateway> settingsProvider,
      Provider<AutomationListUseCase> mapperProvider, Provider<HomeStateManager> clientProvider,
      Provider<AutomationDeleteUseCase> converterProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    return new ViewModelFactory2(repositoryProvider, settingsProvider, mapperProvider, clientProvider, converterProvider, sentryHelperProvider);
  }

  public static AutomationListViewModel newInstance(AutomationExistenceChecker repository,
      AutomationPluginGateway settings, AutomationListUseCase mapper, HomeStateManager client,
      AutomationDeleteUseCase converter, SentryHelper sentryHelper) {
    return new AutomationListViewModel(repository, settings, mapper, client, converter, sentryHelper);
  }

  /**
   * Resolves all six providers on every call, so each call yields a new view model with whatever
   * instances the providers hand out at that time.
   */
  @Override
  public AutomationListViewModel get() {
    return newInstance(repositoryProvider.get(), settingsProvider.get(), mapperProvider.get(), clientProvider.get(), converterProvider.get(), sentryHelperProvider.get());
  }
}
