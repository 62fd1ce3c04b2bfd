/*
 * Dagger factory that assembles an AppScreenNavigator from a UrlOpener, a DialogHelper and a
 * FreemiumAvailability. create wraps the three providers. get resolves each provider and hands the
 * values to the static provideInstance, which can also be called directly with ready objects.
 * Nothing is cached here, so every get builds a new AppScreenNavigator.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import dagger.internal.Factory;
import app.schedule.UrlOpener;

public final class FreemiumDialogHelperFactory implements Factory<AppScreenNavigator> {
  private final Provider<UrlOpener> urlOpenerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<FreemiumAvailability> freemiumAvailabilityProvider;

  public FreemiumDialogHelperFactory(Provider<UrlOpener> urlOpenerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<FreemiumAvailability> freemiumAvailabilityProvider) {
    this.urlOpenerProvider = urlOpenerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.freemiumAvailabilityProvider = freemiumAvailabilityProvider;
  }

  @Override
  public AppScreenNavigator get() {
    // Providers are resolved in constructor-argument order on every get, so any sharing or scoping
    // of these dependencies is decided by the providers, not by this factory.
    return provideInstance(urlOpenerProvider.get(), dialogHelperProvider.get(), freemiumAvailabilityProvider.get());
  }

  public static AppScreenNavigator provideInstance(UrlOpener urlOpener,
      DialogHelper dialogHelper,
      FreemiumAvailability freemiumAvailability) {
    return new AppScreenNavigator(urlOpener, dialogHelper, freemiumAvailability);
  }

  public static FreemiumDialogHelperFactory create(Provider<UrlOpener> urlOpenerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<FreemiumAvailability> freemiumAvailabilityProvider) {
    return new FreemiumDialogHelperFactory(
        urlOpenerProvider,
        dialogHelperProvider,
        freemiumAvailabilityProvider
    );
  }
}
