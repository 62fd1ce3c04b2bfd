/*
 * Holds one flag key string for enabling a login option.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface TelekomLoginFlags {

    String TELEKOM_LOGIN_ENABLED = "TelekomLogin.enabled";
}
