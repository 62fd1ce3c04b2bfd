/*
 * Builds DialogHelper instances for Dagger. get() constructs a fresh helper and then hands it a
 * lazily resolved RemoteSettingsStore through DialogHelperMembersInjector. Each get() call makes a
 * new helper with its own lazy wrapper, so nothing is shared between helpers.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import dagger.internal.Provider;

import feature.flag.RemoteSettingsStore;

public final class DialogHelperFactory implements dagger.internal.Factory<DialogHelper> {
  private final Provider<RemoteSettingsStore> configProvider;

  public DialogHelperFactory(Provider<RemoteSettingsStore> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public DialogHelper get() {
    DialogHelper instance = newDialogHelper();
    // DoubleCheck.lazy defers the provider call until the helper first asks for the store, then
    // caches that single result for this helper only.
    DialogHelperMembersInjector.injectLazy(instance, dagger.internal.DoubleCheck.lazy(configProvider));
    return instance;
  }

  public static DialogHelperFactory create(Provider<RemoteSettingsStore> configProvider) {
    return new DialogHelperFactory(configProvider);
  }

  /**
   * Only constructs the helper; the field injection that get() adds does not happen on this path.
   */
  public static DialogHelper newDialogHelper() {
    return new DialogHelper();
  }
}
