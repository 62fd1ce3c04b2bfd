/*
 * Writes the picker's package-private presenter field directly, with no null check.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class DurationPickerMembersInjector {
  @InjectedFieldSignature("de.meldalio.smarthomeb2c.automations.actions.duration.DurationPicker.presenter")
  public static void injectPresenter(DurationPicker instance, DurationPickerContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
