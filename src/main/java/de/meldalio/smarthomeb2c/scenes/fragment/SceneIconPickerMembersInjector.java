/*
 * Injects an IconRepository and a Utils into a SceneIconPickerFragment. A value is taken from each
 * provider when injectMembers is called and written through a public static setter that assigns
 * the fragment field directly.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class SceneIconPickerMembersInjector implements MembersInjector<SceneIconPickerFragment> {
  private final Provider<IconRepository> iconRepositoryProvider;
  private final Provider<Utils> utilsProvider;

  public SceneIconPickerMembersInjector(Provider<IconRepository> iconRepositoryProvider,
      Provider<Utils> utilsProvider) {
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(SceneIconPickerFragment instance) {
    // The icon repository is set before utils. Both providers are queried on every call, so
    // injecting twice replaces both fields.
    injectIconRepository(instance, iconRepositoryProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectIconRepository(SceneIconPickerFragment instance,
      IconRepository iconRepository) {
    instance.iconRepository = iconRepository;
  }

  public static void injectUtils(SceneIconPickerFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
