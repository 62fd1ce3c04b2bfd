/*
 * Profile picker: onCreateView loads the heating profiles, onViewCreated shows them in the list
 * and preselects the profile set through setSelectedProfile, and save hands the chosen profile to
 * the DeviceListener before popping the back stack. The save item stays disabled until a profile
 * is clicked or a preselection is found in the list. The three public setters only store values:
 * the selection is read when the views are created, and the selector and keepExisting are read
 * when save is tapped.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.resources.LayoutIds;
import app.resources.MenuResources;
import resources.ResourceIds;
import resources.StringIds;

import app.heating.HeatingProfileManager;
import app.heating.adapters.TextListAdapter;
import app.heating.data.HeatingProfile2;
import app.listeners2.DeviceListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.List;

import javax.inject.Inject;

public class PresenceHeatingProfileSelectionFragment extends BaseFragment {


    @Inject
    HeatingProfileManager profileRepository;

    @Inject
    Utils utils;

    /**
     * Loaded in onCreateView before bindViews, so the adapter built in onViewCreated already sees
     * the list.
     */
    private List<HeatingProfile2> profiles;

    private HeatingProfile2 selectedProfile;
    private boolean keepExisting;
    private DeviceListener profileSelector;

    private Toolbar toolbar;
    private MenuItem saveMenuItem;
    private ListView profileList;

    /**
     * Matches by getId equality rather than object identity, so a profile object from elsewhere
     * still preselects. Example: a selected id equal to the third profile's id gives 2; no
     * selection or no match gives -1.
     */
    private int findSelectedIndex() {
        if(selectedProfile == null) {
            return -1;
        } else {
            for (int i = 0; i < profiles.size(); i++) {
                if (profiles.get(i).getId().equals(selectedProfile.getId())) {
                    return i;
                }
            }
            return -1;
        }
    }

    private void setupListeners() {
        toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
        profileList.setOnItemClickListener((adapterView, view, position, id) -> onProfileClicked(adapterView, view, position, id));
        toolbar.setOnMenuItemClickListener(item -> onSaveClicked(item));
    }

    private void bindViews(View rootView) {
        toolbar = rootView.findViewById(ResourceIds.toolbar);
        toolbar.inflateMenu(MenuResources.menu_save);

        saveMenuItem = toolbar.getMenu().findItem(ResourceIds.save);
        // Disabled until a profile is clicked or a preselection is found, so save is not offered
        // before a choice exists.
        saveMenuItem.setEnabled(false);

        TextView title = rootView.findViewById(ResourceIds.toolbar_header);
        title.setText(StringIds.heating_action_selectpresenceheatingprofile);

        profileList = rootView.findViewById(ResourceIds.list_profiles);
    }

    private void onProfileClicked(AdapterView adapterView, View view, int i, long l) {
        selectedProfile = ((HeatingProfile2) adapterView.getItemAtPosition(i));
        saveMenuItem.setEnabled(true);
    }

    private boolean onSaveClicked(MenuItem item) {
        // The second argument is the inverse of keepExisting: keepExisting true passes false.
        profileSelector.onDeviceToggled(selectedProfile, !keepExisting);
        fragmentActivity.getSupportFragmentManager().popBackStack();
        return true;
    }

    public void setProfileSelector(DeviceListener profileSelector) {
        this.profileSelector = profileSelector;
    }

    public void setSelectedProfile(HeatingProfile2 selectedProfile) {
        this.selectedProfile = selectedProfile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectPresenceHeatingProfileSelectionFragment(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_presence_profile_select, container, false);
        this.profiles = profileRepository.getProfiles();
        bindViews(rootView);
        setupListeners();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setKeepExisting(boolean keepExisting) {
        this.keepExisting = keepExisting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextListAdapter adapter = new TextListAdapter(fragmentActivity, profiles, utils.getHeatingUtils());
        profileList.setAdapter(adapter);

        // A preset profile that is missing from the loaded list is ignored, leaving save disabled
        // until a click.
        if(findSelectedIndex() >= 0) {
            saveMenuItem.setEnabled(true);
            profileList.setItemChecked(findSelectedIndex(), true);
        }
    }
}
