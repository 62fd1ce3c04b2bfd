/*
 * Detail screen for a Harmony device without AV activities that leaves all state to
 * DeviceDetailViewModel. onCreate injects the factory through AndroidSupportInjection, reads the
 * device id from the arguments and initialises the fragment-scoped view model. onCreateView then
 * binds that view model to the layout with the view lifecycle as owner.
 */
package de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb;

import resources.R;

import app.ui.binding.SwitchBaseBinding;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import switches.DeviceDetailViewModel;

public class HarmonyNonAvDetailsFragment extends BaseFragment {

    private DeviceDetailViewModel viewModel;

    ViewModelFactory<DeviceDetailViewModel> viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the ViewModelProvider call below, which needs the factory.
        AndroidSupportInjection.inject(this);
        String deviceId = getArguments().getString("extra_key_id");
        viewModel = new ViewModelProvider(this, viewModelFactory).get(DeviceDetailViewModel.class);
        viewModel.init(deviceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SwitchBaseBinding binding = (SwitchBaseBinding) DataBindingUtil.inflate(inflater, R.layout.logitech_harmony_non_av_details_fragment, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
