/*
 * Three TPNS flag keys: app key, server and print intent.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface TPNSFlags {

	String APP_KEY = "TPNS.appkey";
    String SERVER = "TPNS.server";
    String PRINT_INTENT = "TPNS.print_intent";
}
