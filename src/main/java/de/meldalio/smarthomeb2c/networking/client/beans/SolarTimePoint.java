/*
 * Extends TimePoint with a choice of SUNRISE or SUNSET under the JSON key time, plus an offset
 * kept as an unparsed string under offset.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Sunrise or sunset, shifted by an offset.
 */
public class SolarTimePoint extends TimePoint {

    public enum TimeEnum {
        SUNRISE("SUNRISE"),
        SUNSET("SUNSET");

        private final String value;

        TimeEnum(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match on the wire text; unknown text or null throws
         * IllegalArgumentException.
         */
        public static TimeEnum fromValue(String value) {
            for (TimeEnum b : TimeEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Shares the key "time" with AbsoluteTimePoint, but here it holds an enum instead of clock
     * text, so the subclass chosen decides how the same key is read.
     */
    @SerializedName("time")
    private TimeEnum time;
    @SerializedName("offset")
    private String offset;

    public TimeEnum getTime() {
        return time;
    }

    public void setTime(TimeEnum time) {
        this.time = time;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
