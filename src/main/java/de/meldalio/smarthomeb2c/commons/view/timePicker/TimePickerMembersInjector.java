/*
 * Dagger members injector that sets TimePicker's package-visible presenter field. injectMembers
 * asks the provider for a presenter on every call, so whether TimePicker instances share one
 * depends on how the provider is bound.
 */
package de.meldalio.smarthomeb2c.commons.view.timePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimePickerMembersInjector implements MembersInjector<TimePicker> {
  private final Provider<TimePickerPresenterImpl> presenterProvider;

  public TimePickerMembersInjector(Provider<TimePickerPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TimePicker instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TimePicker instance, TimePickerPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
