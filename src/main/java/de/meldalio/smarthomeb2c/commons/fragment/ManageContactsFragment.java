/*
 * Shows alarm-system profile names as a checklist where the user can add, rename and delete
 * contacts. The list merges AlarmSystemManager's profile names with pendingContacts, the names
 * added this session, and each callback updates the manager and then rebuilds the list. Saving
 * deletes the checked names, stores the remaining list, notifies the optional listener and pops
 * the back stack. When the fragment is destroyed without a save, onDestroy deletes every profile
 * added this session.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.devices.reorder.ChecklistAdapter;

import app.listeners2.FolderListListener;
import app.listeners2.NameCallbacks;

import app.resources.LayoutIds;
import app.resources.MenuResources;
import resources.ResourceIds;
import app.resources.ResourceIds2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ManageContactsFragment extends BaseFragment implements NameCallbacks {

    @Inject
    AlarmSystemManager alarmManager;
    @Inject
    Utils utils;

    private Toolbar toolbar;
    private View addContactButton;
    private View emptyView;
    private View addContactFab;
    private ListView contactsList;
    private ChecklistAdapter contactsAdapter;
    private List<String> contacts;
    /**
     * Optional; it is notified with the stored list only when the user saves.
     */
    private FolderListListener listener;
    /**
     * Set only by the save path; onDestroy reads it to decide whether to delete the profiles added
     * this session.
     */
    private boolean changed = false;

    /**
     * Keeps the contact names that were added by the user during the session; they are removed
     * again in onDestroy unless the user saved
     */
    private final List<String> pendingContacts = new ArrayList<>();


    /**
     * The set drops duplicates, so profiles [A, B] with pending [B, C] give three names. HashSet
     * order is not defined, so the order of the list can change between refreshes.
     */
    private List<String> collectContacts() {
        Set<String> allPhoneNumbers = new HashSet<>();
        List<String> profileNames = alarmManager.getProfileNames();
        if (profileNames != null) {
            allPhoneNumbers.addAll(profileNames);
        }
        //the contacts added in this session
        allPhoneNumbers.addAll(pendingContacts);

        return new ArrayList<>(allPhoneNumbers);
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        toolbar.setOnMenuItemClickListener(item -> onMenuItemClick(item));
        addContactButton.setOnClickListener(v -> utils.getAppScreenNavigator().showAddContact(fragmentActivity.getSupportFragmentManager(), ManageContactsFragment.this));
        addContactFab.setOnClickListener(v -> utils.getAppScreenNavigator().showAddContact(fragmentActivity.getSupportFragmentManager(), ManageContactsFragment.this));
    }

    private void bindViews(View parentView) {
        toolbar = parentView.findViewById(ResourceIds.toolbar);
        toolbar.inflateMenu(MenuResources.menu_manage_contacts);
        TextView titleView = parentView.findViewById(ResourceIds.toolbar_title);
        titleView.setText(ResourceIds2.manage_contacts_title);
        addContactButton = parentView.findViewById(ResourceIds.add_contact_button);
        addContactFab = parentView.findViewById(ResourceIds.add_contact_fab);
        contactsList = parentView.findViewById(ResourceIds.contacts_list);
        emptyView = parentView.findViewById(ResourceIds.empty_view);
    }

    /**
     * Every menu item runs this save path, because item is never examined.
     */
    private boolean onMenuItemClick(MenuItem item) {
        for (String selectedItem : contactsAdapter.getSelectedItems()) {
            alarmManager.deleteProfile(selectedItem);
            // Removing the name from pendingContacts keeps collectContacts from adding the deleted
            // name back.
            pendingContacts.remove(selectedItem);
        }
        List<String> contacts = collectContacts();
        alarmManager.storePhoneNumbers(contacts);
        if (listener != null) {
            listener.onFoldersChanged(contacts);
        }

        changed = true;

        fragmentActivity.getSupportFragmentManager().popBackStack();
        return true;
    }

    /**
     * A new adapter is built on each call, so checked selections reset. The save item is disabled
     * when the list is empty. At three or more contacts the FAB is hidden, and this code never
     * shows it again, even if the count later drops to two.
     */
    private void refreshList() {
        contacts = collectContacts();
        boolean hasContacts = !contacts.isEmpty();
        emptyView.setVisibility(hasContacts ? View.GONE : View.VISIBLE);
        MenuItem deleteContactsMenuItem = toolbar.getMenu().findItem(ResourceIds.action_save);
        deleteContactsMenuItem.setEnabled(hasContacts);
        contactsAdapter = new ChecklistAdapter(fragmentActivity, contacts, this);
        contactsList.setAdapter(contactsAdapter);
        if (contacts.size() >= 3) {
            addContactFab.setVisibility(View.GONE);
        }
    }

    public void setListener(FolderListListener listener) {
        this.listener = listener;
    }

    // callback
    @Override
    public void onNameSelected(String name) {
        // The new name is tracked as pending, so that leaving without saving deletes it, and it
        // becomes the active profile.
        pendingContacts.add(name);
        alarmManager.setActiveProfile(name);
        refreshList();
    }

    @Override
    public void onNamesChanged(String oldName, String newName) {
        alarmManager.renameProfile(oldName, newName);
        // The pending entry follows the rename, so that a rollback in onDestroy deletes the
        // profile under its new name.
        int pendingIndex = pendingContacts.indexOf(oldName);
        if (pendingIndex >= 0) {
            pendingContacts.set(pendingIndex, newName);
        }
        refreshList();
    }

    @Override
    public void onNameRemoved(String name) {
        utils.getAppScreenNavigator().showAddContactWithPreset(fragmentActivity.getSupportFragmentManager(), ManageContactsFragment.this, name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance()
                .getAppComponent().injectManageContactsFragment(this);
        // Starts empty, before any view exists; refreshList replaces it.
        contacts = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(LayoutIds.fragment_manage_contacts, container, false);

        bindViews(parentView);
        initListeners();
        refreshList();
        // A null listener still makes the root view clickable, so taps do not reach the views
        // behind this fragment.
        parentView.setOnClickListener(null);

        return parentView;
    }

    @Override
    public void onDestroy() {
        if (!changed) {
            // if not saved by the user, we delete all contacts added during this fragment session
            for (String contact : pendingContacts) {
                alarmManager.deleteProfile(contact);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(String qualifier) {
        super.onFragmentVisible(qualifier);
        refreshList();
    }
}
