package app.remote4;

import dagger.internal.Preconditions;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public final class RemoteControlModule {
    public static DeviceStateFactory provideRemoteControl(final RemoteControlFactory factory) {
        // Passes the mapper through Preconditions.checkNotNullFromProvides before handing it out.
        return Preconditions.checkNotNullFromProvides(factory.createMapper());
    }
}
