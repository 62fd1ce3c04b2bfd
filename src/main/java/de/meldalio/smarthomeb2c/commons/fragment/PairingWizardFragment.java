/*
 * Web-view fragment that opens the pairing wizard. newInstance stores the wizard mode and an
 * optional room id in the arguments, and getTitle turns them into the URL string it returns. A
 * feature flag chooses between a signed new-wizard URL, which always carries the mode, and the
 * older endpoints, which use a room-specific URL only when a room id is present. Back press leaves
 * the whole activity with a fixed result code.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.di.storage.PairingMode;

import de.meldalio.smarthomeb2c.commons.util.UrlBuilder2;

import navigation.FragmentBackHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PairingWizardFragment extends AuroraWebviewFragment implements FragmentBackHandler {
    private static final Logger LOG = LoggerFactory.getLogger(PairingWizardFragment.class.getSimpleName());

    public static PairingWizardFragment newInstance(PairingMode wizardState, String locationId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("wizard_state", wizardState);
        if(locationId != null) {
            // A null id is left out of the bundle, so getTitle falls back to an empty string.
            bundle.putSerializable("room_id", locationId);
        }
        PairingWizardFragment fragment = new PairingWizardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the hosting activity with result code 2105 and returns true, so the back event
        // counts as handled here.
        fragmentActivity.setResult(2105);
        fragmentActivity.finish();
        return true;
    }

    @Override
    protected String getTitle() {
        Bundle bundle = getArguments();
        String locationId;
        if(bundle != null && bundle.containsKey("room_id")) {
            locationId = bundle.getString("room_id");
        } else {
            locationId = "";
        }
        LOG.debug("Room id is : {}", locationId);
        if(featureFlags.is("New.PairingWizard.enabled")) {
            PairingMode state;
            if(bundle != null && bundle.containsKey("wizard_state")) {
                state = (PairingMode) bundle.getSerializable("wizard_state");
            } else {
                // Without a stored mode, for example when no arguments were set, DEFAULT_PAIRING
                // is used.
                state = PairingMode.DEFAULT_PAIRING;
            }
            return webUrlBuilder.buildSignedUrl(UrlBuilder2.Endpoint.PAIRING_WIZARD_NEW, locationId, state);
        } else {
            // Example: an empty room id gives the plain PAIRING_WIZARD URL, while any non-empty id
            // goes into PAIRING_WIZARD_ROOM.
            return locationId.isEmpty()
                    ? webUrlBuilder.buildUrl(UrlBuilder2.Endpoint.PAIRING_WIZARD)
                    : webUrlBuilder.buildUrlWithId(UrlBuilder2.Endpoint.PAIRING_WIZARD_ROOM, locationId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
