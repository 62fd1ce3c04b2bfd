/*
 * Groups the string constants that configuration properties and model numbers are compared
 * against. Interface fields are implicitly public static final, so the nested interfaces act only
 * as named groups.
 */
package com.garnelix.circle.client.data.models;

public interface ConfigPropertiesValues {
    Integer PIR_SENSITIVITY_MAX_VALUE = 100;

    interface PowerSourceValues {
        String BATTERY = "battery";
        String WIRED = "wired";
    }

    interface CameraMountValues {
        String BATTERY = "battery";
        String WIRED = "wired";
    }

    interface BatteryProfileValues {
        String WIRED = "wired";
        String DEFAULT = "default";
    }

    interface DecorativeMountValues {
        String EMPTY = "";
        String STANDARD = "standard";
        String WALL_PLUG = "wall-plug";
        String WINDOW = "window";
    }

    /**
     * Accessory.isComet and isModelAvailable compare against these.
     */
    interface ModelNumberValues {
        String COMET_MODEL = "V-R0008";
        String KRYPTO_MODEL = "A1533";
    }
}
