/*
 * Screen for starting irrigation on one garden device, with the run length picked on a number
 * picker labelled in days. onCreate injects dependencies, obtains a fragment-scoped
 * IrrigationViewModel and initialises it with the device id from the arguments. onViewCreated then
 * binds the layout, subscribes to the view model's state and subtitle, and configures the picker.
 * Picker changes are stored in the view model, and the confirm button asks the view model to start
 * irrigation with the stored value.
 */
package de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb;

import app.resources.LayoutIds;
import app.resources.PluralIds;

import app.ui.binding.TimePickerScrollBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.lifecycle.ViewModelProvider;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import javax.inject.Inject;

public class IrrigationFragment extends BaseFragment {

    @Inject
    ViewModelFactory<IrrigationViewModel> viewModelFactory;

    @Inject
    Utils utils;

    private IrrigationViewModel viewModel;

    /**
     * Relies on viewModel being set in onCreate. The range comes from the view model (1 to 59),
     * and the starting value is whatever the view model last stored, so a recreated view keeps the
     * user's choice.
     */
    private void configurePicker(final TimePickerScrollBinding binding) {
        binding.timePicker.setMaxValue(viewModel.getMaxValue());
        binding.timePicker.setMinValue(viewModel.getMinValue());
        binding.timePicker.setFormatter(days -> formatDays(days));
        binding.timePicker.setValue(viewModel.getPickerValue());
        // With wrapping on, scrolling past 59 continues at 1, and scrolling below 1 continues at
        // 59.
        binding.timePicker.setWrapSelectorWheel(true);
        binding.timePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onPickerValueChanged(picker, oldVal, newVal));
    }

    private void observeViewModel(final TimePickerScrollBinding binding) {
        // Both observers are tied to the view lifecycle, so they stop with the view and are added
        // again for each new view without holding on to the old binding.
        viewModel.getState().observe(getViewLifecycleOwner(), viewState -> bindState(binding, viewState));
        viewModel.getSubtitle().observe(getViewLifecycleOwner(), subtitle -> bindText(binding, subtitle));
    }

    private String formatDays(final int days) {
        // days selects the plural form and also fills the format argument. So 1 yields the
        // singular label and 5 the plural one, each with the number filled in.
        return getContext().getResources().getQuantityString(PluralIds.garden_days, days, days);
    }

    private void onPickerValueChanged(final NumberPicker picker, final int oldVal, final int newVal) {
        viewModel.setPickerValue(newVal);
    }

    private static void bindState(final TimePickerScrollBinding binding, final IrrigationViewModel.ViewState state) {
        binding.imageView.setImageResource(state.getIcon());
        binding.titleText.setText(state.getTitle());
        binding.confirmButton.setText(state.getActionText());
        binding.subtitleText.setText(state.getSubtitle());
        // The picker is hidden while the device is on, so a run length can only be chosen while
        // the device is off.
        binding.timePicker.setVisibility(state.isDeviceOn() ? View.GONE : View.VISIBLE);
    }

    private static void bindText(final TimePickerScrollBinding binding, final String text) {
        binding.subtitleText.setText(text);
    }

    private void onActionClicked(final View view) {
        viewModel.startIrrigation();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getDeviceComponent().inject(this);

        // The device id is passed under the "extra_key_id" argument; if the fragment has no
        // arguments, this line throws.
        final String deviceId = getArguments().getString("extra_key_id");
        viewModel = new ViewModelProvider(this, viewModelFactory).get(IrrigationViewModel.class);
        // init runs only on the first fragment creation, not after configuration changes while
        // the view model is retained.
        if (savedInstanceState == null) {
            viewModel.init(deviceId);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_irrigation_control, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final TimePickerScrollBinding binding = TimePickerScrollBinding.bind(view);
        observeViewModel(binding);
        configurePicker(binding);
        binding.confirmButton.setOnClickListener(view1 -> onActionClicked(view1));
    }
}
