/*
 * Dagger members injector that sets a VehicleDetailsFragment's presenter field from a provider;
 * the fragment calls it from onCreate before it uses the presenter.
 */
package de.meldalio.smarthomeb2c.remotecontrol.vehicle;

import dagger.MembersInjector;
import dagger.internal.Provider;

import contract.VehiclePresenter;

public final class VehicleDetailsFragmentMembersInjector implements MembersInjector<VehicleDetailsFragment> {
  private final Provider<VehiclePresenter> presenterProvider;

  public VehicleDetailsFragmentMembersInjector(Provider<VehiclePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VehicleDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the field cannot be made private without
   * changing this.
   */
  public static void injectPresenter(VehicleDetailsFragment instance, VehiclePresenter presenter) {
    instance.presenter = presenter;
  }
}
