/*
 * Presenter contract for a single plug screen: load the plug by uuid, switch it on or off, and
 * stop listening for updates.
 */
package app.plug;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface PlugStatePresenter extends ViewAttachable<PlugStateView> {

    void loadPlug(String uuid);

    void setPlugState(boolean on);

    void unregister();
}
