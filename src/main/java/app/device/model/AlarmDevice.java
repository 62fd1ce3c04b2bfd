/*
 * Device whose value is a raw alarm string, stored by setValue and returned unchanged by
 * getValue3; the nested AlarmLevel enum maps such strings to three levels.
 */
package app.device.model;

public class AlarmDevice extends SmartDevice {

    private String value;

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue3() {
        return value;
    }

    public static enum AlarmLevel {
        NO_ALARM("no_alarm"),WARNING("warning"),EMERGENCY("emergency");

        private String value;


        AlarmLevel(String value) {
            this.value = value;
        }

        /**
         * Matches case-insensitively against "no_alarm" and "warning". Any other input, including
         * null or an unknown string, yields EMERGENCY; for example, "Warning" gives WARNING and
         * "off" gives EMERGENCY.
         */
        public static AlarmLevel fromString(String value) {
            if(NO_ALARM.getValue().equalsIgnoreCase(value)) {
                return NO_ALARM;
            } else if(WARNING.getValue().equalsIgnoreCase(value)) {
                return WARNING;
            } else {
                return EMERGENCY;
            }
        }

        public String getValue() {
            return value;
        }
    }


}
