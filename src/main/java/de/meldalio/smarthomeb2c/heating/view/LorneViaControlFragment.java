/*
 * Shows the device-assignment setting for the room whose id comes from the arguments, driven by an
 * injected RoomDetailsView presenter. onCreate binds the presenter and starts loading.
 * onViewCreated binds the views, shows the loading state, prepares the list and then registers the
 * presenter's bus. showTemperatureDevices sets the toggle and list from the presenter's data.
 * Flipping the toggle assigns the first remote or resets the sensor, and tapping a list entry
 * assigns that device by uuid.
 */
package de.meldalio.smarthomeb2c.heating.view;

import app.devices.reorder.ToggleBarAdapter;
import app.heating2.RoomDetailsView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.uikit.InfoView;
import de.meldalio.uikit.ToggleBar;

import java.util.List;

import javax.inject.Inject;

import app.heating.view.RoomDetailsScreen;

public class LorneViaControlFragment extends BaseFragment implements RoomDetailsScreen {

    public static final String TAG = "LorneViaControlFragment";

    @Inject
    RoomDetailsView presenter;

    private Toolbar toolbar;
    private TextView titleView;
    private ToggleBar toggleBar;
    private InfoView infoView;
    private RecyclerView recyclerView;
    private ToggleBarAdapter adapter;
    private View contentView;
    private View loadingView;

    private void bindViews(View view) {
        toolbar = view.findViewById(ResourceIds.w1);
        titleView = view.findViewById(ResourceIds.title);
        toggleBar = view.findViewById(ResourceIds.zi);
        infoView = view.findViewById(ResourceIds.xi);
        recyclerView = view.findViewById(ResourceIds.yi);
        contentView = view.findViewById(ResourceIds.wi);
        loadingView = view.findViewById(ResourceIds.lh);
    }

    private void onNavigateBack(View v) {
        requireActivity().onBackPressed();
    }

    /**
     * Switching on assigns the first remote and switching off resets the room sensor. The label
     * and list visibility are then recomputed from the toggle's state.
     */
    private void onToggleChanged(ToggleBar toggleBar, boolean isChecked) {
        if (isChecked) {
            presenter.assignFirstRemote();
        } else {
            presenter.resetRoomSensor();
        }
        updateToggleLabel();
        updateListVisibility();
    }

    private void onRoomSelected(DeviceModel device) {
        // Only the device uuid goes to the presenter.
        presenter.assignRemote(device.getUuid());
    }

    public static LorneViaControlFragment newInstance(String roomId) {
        LorneViaControlFragment fragment = new LorneViaControlFragment();
        Bundle bundle = new Bundle();
        // Key read back in onCreate; with no arguments the room id becomes null.
        bundle.putString("room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateToggleLabel() {
        if (toggleBar.isChecked()) {
            infoView.setText(StringIds.Uc);
        } else {
            infoView.setText(StringIds.Tc);
        }
    }

    /**
     * The device list is visible only while the toggle is on.
     */
    private void updateListVisibility() {
        if (toggleBar.isChecked()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void setupRecycler() {
        // Each tapped device goes to onRoomSelected. The adapter must exist before
        // showMasterSensor runs, which is ensured by creating it before registerBus.
        adapter = new ToggleBarAdapter(device -> onRoomSelected(device));
        LinearLayoutManager manager = new LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The screen starts out loading, and hideProgress reverses it.
     */
    private void showLoading() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMasterSensor(List<DeviceModel> list, String selectedId) {
        // selectedId tells the adapter which device to show as selected.
        adapter.setItems(list, selectedId);
    }

    @Override
    public void closeScreen() {
        fragmentActivity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AndroidSupportInjection.inject(this);
        String roomId = getArguments() != null ? getArguments().getString("room_id") : null;
        presenter.bindView(this);
        // The room id is set before loadRoom so the load uses it.
        presenter.setRoomId(roomId);
        // Loading starts in onCreate, before the views exist. The presenter should hold back view
        // updates until registerBus.
        presenter.loadRoom();
        presenter.removeCurrentRoom();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(LayoutIds.fragment_lorne_via_control, container, false);
    }

    @Override
    public void onDestroy() {
        // The bus is unregistered while the presenter is still bound, then the view is detached.
        presenter.unregisterBus();
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        // Runs after bindViews because it needs contentView and loadingView.
        showLoading();
        setupRecycler();
        toolbar.setNavigationOnClickListener(v -> onNavigateBack(v));
        toggleBar.setToggleBarListener((toggleBar, isChecked) -> onToggleChanged(toggleBar, isChecked));
        // Registered last, so every view field and the adapter are ready when bus-driven updates
        // arrive.
        presenter.registerBus();
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void hideProgress() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showTemperatureDevices(List<DeviceModel> roomList, String roomId) {
        // A room id counts as set unless it is null, empty or the literal "null". For "null" the
        // toggle turns off, the list is hidden and the adapter is left unchanged.
        if (roomId != null && !roomId.isEmpty() && !"null".equals(roomId)) {
            toggleBar.setChecked(true);
            showMasterSensor(roomList, roomId);
        } else {
            toggleBar.setChecked(false);
        }
        updateToggleLabel();
        updateListVisibility();
    }
}
