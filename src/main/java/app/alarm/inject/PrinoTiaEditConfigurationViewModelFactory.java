/*
 * Builds PrinoTiaEditViewModel instances for Dagger from three providers: a room device list
 * builder, the alarm system manager and a device UI helper. create wraps the providers, and get
 * pulls one value from each. get then passes them to newInstance, which calls the view-model
 * constructor with the arguments in that same order.
 */
package app.alarm.inject;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditViewModel;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;

import app.devicelist.RoomDeviceListBuilder;

import dagger.internal.Factory;

public final class PrinoTiaEditConfigurationViewModelFactory implements Factory<PrinoTiaEditViewModel> {
    private final Provider<AlarmSystemManager> alarmSystemManagerProvider;
    private final Provider<DeviceUiHelper> helperProvider;
    private final Provider<RoomDeviceListBuilder> repositoryProvider;

    /**
     * The first provider is stored as repositoryProvider and feeds the RoomDeviceListBuilder
     * argument; the other two keep their constructor order.
     */
    public PrinoTiaEditConfigurationViewModelFactory(Provider<RoomDeviceListBuilder> provider, Provider<AlarmSystemManager> provider2, Provider<DeviceUiHelper> provider3) {
        this.repositoryProvider = provider;
        this.alarmSystemManagerProvider = provider2;
        this.helperProvider = provider3;
    }

    public static PrinoTiaEditConfigurationViewModelFactory create(Provider<RoomDeviceListBuilder> provider, Provider<AlarmSystemManager> provider2, Provider<DeviceUiHelper> provider3) {
        return new PrinoTiaEditConfigurationViewModelFactory(provider, provider2, provider3);
    }

    public static PrinoTiaEditViewModel newInstance(RoomDeviceListBuilder roomDeviceListBuilder, AlarmSystemManager alarmSystemManager, DeviceUiHelper deviceUiHelper) {
        return new PrinoTiaEditViewModel(roomDeviceListBuilder, alarmSystemManager, deviceUiHelper);
    }

    @Override
    public PrinoTiaEditViewModel get() {
        // Each call asks every provider again and constructs a fresh view model, so no instance is
        // shared between calls.
        return newInstance(this.repositoryProvider.get(), this.alarmSystemManagerProvider.get(), this.helperProvider.get());
    }
}
