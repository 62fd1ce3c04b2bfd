/*
 * Assigns the lazy RemoteSettingsStore handle to DialogHelper.lazyDialogState;
 * DialogHelperFactory.get calls this right after constructing each helper.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import dagger.Lazy;
import dagger.MembersInjector;

import feature.flag.RemoteSettingsStore;

public final class DialogHelperMembersInjector {

  public static void injectLazy(DialogHelper instance, Lazy<RemoteSettingsStore> remoteSettingsStoreLazy) {
    instance.lazyDialogState = remoteSettingsStoreLazy;
  }
}
