package de.meldalio.smarthomeb2c.remotecontrol;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.StringIds;

import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;

/**
 * The text and the icon that the state detail screens show for a sensor's state, the same ones
 * the device tiles show (SensorViewBinder, DoorBirdTriggerItem).
 */
public class DeviceStateResources {

    public int getMotionText(boolean motionDetected) {
        return motionDetected ? StringIds.situation_motion_detected : StringIds.situation_no_motion_detected;
    }

    public int getMotionIcon(boolean motionDetected) {
        return motionDetected ? DrawableIds.ic_motion_detected : DrawableIds.ic_no_motion;
    }

    public int getSmokeText(boolean smokeDetected) {
        return smokeDetected ? StringIds.situation_smoke_detected : StringIds.situation_no_smoke_detected;
    }

    public int getSmokeIcon(boolean smokeDetected) {
        return smokeDetected ? DrawableIds.ic_smoke_detected : DrawableIds.ic_no_smoke;
    }

    public int getWindowContactText(boolean open) {
        return open ? StringIds.situation_windows_open : StringIds.situation_windows_closed;
    }

    public int getWindowContactIcon(boolean open) {
        return open ? DrawableIds.ic_window_open : DrawableIds.ic_window_closed;
    }

    /** A state not yet known reads as dry, as on the tile of a device that is unavailable. */
    public int getWaterText(WaterDetectorState.WaterDetectorValue state) {
        if (state == null) {
            return StringIds.situation_water_level_dry;
        }
        switch (state) {
            case WET:
                return StringIds.situation_water_level_wet;
            case HUMID:
                return StringIds.state_water_level_humid;
            case FROST:
                return StringIds.situation_water_level_frost;
            default:
                return StringIds.situation_water_level_dry;
        }
    }

    public int getWaterIcon(WaterDetectorState.WaterDetectorValue state) {
        if (state == null) {
            return DrawableIds.ic_water_dry;
        }
        switch (state) {
            case WET:
                return DrawableIds.ic_water_wet;
            case HUMID:
                return DrawableIds.ic_water_humid;
            case FROST:
                return DrawableIds.ic_water_frost;
            default:
                return DrawableIds.ic_water_dry;
        }
    }

    /** Only the exact value "DOORBELL" is the doorbell; any other trigger is the generic one. */
    public Integer getDoorBirdText(String triggerValue) {
        return "DOORBELL".equals(triggerValue) ? StringIds.doorBirdDoorbell : StringIds.doorBirdTrigger;
    }

    public int getDoorBirdIcon(String triggerValue) {
        return "DOORBELL".equals(triggerValue) ? DrawableIds.doorBirdDoorbell : DrawableIds.doorBirdTrigger;
    }

    /** "alarm" and "warning" (in any case) pick those states; any other value is idle. */
    public Integer getCarbonMonoxideText(String value) {
        if ("alarm".equalsIgnoreCase(value)) {
            return ResourceIds2.carbon_monoxide_alarm;
        }
        return "warning".equalsIgnoreCase(value) ? ResourceIds2.carbon_monoxide_warning : ResourceIds2.carbon_monoxide_idle;
    }

    public int getCarbonMonoxideIcon(String value) {
        if ("alarm".equalsIgnoreCase(value)) {
            return DrawableIds.carbon_monoxide_alarm;
        }
        return "warning".equalsIgnoreCase(value) ? DrawableIds.carbon_monoxide_warning : DrawableIds.carbon_monoxide_idle;
    }
}
