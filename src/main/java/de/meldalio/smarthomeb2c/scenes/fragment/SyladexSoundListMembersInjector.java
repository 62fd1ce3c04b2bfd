/*
 * Injects a SoundFilesPresenter and a Utils into a SyladexSoundListFragment, asking each provider
 * for a value when injectMembers runs and assigning the fields through public static setters.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import app.presentation.SoundFilesPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class SyladexSoundListMembersInjector implements MembersInjector<SyladexSoundListFragment> {
  private final Provider<SoundFilesPresenter> presenterProvider;
  private final Provider<Utils> utilsProvider;

  public SyladexSoundListMembersInjector(Provider<SoundFilesPresenter> presenterProvider,
      Provider<Utils> utilsProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(SyladexSoundListFragment instance) {
    // The presenter is assigned first, then utils; the fragment binds this presenter in onCreate
    // right after injection.
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectPresenter(SyladexSoundListFragment instance,
      SoundFilesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(SyladexSoundListFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
