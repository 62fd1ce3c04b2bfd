package app.favorites2;

import app.analytics.BaseMetricsTracker;
import app.analytics.EventTracker;
import app.analytics.EventTracker.EventMeta;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks what is done with the devices and scenes of a favorites folder: scenes switched on or
 * off, devices removed, device settings opened and device updates.
 */
@Singleton
public class DeviceControlHelper extends BaseMetricsTracker {

    @Inject
    public DeviceControlHelper(EventTracker metrics) {
        super(metrics);
    }

    @Override
    public String getEventPrefix() {
        return "favorites";
    }

    public void onSceneStateChange(boolean isActive) {
        trackEventWithMeta("scene_click", new EventMeta("active", String.valueOf(isActive)));
    }

    public void onDeviceRemove(String deviceType) {
        trackEventWithMeta("device_remove", new EventMeta("type", deviceType));
    }

    public void onDeviceSettings(String deviceType) {
        trackEventWithMeta("device_settings", new EventMeta("type", deviceType));
    }

    public void onDeviceUpdated() {
        trackEvent("device_update");
    }
}
