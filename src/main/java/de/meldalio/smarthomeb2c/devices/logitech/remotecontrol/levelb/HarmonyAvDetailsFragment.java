/*
 * Detail screen for a Harmony AV device that lists its activities as switches. onCreate injects
 * through AndroidSupportInjection and initialises the view model with the device id before
 * onCreateView binds that view model into the layout. onViewCreated creates the adapter and then
 * observes the view model's items, so every published list replaces the adapter's items.
 */
package de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb;

import resources.R;

import app.ui.binding.RemoteControlFragmentBinding;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import switches.CommandItem;
import switches.DeviceSwitchAdapter;

import java.util.List;

public class HarmonyAvDetailsFragment extends BaseFragment {

    private HarmonyAvViewModel viewModel;
    ViewModelFactory<HarmonyAvViewModel> viewModelFactory;

    private DeviceSwitchAdapter adapter;

    private void showItems(List<CommandItem> devices) {
        adapter.setItems(devices);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);
        String deviceId = getArguments().getString("extra_key_id");
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HarmonyAvViewModel.class);
        viewModel.init(deviceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model must already exist here; onCreate guarantees this because it runs before
        // onCreateView in the fragment lifecycle.
        final RemoteControlFragmentBinding binding = (RemoteControlFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.logitech_harmony_av_details_fragment, container, false);
        binding.bindRemoteControl(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView list = getView().findViewById(R.id.activities);
        adapter = new DeviceSwitchAdapter(viewModel::onItemSelected);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Observing with the view lifecycle stops delivery once the view is destroyed; LiveData
        // hands over its current list on activation, which fills the adapter created just above.
        viewModel.getItems().observe(getViewLifecycleOwner(), this::showItems);
    }
}
