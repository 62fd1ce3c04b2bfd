/*
 * Adds to Expression a homeState value limited to PRESENT or AWAY, which Gson writes and reads
 * under that field name.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Expression on whether the household is present or away.
 */
public class HomeStateExpression extends Expression {

    public enum HomeStateEnum {
        PRESENT("PRESENT"),
        AWAY("AWAY");

        private final String value;

        HomeStateEnum(String value) {
            this.value = value;
        }

        /**
         * Matches the exact wire text, case-sensitive; "away" or null throws
         * IllegalArgumentException rather than returning null.
         */
        public static HomeStateEnum fromValue(String value) {
            for (HomeStateEnum b : HomeStateEnum.values()) {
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
            // Prints the wire text, which for both constants equals the constant name.
            return String.valueOf(value);
        }
    }

    @SerializedName("homeState")
    private HomeStateEnum homeState;

    public HomeStateEnum getHomeState() {
        return homeState;
    }

    public void setHomeState(HomeStateEnum homeState) {
        this.homeState = homeState;
    }
}
