/*
 * Fills the bus and layoutConfiguration fields of a GenericMinutePickerFragment. create keeps one
 * provider for each. injectMembers fetches a value from each provider and passes it to a static
 * setter that writes the matching package-visible field. The setters can also be called directly
 * with ready values.
 */
package de.meldalio.smarthomeb2c.commons.view.durationPicker;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import javax.inject.Provider;

public final class GenericMinutePickerFragmentMembersInjector implements MembersInjector<GenericMinutePickerFragment> {
  public static MembersInjector<GenericMinutePickerFragment> create(Provider<Bus> busProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider) {
    return new GenericMinutePickerFragmentMembersInjector(busProvider, layoutConfigurationProvider);
  }

  @Override
  public void injectMembers(GenericMinutePickerFragment instance) {
    // The two assignments are independent. Each get() asks its provider again, so sharing of
    // instances depends on the provider's binding.
    injectBus(instance, busProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
  }

  public static  void injectBus(de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragment instance,
      Bus bus) {
    instance.bus = bus;
  }

  public static  void injectLayoutConfiguration(
      de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  private final Provider<Bus> busProvider;

  private final Provider<LayoutConfiguration> layoutConfigurationProvider;

  private GenericMinutePickerFragmentMembersInjector(Provider<Bus> busProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider) {
    this.busProvider = busProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
  }
}
