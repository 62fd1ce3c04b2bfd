/*
 * Plain data holder that Gson fills from the JSON text of an "overlayState" event property, which
 * UpdateClimateControlFromEvent then copies onto a device model. The default GsonBuilder maps JSON
 * keys to these field names, so "setting", "termination", "mode", "fanSpeed", "power",
 * "temperature", "durationInSeconds", "type" and "celsius" are the keys read. Any key absent from
 * the JSON leaves its field at the Java default: null for objects and enums, 0 for the int and
 * float.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.eventing;

import de.meldalio.networking.beans.ClimateControlDevice;
import de.meldalio.networking.beans.ClimateControlDevice.FanSpeed;
import de.meldalio.networking.beans.ClimateControlDevice.OperationMode;
import de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice.AcState;

public class OverlayState {

    /**
     * Null when the JSON has no "setting" object; the updater checks for that before reading it.
     */
    private Setting setting;
    /**
     * Null when the JSON has no "termination" object; the updater only copies its type when it is
     * present.
     */
    private Termination termination;

    public Setting getSetting() {
        return setting;
    }


    public Termination getTermination() {
        return termination;
    }


    public void setSetting(Setting setting) {
        this.setting = setting;
    }


    public void setTermination(Termination termination) {
        this.termination = termination;
    }


    public static class Setting {
        private ClimateControlDevice.OperationMode mode;
        private FanSpeed fanSpeed;
        /**
         * Unlike mode and fan speed, this enum comes from the Android data model package, so the
         * updater compares it directly with AcState.ON.
         */
        private AcState power;
        private Temperature temperature;


        public OperationMode getMode() {
            return mode;
        }


        public FanSpeed getFanSpeed() {
            return fanSpeed;
        }


        public AcState getPower() {
            return power;
        }


        public Temperature getTemperature() {
            return temperature;
        }


        public void setFanSpeed(FanSpeed fanSpeed) {
            this.fanSpeed = fanSpeed;
        }


        public void setMode(OperationMode mode) {
            this.mode = mode;
        }


        public void setPower(AcState power) {
            this.power = power;
        }


        public void setTemperature(Temperature temperature) {
            this.temperature = temperature;
        }
    }


    public static class Termination {
        /**
         * Stays 0 when the key is absent, so 0 here cannot be told apart from a missing value.
         */
        private int durationInSeconds;
        private TerminationCondition type;


        public int getDurationInSeconds() {
            return durationInSeconds;
        }


        public TerminationCondition getType() {
            return type;
        }


        public void setDurationInSeconds(int durationInSeconds) {
            this.durationInSeconds = durationInSeconds;
        }


        public void setType(TerminationCondition type) {
            this.type = type;
        }
    }


    public static class Temperature {
        /**
         * A primitive, so it reads 0 when "celsius" is missing but the "temperature" object
         * exists.
         */
        private float celsius;


        public float getCelsius() {
            return celsius;
        }


        public void setCelsius(float celsius) {
            this.celsius = celsius;
        }
    }
}
