/*
 * Screen that lists a device's vehicle entries, driven by an injected presenter through the
 * VehicleView contract. The device id travels in the fragment arguments and is read in onCreate.
 * The presenter is then bound and, once the view exists, started with that id. It calls back into
 * showVehicles, which fills the list, or shows the subtitle text instead when there are no
 * entries. The view binding lives only between onViewCreated and onDestroyView.
 */
package de.meldalio.smarthomeb2c.remotecontrol.vehicle;

import app.resources.LayoutIds;

import app.ui.binding.ListScreenBinding;

import contract.VehiclePresenter;
import contract.VehicleView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class VehicleDetailsFragment
        extends BaseFragment
        implements VehicleView {

    @Inject
    VehiclePresenter presenter;

    /**
     * Null when the fragment was created without arguments; passed as it is to presenter.start.
     */
    private String deviceId;

    private ListScreenBinding binding;

    /**
     * True shows only the subtitle text and hides the list and title; INVISIBLE keeps their layout
     * space, so the screen does not jump when content arrives.
     */
    private void showLoading(boolean value) {
        binding.subtitleText.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        binding.recyclerView.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        binding.titleText.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Keeping the id in the arguments lets the fragment framework restore it when it recreates the
     * fragment.
     */
    public static VehicleDetailsFragment newInstance(String deviceId) {
        VehicleDetailsFragment fragment = new VehicleDetailsFragment();
        Bundle args = new Bundle();
        args.putString("device_id", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showVehicles(List<VehicleItem> vehicles) {
        if (binding == null) {
            return;
        }
        // Each call installs a new layout manager and adapter, replacing whatever list was shown
        // before.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new VehicleAdapter(vehicles));
        // An empty list switches to the subtitle-only state; any entries show the list and title.
        showLoading(vehicles.size() == 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the presenter is used on the next lines, since presenter is null until
        // injected.
        BraderoApplication.getInstance().getAppComponent().injectVehicleDetailsFragment(this);

        if (getArguments() != null) {
            deviceId = getArguments().getString("device_id");
        }
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; the binding is created later in onViewCreated.
        return inflater.inflate(LayoutIds.i6, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter leaves the bus first, so no update event reaches it after the view is
        // unbound.
        presenter.onDestroy();
        presenter.unbindView();
    }

    /**
     * Binding is cleared because the view is gone while the fragment may live on; showVehicles
     * ignores calls between this and the next onViewCreated.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before start, because start refreshes at once and calls
        // showVehicles, which would otherwise find the binding null and skip.
        binding = ListScreenBinding.bind(view);

        // Binding again here reattaches this fragment each time its view is recreated.
        presenter.bindView(this);
        presenter.start(deviceId);
    }
}
