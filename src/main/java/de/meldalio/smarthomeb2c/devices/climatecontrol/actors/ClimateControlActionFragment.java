/*
 * Shows and edits the settings a climate control device should take when a scene or automation
 * runs. onCreate reads the ids from the arguments, injects collaborators and loads the device into
 * ClimateControlViewModel. onViewCreated wires the layout: a termination condition list, an
 * observer that redraws the header rows from each new state, and row clicks that open dialogs.
 * Each dialog result goes back to a view model setter. Done taps and list selections pass straight
 * to the view model, which holds the edited device.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.actors;

import choice.ChoiceItem;
import picker.OptionSelectionListener;
import app.remotecontrol2.OnDoneClickListener;
import app.resources.LayoutIds;
import app.ui.binding.ListLayoutBinding;
import app.ui.binding.MultiListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerAdapter;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.ClimateControlDialogs;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.ClimateControlStateViewModel;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClimateControlActionFragment extends BaseFragment implements OnDoneClickListener, OptionSelectionListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClimateControlActionFragment.class);
    /**
     * These three fields are package-private so the members injector can set them. They stay null
     * until injectDependencies runs in onCreate.
     */
    Utils utils;
    de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<ClimateControlViewModel> factory;
    ClimateControlDialogs climateControlDialogs;

    private ClimateControlViewModel viewModel;
    private OptionPickerAdapter terminationConditionOptionsAdapter;

    /**
     * The header rows map as follows: fourth is power, second is fan speed, fifth is target
     * temperature and third is operation mode. Each dialog gets a view model setter as its result
     * callback, so a choice updates the device and emits a new state.
     */
    private void initListeners(ListLayoutBinding binding) {
        MultiListBinding mlb = binding.headerBinding;
        mlb.fourthList.setOnClickListener( v -> climateControlDialogs.showPowerOptions(viewModel::setAcState));
        mlb.secondList.setOnClickListener( v -> climateControlDialogs.showFanSpeedOptions(viewModel.getDevice(), viewModel::setFanSpeed));
        mlb.fifthList.setOnClickListener( v -> climateControlDialogs.showTemperatureDialog(viewModel.getDevice(), viewModel::setTargetTemperature));
        mlb.thirdList.setOnClickListener( v -> climateControlDialogs.showModeOptions(viewModel.getDevice(), viewModel::setOperationMode));
    }

    /**
     * The adapter is kept in a field because the state observer later marks the selected condition
     * on it. This fragment is the selection listener, so taps arrive in onSelected.
     */
    private void initTerminationConditionOptions(ListLayoutBinding binding) {
        List<ChoiceItem> options = viewModel.getTerminationConditionOptions(getContext());
        terminationConditionOptionsAdapter = new OptionPickerAdapter(options, this);

        RecyclerView middleList = binding.itemRecycler;
        middleList.setAdapter(terminationConditionOptionsAdapter);
        middleList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initViewModel(ListLayoutBinding binding) {
        // Each emission rewrites every header row from the latest state wrapper. The fan speed and
        // temperature rows use GONE rather than INVISIBLE, so they free their space when hidden.
        viewModel.getState().observe(getViewLifecycleOwner(), model -> {
            ListContainer powerList = binding.headerBinding.fourthList;
            powerList.setSubtitle(model.getPower());
            powerList.setEnabled(model.isPowerControlActive());

            ListContainer modeList = binding.headerBinding.thirdList;
            modeList.setSubtitle(model.getOperationMode());
            modeList.setEnabled(model.isModeControlActive());

            MultiListBinding mlb = binding.headerBinding;
            mlb.fifthList.setEnabled(model.isTargetTemperatureControlActive());
            mlb.fifthList.setSubtitle(model.getTargetTemperature(getContext()));
            mlb.fifthList.setVisibility(model.isTargetTemperatureControlVisible() ? View.VISIBLE : View.GONE);

            mlb.secondList.setSubtitle(model.getFanSpeed());
            mlb.secondList.setEnabled(model.isFanSpeedControlActive());
            mlb.secondList.setVisibility(model.isFanSpeedControlVisible() ? View.VISIBLE : View.GONE);

            // Keeps the highlighted list entry in step with the device's termination condition,
            // including after a setter changes it.
            terminationConditionOptionsAdapter.selectItem(model.getTerminationCondition());
        });
    }

    /**
     * A non-empty scene id wins, so with both ids set the voice component does the injecting. The
     * automation id is tried only when the scene id is null or empty. With neither id, nothing is
     * injected and only an error is logged.
     */
    private void injectDependencies(String sceneId, String automationId) {
        BraderoApplication app = BraderoApplication.getInstance();
        if(sceneId != null && !sceneId.isEmpty()) {
            app.getVoiceComponent().injectClimateControlActionFragment(this);
        } else if (automationId != null && !automationId.isEmpty()) {
            app.getHomeComponent().injectClimateControlAction(this);
        } else {
            LOGGER.error(this.getClass() + " may only be used for rules or scenes!");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the device id under extra_key_id. isOffDevice defaults to false when it is
        // absent.
        Bundle extras = getArguments();
        String deviceId = extras.getString("extra_key_id");
        String sceneId =  extras.getString(SceneDeviceDetailsFragment.sceneIdExtra);
        String automationId =  extras.getString(SceneDeviceDetailsFragment.automationIdExtra);
        boolean isOffDevice = extras.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, false);
        // Injection must come first, because the next two lines read climateControlDialogs and
        // factory.
        injectDependencies(sceneId, automationId);
        climateControlDialogs.init(this);
        // ViewModelProvider keeps one view model per fragment owner, and init reloads the device
        // into it on each onCreate.
        viewModel = new ViewModelProvider(this, factory).get(ClimateControlViewModel.class);
        viewModel.init(deviceId, isOffDevice);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.climate_control_action_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with climateControlDialogs.init(this) in onCreate.
        climateControlDialogs.destroy();
    }

    @Override
    public void onDoneClicked() {
        viewModel.onDoneClicked();
    }

    @Override
    public void onSelected(ChoiceItem choiceItem) {
        viewModel.setTerminationCondition(choiceItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListLayoutBinding binding = ListLayoutBinding.bind(view);
        // The adapter must exist before the observer is registered, because the observer calls
        // selectItem on it.
        initTerminationConditionOptions(binding);
        initViewModel(binding);
        initListeners(binding);
    }
}
