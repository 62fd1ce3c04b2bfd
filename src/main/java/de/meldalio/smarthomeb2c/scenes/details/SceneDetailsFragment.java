/*
 * Drives the screen for creating or editing one scene, acting as the passive view of
 * SceneEditorPresenter. onCreate reads the "scene_id" argument and binds this view to the
 * presenter. onCreateView inflates the layout and wires views, adapters and listeners.
 * onViewCreated then observes the injected devicesLoaded flag and asks the presenter to load the
 * scene. From there the presenter calls the SceneEditorView methods to show lists, errors,
 * progress and dialogs. On tablet layouts detail panes are child fragments in a side container
 * behind a dim overlay, with saving disabled while one is open; other layouts use the dialog
 * controller for the same content.
 */
package de.meldalio.smarthomeb2c.scenes.details;

import app.scenes.editor.SceneEditorPresenter;
import app.scenes.editor.SceneEditorView;

import callbacks.ActionListener;
import callbacks.ValueChangeListener;

import app.remoteconfig.RemoteConfigCallback;
import app.remoteconfig.RemoteConfigCommand;

import app.remotecontrol.adapters.ActionItemHook;
import app.remotecontrol.adapters.FilteredListAdapter;
import app.remotecontrol.adapters.RemoteControlAdapter;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import resources.ViewIds;

import app.ui.listeners.Dismissable;

import app.remote.scene.DeviceItemFactory;

import trigger.mapping.TextChangedListener;

import app.items.ListItem;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.EditTextWithCharLimit;
import de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneIconPickerFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment;
import de.meldalio.uikit.CustomToast;
import de.meldalio.uikit.Notifier;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

/**
 * Implements several listener interfaces so that child fragments, dialogs, the activity's back key
 * and remote config commands can all call back into this one object, which forwards each event to
 * the presenter.
 */
public class SceneDetailsFragment extends BaseFragment implements SceneEditorView, GenericDialogListener, BackKeyListener, ValueChangeListener, Dismissable, RemoteConfigCallback {

    private CompositeDisposable disposables;
    /**
     * A null id means a new scene is being created; it is read from the arguments in onCreate and
     * passed unchanged to presenter.loadScene.
     */
    private String sceneId;

    private TextView titleView;

    private ImageView backButton;

    private ImageView iconToggle;

    private RecyclerView actionsView;

    private RecyclerView devicesView;

    private TextView saveButton;

    private TextView cancelButton;

    private EditTextWithCharLimit sceneNameField;

    private ImageView sceneIcon;

    private Button addDeviceButton;

    private Button addActionButton;

    private View actionsSection;

    private Notifier notifier;

    private View progressView;

    private View emptyView;

    private FilteredListAdapter actionsAdapter;

    private FilteredListAdapter devicesAdapter;

    private RemoteControlAdapter firstRemoteAdapter;

    private RemoteControlAdapter secondRemoteAdapter;

    private View dimOverlay;

    private View fragmentContainer;

    /**
     * Child fragment last placed in the side panel by showFragment; resetSearch removes it from
     * the child fragment manager.
     */
    private Fragment currentFragment;

    /**
     * Derived in onCreateView from sceneId being null and used only to choose between the add and
     * edit titles.
     */
    private boolean isNewScene;

    @Inject
    public PreferencesProvider preferencesProvider;
    @Inject
    SceneEditorPresenter presenter;
    @Inject
    DeviceItemFactory settings;

    @Inject
    Utils utils;

    @Inject
    LayoutConfiguration layoutConfiguration;

    @Inject
    Set<ActionItemHook> viewHolders;

    @Inject
    IconRepository iconRepository;

    @Inject
    LiveData<Boolean> devicesLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fields must be injected here, before onCreate, because onCreate already calls the
        // injected presenter.
        BraderoApplication.getInstance().getVoiceComponent().injectSceneDetailsFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Without arguments nothing else in onCreate runs: sceneId stays null, no
        // CompositeDisposable is created and the presenter is not bound to this view.
        if (extras == null) {
            return;
        }
        sceneId = extras.getString("scene_id");
        disposables = new CompositeDisposable();
        // Binding happens before onViewCreated calls loadScene, so the presenter has a view to
        // report to when loading finishes.
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragment_scene_detail, container, false);
        // Must be set before setUpAdapters, which reads it to pick the title text.
        isNewScene = sceneId == null;
        bindViews(view);
        setUpAdapters();
        // Besides click listeners, this also registers the fragment as the activity's back key
        // listener.
        setUpClickListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        ((MainMenuActivity) fragmentActivity).setBackKeyListener(null);
        disposables.dispose();
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed;
        // only true values reach the presenter, see onDevicesLoaded.
        devicesLoaded.observe(getViewLifecycleOwner(), this::onDevicesLoaded);
        // Called after the observer is attached; for a new scene the id passed is null.
        presenter.loadScene(sceneId);
    }

    @Override
    public void showDeleted() {
        CustomToast.makeText(fragmentActivity, StringIds.scene_deleted_confirmation, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDialogButton(int dialogId, ButtonType buttonType) {
        // 55: delete scene dialog, 56: discard changes dialog
        switch (dialogId) {
            // For both dialogs only the positive button acts; any other button leaves the screen
            // unchanged.
            case 55:
                if (buttonType == ButtonType.POSITIVE_BUTTON) {
                    utils.getTracker().trackEvent("scene:delete");
                    presenter.deleteScene();
                }
                break;
            case 56:
                if (buttonType == ButtonType.POSITIVE_BUTTON) {
                    utils.getTracker().trackEvent("scene:cancel_edit_or_add");
                    // Selections are reset before closeScreen so nothing edited survives the
                    // discard.
                    presenter.resetSelections();
                    closeScreen();
                }
                break;
        }
    }

    @Override
    public void showInactiveState() {
        actionsSection.setVisibility(View.GONE);
        devicesView.setVisibility(View.GONE);
        addActionButton.setText(getString(StringIds.scene_action_add_inactive));
    }

    @Override
    public void showContent() {
        iconToggle.setImageResource(DrawableIds.toggle_icon_shown);
    }

    @Override
    public void showProgress() {
        saveButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectedActions(List<ListItem> items) {
        // An empty list shows the empty view and hides both the list and the add action button;
        // the adapter still receives the list, so old rows are replaced in either case.
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            actionsView.setVisibility(View.GONE);
            addActionButton.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            actionsView.setVisibility(View.VISIBLE);
            addActionButton.setVisibility(View.VISIBLE);
        }
        actionsAdapter.setItems(items);
    }

    @Override
    public void setSceneId(String id) {
        // setText also fires the TextWatcher added in setUpAdapters, so presenter.onNameChanged
        // receives the same string.
        sceneNameField.setText(id);
    }

    @Override
    public void setSelectionCallback(ActionListener listener, boolean isShowTimeSlots) {
        // Differs from openDeviceSelector only in passing false and the caller's time-slot flag
        // where that method passes true and false.
        utils.getAppDialogController().showSceneDeviceSelection(fragmentActivity.getSupportFragmentManager(), listener, false, isShowTimeSlots, layoutConfiguration.isTabletLayout());
    }

    @Override
    public void showDeviceNotFound(String deviceId, String sceneId) {
        // On tablets the details open in the side panel with the done listener onDetailsConfirmed;
        // on phones a dialog opens that calls onDeviceDetailsClosedWithSave. Both paths end in
        // presenter.clearSearch.
        if (layoutConfiguration.isTabletLayout()) {
            showFragment(createDeviceDetailsFragment(deviceId, sceneId, true));
        } else {
            utils.getAppDialogController().showSceneDeviceDetailsWithState(getParentFragmentManager(), deviceId, sceneId, this::onDeviceDetailsClosedWithSave, this, true, layoutConfiguration.isTabletLayout());
        }
    }

    @Override
    public void showSelectedDevices(List<VirtualButton> items) {
        // replaceItems is followed by a full notifyDataSetChanged, so every row is rebound, not
        // just the changed ones.
        secondRemoteAdapter.replaceItems(items);
        secondRemoteAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptySelected() {
    }

    @Override
    public void hideSaveProgress() {
        saveButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showDescription(String description) {
        // Shown under id 55, so a positive answer is handled as a scene delete in
        // onDialogButton.
        utils.getDialogHelper().showConfirmationDialog(fragmentActivity.getSupportFragmentManager(),
                null,
                String.format(getString(StringIds.scene_action_name_dialog_message_conditions), description),
                this,
                55,
                StringIds.scene_delete_dialog_positive_button,
                StringIds.button_cancel_text);
    }

    @Override
    public void resetSearch() {
        // Only tablet layouts have the side panel, so on phones this does nothing.
        if (!layoutConfiguration.isTabletLayout()) {
            return;
        }
        // Reverses showFragment: save is enabled again, then the overlay and container are hidden
        // before the child fragment is removed.
        enableSaveButton();
        dimOverlay.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.GONE);
        // currentFragment is null until showFragment has run once, in which case there is nothing
        // to remove.
        if (currentFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();
        }
    }

    @Override
    public void showErrorMessage(int messageResId) {
        notifier.setTitleText(getString(messageResId));
        // The notifier hides itself 3000 ms after being shown; a new message cancels the earlier
        // hide.
        notifier.showForDuration(3000);
    }

    @Override
    public void showNameTooLong() {
        sceneNameField.setError(getString(StringIds.scene_action_name_too_long_error));
        sceneNameField.requestFocus();
    }

    @Override
    public void closeScreen() {
        // Hides every dialog managed by the dialog helper, then closes a leftover delete or
        // discard confirmation if one is still shown.
        utils.getDialogHelper().hideAll();
        dismissGenericDialog();
    }

    @Override
    public void showDiscardDialog() {
        // Uses id 56, so a positive answer runs resetSelections and closeScreen in onDialogButton.
        utils.getDialogHelper().showConfirmationDialog(fragmentActivity.getSupportFragmentManager(),
                null,
                getString(StringIds.scene_action_name_dialog_message_cancel),
                this,
                56,
                StringIds.scene_action_name_dialog_positive_button,
                StringIds.scene_action_name_dialog_negative_button);
    }

    @Override
    public void showNoActions() {
        emptyView.setVisibility(View.VISIBLE);
        actionsView.setVisibility(View.GONE);
        addActionButton.setVisibility(View.GONE);
    }

    @Override
    public void setActionQuery(String query) {
        // Filtering applies only on tablets; on phones the query is ignored here.
        if (layoutConfiguration.isTabletLayout()) {
            actionsAdapter.filter(query);
        }
    }

    @Override
    public void showAvailableActions(List<ListItem> items) {
        devicesAdapter.setItems(items);
    }

    @Override
    public void onBackKeyPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void onValueChanged(String newValue) {
        presenter.setSceneName(newValue);
    }

    @Override
    public void showActionFound(String sceneName, String actionName) {
        // Closes any open tablet side panel first so the bottom sheet is the only detail UI on
        // screen.
        resetSearch();
        // Passes false as the last flag, where showDeviceFound passes true; dismissing this sheet
        // refreshes the actions instead of clearing the search.
        SimpleActorBottomSheetFragment fragment = SimpleActorBottomSheetFragment.newInstance(sceneName, actionName, null, false);
        fragment.setListener(this::onOffActorDismissed);
        fragment.show(getChildFragmentManager(), SimpleActorBottomSheetFragment.TAG);
    }

    @Override
    public void showActionNotFound(String deviceId, String sceneId) {
        // Same layout split as showDeviceNotFound but with false: the tablet panel's done listener
        // is onDetailsCancelled and the phone dialog calls onDeviceDetailsClosed, both ending in
        // presenter.refreshActions.
        if (layoutConfiguration.isTabletLayout()) {
            showFragment(createDeviceDetailsFragment(deviceId, sceneId, false));
        } else {
            utils.getAppDialogController().showSceneDeviceDetailsWithState(getParentFragmentManager(), deviceId, sceneId, this::onDeviceDetailsClosed, this, false, layoutConfiguration.isTabletLayout());
        }
    }

    @Override
    public void showSaveError() {
        showErrorMessage(StringIds.scene_save_error);
    }

    @Override
    public void onCommandReceived(RemoteConfigCommand json) {
        presenter.onTriggerEvent(json);
    }

    @Override
    public void openDeviceSelector(ActionListener listener) {
        utils.getAppDialogController().showSceneDeviceSelection(fragmentActivity.getSupportFragmentManager(),
                listener, true, false, layoutConfiguration.isTabletLayout());
    }

    @Override
    public void showNoDevices() {

    }

    @Override
    public void showEmptyDevices() {

    }

    @Override
    public void setDeviceQuery(String query) {
        if (layoutConfiguration.isTabletLayout()) {
            devicesAdapter.filter(query);
        }
    }

    @Override
    public void hideEmptyDevices() {

    }

    @Override
    public void showDeviceFound(String sceneName, String actionName) {
        resetSearch();
        SimpleActorBottomSheetFragment fragment = SimpleActorBottomSheetFragment.newInstance(sceneName, actionName, null, true);
        fragment.setListener(this::onOnActorDismissed);
        fragment.show(getChildFragmentManager(), SimpleActorBottomSheetFragment.TAG);
    }

    @Override
    public void showAvailableDevices(List<VirtualButton> items) {
        firstRemoteAdapter.replaceItems(items);
        firstRemoteAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideEmptySelected() {

    }

    @Override
    public void setSceneTitle(String name) {
        // The icon resource is looked up by the given string in IconRepository.
        sceneIcon.setImageResource(iconRepository.getIconResId(name));
    }

    @Override
    public void showNameDialog(String sceneName) {
        // On tablets the icon picker opens in the side panel with the current icon id and the
        // "is_right_panel" flag; on phones the dialog controller shows it. Either way this
        // fragment is passed as both of the picker's listeners.
        if (layoutConfiguration.isTabletLayout()) {
            SceneIconPickerFragment fragment = new SceneIconPickerFragment();

            Bundle bundle = new Bundle();
            bundle.putString("icon_id", sceneName);
            bundle.putBoolean("is_right_panel", true);
            fragment.setPickerListener(this);
            fragment.setListener(this);
            fragment.setArguments(bundle);
            showFragment(fragment);
        } else {
            utils.getAppDialogController().showSceneIconPicker(fragmentActivity.getSupportFragmentManager(), sceneName, false, this, this);
        }
    }

    @Override
    public void setMaxNameLength(int length) {
        // The limit and its error text go to the custom field itself, which then enforces the
        // length while typing.
        sceneNameField.setLimit(length, getString(StringIds.scene_action_name_too_long_error));
    }

    @Override
    public void showSceneDetails() {
        addDeviceButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showActiveState() {
        actionsSection.setVisibility(View.VISIBLE);
        devicesView.setVisibility(View.VISIBLE);
        addActionButton.setText(getString(StringIds.scene_device_add));
    }

    @Override
    public void onDismiss() {
        presenter.onCancel();
    }

    @Override
    public void showEmptyNameError() {
        sceneNameField.setError(getString(StringIds.scene_action_name_empty_error));
        sceneNameField.requestFocus();
    }

    @Override
    public void showNameExistsError() {
        sceneNameField.setError(getString(StringIds.scene_action_name_exists));
        sceneNameField.requestFocus();
    }

    @Override
    public void hideSceneContent() {
        iconToggle.setImageResource(DrawableIds.toggle_icon_hidden);
    }

    @Override
    public void showEmptySearch() {
        utils.getDialogHelper().popDialog();
    }

    /**
     * The flag selects the done listener (true leads to clearSearch, false to refreshActions) and
     * is also stored under isOffDeviceExtra, so the two always agree.
     */
    private Fragment createDeviceDetailsFragment(String deviceName, String sceneName, boolean isOnDevice) {
        SceneDeviceDetailsFragment fragment = new SceneDeviceDetailsFragment();
        if (isOnDevice) {
            fragment.setDoneListener(this::onDetailsConfirmed);
        } else {
            fragment.setDoneListener(this::onDetailsCancelled);
        }
        fragment.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString(SceneDeviceDetailsFragment.deviceIdExtra, deviceName);
        bundle.putString(SceneDeviceDetailsFragment.sceneIdExtra, sceneName);
        bundle.putBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, isOnDevice);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters: saving is disabled and the panel shown before the fragment is committed, and
     * replace keeps at most one child in details_fragment_container.
     */
    private void showFragment(Fragment fragment) {
        disableSaveButton();
        fragmentContainer.setVisibility(View.VISIBLE);
        dimOverlay.setVisibility(View.VISIBLE);
        currentFragment = fragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(ViewIds.details_fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Looks up the dialog tagged "generic2" in the activity's fragment manager and dismisses it
     * only when its id is 55 or 56, leaving other dialogs under that tag open.
     */
    private void dismissGenericDialog() {
        Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("generic2");
        if (fragment instanceof GenericDialog) {
            GenericDialog genericDialog = (GenericDialog) fragment;
            int dialogId = genericDialog.getDialogId();
            if (55 == dialogId || 56 == dialogId) {
                genericDialog.dismiss();
            }
        }
    }

    private void setUpClickListeners() {
        // One listener serves all six views; onViewClicked dispatches on the view id.
        View.OnClickListener clickListener = this::onViewClicked;
        backButton.setOnClickListener(clickListener);
        iconToggle.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        addDeviceButton.setOnClickListener(clickListener);
        addActionButton.setOnClickListener(clickListener);
        ((MainMenuActivity) fragmentActivity).setBackKeyListener(this);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(ViewIds.scene_action_title);
        sceneIcon = view.findViewById(ViewIds.scene_action_icon);
        backButton = view.findViewById(ViewIds.scene_back_button);
        iconToggle = view.findViewById(ViewIds.scene_toggle_button);
        addDeviceButton = view.findViewById(ViewIds.scene_action_device_add);
        actionsView = view.findViewById(ViewIds.scene_action_devices);
        saveButton = view.findViewById(ViewIds.remote_edit_save_button);
        cancelButton = view.findViewById(ViewIds.remote_edit_cancel_button);
        sceneNameField = view.findViewById(ViewIds.scene_action_name_field);
        devicesView = view.findViewById(ViewIds.scene_actions);
        addActionButton = view.findViewById(ViewIds.scene_action_add);
        actionsSection = view.findViewById(ViewIds.fab_layout);
        progressView = view.findViewById(ViewIds.progress_bar);
        emptyView = view.findViewById(ViewIds.empty_view);
        // The Notifier is looked up from the layout like a plain view, so the layout must hold a
        // Notifier under this id.
        notifier = view.findViewById(ViewIds.notifier);
        dimOverlay = view.findViewById(ViewIds.dim_overlay);
        fragmentContainer = view.findViewById(ViewIds.details_panel);
    }

    private void onDetailsCancelled() {
        presenter.refreshActions();
    }

    private void onDetailsConfirmed() {
        presenter.clearSearch();
    }

    private void onViewClicked(View v) {
        // Focus is cleared first so the name field stops editing before any presenter action runs.
        sceneNameField.clearFocus();
        int viewId = v.getId();
        if (viewId == ViewIds.scene_toggle_button) {
            presenter.cancelSelection();
        } else if (viewId == ViewIds.remote_edit_save_button) {
            // requireNonNull throws NullPointerException if the field returns no text; otherwise
            // the current text is sent as the scene name.
            presenter.saveScene(Objects.requireNonNull(sceneNameField.getText()).toString());
        } else if (viewId == ViewIds.remote_edit_cancel_button) {
            presenter.onCancel();
        } else if (viewId == ViewIds.scene_action_device_add) {
            // Dispatch follows the view ids exactly as listed, so check this chain when rewiring a
            // button.
            presenter.requestDescription();
        } else if (viewId == ViewIds.scene_back_button) {
            presenter.addDevices();
        } else if (viewId == ViewIds.scene_action_add) {
            // The event is tracked after the presenter has toggled the state.
            presenter.toggleActive();
            utils.getTracker().trackEvent("scene:add_off_state");
        }

    }

    private void onDevicesLoaded(Boolean devicesLoaded) {
        // The Boolean is unboxed here, so a null value posted to the LiveData would throw; false
        // is ignored.
        if (devicesLoaded) {
            presenter.devicesLoaded();
        }
    }

    /**
     * Runs through the TextChangedListener given to actionsAdapter: it ends name editing, then
     * searches actions with the query.
     */
    private void onActionSelected(String query) {
        sceneNameField.clearFocus();
        presenter.searchActions(query);
    }

    /**
     * Device counterpart of onActionSelected, wired to devicesAdapter.
     */
    private void onDeviceSelected(String query) {
        sceneNameField.clearFocus();
        presenter.searchDevices(query);
    }

    /**
     * A null argument stores a null "scene_id", which puts the fragment in new-scene mode.
     */
    public static SceneDetailsFragment newInstance(String sceneName) {
        SceneDetailsFragment fragment = new SceneDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("scene_id", sceneName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onIconClicked(View v) {
        sceneNameField.clearFocus();
        presenter.requestNameChange();
    }

    /**
     * Besides the adapters, this sets the title from isNewScene, the icon click handler and the
     * name field's watcher.
     */
    private void setUpAdapters() {
        if (isNewScene) {
            titleView.setText(StringIds.scene_title_add);
        } else {
            titleView.setText(StringIds.scene_title_edit);
        }
        TextChangedListener filterListener = this::onActionSelected;
        TextChangedListener deviceListener = this::onDeviceSelected;
        sceneIcon.setOnClickListener(this::onIconClicked);
        // Only afterTextChanged is used; it fires on every change, including text set from code in
        // setSceneId.
        sceneNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onNameChanged(s.toString());
            }
        });
        // Both list adapters share the injected set of ActionItemHook instances and differ only in
        // their query listener.
        actionsAdapter = new FilteredListAdapter(filterListener, false, viewHolders);
        devicesAdapter = new FilteredListAdapter(deviceListener, false, viewHolders);
        // These adapters hold the lists pushed by showAvailableDevices and showSelectedDevices.
        firstRemoteAdapter = new RemoteControlAdapter();
        secondRemoteAdapter = new RemoteControlAdapter();
        actionsView.setAdapter(actionsAdapter);
        devicesView.setAdapter(devicesAdapter);
    }

    /**
     * Callback of the bottom sheet from showActionFound.
     */
    private void onOffActorDismissed() {
        presenter.refreshActions();
    }

    /**
     * Phone-dialog counterpart of onDetailsConfirmed, used by showDeviceNotFound.
     */
    private void onDeviceDetailsClosedWithSave() {
        presenter.clearSearch();
    }

    /**
     * Callback of the bottom sheet from showDeviceFound.
     */
    private void onOnActorDismissed() {
        presenter.clearSearch();
    }

    /**
     * Phone-dialog counterpart of onDetailsCancelled, used by showActionNotFound.
     */
    private void onDeviceDetailsClosed() {
        presenter.refreshActions();
    }

    /**
     * Enabling and text colour change together so the button looks inactive while a side panel is
     * open.
     */
    private void disableSaveButton() {
        saveButton.setEnabled(false);
        saveButton.setTextColor(getResources().getColor(ColorIds.text_disabled));
    }

    private void enableSaveButton() {
        saveButton.setEnabled(true);
        saveButton.setTextColor(getResources().getColor(ColorIds.text_enabled));
    }

}
