/*
 * Shows the list of gateways found by the search and lets the user pick one. newInstance stores
 * the device list in the arguments, onCreate injects dependencies and reads it back, and
 * onViewCreated binds the layout, records the screen with the tracker and fills a
 * GatewayDeviceAdapter. Picking a row opens either the Speedport dialog or the general
 * found-gateway dialog, depending on the device's model name.
 */
package de.meldalio.smarthomeb2c.activation.gateway.selection;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.ui.binding.ListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.tracking.ActivationTracker;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.speedport.UpnpDevice;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class GatewaySelectionFragment extends BaseFragment {

    public static final String TAG = "GatewaySelectionFragment";
    private static final String ARG_GATEWAYS = "gateways";
    @Inject
    ActivationTracker tracker;
    @Inject
    AppScreenNavigator dialogHelper;
    private ListBinding binding;
    private List<UpnpDevice> devices;

    public GatewaySelectionFragment() {
    }

    /**
     * Takes an ArrayList rather than a List so the value can be stored with putSerializable.
     */
    public static GatewaySelectionFragment newInstance(ArrayList<UpnpDevice> gatewaySerialNumbers) {
        GatewaySelectionFragment fragment = new GatewaySelectionFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_GATEWAYS, gatewaySerialNumbers);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_gateway_selection, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateTitle();
    }

    private void updateTitle() {
        // Skips the update when the fragment has no activity; otherwise writes the title into the
        // activity's action-bar view.
        if (getActivity() != null) {
            TextView title = getActivity().findViewById(ResourceIds.action_bar_title);
            title.setText(ResourceIds2.gateway_selection_title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets tracker and dialogHelper before onViewCreated uses them.
        BraderoApplication.getInstance().getAppComponent().injectGatewaySelectionFragment(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments leave devices null, which onViewCreated treats as an empty list.
            devices = (List<UpnpDevice>) arguments.getSerializable(ARG_GATEWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the binding so no reference to the destroyed view hierarchy remains.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = ListBinding.bind(view);
        // Runs each time the view is created, so returning to this screen tracks it again.
        tracker.trackGatewaySelection();

        GatewayDeviceAdapter adapter =
                new GatewayDeviceAdapter(getActivity(), this::onDeviceSelected);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        binding.recyclerView.setAdapter(adapter);

        // With no devices the adapter stays attached but empty.
        if (devices == null) {
            return;
        }

        adapter.setDevices(devices);
    }

    private void onDeviceSelected(UpnpDevice device) {
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        String serialNumber =
                device.getSerialNumber();

        // Speedport models get their own dialog; every other model goes to the general
        // found-gateway dialog. Both receive the serial number.
        if (UpnpDevice.DeviceModel.isSpeedport(device.getModelName())) {
            dialogHelper.showFoundSpeedPortSmart(fm, serialNumber);
        } else {
            dialogHelper.showFoundGateway(fm, serialNumber);
        }
    }
}
