/*
 * Shows an on/off toggle for one device, backed by an injected SwitchDeviceViewModel. Flipping the
 * toggle sends the matching power command through the view model. Each new state item from its
 * LiveData is written back to the toggle through SwitchCheckedGuard, which wraps both the toggle
 * and the change listener.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import app.ui.SwitchCheckedGuard;

import app.ui.binding.DeviceSwitchBinding;

import app.devices.items.ToggleActionItem;
import dagger.android.support.AndroidSupportInjection;
import app.resources.LayoutIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public class SwitchDeviceFragment extends BaseFragment {

    SwitchDeviceViewModel viewModel;
    private SwitchCheckedGuard switchListener;

    private void onSwitchChanged(CompoundButton compoundButton, boolean state) {
        viewModel.sendPowerCommand(state);
    }

    private void onStateChanged(ToggleActionItem detail) {
        switchListener.setCheckedSilently(detail.getSwitchControlChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);

        // Loading is skipped when the id or the context is missing, leaving the LiveData empty.
        String deviceId = getArguments() != null ? getArguments().getString("extra_key_id") : null;
        if ((deviceId != null) && (getContext() != null)) {
            viewModel.load(deviceId, getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeviceSwitchBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.switch_device, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        View view = binding.getRoot();
        // Created here, before onViewCreated starts observing, so onStateChanged always finds the
        // guard set.
        switchListener = new SwitchCheckedGuard(binding.toggle, this::onSwitchChanged);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), this::onStateChanged);
    }

    @Override
    public void onDestroy() {
        // Unregisters the view model from the bus before the fragment goes away.
        viewModel.release();
        super.onDestroy();
    }
}
