/*
 * Assigns the fragment's injected Utils field directly through the static injectUtils; the generic
 * injectMembers throws UnsupportedOperationException instead of injecting.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.annouciator;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AlarmWizardAnnounciatorFragmentMembersInjector implements MembersInjector<AlarmWizardAnnounciatorFragment> {
  @Override
  public void injectMembers(AlarmWizardAnnounciatorFragment instance) {
    // The members are injected through the static method below
    throw new UnsupportedOperationException();
  }

  public static void injectUtils(AlarmWizardAnnounciatorFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
