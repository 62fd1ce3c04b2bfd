/*
 * Supplies a SimpleActorBottomSheetFragment with its LayoutConfiguration and ActionPresenter. Each
 * is taken from its provider when injectMembers runs and written by a public static setter.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import app.presentation.ActionPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import javax.inject.Provider;

public final class SimpleActorBottomSheetMembersInjector implements MembersInjector<SimpleActorBottomSheetFragment> {
  private final Provider<LayoutConfiguration> layoutConfigurationProvider;
  private final Provider<ActionPresenter> presenterProvider;

  public SimpleActorBottomSheetMembersInjector(
      Provider<LayoutConfiguration> layoutConfigurationProvider,
      Provider<ActionPresenter> presenterProvider) {
    this.layoutConfigurationProvider = layoutConfigurationProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SimpleActorBottomSheetFragment instance) {
    // Both fields are set before this returns; the fragment's onCreate binds the presenter right
    // after injecting.
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectLayoutConfiguration(SimpleActorBottomSheetFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectPresenter(SimpleActorBottomSheetFragment instance,
      ActionPresenter presenter) {
    instance.presenter = presenter;
  }
}
