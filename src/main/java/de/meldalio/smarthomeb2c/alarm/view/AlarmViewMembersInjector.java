/*
 * Assigns AlarmView's injected fields directly through the static injectUtils and
 * injectDarkModeUseCase; the generic injectMembers throws UnsupportedOperationException instead of
 * injecting.
 */
package de.meldalio.smarthomeb2c.alarm.view;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AlarmViewMembersInjector implements MembersInjector<AlarmView> {
  @Override
  public void injectMembers(AlarmView instance) {
    // The members are injected through the static methods below
    throw new UnsupportedOperationException();
  }

  public static void injectUtils(AlarmView instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectDarkModeUseCase(AlarmView instance, DarkModeUseCase darkModeUseCase) {
    instance.darkModeUseCase = darkModeUseCase;
  }
}
