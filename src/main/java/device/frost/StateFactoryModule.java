/*
 * Exposes the DeviceStateFactory that StateFactoryProvider creates, and rejects a null result
 * through Dagger's provides-method null check.
 */
package device.frost;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

import dagger.internal.Preconditions;

/**
 * Factory providing the Frost State Factory.
 */
public final class StateFactoryModule {


    public static DeviceStateFactory provideStateFactory(StateFactoryProvider stateFactoryProvider) {
        return Preconditions.checkNotNullFromProvides(stateFactoryProvider.createStateFactory());
    }
}
