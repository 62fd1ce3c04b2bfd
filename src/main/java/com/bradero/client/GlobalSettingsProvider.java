/*
 * Supplies one GlobalSettings for local connections and one for remote ones.
 */
package com.bradero.client;

public interface GlobalSettingsProvider {

	GlobalSettings getLocalConnectionSettings();
	
	GlobalSettings getRemoteConnectionSettings();
}
