/*
 * Translates in both directions between the home state enum and its wire strings: "AWAY" for AWAY
 * and "PRESENT" for AT_HOME.
 */
package de.meldalio.networking.mappers;

import de.meldalio.networking.enums.HomeState;

public class HomeStateMapper {

    private static final String NETWORK_ENCODING_AWAY = "AWAY";
    private static final String NETWORK_ENCODING_AT_HOME = "PRESENT";

    public HomeState map(String homeState) {
        // Switching on a null string throws NullPointerException; any other unknown string throws
        // IllegalArgumentException.
        switch (homeState) {
            case NETWORK_ENCODING_AWAY:
                return HomeState.AWAY;
            case NETWORK_ENCODING_AT_HOME:
                return HomeState.AT_HOME;
            default:
                throw new IllegalArgumentException("unknown home state: " + homeState);
        }
    }

    public String map(HomeState homeState) {
        switch (homeState) {
            case AWAY:
                return NETWORK_ENCODING_AWAY;
            case AT_HOME:
                return NETWORK_ENCODING_AT_HOME;
            // Reached for any enum constant other than the two mapped ones.
            default:
                throw new IllegalArgumentException("unknown home state: " + homeState);
        }
    }
}
