/*
 * Fills the two injected fields of a NotConfiguredBaseView. injectMembers takes a fresh value from
 * each provider on every call, Utils first and DarkModeUseCase second, while the static helpers
 * assign a given value to one field without any provider.
 */
package de.meldalio.smarthomeb2c.commons.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class NotConfiguredBaseViewMembersInjector implements MembersInjector<NotConfiguredBaseView> {
  private final Provider<Utils> utilsProvider;

  private final Provider<DarkModeUseCase> darkModeUseCaseProvider;

  public NotConfiguredBaseViewMembersInjector(Provider<Utils> utilsProvider,
      Provider<DarkModeUseCase> darkModeUseCaseProvider) {
    this.utilsProvider = utilsProvider;
    this.darkModeUseCaseProvider = darkModeUseCaseProvider;
  }

  @Override
  public void injectMembers(NotConfiguredBaseView instance) {
    injectUtils(instance, utilsProvider.get());
    injectDarkModeUseCase(instance, darkModeUseCaseProvider.get());
  }

  /**
   * These static setters write package-private fields directly, so they only work from the view's
   * own package.
   */
  public static void injectUtils(NotConfiguredBaseView instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectDarkModeUseCase(NotConfiguredBaseView instance,
      DarkModeUseCase darkModeUseCase) {
    instance.darkModeUseCase = darkModeUseCase;
  }
}
