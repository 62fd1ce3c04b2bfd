/*
 * Callback pair: situation timespans finished loading, and a heating profile toggled with its
 * active flag.
 */
package app.listeners2;

import app.heating.data.HeatingProfile2;
import app.situation.SituationTimespan;

import java.util.List;

public interface DeviceListener {

    void onDevicesLoaded(List<SituationTimespan> timespans);

    void onDeviceToggled(HeatingProfile2 profile, boolean isActive);
}
