/*
 * Dagger factory that builds a PrinoTiaStatusReporter from three providers. create wraps the
 * providers; get resolves each provider at call time and passes the results to newInstance, which
 * calls the constructor. newInstance can also be called directly with ready-made objects.
 */
package de.meldalio.smarthomeb2c.commons.util;

import app.analytics2.UserPropertyRecorder;
import app.devicemenu.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite its name, this factory produces PrinoTiaStatusReporter instances.
 */
public final class ComponentFactory implements Factory<PrinoTiaStatusReporter> {
    /**
     * Providers, not instances, so each get() asks them again and may pick up different objects
     * depending on their scope.
     */
    private final Provider<MoEngageTracker> moEngageTracker;
    private final Provider<DeviceRepository> deviceRepository;
    private final Provider<UserPropertyRecorder> userPropertyRecorder;

    public ComponentFactory(Provider<MoEngageTracker> moEngageTracker, Provider<DeviceRepository> deviceRepository,
                            Provider<UserPropertyRecorder> userPropertyRecorder) {
        this.moEngageTracker = moEngageTracker;
        this.deviceRepository = deviceRepository;
        this.userPropertyRecorder = userPropertyRecorder;
    }

    public static ComponentFactory create(Provider<MoEngageTracker> moEngageTracker, Provider<DeviceRepository> deviceRepository,
                                          Provider<UserPropertyRecorder> userPropertyRecorder) {
        return new ComponentFactory(moEngageTracker, deviceRepository, userPropertyRecorder);
    }

    public static PrinoTiaStatusReporter newInstance(MoEngageTracker moEngageTracker, DeviceRepository deviceRepository,
                                                      UserPropertyRecorder userPropertyRecorder) {
        return new PrinoTiaStatusReporter(moEngageTracker, deviceRepository, userPropertyRecorder);
    }

    @Override
    public PrinoTiaStatusReporter get() {
        // Arguments are taken from the providers in constructor order: tracker, device repository,
        // then property recorder.
        return newInstance(moEngageTracker.get(), deviceRepository.get(), userPropertyRecorder.get());
    }
}
