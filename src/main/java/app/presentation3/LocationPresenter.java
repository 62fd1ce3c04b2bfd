/*
 * Contract for the presenter behind the location screen: the view reports received fixes, search
 * text, chosen entries, map moves and location state, and asks the presenter to load the saved
 * location or address.
 */
package app.presentation3;

import android.location.Location;

import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface LocationPresenter extends ViewAttachable<LocationView> {
    void onLocationReceived(boolean startedFromNotification, Location location);

    void onSearchQueryChanged(String query);

    void onLocationSelected(BoxLocation location);

    void loadSavedLocation();

    void loadSavedAddress();

    void onCoordinatesChanged(double latitude, double longitude);

    void onLocationResolved(boolean isLocationReceived, Location location);
}
