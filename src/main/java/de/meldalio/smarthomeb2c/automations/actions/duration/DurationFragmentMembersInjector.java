/*
 * Sets the fragment's two injected fields by direct assignment; the fields are package-private so
 * that this class in the same package can write them.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

public final class DurationFragmentMembersInjector {
  @InjectedFieldSignature("de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragment.presenter")
  public static void injectPresenter(DurationFragment instance, DurationFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragment.layoutConfiguration")
  public static void injectLayoutConfiguration(DurationFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }
}
