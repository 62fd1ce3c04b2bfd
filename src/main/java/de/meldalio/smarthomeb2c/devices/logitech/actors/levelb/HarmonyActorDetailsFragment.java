/*
 * Lets a scene or rule pick an option for a Harmony actor from a list. onCreate reads the device
 * id, scene id, automation id and off-device flag from the arguments, injects the factory from the
 * voice or home component, then creates and initialises the fragment-scoped view model.
 * onViewCreated fills the list from the view model's option items, built with the fragment's
 * context. Selections go straight to the view model through a method reference, and the host's
 * done action is forwarded to the view model's onDoneClicked.
 */
package de.meldalio.smarthomeb2c.devices.logitech.actors.levelb;

import resources.R;

import app.ui.binding.ListContainerBinding;

import app.remotecontrol2.OnDoneClickListener;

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

import actors.HarmonyActorViewModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HarmonyActorDetailsFragment extends BaseFragment implements OnDoneClickListener {

    private static final Logger logger = LoggerFactory.getLogger(HarmonyActorDetailsFragment.class);

    private HarmonyActorViewModel viewModel;
    ViewModelFactory<HarmonyActorViewModel> viewModelFactory;

    /**
     * Chooses the component by which id is present: a non-empty scene id wins, the rule id is used
     * only when the scene id is null or empty, and with neither only an error is logged.
     */
    private void injectDependencies(String smartSpeakerId, String ruleId) {
        final BraderoApplication app = BraderoApplication.getInstance();
        if (smartSpeakerId != null && !smartSpeakerId.isEmpty()) {
            app.getVoiceComponent().injectHarmonyActorDetailsFragment(this);
        } else if (!ruleId.isEmpty()) {
            app.getHomeComponent().injectHarmonyActorDetails(this);
        } else {
            logger.error(getClass() + " may only be used for rules or scenes!");
        }
    }

    private void setupOptionList(ListContainerBinding container) {
        // No fragment callback sits between adapter and view model, so all selection handling
        // lives in the view model; the adapter is not kept in a field because nothing refreshes
        // its options afterwards.
        OptionPickerAdapter adapter = new OptionPickerAdapter<>(viewModel.getOptionItems(getContext()), viewModel::onOptionSelected);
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

        // The factory used on the next line is only set by this injection, so the order of these
        // two steps matters.
        injectDependencies(smartSpeakerId, ruleId);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(HarmonyActorViewModel.class);
        viewModel.init(deviceId, offDevice);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_actor_option, container, false);
    }

    @Override
    public void onDoneClicked() {
        viewModel.onDoneClicked();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListContainerBinding container = ListContainerBinding.bind(view);
        setupOptionList(container);
    }
}
