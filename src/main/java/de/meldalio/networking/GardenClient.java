/*
 * Sends garden device commands, each as setDeviceValue for one uid through the inherited makeCall
 * with the reply ignored; the nested enums name the values used for the mower and for irrigation.
 */
package de.meldalio.networking;

import de.meldalio.networking.exceptions.BackendException;

import java.util.HashMap;
import java.util.Map;

class GardenClient extends BaseClient {

    GardenClient(MobileClient theClient) {
        super(theClient);
    }

    /**
     * Implementation is currently limited to start and stop.
     */
    void controlMower(final String theUid, final MowerValue theValue) throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("uid", theUid);
        parameters.put("command", "setDeviceValue");
        // The enum constant itself, not its name string, is placed in the map.
        parameters.put("value", theValue);
        makeCall(parameters, false);
    }

    /**
     * Implementation is currently limited to accept only numeric values for 'duration'.
     */
    void setIrrigation(final String theUid, final boolean theUseDuration, final Integer theDuration)
            throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        // A null duration adds nothing, so 30 gives the value CONFIGURED_DURATION,30 and null
        // gives CONFIGURED_DURATION alone.
        String duration = theDuration != null ? "," + theDuration : "";
        parameters.put("uid", theUid);
        parameters.put("command", "setDeviceValue");
        // When theUseDuration is false, STOP is sent and theDuration is ignored. The concatenation
        // writes the enum name as a string, while STOP goes in as the constant.
        parameters.put("value", theUseDuration ? IrrigationValue.CONFIGURED_DURATION + duration : IrrigationValue.STOP);

        makeCall(parameters, false);
    }

    enum MowerValue {
        START,
        STOP
    }

    /**
     * Only CONFIGURED_DURATION and STOP are used in this class.
     */
    enum IrrigationValue {
        CONFIGURED_DURATION,
        DEFAULT_DURATION,
        PAUSE_SCHEDULE,
        RESUME_SCHEDULE,
        STOP
    }
}
