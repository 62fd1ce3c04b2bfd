/*
 * Shows a filterable list of devices for a scene and passes user actions to an injected presenter,
 * which calls back through the picker view methods to update the buttons, the empty view, the
 * notifier and the dialogs. Fields are injected and the presenter is bound in onCreate.
 * onViewCreated then observes the loaded state, builds the adapter and buttons, and calls
 * presenter.init with the two flags read from the arguments. Every selection change in the adapter
 * is reported to the presenter as the current list of selected devices. On tablet layouts device
 * details open in an embedded child fragment over an overlay; on phones a dialog controller shows
 * them.
 */
package de.meldalio.smarthomeb2c.scenes.deviceselection;

import devicepicker.DevicePickerContract;
import devicepicker.DevicePickerView;

import app.presentation.DeviceRefreshObservable;

import app.remotecontrol.adapters.FilteredListAdapter;
import app.remotecontrol.adapters.ActionItemHook;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.remote.scene.DeviceListItem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment;
import de.meldalio.uikit.Notifier;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.items.ListItem;

import app.ui.listeners.Dismissable;

import callbacks.ActionListener;

import trigger.mapping.TextChangedListener;

public class SceneDeviceSelectionFragment extends BaseFragment
        implements DevicePickerView, TextChangedListener, BackKeyListener,
        GenericDialogListener, Dismissable {

    /**
     * Receives selection, search and navigation events; it is bound to this view in onCreate and
     * unbound in onDestroy.
     */
    @Inject
    public DevicePickerContract presenter;

    @Inject
    public PreferencesProvider preferences;

    @Inject
    Utils utils;

    @Inject
    LayoutConfiguration layoutConfiguration;

    /**
     * Handed unchanged to the FilteredListAdapter constructor in initViews.
     */
    @Inject
    Set<ActionItemHook> devices;

    /**
     * Observed from onViewCreated; a true value tells the presenter that devices have loaded, and
     * false is ignored.
     */
    @Inject
    LiveData<Boolean> loadedState;

    /**
     * Observed in initViews; a true value redraws the whole list.
     */
    @Inject
    DeviceRefreshObservable refreshEvent;

    /**
     * Set from outside through setSceneListener and invoked by finishWithResult.
     */
    private ActionListener sceneListener;

    private Notifier notifier;
    private TextView primaryButton;
    private TextView secondaryButton;
    private FilteredListAdapter adapter;
    /**
     * The most recent details fragment added on a tablet, kept so that clearSearchField can remove
     * it.
     */
    private Fragment detailsFragment;
    private View detailsContainer;
    private View overlayView;
    /**
     * Read from the arguments in onCreate, defaulting to false, and passed to presenter.init and
     * to each details screen.
     */
    private boolean offDeviceSelection;
    private boolean sceneCreationFlow;
    private View emptyView;
    private AlertDialog groupingAlert;

    /**
     * Tablet path for a device's details: disables the confirm button, then replaces the child
     * fragment in the details container with a new details fragment that carries the id,
     * capability and off-device flag. Its done callback runs finishSelection, which hides the
     * container again through clearSearchField.
     */
    private void showDeviceDetails(String id, String capability) {
        showEmptyState();
        SceneDeviceDetailsFragment fragment = new SceneDeviceDetailsFragment();
        fragment.setDoneListener(() -> finishSelection());
        fragment.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString(SceneDeviceDetailsFragment.ARG_ID, id);
        bundle.putString(SceneDeviceDetailsFragment.ARG_CAPABILITY, capability);
        bundle.putBoolean(SceneDeviceDetailsFragment.ARG_OFF_DEVICE_SELECTION, offDeviceSelection);
        fragment.setArguments(bundle);
        detailsContainer.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        detailsFragment = fragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.details_fragment, fragment);
        transaction.commit();
    }

    /**
     * Built once per view in initViews and not cancelable, so one of its two buttons must be
     * pressed. OK just closes it, while the other button also stores the preference that
     * suppresses it in showSearchResults.
     */
    private AlertDialog createGroupingAlert() {
        return new AlertDialog.Builder(fragmentActivity)
                .setMessage(StringIds.grouping_alert_message)
                .setPositiveButton(StringIds.grouping_alert_ok, null)
                .setNegativeButton(StringIds.grouping_alert_dont_show_again, (dialog, which) -> hideGroupingAlert(dialog, which))
                .setCancelable(false)
                .create();
    }

    private void initListeners() {
        // Both buttons read the selection from the adapter when clicked, not when the listeners
        // are set.
        primaryButton.setOnClickListener(view -> presenter.confirmDevices(adapter.getSelectedDevices()));
        secondaryButton.setOnClickListener(view -> presenter.onBackPressed(adapter.getSelectedIds()));
    }

    private void initViews(View view) {
        ((TextView) view.findViewById(ResourceIds.title)).setText(StringIds.device_selection_title);
        RecyclerView recyclerView = view.findViewById(ResourceIds.device_list);
        overlayView = view.findViewById(ResourceIds.overlay_view);
        emptyView = view.findViewById(ResourceIds.empty_view);
        notifier = view.findViewById(ResourceIds.notifier);
        notifier.setTitleText(getString(StringIds.selection_notifier_title));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Anonymous subclass, so that each index change or check-state change first updates the
        // adapter through super and then reports the full selected-device list to the presenter.
        adapter = new FilteredListAdapter(this, true, devices) {
            @Override
            public void onIndexChanged(int position) {
                super.onIndexChanged(position);
                presenter.onSelectionChanged(getSelectedDevices());
            }

            @Override
            public void onIndexStateChanged(int position, boolean state) {
                super.onIndexStateChanged(position, state);
                presenter.onSelectionChanged(getSelectedDevices());
            }
        };
        refreshEvent.observe(getViewLifecycleOwner(), value -> onRefreshRequested(value));
        recyclerView.setAdapter(adapter);
        primaryButton = view.findViewById(ResourceIds.primary_button);
        secondaryButton = view.findViewById(ResourceIds.secondary_button);
        detailsContainer = view.findViewById(ResourceIds.details_container);
        // Created here, shown from showSearchResults and dismissed in onDestroyView.
        groupingAlert = createGroupingAlert();
    }

    /**
     * Returns true at the first DeviceListItem whose detail is grouped; other item types are
     * skipped, and an empty list gives false.
     */
    private boolean hasGroupedDevices(List<ListItem> results) {
        for (ListItem item : results) {
            if (item instanceof DeviceListItem) {
                DeviceListItem deviceItem = (DeviceListItem) item;
                if (deviceItem.getDetail().isGrouped()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ends a tablet details session: clears the search, reports the selection again and closes the
     * details pane through clearSearchField.
     */
    private void finishSelection() {
        presenter.resetSearch();
        presenter.onSelectionChanged(adapter.getSelectedDevices());
        clearSearchField();
    }

    private void hideGroupingAlert(DialogInterface dialog, int which) {
        // Stores the opt-out under the same key that showSearchResults reads; dialog and which are
        // unused.
        preferences.putBoolean("hide_grouping_alert", true);
    }

    private void onRefreshRequested(Boolean scanning) {
        if (scanning) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onDevicesLoaded(Boolean loaded) {
        if (loaded) {
            presenter.devicesLoaded();
        }
    }

    /**
     * Performs the same reset as onDialogCancelled, here after the phone bottom sheet closes.
     */
    private void onActorSheetClosed() {
        presenter.resetSearch();
        presenter.onSelectionChanged(adapter.getSelectedDevices());
    }

    private void onDialogCancelled() {
        presenter.resetSearch();
        presenter.onSelectionChanged(adapter.getSelectedDevices());
    }

    @Override
    public void showSearchHit(String id, String capability) {
        // Closes any open tablet details pane and saves the current selection before the bottom
        // sheet opens.
        clearSearchField();
        presenter.saveDevices(adapter.getSelectedDevices());
        SimpleActorBottomSheetFragment fragment = SimpleActorBottomSheetFragment
                .newInstance(id, capability, null, offDeviceSelection);
        fragment.setListener(() -> onActorSheetClosed());
        fragment.show(getChildFragmentManager(), SimpleActorBottomSheetFragment.TAG);
    }

    @Override
    public void showEmptyState() {
        primaryButton.setEnabled(false);
        primaryButton.setAlpha(0.5f);
    }

    @Override
    public void showSearchMiss(String id, String capability) {
        presenter.saveDevices(adapter.getSelectedDevices());
        // Tablets embed the details, while phones get a dialog whose cancel callback resets the
        // search.
        if (layoutConfiguration.isTabletLayout()) {
            showDeviceDetails(id, capability);
            return;
        }
        utils.getAppDialogController().showSceneDeviceDetailsWithState(getParentFragmentManager(), id, capability,
                () -> onDialogCancelled(), this, offDeviceSelection, false);
    }

    @Override
    public void showSearchResults(List<ListItem> results) {
        // Shows the alert when the results contain a grouped device, the user has not opted out
        // and the alert is not already visible. The results themselves are not displayed here.
        boolean hide = preferences.getBoolean("hide_grouping_alert", false);
        if (hasGroupedDevices(results) && !hide) {
            if (groupingAlert != null && !groupingAlert.isShowing()) {
                groupingAlert.show();
            }
        }
    }

    @Override
    public void onDismiss() {
        presenter.onSearchCancelled();
    }

    @Override
    public void showConfirmDialog() {
        // Dialog id 56 must equal the id checked in onDialogButton; this fragment is the
        // listener.
        utils.getDialogHelper().showConfirmationDialog(fragmentActivity.getSupportFragmentManager(),
                null, getString(StringIds.cancel_edit_message), this, 56,
                StringIds.cancel_edit_positive, StringIds.cancel_edit_negative);
    }

    public void setSceneListener(ActionListener sceneListener) {
        this.sceneListener = sceneListener;
    }

    @Override
    public void showBackHint() {
        utils.getDialogHelper().showHint();
    }

    @Override
    public void showDeviceChanged() {
        primaryButton.setEnabled(true);
        primaryButton.setAlpha(1f);
    }

    @Override
    public void clearSearchField() {
        // Does nothing on phones. On tablets it re-enables the confirm button, hides the details
        // pane and the overlay, and removes the stored details fragment.
        if (!layoutConfiguration.isTabletLayout()) {
            return;
        }
        showDeviceChanged();
        detailsContainer.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        if (detailsFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(detailsFragment);
            transaction.commit();
        }
    }

    @Override
    public void showContent() {
        notifier.hide();
    }

    @Override
    public void closeScreen() {
        // Pops the back stack only while the fragment is attached to its manager.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void showDevices(List<ListItem> items) {
        adapter.setItems(items);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onBackKeyPressed() {
        presenter.onBackPressed(adapter.getSelectedIds());
    }

    @Override
    public void showNoDevices() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView, because presenter is null until it runs.
        BraderoApplication.getInstance().getVoiceComponent().injectSceneDeviceSelectionFragment(this);
        presenter.bindView(this);
        // Without arguments both flags stay false.
        if (getArguments() != null) {
            offDeviceSelection = getArguments().getBoolean("off_device_selection_extra_key", false);
            sceneCreationFlow = getArguments().getBoolean("scene_creation_flow_extra_key", false);
        }
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_scene_device_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDevicesLoaded uses only the presenter, so observing before initViews needs no views.
        loadedState.observe(getViewLifecycleOwner(), value -> onDevicesLoaded(value));
        initViews(view);
        initListeners();
        // Called last so that the presenter's callbacks find the buttons, adapter and notifier
        // ready.
        presenter.init(offDeviceSelection, sceneCreationFlow);
    }

    @Override
    public void onDestroyView() {
        // Dismissed together with the view so that the dialog does not outlive its window.
        if (groupingAlert != null) {
            groupingAlert.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDialogButton(int id, ButtonType buttonType) {
        // Other dialog ids and the negative button are ignored.
        if (id == 56 && buttonType == ButtonType.POSITIVE_BUTTON) {
            utils.getAnalyticsTracker().trackEvent("scene:cancel_edit_or_add");
            utils.getDialogHelper().dismiss();
            closeScreen();
        }
    }

    @Override
    public void showSelectionEmpty() {
        notifier.show();
    }

    @Override
    public void finishWithResult() {
        // setSceneListener must have been called before the presenter triggers this.
        sceneListener.onAction();
    }

    @Override
    public void setSearchText(String id) {
        // On phones the id is ignored; on tablets the matching device is selected in the adapter.
        if (layoutConfiguration.isTabletLayout()) {
            adapter.selectDevice(id);
        }
    }

    @Override
    public void onTextChanged(String text) {
        presenter.search(text);
    }

}
