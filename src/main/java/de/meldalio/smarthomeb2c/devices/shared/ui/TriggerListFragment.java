/*
 * Lets the user choose trigger options for one device from a list. newInstance stores the device
 * id, the current State and two flags in the arguments, and onCreate obtains a DeviceViewModel
 * through the injected factory and refreshes it with them. onViewCreated fills an
 * OptionPickerAdapter from the view model's type entries, preselects its current entries and
 * pushes every selection change back to it. The view model's snapshot drives the name and the done
 * button, and Done hands the device id and the resolved state to the listener.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import databinding.TriggerListFragmentBinding;

import values.StateSelectionListener;
import dagger.android.support.AndroidSupportInjection;
import app.resources.LayoutIds;
import app.triggers.ResultCallback;

import choice.ChoiceItem;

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
import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerAdapter;

/**
 * Trigger option list for a device that returns its selection through a StateSelectionListener handed in via
 * onResult.
 */
public class TriggerListFragment extends BaseFragment implements ResultCallback {

    private OptionPickerAdapter<String> optionPicker;
    private DeviceViewModel viewModel;
    Utils utils;
    ViewModelFactory<DeviceViewModel> viewModelFactory;
    LayoutConfiguration layoutConfiguration;
    private StateSelectionListener dismissable;

    public TriggerListFragment() {
        // An empty bundle here means getArguments() is never null when the fragment is built
        // without newInstance; the lookups then read null or false.
        setArguments(new Bundle());
    }

    private void onDoneClick(View view) {
        confirmSelection();
    }

    private static void bindState(TriggerListFragmentBinding binding, DeviceViewModel.DeviceSnapshot snapshot) {
        binding.nameView.setText(snapshot.getName());
        // Done is enabled only while the snapshot reports entries; its alpha comes from the
        // snapshot too.
        binding.doneButton.setEnabled(snapshot.hasEntries());
        binding.doneButton.setAlpha(snapshot.getAlpha());
    }

    public static TriggerListFragment newInstance(String deviceUuid, State state, boolean isBinary, boolean isMulti) {
        TriggerListFragment fragment = new TriggerListFragment();
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putString("key_device_id", deviceUuid);
        argumentsBundle.putParcelable("key_trigger_option", state);
        // Stored under key_is_off_scene_device and passed to refresh as its third argument.
        argumentsBundle.putBoolean("key_is_off_scene_device", isBinary);
        argumentsBundle.putBoolean("multiple_selection", isMulti);
        fragment.setArguments(argumentsBundle);
        return fragment;
    }

    private void onSelected(ChoiceItem<String> choiceItem) {
        // Ignores the single item and sends the adapter's full selection, so multi-selection keeps
        // every checked option.
        viewModel.publishEntries(optionPicker.getSelectedOptions());
    }

    /**
     * Without a listener the result is dropped; on phones the dialog is closed in both cases.
     */
    void confirmSelection() {
        if (dismissable != null) {
            // Reads the view model's device field directly, so refresh must have found a device by
            // now.
            String deviceUuid = viewModel.device.getUuid();
            dismissable.onStateSelected(deviceUuid, viewModel.resolveState());
        }
        if (!layoutConfiguration.isTabletLayout()) {
            utils.getDialogHelper().dismiss();
        }
    }

    @Override
    public void onResult(StateSelectionListener dismissable) {
        this.dismissable = dismissable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Injection must come before the ViewModelProvider call, which uses the injected factory.
        AndroidSupportInjection.inject(this);
        State entries = arguments.getParcelable("key_trigger_option");
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(DeviceViewModel.class);
        viewModel.refresh(
                arguments.getString("key_device_id"),
                entries,
                arguments.getBoolean("key_is_off_scene_device"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.trigger_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TriggerListFragmentBinding binding = TriggerListFragmentBinding.bind(view);
        binding.doneButton.setOnClickListener(this::onDoneClick);
        viewModel.snapshot.observe(getViewLifecycleOwner(),
                snapshot -> bindState(binding, snapshot));

        // Read from the arguments each time the view is created; false when built without
        // newInstance.
        boolean isMultipleSelection = getArguments().getBoolean("multiple_selection");
        optionPicker = new OptionPickerAdapter<String>(
                viewModel.buildTypeEntries(),
                this::onSelected,
                isMultipleSelection);
        // Marks each entry the view model already holds as selected before the adapter is attached
        // to the list.
        for (ChoiceItem<String> item : viewModel.getEntries()) {
            optionPicker.selectItem(item.getValue());
        }
        binding.optionList.setAdapter(optionPicker);
        binding.optionList.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
