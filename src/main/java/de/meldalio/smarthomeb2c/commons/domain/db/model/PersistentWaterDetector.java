/*
 * Water sensor model that stores one raw state string, written with setValue and read with
 * getValue3. WaterDetectorState gives the three levels as floats.
 */
package de.meldalio.smarthomeb2c.commons.domain.db.model;

import app.device.model.SmartDevice;

public class PersistentWaterDetector extends SmartDevice {

    private String detectorState;

    @Override
    public String getValue3() {
        return detectorState;
    }

    @Override
    public void setValue(String detectorState) {
        this.detectorState = detectorState;
    }

    public enum WaterDetectorState {
        DRY(1.f),
        HUMID(2.f),
        WET(3.f);

        private final float state;

        WaterDetectorState(float waterDetectorState) {
            state = waterDetectorState;
        }

        public float getValue() {
            return state;
        }

        /**
         * Returns the float as text rather than the constant name, e.g. WET prints "3.0".
         */
        @Override
        public String toString(){
            return String.valueOf(state);
        }
    }
}
