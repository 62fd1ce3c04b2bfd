/*
 * Listener told when a virtual button's remote configuration has changed.
 */
package app.remoteconfig;

import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;

public interface RemoteConfigListener {

	void onRemoteConfigUpdated(VirtualButton virtualButton);

}
