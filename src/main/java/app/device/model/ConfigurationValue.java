/*
 * Named configuration entry for a device, with up to four string values and a ConfigType tag.
 * Plain setters and getters hold the state. toString renders all six fields, and
 * ConfigType.valueOf(int) turns a stored position back into a tag.
 */
package app.device.model;

/**
 * <p>
 * A named configuration setting of a device, holding up to four values
 * and a type.
 */

public class ConfigurationValue extends DeviceBase {

    private String value;

    private String secondValue;

    private String thirdValue;

    private String fourthValue;

    private String name;

    private ConfigType type;

    public String getName() {
        return name;
    }

    public ConfigType getType() {
        return type;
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

    public void setType(ConfigType type) {
        this.type = type;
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

    @Override
    public String toString() {
        // Labels the second to fourth values as value2 to value4; null fields print as the text
        // null.
        return "PersistentConfigurationValue{" +
                "value='" + value + '\'' +
                ", value2='" + secondValue + '\'' +
                ", value3='" + thirdValue + '\'' +
                ", value4='" + fourthValue + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                '}';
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
         * Maps a position to its constant by indexing the declaration order, so reordering or
         * inserting constants changes what stored numbers mean. For example, 0 gives
         * DEFAULT_TEMP_TYPE and 7 gives LAST_COLOR_TEMPERATURE, while a negative index or one
         * above 7 throws ArrayIndexOutOfBoundsException.
         */
        public static ConfigType valueOf(int type) {
            return ConfigType.class.getEnumConstants()[type];
        }

    }
}
