/*
 * Callback through which a configured remote command is handed back to whoever asked for it.
 */
package app.remoteconfig;

public interface RemoteConfigCallback {

	void onCommandReceived(RemoteConfigCommand remoteConfigCommand);

}
