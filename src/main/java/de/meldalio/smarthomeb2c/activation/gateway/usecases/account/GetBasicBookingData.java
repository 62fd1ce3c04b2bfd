/*
 * Supplies the booking service URL and credentials, choosing production or staging values once,
 * when constructed.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import app.resources.ResourceIds2;
import app.resources.StringResources;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.BraderoProperties;

public class GetBasicBookingData {
    private final static String BASIC_BOOKING_STAGING_URL = "https://basic-booking-staging.example";
    private final static String BASIC_BOOKING_STAGING_USER = "secure";
    private final static String BASIC_BOOKING_STAGING_PASSWORD = "<staging-password>";

    private final StringResources stringsHelper;
    private final boolean isProduction;

    GetBasicBookingData(FeatureFlags featureFlags,
                        StringResources stringsHelper) {
        this.stringsHelper = stringsHelper;
        // Counts as production only when the "Backend.environment" flag equals the PROD name
        // exactly; any other value, including null, selects staging.
        this.isProduction = BraderoProperties.Environment.PROD.toString().equals(featureFlags.getString("Backend.environment"));
    }

    /**
     * Production has no username or password, so both getters return null there, while staging
     * returns fixed constants.
     */
    public String getPassword() {
        return isProduction ? null : BASIC_BOOKING_STAGING_PASSWORD;
    }

    public String getUrl() {
        // In production the URL is read from string resources on every call.
        return isProduction ? stringsHelper.getString(ResourceIds2.basic_booking_url) : BASIC_BOOKING_STAGING_URL;
    }

    public String getUsername() {
        return isProduction ? null : BASIC_BOOKING_STAGING_USER;
    }

}
