/*
 * Error raised when a plugin reply's state is not "ok".
 */
package de.meldalio.smarthome.gwcomm.bundle;

public class B2CPluginException extends Exception {

    B2CPluginException(String message) {
        super(message);
    }
}
