/*
 * Dagger members injector for SensorViewBinder. injectMembers takes a set of DeviceBinder
 * instances from the provider and writes it into the package-private bindings field, which
 * replaces the empty default.
 */
package app.ui.devices;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class SensorViewBinder_MembersInjector implements MembersInjector<SensorViewBinder> {
  private final Provider<Set<DeviceBinder<DisplayState>>> bindingsProvider;

  public SensorViewBinder_MembersInjector(Provider<Set<DeviceBinder<DisplayState>>> bindingsProvider) {
    this.bindingsProvider = bindingsProvider;
    }

  @Override
  public void injectMembers(SensorViewBinder instance) {
    injectBindings(instance, bindingsProvider.get());
    }

  public static void injectBindings(SensorViewBinder instance, Set<DeviceBinder<DisplayState>> bindings) {
    instance.bindings = bindings;
    }
}
