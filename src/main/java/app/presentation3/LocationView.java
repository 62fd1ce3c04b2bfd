/*
 * Display operations the location presenter calls: address text, map position, a list of choices,
 * the no-result and no-saved states, location on and off, ending the loading state, and edit mode.
 */
package app.presentation3;

import com.google.android.gms.maps.model.LatLng;

import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

public interface LocationView extends MvpView {
    void showAddressText(String address);

    void showLocationOn();

    void showFormattedAddress(String address);

    void showMapPosition(LatLng position);

    void showNoResults();

    void showNoSavedLocation();

    void hideLoading();

    void showLocationChoices(List<BoxLocation> locations);

    void showEditableAddress();

    void showLocationOff();
}
