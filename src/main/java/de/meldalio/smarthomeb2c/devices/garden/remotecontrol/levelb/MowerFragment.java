/*
 * Control screen for a mower device that shows a shared buttons layout bound to a MowerViewModel.
 * onCreate injects the view model factory, obtains the fragment-scoped view model, and initialises
 * it with the device id from the arguments and the context. onCreateView inflates the layout
 * through data binding and attaches the view model.
 */
package de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb;

import app.resources.LayoutIds;

import app.ui.binding.ButtonsViewDataBinding;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import mower.MowerViewModel;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import javax.inject.Inject;

public class MowerFragment extends BaseFragment {

    @Inject
    ViewModelFactory<MowerViewModel> viewModelFactory;

    private MowerViewModel viewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);

        final String deviceId = getArguments().getString("extra_key_id");
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MowerViewModel.class);
        // init runs on every creation, including after a configuration change, when the same view
        // model is returned.
        viewModel.init(deviceId, getContext());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ButtonsViewDataBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_buttons, container, false);
        binding.bindModel(viewModel);
        // The view lifecycle owner lets the layout's binding expressions observe any LiveData they
        // read, scoped to the view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
