/*
 * Lets the user choose which of a camera's trigger types fire an automation trigger, and hands the
 * choice back as a State. newInstance packs the device id, the trigger State and an off-scene flag
 * into arguments. onCreate injects dependencies and initializes the view model from those
 * arguments, onCreateView wires the save and toggle-all buttons, and onViewCreated observes the
 * view model and fills the list with a CameraTriggerPicker. The picker, the view model and this
 * fragment share one selection: picker changes are written into the view model, whose live data
 * updates the title and the save button. Saving sends the result to the listener registered
 * through onResult.
 */
package de.meldalio.smarthomeb2c.devices.cameras.triggers;

import values.StateSelectionListener;
import dagger.android.support.AndroidSupportInjection;
import app.triggers.ResultCallback;
import databinding.CameraTriggerFragmentBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public class CameraTriggerFragment extends BaseFragment implements ResultCallback {
    /**
     * These three fields are package-visible so the members injector can assign them, and they are
     * null until AndroidSupportInjection.inject runs in onCreate.
     */
    ViewModelFactory<CameraTriggerViewModel> viewModelFactory;
    LayoutConfiguration layoutConfiguration;
    Utils utils;
    private CameraTriggerViewModel viewModel;
    private CameraTriggerFragmentBinding binding;
    private CameraTriggerPicker picker;
    /**
     * Set through onResult; while it is null, saving sends nothing and only dismisses on
     * non-tablet layouts.
     */
    private StateSelectionListener dialog;

    public static CameraTriggerFragment newInstance(String deviceId, State triggerState, boolean offScene) {
        CameraTriggerFragment fragment = new CameraTriggerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("key_device_id", deviceId);
        arguments.putParcelable("key_trigger_state", triggerState);
        arguments.putBoolean("key_is_off_scene_device", offScene);
        fragment.setArguments(arguments);
        return fragment;
    }

    public CameraTriggerFragment() {
        // The no-argument constructor gives the fragment an empty argument bundle; newInstance
        // replaces it with the filled one.
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Injection must run before viewModelFactory is read a few lines below, or the
        // ViewModelProvider gets a null factory.
        AndroidSupportInjection.inject(this);
        State state = args.getParcelable("key_trigger_state");
        // The State's value is the stored trigger string, which init splits on the pipe character
        // into the starting selection.
        String triggerValue = state.getValue();
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(CameraTriggerViewModel.class);
        this.viewModel.init(args.getString("key_device_id"), triggerValue, args.getBoolean("key_is_off_scene_device"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = CameraTriggerFragmentBinding.inflate(inflater, container, false);
        this.binding.saveButton.setOnClickListener((View.OnClickListener) (view) -> onSaveClicked(view));
        this.binding.toggleAllButton.setOnClickListener((View.OnClickListener) (view) -> onToggleAllClicked(view));
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops updates once the view is destroyed; init
        // has already set a value, so bindState runs at once with the current selection.
        this.viewModel.stateLiveData.observe(getViewLifecycleOwner(), (s)
                -> bindState(s));
        // The picker must be built after init, because its constructor reads the view model's
        // selected triggers to preselect them.
        this.picker = new CameraTriggerPicker(this.viewModel.getAvailableTriggers(), this.viewModel);
        this.binding.triggerList.setAdapter(this.picker);
        this.binding.triggerList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void bindState(CameraTriggerViewModel.CameraTriggerState state) {
        this.binding.titleText.setText(state.getDeviceName());
        // With no selection, save is disabled and dimmed to alpha 0.25, for example right after
        // deselect all.
        this.binding.saveButton.setEnabled(state.hasSelection());
        this.binding.saveButton.setAlpha(state.getAlpha());
    }

    private void onToggleAllClicked(View view) {
        toggleAll();
    }

    private void onSaveClicked(View view) {
        submitSelection();
    }

    private void submitSelection() {
        // The summary relies on at least one selected trigger; the save button is enabled only
        // when hasSelection is true.
        if (this.dialog != null) {
            String deviceUuid = this.viewModel.device.getUuid();
            String serializedTriggers = this.viewModel.serializeSelection();
            String summary = this.viewModel.getSummary();
            // The selection becomes the value of a copy of the trigger's State, and the summary fills
            // its four text tokens.
            State selected = new State((State) getArguments().getParcelable("key_trigger_state"));
            selected.setValue(serializedTriggers);
            selected.setBasicToken(summary);
            selected.setEventToken(summary);
            selected.setOptionToken(summary);
            selected.setStateToken(summary);
            this.dialog.onStateSelected(deviceUuid, selected);
        }
        // On tablet layouts the dialog helper is not dismissed here.
        if (!this.layoutConfiguration.isTabletLayout()) {
            this.utils.getDialogHelper().dismiss();
        }
    }

    private void toggleAll() {
        CameraTriggerViewModel.CameraTriggerState state = this.viewModel.stateLiveData.getValue();
        // The decision compares counts: with 3 device triggers and 3 selected it deselects all,
        // and with 2 selected it selects all; this relies on stateLiveData already holding a value
        // from init.
        if (state.hasAllTriggersSelected()) {
            this.picker.deselectAll();
        } else {
            this.picker.selectAll();
        }
    }

    @Override
    public void onResult(StateSelectionListener dialog) {
        this.dialog = dialog;
    }
}
