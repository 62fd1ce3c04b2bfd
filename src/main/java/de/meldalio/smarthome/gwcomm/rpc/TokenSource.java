/*
 * Supplies the bearer token for each call; any exception it throws becomes that call's error.
 */
package de.meldalio.smarthome.gwcomm.rpc;

public interface TokenSource {
    String getCurrentToken() throws Exception;
}
