/*
 * Checked exception for failed REST calls; its constructors are package-private, so only this
 * package creates it.
 */
package de.meldalio.smarthome.gwcomm.rest;

public class BraderoRESTException extends Exception {
    BraderoRESTException(String message) {
        super(message);
    }

    BraderoRESTException(String message, Throwable cause) {
        super(message, cause);
    }
}
