package app.remote4;

import X7.d_2;
import X7.f_2;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public final class RemoteControlModule implements d_2<DeviceStateFactory> {
    public static DeviceStateFactory provideRemoteControl(final RemoteControlFactory factory) {
        // Passes the mapper through f_2.e before handing it out.
        return f_2.e(factory.createMapper());
    }
}
