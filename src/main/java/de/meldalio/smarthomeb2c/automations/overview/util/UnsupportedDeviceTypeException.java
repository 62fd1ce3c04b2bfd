/*
 * Checked exception whose only constructor passes a message and a cause straight to Exception.
 */
package de.meldalio.smarthomeb2c.automations.overview.util;

public class UnsupportedDeviceTypeException extends Exception{
    public UnsupportedDeviceTypeException(String string, Throwable throwable) {
        super(string,throwable);
    }
}
