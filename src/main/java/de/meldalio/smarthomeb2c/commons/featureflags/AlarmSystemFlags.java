/*
 * Holds two alarm-system flag key strings; the private constructor keeps the class from being
 * instantiated.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public final class AlarmSystemFlags {

	public static final String SMS_CONTACTS = "AlarmSystem.sms_contacts";
	public static final String SETTINGS_ENABLED = "AlarmSystem.settings.enabled";

	private AlarmSystemFlags() {

		// no op
	}

}
