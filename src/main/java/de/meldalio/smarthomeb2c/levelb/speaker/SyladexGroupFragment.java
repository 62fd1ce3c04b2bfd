/*
 * Builds the grouping screen for one Syladex device once the view exists. It asks the view model
 * to observe the device's group with two filters, then shows the view model's own item list
 * through SyladexGroupAdapter. Every emission of getLoaded redraws the whole list. Each checkbox
 * change has already been written into its item by the adapter, and it then makes the view model
 * apply the group.
 */
package de.meldalio.smarthomeb2c.levelb.speaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerListBinding3;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import app.devicemenu.DeviceRepository;

/**
 * Shows the speakers that can be grouped with the Syladex device whose id arrives under
 * "extra_key_id". Any selection change re-applies the whole group through the view model.
 */
public class SyladexGroupFragment extends BaseFragment {

    private SyladexGroupAdapter adapter;
    private RecyclerListBinding3 binding;
    /**
     * Package-private so SyladexGroupFragmentMembersInjector can assign this field and
     * deviceRepository.
     */
    ViewModelFactory<SyladexGroupViewModel> viewModelFactory;
    DeviceRepository deviceRepository;
    private SyladexGroupViewModel viewModel;
    /**
     * Stays null when the fragment has no arguments.
     */
    private String groupId;

    /**
     * True when s has the ADHOC group type and the same parent uuid as the chosen device. It is
     * passed as the first filter to observeGroup.
     */
    private static boolean isAdhocSibling(final DeviceModel syladex, final Syladex s) {
        return s.getGroupType() == Syladex.SyladexGroupType.ADHOC
                && s.getParentUuid().equals(syladex.getParentUuid());
    }

    /**
     * Second filter for observeGroup, which accepts every device.
     */
    private static Boolean alwaysTrue(Syladex syladex) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = arguments.getString("extra_key_id");
        }

        // Injection in onCreate makes viewModelFactory and deviceRepository available before
        // onViewCreated reads them.
        BraderoApplication.getInstance().getDeviceComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The binding is cleared in onDestroyView, so it does not keep the old view hierarchy
        // after the view is destroyed.
        binding = RecyclerListBinding3.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the fragment, so it outlives a view rebuild, and
        // observeGroup is called again each time the view is created.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SyladexGroupViewModel.class);

        final DeviceModel syladex = deviceRepository.getDevice(groupId);
        // For a missing or non-Syladex device the list stays empty and no observer is registered.
        // The cast below depends on this type check.
        if (syladex != null && DeviceType.SYLADEX_DEVICE == syladex.getType()) {

            viewModel.observeGroup((Syladex) syladex,
                    (s) -> isAdhocSibling(syladex, s),
                    (s) -> alwaysTrue(s));
            // The adapter is handed the view model's list itself, so a redraw is enough to show
            // changes that the view model makes to it.
            adapter = new SyladexGroupAdapter(viewModel.getItems(), (s, inGroup) -> onSelectionChanged(s, inGroup));

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.recyclerView.setAdapter(adapter);

            // The observer is tied to the view lifecycle, so it is removed when the view is
            // destroyed. The emitted value is ignored.
            viewModel.getLoaded().observe(
                    getViewLifecycleOwner(),
                    v -> refreshAdapter(v));
        }
    }

    private void onSelectionChanged(Syladex syladex, boolean inCurrentGroup) {
        // The device and flag are not used here. The adapter has already stored the new state in
        // the item before this call.
        viewModel.applyGroup();
    }

    private void refreshAdapter(Boolean aBoolean) {
        adapter.notifyDataSetChanged();
    }

    /**
     * The id is stored under "extra_key_id", the key onCreate reads.
     */
    public static SyladexGroupFragment newInstance(final String id) {
        final Bundle bundle = new Bundle();
        bundle.putString("extra_key_id", id);

        final SyladexGroupFragment fragment = new SyladexGroupFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

}
