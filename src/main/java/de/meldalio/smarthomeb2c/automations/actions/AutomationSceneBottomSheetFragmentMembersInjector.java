/*
 * Dagger members injector for the scene bottom sheet fragment. injectMembers takes the layout
 * configuration from the app component and the scene presenter from the home component, then
 * assigns them to the fragment's fields through the static setters. The component results are
 * assigned without a null check.
 */
package de.meldalio.smarthomeb2c.automations.actions;

import dagger.MembersInjector;

import app.automation.ui.ScenePresenter;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

public final class AutomationSceneBottomSheetFragmentMembersInjector implements MembersInjector<AutomationSceneBottomSheetFragment> {
  @Override
  public void injectMembers(AutomationSceneBottomSheetFragment instance) {
    injectLayoutConfiguration(instance, BraderoApplication.getInstance().getAppComponent().getLayoutConfiguration());
    injectScenePresenter(instance, BraderoApplication.getInstance().getHomeComponent().getScenePresenter());
  }

  public static void injectLayoutConfiguration(AutomationSceneBottomSheetFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectScenePresenter(AutomationSceneBottomSheetFragment instance,
      ScenePresenter scenePresenter) {
    instance.scenePresenter = scenePresenter;
  }
}
