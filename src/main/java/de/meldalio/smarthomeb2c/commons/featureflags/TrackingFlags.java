/*
 * Tracking flag keys for an app token, a production switch and two logging switches.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface TrackingFlags {

	String ADJUST_APP_TOKEN = "tracking.adjust.token";
	String ADJUST_IS_PRODUCTION = "tracking.adjust.production";
	String ADJUST_LOGGING_ENABLED = "tracking.adjust.logging.enabled";
	String MOENGAGE_LOGGING_ENABLED = "tracking.moengage.logging.enabled";
}
