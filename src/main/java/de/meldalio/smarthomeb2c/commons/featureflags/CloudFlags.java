/*
 * Two cloud flag keys; the second key string lacks the Cloud prefix.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface CloudFlags {

	String LOGOUT_ENABLED = "Cloud.logout.enabled";
	String MAGENTA_CLOUD_MIGRATION_ENABLED = "newCloud.enabled";
}
