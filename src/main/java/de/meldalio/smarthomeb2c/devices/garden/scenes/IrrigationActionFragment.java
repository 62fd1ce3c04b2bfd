/*
 * Shows the irrigation actions of a scene or rule device as a selectable list and writes the
 * choice back through the view model. onCreate reads the device id, scene id, automation id and
 * off-device flag from the arguments. It then injects from the voice or home component, registers
 * the picker router and initialises the view model. onViewCreated builds the list from that view
 * model, so it relies on onCreate having run. Picking START opens a minute picker whose result is
 * stored as a duration and refreshes the list, any other choice is stored directly, and Done hands
 * the device to the view model.
 */
package de.meldalio.smarthomeb2c.devices.garden.scenes;

import resources.R;

import app.remotecontrol2.OnDoneClickListener;

import app.status2.PickerResultRouter;

import app.ui.binding.RecyclerViewBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerAdapter;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;

import garden.device.IrrigationDevice;

import choice.ChoiceItem;
import picker.OptionSelectionListener;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IrrigationActionFragment extends BaseFragment implements OnDoneClickListener, OptionSelectionListener<IrrigationDevice.ActionType> {

    private static final Logger logger = LoggerFactory.getLogger(IrrigationActionFragment.class);

    private IrrigationActionViewModel viewModel;
    @Inject
    ViewModelFactory<IrrigationActionViewModel> viewModelFactory;
    @Inject
    PickerResultRouter navigator;
    /**
     * Assigned in setupList and reused by applyDuration, which swaps in freshly built items so the
     * START row's subtitle reflects the new duration.
     */
    private OptionPickerAdapter adapter;

    /**
     * Callback for the minute picker: stores the picked minutes as the device's action, then
     * rebuilds every row rather than patching one, so both subtitles and selection marks come from
     * the updated device.
     */
    private void applyDuration(Integer duration) {
        viewModel.setDuration(duration);
        adapter.setOptions(viewModel.getActionItems());
    }

    /**
     * The scene id takes precedence: it is checked first for null and emptiness, and the rule id
     * is consulted only when the scene id is null or empty; with neither, only an error is logged.
     */
    private void injectDependencies(String smartSpeakerId, String ruleId) {
        final BraderoApplication app = BraderoApplication.getInstance();
        if (smartSpeakerId != null && !smartSpeakerId.isEmpty()) {
            app.getVoiceComponent().injectIrrigationActionFragment(this);
        } else if (!ruleId.isEmpty()) {
            app.getHomeComponent().injectIrrigationAction(this);
        } else {
            logger.error(getClass() + " may only be used for rules or scenes!");
        }
    }

    private void setupList(RecyclerViewBinding container) {
        List<ChoiceItem<IrrigationDevice.ActionType>> items = viewModel.getActionItems();
        adapter = new OptionPickerAdapter<>(items, this);
        container.recyclerView.setAdapter(adapter);
        container.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        String deviceId = bundle.getString("extra_key_id");
        String smartSpeakerId = bundle.getString(SceneDeviceDetailsFragment.sceneIdExtra);
        String ruleId = bundle.getString(SceneDeviceDetailsFragment.automationIdExtra);
        boolean offDevice = bundle.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, false);

        injectDependencies(smartSpeakerId, ruleId);
        // The router must be registered before any picker is shown from onSelected; the matching
        // unregister happens in onDestroy.
        navigator.register(getParentFragmentManager());

        viewModel = new ViewModelProvider(this, viewModelFactory).get(IrrigationActionViewModel.class);
        // init stores the context used for every row label and loads the device from the store, so
        // it must run before setupList asks for action items.
        viewModel.init(deviceId, offDevice, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_actor_base, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navigator.unregister();
    }

    @Override
    public void onDoneClicked() {
        viewModel.onDoneClicked();
    }

    @Override
    public void onSelected(ChoiceItem<IrrigationDevice.ActionType> item) {
        // START needs a duration, so it is not stored on tap; the picker result goes to
        // applyDuration instead. Every other action carries no value and is stored as it is.
        if (item.getValue() == IrrigationDevice.ActionType.START) {
            navigator.showMinutePicker(viewModel.createPickerModel(), this::applyDuration);
        } else {
            viewModel.setAction(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerViewBinding container = RecyclerViewBinding.bind(view);
        setupList(container);
    }
}
