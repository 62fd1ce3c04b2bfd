/*
 * Shows gateways found by a DiscoveryViewModel in a list inside a dialog and forwards the tapped
 * one to the GatewaySelectionHandler given to the constructor. Injection in onCreate fills
 * gatewaySource, which onViewCreated then hands to the view model factory before starting
 * discovery. The view model's state drives the progress bar and empty-text visibility, while its
 * gateway list feeds the adapter.
 */
package de.meldalio.smarthomeb2c.commons.authentication.local;

import app.ui.binding.ProgressListBinding2;

import dagger.android.support.AndroidSupportInjection;

import app.resources.LayoutIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gateway.GatewaySelectionHandler;

import gateway2.AsyncSource;

public class LocalGatewayDiscoveryDialog extends DialogFragment {
    public static final String TAG = "LocalGatewayDiscoveryDialog";

    private final GatewaySelectionHandler discoverer;

    /**
     * Package-visible so LocalGatewayDiscoveryDialogInjector can set it; null until injection runs
     * in onCreate.
     */
    AsyncSource<String> gatewaySource;

    private GatewayListAdapter adapter;
    private DiscoveryViewModel viewModel;

    public LocalGatewayDiscoveryDialog(GatewaySelectionHandler discoverer) {
        this.discoverer = discoverer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_local_gateway_discovery, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup views
        ProgressListBinding2 binding = ProgressListBinding2.bind(view);
        adapter = new GatewayListAdapter(discoverer::onGatewaySelected);
        RecyclerView recycler = binding.recycler;
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Setup view model
        DiscoveryViewModel.DiscoveryViewModelFactory factory = new DiscoveryViewModel.DiscoveryViewModelFactory(gatewaySource);
        // The view model lives in this fragment's own store, so the factory, and the gatewaySource
        // it holds, is used only when no instance exists there yet.
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(DiscoveryViewModel.class);

        observeState(binding);
        // Runs on each view creation; startDiscovery disposes any earlier run before starting a
        // new one.
        viewModel.startDiscovery();
    }

    private void observeState(ProgressListBinding2 binding) {
        // Observe view model state (to update UI)
        viewModel.getState().observe(
                getViewLifecycleOwner(),
                s -> updateVisibility(binding, s));
        viewModel.getGateways().observe(
                getViewLifecycleOwner(),
                adapter::setGateways);
    }

    /**
     * Each state changes one view only: FINISHED hides the progress bar, NOTHING_FOUND shows the
     * empty text and leaves the progress bar alone, and nothing here hides the empty text again.
     */
    private static void updateVisibility(ProgressListBinding2 binding, DiscoveryViewModel.DiscoveryState state) {
        switch (state) {
            case DISCOVERY_IN_PROGRESS: {
                binding.progress.setVisibility(View.VISIBLE);
                break;
            }
            case DISCOVERY_FINISHED: {
                binding.progress.setVisibility(View.GONE);
                break;
            }
            case NOTHING_FOUND: {
                binding.emptyText.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

}
