/*
 * Carbon monoxide sensor model that holds one raw alarm string, written with setValue and read
 * with getValue3. Values maps that string to an alarm level.
 */
package de.meldalio.smarthomeb2c.commons.domain.db.model;

import app.device.model.SmartDevice;

public class PersistentCarbonMonoxideSensor extends SmartDevice {
    private String value;

    @Override
    public String getValue3() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    public enum Values {
        NO_ALARM("no_alarm"),
        WARNING("warning"),
        EMERGENCY("emergency");

        private String value;

        Values(String value) {
            this.value = value;
        }

        /**
         * Matches "no_alarm" and "warning" ignoring case; any other string, including null, yields
         * EMERGENCY. For example "Warning" gives WARNING and "foo" gives EMERGENCY.
         */
        public static Values fromString(String value) {
            if (NO_ALARM.getValue().equalsIgnoreCase(value)) {
                return NO_ALARM;
            }

            if (WARNING.getValue().equalsIgnoreCase(value)) {
                return WARNING;
            }

            return EMERGENCY;
        }

        public String getValue() {
            return value;
        }

    }
}
