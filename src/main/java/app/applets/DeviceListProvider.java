/*
 * Contract for any source that exposes the list of applet providers.
 */
package app.applets;

import java.util.List;

public interface DeviceListProvider {
    List<AppletProvider> getItems();
}
