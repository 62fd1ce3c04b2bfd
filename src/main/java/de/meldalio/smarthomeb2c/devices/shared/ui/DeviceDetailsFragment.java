/*
 * Shows one device's action card and lets the user pick an action parameter for it. The fragment
 * gets a view model through the injected factory, asks it to load the device named in its
 * arguments, and binds it to the card layout. A tap on the second button asks the view model for
 * options: several open a bottom-sheet picker tagged with a random request id, and the picked
 * choice comes back as an Otto OptionSelectedEvent that is applied only when its id matches. The
 * id survives recreation through the saved state.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import app.ui.binding.ActionCardBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.squareup.otto.Bus;

import dagger.android.support.AndroidSupportInjection;
import com.squareup.otto.Subscribe;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragment;

import choice.ChoiceItem;
import picker.OptionSelectedEvent;

import java.util.List;
import java.util.UUID;

public class DeviceDetailsFragment extends BaseFragment {

    Bus bus;
    ViewModelFactory<DeviceDetailsViewModel> viewModelFactory;

    private DeviceDetailsViewModel viewModel;
    private String optionRequestId;

    /**
     * A fresh UUID for each opening means events from an earlier or another picker no longer match
     * in onOptionSelection.
     */
    private void showOptionPicker(List<ChoiceItem<String>> choiceItems, String selectedValue) {
        optionRequestId = UUID.randomUUID().toString();
        OptionPickerBottomSheetFragment.newInstance(
                        optionRequestId,
                        selectedValue,
                        choiceItems
                ).show(getParentFragmentManager(),
                        OptionPickerBottomSheetFragment.TAG);
    }

    private void chooseOption() {
        List<ChoiceItem<String>> choiceItems = viewModel.buildOptions();
        // With one option there is nothing to choose, so it is applied at once; with none, null is
        // sent to the view model as the value.
        if (choiceItems.size() > 1) {
            showOptionPicker(choiceItems, viewModel.getCurrentValue());
        } else if (choiceItems.size() == 1) {
            viewModel.applyOption(choiceItems.get(0));
        } else {
            viewModel.applyOption(null);
        }
    }

    private void onButtonClick(View v) {
        chooseOption();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bus.register and the ViewModelProvider call, as both fields
        // are empty until then.
        AndroidSupportInjection.inject(this);
        if (savedInstanceState != null) {
            optionRequestId = savedInstanceState.getString("option_request_id");
        }
        bus.register(this);

        // Requires an arguments bundle holding the device id under extra_key_id.
        String deviceId = getArguments().getString("extra_key_id");
        viewModel = new ViewModelProvider(this, viewModelFactory).get(DeviceDetailsViewModel.class);
        viewModel.load(deviceId, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionCardBinding binding = ActionCardBinding.inflate(inflater, container, false);
        binding.setDeviceControl(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.secondButton.setOnClickListener(this::onButtonClick);
        return binding.getRoot();
    }

    @Subscribe
    public void onOptionSelection(OptionSelectedEvent event) {
        // If no picker was opened, optionRequestId is null and equals returns false, so the event
        // is ignored.
        if (event.getRequestId().equals(optionRequestId)) {
            viewModel.applyOption(event.getChoice());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("option_request_id", optionRequestId);
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }
}
