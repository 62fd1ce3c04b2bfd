/*
 * Dagger-style factory for IrrigationDeviceUpdater: get() asks the provider for a Bus on each call
 * and returns a new updater, while newInstance builds one from a Bus given directly.
 */
package app.device.update;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class IrrigationDeviceUpdaterFactory implements Factory<IrrigationDeviceUpdater> {

    private final Provider<Bus> busProvider;

    public IrrigationDeviceUpdaterFactory(final Provider<Bus> busProvider) {
        this.busProvider = busProvider;
    }

    public static IrrigationDeviceUpdaterFactory create(final Provider<Bus> busProvider) {
        return new IrrigationDeviceUpdaterFactory(busProvider);
    }

    public static IrrigationDeviceUpdater newInstance(final Bus bus) {
        return new IrrigationDeviceUpdater(bus);
    }

    @Override
    public IrrigationDeviceUpdater get() {
        return newInstance(busProvider.get());
    }
}
