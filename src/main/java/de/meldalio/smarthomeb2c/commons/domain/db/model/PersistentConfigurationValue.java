/*
 * Generic configuration record: a name, a ConfigType that says what the entry configures, and up
 * to four string values whose meaning depends on that type. toString prints every field, with the
 * second to fourth values labelled value2 to value4.
 */
package de.meldalio.smarthomeb2c.commons.domain.db.model;

import app.device.model.DeviceBase;

public class PersistentConfigurationValue extends DeviceBase {

    private String value;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String name;
    private ConfigType configType;

    public String getName() {
        return name;
    }

    public ConfigType getConfigType() {
        return configType;
    }

    public String getValue() {
        return value;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public String getFourthValue() {
        return fourthValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setConfigType(ConfigType configType) {
        this.configType = configType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    public void setFourthValue(String fourthValue) {
        this.fourthValue = fourthValue;
    }

    public enum ConfigType {
        DEFAULT_TEMP_TYPE,
        BOX_LOCATION,
        LAST_COLOR,
        REMOTE_DEVICE_CHILD_UUID,
        CONTACT_NUMBER,
        WARNING_ROOM_ID,
        SUNRISE_SUNSET,
        LAST_COLOR_TEMPERATURE;

        /**
         * Maps a number to the constant at that position in declaration order, e.g. 0 gives
         * DEFAULT_TEMP_TYPE and 7 gives LAST_COLOR_TEMPERATURE. A negative number, or one of 8 or
         * more, throws ArrayIndexOutOfBoundsException. Reordering or inserting constants changes
         * what every stored number decodes to.
         */
        public static ConfigType valueOf(int value) {
            ConfigType[] configTypes = ConfigType.class.getEnumConstants();

            return configTypes[value];
        }
    }

    @Override
    public String toString() {
        return "PersistentConfigurationValue{" +
                "value='" + value + '\'' +
                ", value2='" + secondValue + '\'' +
                ", value3='" + thirdValue + '\'' +
                ", value4='" + fourthValue + '\'' +
                ", name='" + name + '\'' +
                ", type=" + configType +
                '}';
    }
}
