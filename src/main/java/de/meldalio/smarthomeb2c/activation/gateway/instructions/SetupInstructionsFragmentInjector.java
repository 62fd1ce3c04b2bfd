/*
 * Dagger members injector that sets the ActivationTracker field named presenter on a
 * SetupInstructionsFragment, calling get() on the provider at each injection.
 */
package de.meldalio.smarthomeb2c.activation.gateway.instructions;

import analytics.tracking.ActivationTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupInstructionsFragmentInjector implements MembersInjector<SetupInstructionsFragment> {
  private final Provider<ActivationTracker> presenterProvider;

  public SetupInstructionsFragmentInjector(Provider<ActivationTracker> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SetupInstructionsFragment instance) {
    // Must run before onViewCreated, which calls trackInstructions on the tracker right away.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SetupInstructionsFragment instance, ActivationTracker presenter) {
    instance.presenter = presenter;
  }
}
