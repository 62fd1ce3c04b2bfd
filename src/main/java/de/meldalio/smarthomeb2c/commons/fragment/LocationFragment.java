/*
 * Lets the user pick a location either on a map or through an address field, and passes each
 * choice to LocationPresenter, which answers through the LocationView methods. onCreate injects
 * dependencies, gets the system LocationManager and binds the presenter. onCreateView asks the
 * child map fragment for its map asynchronously, and onViewCreated wires the listeners and hands
 * the presenter the last known location, but only if permission is granted. Map taps, marker drags
 * and single device fixes all end in presenter.onCoordinatesChanged. A single location request is
 * paired with a ten-second timer that shows a dialog if no fix arrives, and both are released
 * before a new request and on destroy.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.listeners2.LocationListener2;

import app.presentation3.LocationPresenter;
import app.presentation3.LocationView;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;

import com.google.android.gms.maps.model.Marker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.meldalio.smarthomeb2c.arrival.ScrollableMapFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.TextStyle1EditTextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class LocationFragment extends BaseFragment implements LocationView, LocationListener2, GenericDialogListener, OnMapReadyCallback {


    // DI
    @Inject
    Utils utils;

    @Inject
    LocationPresenter presenter;

    /**
     * constants
     */
    private static final int LOCATION_TIMEOUT_MILLIS = 10000;
    /**
     * Request code for starting the system location settings screen from onDialogButton.
     */
    private static final int LOCATION_ID = 0;
    /**
     * Request code of the location-disabled confirmation dialog; onDialogButton acts on a positive
     * press only for this code.
     */
    private static final int LOCATION_SETTINGS_CANCEL_ID = 9;
    /**
     * Request code of the timeout info dialog; onDialogButton has no branch for it, so its button
     * only dismisses the dialog.
     */
    private static final int LOCATION_SETTINGS_MAINTAIN_ID = 10;
    /**
     * Argument key that is read only when fine-location permission is already granted; without
     * permission it is ignored.
     */
    private static final String USE_CURRENT_LOCATION = "use_current_location";

    /**
     * views
     */
    Toolbar toolbar;
    private ScrollView scrollView;
    private TextStyle1EditTextView addressField;
    private LinearLayout locationLayout;
    private Button confirmButton;
    private RelativeLayout mapContainer;
    private GoogleMap map;

    private View focusView;
    private LinearLayout infoPanel;
    private View mapControls;

    // state
    private GoogleMap.OnMarkerDragListener cameraListener;
    private LocationManager locationManager;
    /**
     * The timer and listener of the pending single location request; showLocationOn sets both, and
     * releaseLocationRequest cancels them and resets both to null.
     */
    private Timer locationTimer;
    private android.location.LocationListener singleUpdateListener;

    /**
     * map.clear removes every marker first, so only the newest position is marked; callers must
     * make sure map is non-null.
     */
    private void showMarker(LatLng coordinates) {
        map.clear();
        map.addMarker(new MarkerOptions().position(coordinates).draggable(true));
    }

    /**
     * A status of 0 means Play services are usable. For any other status, the library's error
     * dialog (request code 9000) appears only if the error is user-resolvable; other errors pass
     * without any message.
     */
    private void checkPlayServices() {
        GoogleApiAvailability service = GoogleApiAvailability.getInstance();
        int status = service.isGooglePlayServicesAvailable(getActivity());
        if (status != 0) {
            if (service.isUserResolvableError(status)) {
                service.showErrorDialogFragment(getActivity(), status, 9000);
            }
        }
    }

    /**
     * Returns the last known location - GPS first, Network second. If no provider has one,
     * null is returned
     *
     * @param locationManager location manager to get the last known location
     * @return last known location from either GPS or Network or null
     */
    private Location getLastKnownLocation(LocationManager locationManager) {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            return location;
        }
        return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Must run before initListeners, which uses every view bound here; onCreateView calls this
     * before onViewCreated runs.
     */
    private void bindViews(View parentView) {
        // toolbar
        toolbar = parentView.findViewById(ResourceIds.toolbar);
        TextView titleView = parentView.findViewById(ResourceIds.toolbar_title);
        titleView.setText(ResourceIds2.location_title);
        scrollView = parentView.findViewById(ResourceIds.scroll_view);
        addressField = parentView.findViewById(ResourceIds.address_edit_text);
        locationLayout = parentView.findViewById(ResourceIds.current_location_layout);
        // This button clears the address field when clicked and is visible only while that field
        // has focus.
        confirmButton = parentView.findViewById(ResourceIds.clear_address_button);
        mapContainer = parentView.findViewById(ResourceIds.map_container);

        focusView = parentView.findViewById(ResourceIds.focus_view);

        infoPanel = parentView.findViewById(ResourceIds.map_info_panel);
        mapControls = parentView.findViewById(ResourceIds.map_controls);
        utils.getViewUtils().enableOnTextChange(addressField, confirmButton);
    }

    /**
     * Called from the map fragment's touch listener so that dragging the map does not scroll the
     * surrounding ScrollView.
     */
    private void disallowParentIntercept() {
        // disallow the scrollview to intercept touch events
        scrollView.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * The Location object only carries the tapped latitude and longitude unchanged to the
     * presenter; the marker is drawn at once, without waiting for the presenter's reply.
     */
    private void onMapClicked(LatLng coordinates) {
        Location location = new Location("");
        location.setLatitude(coordinates.latitude);
        location.setLongitude(coordinates.longitude);

        presenter.onCoordinatesChanged(location.getLatitude(),
                location.getLongitude());
        showMarker(coordinates);
    }

    /**
     * True if either the network or the GPS provider is enabled, for example GPS off and network
     * on gives true; it needs the locationManager set in onCreate.
     */
    private boolean isLocationEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * A null bundle or a missing key both give false.
     */
    private boolean readUseCurrentLocationArgument(Bundle bundle) {
        if (bundle != null && bundle.containsKey(USE_CURRENT_LOCATION)) {
            return bundle.getBoolean(USE_CURRENT_LOCATION);
        }
        return false;
    }

    /**
     * Shown by the location timer when no fix arrived within LOCATION_TIMEOUT_MILLIS.
     */
    private void showEnableLocationDialog() {
        utils.getDialogHelper().showInfoDialog(fragmentActivity.getSupportFragmentManager(),
                getString(ResourceIds2.location_timeout_title), getString(ResourceIds2.location_timeout_message), LocationFragment.this,
                LOCATION_SETTINGS_MAINTAIN_ID, ResourceIds2.ok);
    }

    /**
     * Each part is touched only if it is set, and both fields are reset to null, so calling this
     * again with nothing pending does nothing.
     */
    private void releaseLocationRequest() {
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
        if (singleUpdateListener != null) {
            locationManager.removeUpdates(singleUpdateListener);
            singleUpdateListener = null;
        }
    }

    @Override
    public void showAddressText(String address) {
        addressField.setText(address);
    }

    /**
     * Drops any earlier request, then starts a one-shot timeout timer and a fine-accuracy single
     * location update; whichever comes first ends the request.
     */
    @Override
    public void showLocationOn() {
        releaseLocationRequest();
        // A local final reference is captured by the task and by the listener, so each cancels its
        // own timer even after a later call has replaced the field.
        final Timer timer = new Timer();
        locationTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run ends the timer's background thread after its single run.
                timer.cancel();
                // The timer fires on a background thread, possibly after the fragment is gone, so
                // the dialog is shown from the main thread and only while the fragment is added.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isAdded() && !fragmentActivity.getSupportFragmentManager().isStateSaved()) {
                        showEnableLocationDialog();
                    }
                });
            }
        }, LOCATION_TIMEOUT_MILLIS);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // The listener is stored in the field while being passed, so that releaseLocationRequest
        // can remove it; with a null looper the callback runs on the calling thread's looper.
        locationManager.requestSingleUpdate(criteria, singleUpdateListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The first fix goes to the presenter, and cancelling the timer keeps the timeout
                // dialog from appearing afterwards.
                presenter.onCoordinatesChanged(location.getLatitude(), location.getLongitude());
                timer.cancel();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, null);
    }

    @Override
    public void showFormattedAddress(String address) {
        addressField.setText(address);
        // Moving focus off the address field fires its focus listener, which hides the
        // current-location row and the clear button.
        focusView.requestFocus();
    }

    @Override
    public void showMapPosition(final LatLng coordinates) {
        if (map != null) {
            infoPanel.setVisibility(View.VISIBLE);
            mapControls.setVisibility(View.VISIBLE);
            showMarker(coordinates);
            // Zoom level 15.5 is applied by a jump, not by an animation.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15.5f));

            if (cameraListener == null) {
                cameraListener = new GoogleMap.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDrag(Marker pos) {
                        // The camera follows the marker while it is dragged; only onMarkerDragEnd
                        // reports coordinates, so the presenter gets one update per drag.
                        map.animateCamera(CameraUpdateFactory.newLatLng(pos.getPosition()));
                    }

                    @Override
                    public void onMarkerDragEnd(Marker pos) {
                        presenter.onCoordinatesChanged(pos.getPosition().latitude, pos.getPosition().longitude);
                    }

                    @Override
                    public void onMarkerDragStart(Marker position) {
                        // nothing to do here
                    }
                };
                map.setOnMarkerDragListener(cameraListener);
            }
        }
    }

    /**
     * listeners
     */
    public void initListeners() {
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        locationLayout.setOnClickListener(v -> {
            // With permission, the presenter gets whether any provider is enabled plus the last
            // known fix, which may be null; without it, permission is requested and
            // handlePermissionGrantedResult makes the same call once it is granted.
            if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                presenter.onLocationResolved(isLocationEnabled(), getLastKnownLocation(locationManager));
            } else {
                requestSystemPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
        addressField.setOnEditorActionListener((v, actionId, event) -> onAddressSubmitted(v, actionId, event));
        addressField.setOnFocusChangeListener( (v, hasFocus) -> onAddressFocusChanged(v, hasFocus));
        addressField.setOnClickListener(v -> onAddressClicked(v));
        // The back key in the address field hides the keyboard and the current-location row
        // through hideLoading.
        addressField.setBackKeyListener( () -> hideLoading());

        confirmButton.setOnClickListener(v -> clearAddress(v));

        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // map container are consumed without any action.
        mapContainer.setOnClickListener(null);
    }

    /**
     * Blank input is not sent as a query, and the method always returns true, so the editor action
     * counts as handled either way.
     */
    private boolean onAddressSubmitted(TextView v, int actionId, KeyEvent event) {
        if (addressField != null && !utils.getTextUtils().isEmpty(addressField.getText())) {
            presenter.onSearchQueryChanged(addressField.getText().toString());
        }
        return true;
    }

    /**
     * The current-location row and the clear button are shown only while the address field has
     * focus.
     */
    private void onAddressFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            locationLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            locationLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }
    }

    private void onAddressClicked(View v) {
        presenter.loadSavedAddress();
    }

    private void clearAddress(View v) {
        addressField.setText("");
    }

    @Override
    public void onLocationSelected(BoxLocation location) {
        presenter.onLocationSelected(location);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnMapClickListener((latLng) -> onMapClicked(latLng));
        presenter.loadSavedLocation();
    }

    /**
     * loading & error states
     */
    @Override
    public void showNoResults() {
        Toast.makeText(getContext(), ResourceIds2.location_not_found, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    protected void handlePermissionGrantedResult(String[] permissions) {
        presenter.onLocationResolved(isLocationEnabled(), getLastKnownLocation(locationManager));
    }

    @Override
    public void showNoSavedLocation() {
        infoPanel.setVisibility(View.GONE);
        this.mapControls.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        InputMethodManager imm = (InputMethodManager)fragmentActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addressField.getWindowToken(), 0);
        focusView.requestFocus();
        locationLayout.setVisibility(View.GONE);

    }

    // lifecycle events
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because presenter and utils are used from here on;
        // locationManager is set here and is used by every location helper.
        BraderoApplication.getInstance()
                .getAppComponent().injectLocationFragment(this);
        locationManager = (LocationManager) fragmentActivity.getSystemService(Context.LOCATION_SERVICE);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(LayoutIds.fragment_location, container, false);

        // The map fragment is looked up in the child fragment manager by id and cast; onMapReady
        // receives the map later.
        ScrollableMapFragment mapFragment = (ScrollableMapFragment) getChildFragmentManager().findFragmentById(ResourceIds.map_fragment);
        mapFragment.setTouchListener(() -> disallowParentIntercept());
        mapFragment.getMapAsync(this);
        bindViews(parentView);

        return parentView;
    }

    @Override
    public void onDestroy() {
        releaseLocationRequest();
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Play services are checked on every resume, not only once at creation.
        checkPlayServices();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();

        locationLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        boolean useCurrentLocation = false;
        Location lastKnownLocation = null;
        if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            useCurrentLocation = readUseCurrentLocationArgument(getArguments());
            lastKnownLocation = getLastKnownLocation(locationManager);
        }

        presenter.onLocationReceived(useCurrentLocation, lastKnownLocation);
    }

    @Override
    public void onDialogButton(int requestCode, ButtonType buttonType) {
        if (ButtonType.POSITIVE_BUTTON == buttonType) {
            if (LOCATION_SETTINGS_CANCEL_ID == requestCode) {
                Intent turnOnLocation = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(turnOnLocation, LOCATION_ID);
            }
        }
    }

    @Override
    public void showLocationChoices(List<BoxLocation> locations) {
        // When fragmentActivity is null, the location list is not shown at all.
        if (fragmentActivity != null) {
            utils.getAppDialogController().showLocationListDialog(fragmentActivity.getSupportFragmentManager(), locations, LocationFragment.this);
        }
    }

    @Override
    public void showEditableAddress() {
        // Pan mode moves the window so the focused field stays visible above the keyboard instead
        // of resizing the layout.
        fragmentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        addressField.requestFocus();
    }

    @Override
    public void showLocationOff() {
        utils.getDialogHelper().showConfirmationDialog(fragmentActivity.getSupportFragmentManager(),
                getString(ResourceIds2.location_disabled_title), getString(ResourceIds2.location_disabled_message), LocationFragment.this, LOCATION_SETTINGS_CANCEL_ID, ResourceIds2.open_settings, ResourceIds2.cancel);
    }
}
