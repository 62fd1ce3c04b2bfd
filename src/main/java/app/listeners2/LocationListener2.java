/*
 * Callback that receives a selected BoxLocation.
 */
package app.listeners2;

import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;

public interface LocationListener2 {

    void onLocationSelected(BoxLocation location);
}
