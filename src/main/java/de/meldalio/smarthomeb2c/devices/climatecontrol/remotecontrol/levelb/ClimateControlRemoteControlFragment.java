/*
 * Screen that shows one climate control device and lets the user change its manual settings.
 * onCreate reads the device id from the arguments, injects the view model factory and dialog
 * helper, initialises the dialogs with this fragment and creates the view model for that id.
 * onViewCreated binds the inflated views, wires click listeners and observes the view model's
 * state, and each state it receives redraws every view in setViews. Each list item opens a dialog
 * whose callback hands the user's choice back to the view model, which then reaches the screen
 * only through a new state.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import databinding.FragmentClimateControlRemoteControlBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.ClimateControlDialogs;

public class ClimateControlRemoteControlFragment extends BaseFragment {

    private TextView ac_state;
    /**
     * Package-private, not private, so the members injector can assign it directly; the same holds
     * for climateControlDialogs.
     */
    ViewModelFactory<ClimateControlViewModel> factory;
    ClimateControlDialogs climateControlDialogs;
    private TextView deviceTemperature;
    private TextView humidity;
    private TextView target_temperature;
    private TextView timeLeft;
    private TextView fanSpeed;
    private ListContainer powerItem;
    private ListContainer durationItem;
    private ListContainer modeItem;
    private ListContainer targetTemperatureItem;
    private ListContainer fanSpeedItem;
    private ClimateControlViewModel viewModel;
    private Button startStopButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_climate_control_remote_control, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Must run before initListener, whose lambdas are attached to the item fields assigned
        // here.
        initViews(FragmentClimateControlRemoteControlBinding.bind(view));

        initListener();

        // Ties the observer to the view's lifecycle rather than the fragment's, since the views
        // are recreated while the fragment itself can outlive them.
        viewModel.getState().observe(getViewLifecycleOwner(), this::setViews);
    }


    private void initListener() {
        // Power options need no device; duration and mode options are built from getDevice(),
        // while fan speed and temperature use getFutureDevice().
        powerItem.setOnClickListener(v -> climateControlDialogs.showPowerOptions(viewModel::setSelectedPowerOption));
        durationItem.setOnClickListener(v -> climateControlDialogs.showDurationOptions(viewModel.getDevice(), viewModel::setSelectedDurationOption));
        modeItem.setOnClickListener(v -> climateControlDialogs.showModeOptions(viewModel.getDevice(), viewModel::setSelectedModeOption));
        fanSpeedItem.setOnClickListener(v -> climateControlDialogs.showFanSpeedOptions(viewModel.getFutureDevice(), viewModel::setSelectedFanSpeedOption));
        targetTemperatureItem.setOnClickListener(v -> climateControlDialogs.showTemperatureDialog(viewModel.getFutureDevice(), viewModel::setTargetTemperature));
        startStopButton.setOnClickListener(v -> viewModel.startStopManualMode());
    }


    private void initViews(FragmentClimateControlRemoteControlBinding binding) {
        deviceTemperature = binding.deviceTemperature;
        humidity = binding.humidity;
        ac_state = binding.acState;
        target_temperature = binding.targetTemperature;
        timeLeft = binding.timeLeft;
        fanSpeed = binding.fanSpeed;
        powerItem = binding.powerItem;
        durationItem = binding.durationItem;
        modeItem = binding.modeItem;
        targetTemperatureItem = binding.targetTemperatureItem;
        fanSpeedItem = binding.fanSpeedItem;
        startStopButton = binding.startStopButton;
    }


    private void setViews(ClimateControlViewModel.State state) {
        // Both temperatures get the unit string appended; humidity is shown as given by the state.
        deviceTemperature.setText(state.getTemperature() + getString(ResourceIds2.temperature_unit));
        humidity.setText(state.getHumidity());

        ac_state.setText(state.getMode(getContext()));
        // Shows only a left drawable; 0 for the other sides means none.
        ac_state.setCompoundDrawablesWithIntrinsicBounds(state.getAcStateDrawableRes(), 0, 0, 0);

        fanSpeed.setText(state.getFanSpeed(getContext()));
        fanSpeed.setVisibility(state.getFanSpeedStateVisibility());

        target_temperature.setText(state.getTargetTemperature() + getString(ResourceIds2.temperature_unit));
        target_temperature.setVisibility(state.getTargetTemperatureVisibility());

        timeLeft.setText(state.getTerminationEndString(getContext()));
        timeLeft.setVisibility(state.getTimeLeftVisibility());

        powerItem.setSubtitle(state.getSelectedPowerOption());
        // Power and duration share manualControlsActive, while mode, temperature and fan speed
        // each have their own enabled flag.
        powerItem.setEnabled(state.manualControlsActive());

        durationItem.setSubtitle(state.getSelectedDuration(getContext()));
        durationItem.setEnabled(state.manualControlsActive());

        modeItem.setSubtitle(state.getSelectedMode(getContext()));
        modeItem.setEnabled(state.isModeControlActive());

        targetTemperatureItem.setSubtitle(state.getSelectedTargetTemperature() + getString(ResourceIds2.temperature_unit));
        targetTemperatureItem.setEnabled(state.isTargetTemperatureControlActive());
        // GONE rather than INVISIBLE, so a hidden item takes no space in the list.
        targetTemperatureItem.setVisibility(state.isTargetTemperatureControlVisible() ? View.VISIBLE : View.GONE);

        fanSpeedItem.setSubtitle(state.getSelectedFanSpeed(getContext()));
        fanSpeedItem.setEnabled(state.isFanSpeedControlActive());
        fanSpeedItem.setVisibility(state.isFanSpeedControlVisible() ? View.VISIBLE : View.GONE);

        startStopButton.setText(state.getStartStopButtonText());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments containing "extra_key_id": missing arguments throw
        // NullPointerException, and a missing key passes null to viewModel.init.
        String deviceId = getArguments().getString("extra_key_id");
        // Fills factory and climateControlDialogs; it has to come before the next two steps, which
        // dereference both.
        BraderoApplication.getInstance().getDeviceComponent()
                .inject(this);
        climateControlDialogs.init(this);

        // Scoped to this fragment, so the provider hands back the same view model for as long as
        // the fragment's ViewModelStore keeps it, and the factory is only used when none exists
        // yet.
        viewModel = new ViewModelProvider(this, factory).get(ClimateControlViewModel.class);
        viewModel.init(deviceId);
    }
}
