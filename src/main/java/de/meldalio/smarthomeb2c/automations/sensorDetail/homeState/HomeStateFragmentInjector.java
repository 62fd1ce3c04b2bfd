/*
 * Static setters that write HomeStateFragment's package-visible @Inject fields directly, so those
 * fields must stay non-private and in this package.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.homeState;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import homestate.HomeStatePresenter;

public final class HomeStateFragmentInjector {
  public static void injectLayoutConfiguration(HomeStateFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectPresenter(HomeStateFragment instance, HomeStatePresenter presenter) {
    instance.presenter = presenter;
  }
}
