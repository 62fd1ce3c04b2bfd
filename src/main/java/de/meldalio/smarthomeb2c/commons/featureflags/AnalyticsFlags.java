/*
 * Analytics flag key strings gathered in an interface, where each field is implicitly public,
 * static and final, so implementing classes inherit them as constants.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface AnalyticsFlags {

	String MO_ENGAGE_ENABLED = "analytics.moengage.enabled";
	String MO_ENGAGE_APP_ID = "analytics.moengage.appid";
	String MARKETING_TOOLS_ENABLED = "analytics.marketing.tools.enabled";
	String COUNTLY_APP_KEY = "analytics.countly.app.key";
	String COUNTLY_ENABLED = "analytics.countly.enabled";
	String COUNTLY_PERCENTAGE = "analytics.countly.percentage";
}
