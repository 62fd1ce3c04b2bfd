/*
 * Turns location input into a saved box location and drives a LocationView with the result.
 * Coordinates from a fix or a map move go through reverse geocoding, and search text goes through
 * forward geocoding. Both lookups run on the io scheduler via subscribeAddresses and come back on
 * the main thread in showGeocodeResults. That method saves a single match or offers several
 * matches for the user to pick. Saving hands the location to configManager, sets a preference flag
 * and shows a formatted address line, and every subscription is collected in the inherited
 * compositeDisposable.
 */
package app.presentation3;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationPresenterImpl extends RxPresenter<LocationView> implements LocationPresenter {
    private final StringUtils stringUtils;
    private final SentryHelper sentryHelper;
    private final BoxConfigurationManager configManager;
    private final PreferencesProvider preferences;
    private final Geocoder geocoder;

    LocationPresenterImpl(RxUtils rxUtils,
                          StringUtils stringUtils,
                          SentryHelper sentryHelper,
                          BoxConfigurationManager configManager,
                          PreferencesProvider preferences,
                          Context context) {
        super(rxUtils);

        this.stringUtils = stringUtils;
        this.sentryHelper = sentryHelper;
        this.configManager = configManager;
        this.preferences = preferences;

        // A single Geocoder serves every lookup; since no Locale is passed, it uses the device's
        // default locale.
        geocoder = new Geocoder(context);
    }

    private Observable<List<Address>> reverseGeocode(double latitude, double longitude) {
        // fromCallable defers the blocking Geocoder call until subscription, so it runs on the
        // scheduler chosen in subscribeAddresses rather than on the caller's thread; an exception
        // thrown inside becomes an error event.
        return Observable.fromCallable(() -> fetchAddresses(latitude, longitude));

    }

    private Observable<List<Address>> forwardGeocode(String query) {
        return Observable.fromCallable(() -> fetchAddressesByName(query));
    }

    /**
     * Runs on the main thread. An empty list shows the no-results state. Exactly one location is
     * saved, shown on the map and ends the loading state. More than one is handed to the view as
     * choices, and saving then waits for onLocationSelected.
     */
    private void showGeocodeResults(List<Address> addresses) {
        if (addresses.isEmpty()) {
            view().showNoResults();
        } else {
            List<BoxLocation> locations = toBoxLocations(addresses);

            if (1 == locations.size()) {
                BoxLocation location = locations.get(0);
                saveLocation(location);
                view().showMapPosition(location.getPosition());
                view().hideLoading();
            } else {
                view().showLocationChoices(locations);
            }
        }
    }

    private List<Address> fetchAddresses(double x, double y) throws Exception {
        // Asks the Geocoder for at most one result; an empty list means nothing matched the
        // coordinates.
        return geocoder.getFromLocation(x, y, 1 /* took first results only */);
    }

    private List<Address> fetchAddressesByName(String query) throws Exception {
        return geocoder.getFromLocationName(query, 1 /* took first results only */);
    }

    /**
     * Overwrites each returned address's latitude and longitude with the coordinates that were
     * queried, so the map shows the exact requested point; for example, a query at 52.52, 13.40
     * keeps exactly those values rather than the geocoded ones.
     */
    private static void applyCoordinates(double x, double y, List<Address> addresses) throws Exception {
        // there should be only one / most relevant result
        for (Address address : addresses) {
            address.setLatitude(x);
            address.setLongitude(y);
        }
    }

    private List<BoxLocation> toBoxLocations(List<Address> addresses) {
        // Presized to the input count; the output has one BoxLocation per Address, in the same
        // order.
        List<BoxLocation> locations = new ArrayList<>(addresses.size());
        for (Address address : addresses) {
            BoxLocation location = new BoxLocation();
            // Each BoxLocation field takes the Address getter written beside it; saveLocation
            // later reads region, country, zip code, name and city from these fields to build the
            // address line.
            location.setName(address.getLocality());
            location.setCity(address.getCountryName());
            location.setPosition(new LatLng(address.getLatitude(), address.getLongitude()));
            location.setZipCode(address.getPostalCode());
            location.setStreet(address.getAdminArea());
            location.setRegion(address.getThoroughfare());
            location.setCountry(address.getSubThoroughfare());
            locations.add(location);
        }
        return locations;
    }

    /**
     * Replaces null with an empty string, so String.format never prints the word null in the
     * address line.
     */
    private String orEmpty(String s) {
        return null != s ? s : "";
    }

    private void subscribeAddresses(Observable<List<Address>> addresses) {
        // The lookup runs on Schedulers.io and results arrive on the Android main thread, where
        // view calls may touch the UI. Errors go to sentryHelper.captureException instead of the
        // view. The disposable joins compositeDisposable along with the presenter's other
        // subscriptions.
        compositeDisposable.add(addresses
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGeocodeResults, sentryHelper::captureException));
    }

    private void saveLocation(BoxLocation location) {
        // The pattern yields "region country, zip name, city": region R, country C, zip Z, name N
        // and city Y give "R C, Z N, Y". If every part is null, the line is made of only spaces
        // and commas.
        String formattedAddress = String.format(Locale.getDefault(), "%s %s, %s %s, %s",
                orEmpty(location.getRegion()), orEmpty(location.getCountry()),
                orEmpty(location.getZipCode()), orEmpty(location.getName()),
                orEmpty(location.getCity()));

        // configManager.saveLocation returns a Disposable, which is tracked in compositeDisposable
        // like the geocoding subscriptions.
        compositeDisposable.add(configManager.saveLocation(location));
        // Sets pref_has_location_changed to true on every save, whether it came from a single
        // geocoding match or from a choice the user made.
        preferences.putBoolean("pref_has_location_changed", true);

        view().showFormattedAddress(formattedAddress);
    }

    private void resolveCoordinates(double x, double y) {
        // doOnNext runs on the io thread before delivery, so the queried coordinates are already
        // in place when showGeocodeResults builds BoxLocations from the list.
        subscribeAddresses(reverseGeocode(x, y).doOnNext(list -> applyCoordinates(x, y, list)));
    }

    private void resolveQuery(String query) {
        // Each query change starts a separate forward lookup, which is added alongside any lookups
        // still pending.
        subscribeAddresses(forwardGeocode(query));
    }

    @Override
    public void onLocationReceived(boolean startedFromNotification, Location location) {
        // Shows the stored name first, so the screen has an address even when no new lookup
        // follows.
        if (!stringUtils.isEmpty(configManager.getStoredLocationName())) {
            view().showFormattedAddress(configManager.getStoredLocationName());
        }
        // Only a start from a notification triggers a new reverse lookup.
        if (startedFromNotification) {
            // otherwise we are just displaying the old address
            if (location != null) {
                onCoordinatesChanged(location.getLatitude(), location.getLongitude());
            } else {
                // With no fix available, the address field is cleared to an empty string.
                view().showAddressText("");
            }
        }
    }

    @Override
    public void onSearchQueryChanged(String query) {
        resolveQuery(query);
    }

    @Override
    protected LocationView nullView() {
        // Every method of this view has an empty body, so calls made through it change nothing on
        // screen.
        return new LocationView() {
            @Override
            public void showAddressText(String address) {

            }

            @Override
            public void showLocationOn() {

            }

            @Override
            public void showFormattedAddress(String address) {

            }

            @Override
            public void showMapPosition(LatLng position) {

            }

            @Override
            public void showNoResults() {

            }

            @Override
            public void showNoSavedLocation() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showLocationChoices(List<BoxLocation> locations) {

            }

            @Override
            public void showEditableAddress() {

            }

            @Override
            public void showLocationOff() {

            }
        };
    }

    @Override
    public void onLocationSelected(BoxLocation location) {
        // saveLocation stores the location and shows the formatted address; the map then moves to
        // the chosen position.
        saveLocation(location);
        view().showMapPosition(location.getPosition());
    }

    @Override
    public void loadSavedLocation() {
        // Reads the stored location directly from configManager without geocoding; null means no
        // location has been saved yet.
        final BoxLocation boxLocation = configManager.getBoxLocation();
        if (boxLocation != null) {
            view().showMapPosition(boxLocation.getPosition());
        } else {
            view().showNoSavedLocation();
        }
    }

    @Override
    public void loadSavedAddress() {
        String address = configManager.getStoredLocationName();
        // If stringUtils.isEmpty reports the stored name as empty, neither the address text nor
        // edit mode is shown.
        if (!stringUtils.isEmpty(address)) {
            view().showAddressText(address);
            view().showEditableAddress();
        }
    }

    @Override
    public void onCoordinatesChanged(double latitude, double longitude) {
        // Map moves and received fixes share this entry point, which starts a reverse lookup for
        // the given coordinates.
        resolveCoordinates(latitude, longitude);
    }

    @Override
    public void onLocationResolved(boolean isLocationReceived, Location location) {
        // Switches the view to the location-on or location-off state, then ends loading in either
        // case.
        if (isLocationReceived) {
            view().showLocationOn();
        } else {
            view().showLocationOff();
        }
        view().hideLoading();
    }
}
