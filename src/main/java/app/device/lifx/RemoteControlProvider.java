/*
 * Exposes the factory's result through a static provider method, which passes it through Dagger's
 * provides null check so that a null result throws rather than being handed out.
 */
package app.device.lifx;

import dagger.internal.Preconditions;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public final class RemoteControlProvider {

    public static DeviceStateFactory provide(final RemoteControlFactory factory) {
        return Preconditions.checkNotNullFromProvides(factory.create());
    }

}
