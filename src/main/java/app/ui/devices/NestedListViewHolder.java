/*
 * Card holder for a group of several devices. It shows a header built from the group's first
 * device and an inner list of all the devices, driven by its own DeviceListAdapter. bindGroup
 * fills the header, loads the inner adapter, attaches a new touch helper to the inner list, and
 * wires the clicks for setup and group details. While the card is dragged its inner list is
 * collapsed and its background changes to the selected colour; both are restored when the drag
 * ends.
 */
package app.ui.devices;

import app.resources.ColorIds;

import app.ui.binding.RecyclerCardLayoutBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import deviceactions.DeviceActionListener;
import touch.AutomationActionListener;
import dragdrop.ReleaseListener;

public class NestedListViewHolder extends BaseDeviceViewHolder {

    private final boolean selectable;
    private final Utils utils;
    /**
     * Created once per holder and reused across binds; setDevices replaces its data.
     */
    private DeviceListAdapter adapter;

    NestedListViewHolder(Fragment fragment, @NonNull View itemView, AutomationActionListener listener,
                         boolean selectable, Utils utils, ReleaseListener releaseListener){
        super(itemView, listener);
        this.selectable = selectable;
        this.utils = utils;
        initViews(fragment, itemView, releaseListener);
    }

    private void initViews(Fragment fragment, final View itemView, ReleaseListener releaseListener) {
        RecyclerCardLayoutBinding binding = RecyclerCardLayoutBinding.bind(itemView);
        rootView = binding.getRoot();
        connectedIcon = binding.cardEndIcon;
        batteryIcon = binding.cardListIcon;
        nameView = binding.cardTitle;
        recyclerView = binding.cardList;
        // The selectable flag becomes the inner adapter's drag setting.
        adapter = new DeviceListAdapter(fragment, selectable, utils, releaseListener);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // Inner rows go back to the shared pool when this card is detached, and up to five are
        // prefetched when the inner list comes into view.
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Starts setup using the first device's setup config uid.
     */
    private static void onSetupClick(DeviceActionListener deviceActionListener, DeviceGroup group, View view) {
        DeviceModel deviceModel = group.getSortedDevices().get(0);
        deviceActionListener.onSetupClicked(deviceModel.getSetupConfigUid());
    }

    private static void onDetailsClick(DeviceActionListener deviceActionListener, DeviceGroup group, View view) {
        // Opens the group at device index 0.
        deviceActionListener.onGroupClicked(group, 0);
    }

    @Override
    public void onItemClear() {
        super.onItemClear();
        // Shows the inner list again after onItemSelected collapsed it.
        if(recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        ((CardView) rootView).setCardBackgroundColor(rootView.getContext().getResources().getColor(ColorIds.cardBackground));
    }

    void bindGroup(DeviceGroup group, DeviceActionListener deviceActionListener) {
        nameView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        DeviceModel deviceModel = group.getSortedDevices().get(0);
        // For a Syladex device the functional name is used; the cast relies on that type always
        // being a Syladex model.
        String deviceName = deviceModel.getType() == DeviceType.SYLADEX_DEVICE
                ? ((Syladex) deviceModel).getFunctionalName()
                : deviceModel.getName();
        nameView.setText(deviceName);
        adapter.setDevices(group, deviceActionListener);
        // A new touch helper is made on every bind, so inner drags apply to whichever group the
        // card now shows.
        adapter.attachTouchHelper(recyclerView);
        boolean isConnected = group.getSortedDevices().get(0).isDeviceConnected();
        // The icon warns of a lost connection. It is visible only when the first device is
        // disconnected, and tapping it opens setup.
        connectedIcon.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        connectedIcon.setOnClickListener(view -> onSetupClick(deviceActionListener, group, view));
        boolean isLowBattery = group.getSortedDevices().get(0).isBatteryLow();

        // Example: a low battery on a connected device shows the battery icon. A low battery on a
        // disconnected device hides it, leaving the connection icon as the only warning.
        batteryIcon.setVisibility(isLowBattery && isConnected ? View.VISIBLE : View.GONE);
        rootView.setOnClickListener(view -> onDetailsClick(deviceActionListener, group, view));
    }

    @Override
    public void onItemSelected() {
        super.onItemSelected();
        // Collapsing the inner list keeps the dragged card short.
        if(recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }
        ((CardView) rootView).setCardBackgroundColor(rootView.getContext().getResources().getColor(ColorIds.cardBackgroundSelected));
    }

}
