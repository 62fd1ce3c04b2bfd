/*
 * Turns wind and gust sensor devices into DisplayState objects for the UI. bind accepts only
 * AbstractTalveRa devices of type WIND_SENSOR or GUST_SENSOR and returns null for anything else.
 * TalveRaState computes its icon and state text once, in its constructor, from the device's
 * connection state, wind level and wind direction.
 */
package app.sensor;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.ui.devices.DeviceBinder;
import app.ui.devices.DisplayState;
import app.talvera.AbstractTalveRa;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class SensorBinder implements DeviceBinder<DisplayState> {
    private final SentryHelper sentryHelper;
    private final Utils utils;

    public SensorBinder(SentryHelper sentryHelper, Utils utils) {
        this.sentryHelper = sentryHelper;
        this.utils = utils;
    }

    /**
     * Returns null for other device classes and for any other type, so callers need another binder
     * or a null check.
     */
    @Override
    public DisplayState bind(@NonNull DeviceModel device, Context context) {
        if (device instanceof AbstractTalveRa talveRa) {
            switch (device.getType()) {
                case WIND_SENSOR:
                case GUST_SENSOR:
                    return new TalveRaState(talveRa, context, sentryHelper, utils);

            }
        }
        return null;
    }

    /**
     * A snapshot: the text and icon reflect the device as it was at construction, and a device
     * update requires a new binding.
     */
    private static class TalveRaState implements DisplayState {

        private final AbstractTalveRa device;
        private final Context context;
        private SentryHelper sentryHelper;
        private final Utils utils;
        private int icon;
        /**
         * -1 marks a wind level that could not be parsed; resolveIcon then falls through to the
         * lowest icon.
         */
        private int windSpeed = -1;
        private StringBuilder stateBuilder = new StringBuilder();


        @Override
        public int getContentDescription() {
            if (device.getType() == DeviceType.WIND_SENSOR) {
                return ResourceIds2.t9;
            }
            return ResourceIds2.T8;
        }

        @Override
        public int getDefaultStateText() {
            if (device.getType() == DeviceType.WIND_SENSOR) {
                return ResourceIds2.s9;
            }
            return ResourceIds2.S8;
        }

        @Override
        public int getIcon() {
            return icon;
        }

        @Override
        public String getStateText() {
            return stateBuilder.toString();
        }

        private TalveRaState(AbstractTalveRa device, Context context, SentryHelper sentryHelper, Utils utils) {
            this.device = device;
            this.context = context;
            this.sentryHelper = sentryHelper;
            this.utils = utils;
            updateState();
        }

        /**
         * Wind thresholds: 39 to 61 gives i1, 62 or above gives j1, and anything lower, including
         * -1, gives h1. Gust sensors always get j1.
         */
        private int resolveIcon() {
            if (device.getType() == DeviceType.WIND_SENSOR) {
                if (windSpeed >= 39 && windSpeed <= 61)
                    return DrawableIds.i1;
                else if (windSpeed >= 62)
                    return DrawableIds.j1;
                else
                    return DrawableIds.h1;
            } else
                // gust sensor
                return DrawableIds.j1;
        }

        /**
         * Appends to stateBuilder, so this must run only once per instance; the constructor is its
         * only caller.
         */
        private void updateState() {
            if (device.isDeviceConnected()) {
                String rawWindLevel = device.getWindLevel();
                String rawWindDirection = device.getWindDirection();
                try {
                    // Rounds to the nearest whole value: for example, "38.6" becomes 39, which
                    // selects icon i1. Null or non-numeric text throws, and the text shows "--".
                    windSpeed = Math.round(Float.parseFloat(rawWindLevel));
                    stateBuilder.append(windSpeed);
                } catch (Exception e) {
                    stateBuilder.append("--");
                }
                // The resource string ResourceIds2.nn always follows the number or "--", even when
                // parsing failed.
                stateBuilder.append(" ").append(context.getString(ResourceIds2.nn));

                String directionText = utils.getDeviceUiHelper().getWindDirectionLabel(rawWindDirection);

                // The direction is appended after " |" only when the helper returns a non-empty
                // label.
                if (!TextUtils.isEmpty(directionText)) {
                    stateBuilder.append(" |").append(directionText);
                }
                icon = resolveIcon();
            } else {
                icon = DrawableIds.h1;
                stateBuilder.append(context.getString(ResourceIds2.D8));
            }
        }

    }
}
