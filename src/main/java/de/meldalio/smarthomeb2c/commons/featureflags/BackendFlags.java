/*
 * Holds one flag key string for the backend environment.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface BackendFlags {

	String ENVIRONMENT = "Backend.environment";

}
