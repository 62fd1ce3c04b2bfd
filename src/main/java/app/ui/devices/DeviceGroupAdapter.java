/*
 * Top-level adapter for a list of device groups, where each group becomes one card.
 * getItemViewType picks the card kind: a sensor card, a single-device card or a card with a nested
 * device list. Long-pressing a card starts a drag through the ItemTouchHelper created in
 * attachTouchHelper, so that method must be called before any long press. Drag moves swap groups
 * and their sort orders in the shared list, and the end of a drag is passed on to the
 * ReleaseListener. The adapter hands itself to each holder as its action listener.
 */
package app.ui.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.ItemTouchHelperCallback;
import de.meldalio.smarthomeb2c.remotecontrol.ui.listener.ItemTouchHelperAdapter;

import java.util.Collections;
import java.util.List;

import deviceactions.DeviceActionListener;
import touch.AutomationActionListener;
import dragdrop.ReleaseListener;

public class DeviceGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, AutomationActionListener, ItemTouchHelperCallback.OnReleaseListener {

    private final Fragment fragment;
    /**
     * The list is held without copying, and setDeviceGroups and onItemMove change this same list,
     * so the caller's list sees every change.
     */
    private final List<DeviceGroup> deviceGroups;
    private final DeviceActionListener deviceCallbacks;
    private final boolean dragEnabled;
    private final Utils utils;
    protected ReleaseListener releaseListener;
    private ItemTouchHelper itemTouchHelper;

    public DeviceGroupAdapter(Fragment fragment, List<DeviceGroup> deviceGroups, DeviceActionListener deviceCallbacks,
                       boolean dragEnabled, Utils utils, ReleaseListener listener) {
        this.fragment = fragment;
        this.deviceGroups = deviceGroups;
        this.deviceCallbacks = deviceCallbacks;
        this.dragEnabled = dragEnabled;
        this.utils = utils;
        this.releaseListener = listener;
    }

    /**
     * Returns true when every model is a remote; an empty list also gives true.
     */
    private boolean allRemotes(List<DeviceModel> deviceModels) {
        for(DeviceModel model : deviceModels){
            if(model.getType() != DeviceType.REMOTE){
                return false;
            }
        }
        return true;
    }

    /**
     * Returning true consumes the long press so no click follows; the drag needs the
     * itemTouchHelper set in attachTouchHelper.
     */
    private boolean onLongClick(@NonNull RecyclerView.ViewHolder holder, View view) {
        startDrag(holder);
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the group here, so each cast below matches the holder
        // that onCreateViewHolder built for the same type.
        DeviceGroup group = deviceGroups.get(position);
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                ((DeviceViewHolder)holder).bind(group, 0, deviceCallbacks);
                break;
            case 1:
                ((SingleDeviceViewHolder)holder).bindDevice(group, deviceCallbacks);
                break;
            case 2:
                ((NestedListViewHolder)holder).bindGroup(group, deviceCallbacks);
                break;
        }

        // Each bind sets the listener again, so every reused card starts a drag on a long press.
        holder.itemView.setOnLongClickListener(v -> onLongClick(holder, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType){
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sensorDeviceCard, parent, false);
                return new DeviceViewHolder(itemView, this, utils);
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.single_device_card, parent, false);
                return new SingleDeviceViewHolder(fragment, itemView, this);
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.nested_list_card, parent, false);
                return new NestedListViewHolder(fragment, itemView, this, dragEnabled, utils, releaseListener);
            default:
                // Reached for any type other than 0 to 2, including the -1 that getItemViewType
                // returns for a group with no devices.
                throw new RuntimeException("invalid View Type");
        }

    }

    public void attachTouchHelper(RecyclerView recyclerView) {
        // The adapter is both the move target and the release listener of the callback, and
        // dragEnabled is passed on to it.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(this, dragEnabled, this);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public List<DeviceGroup> getDeviceGroups() {
        return this.deviceGroups;
    }

    /**
     * Replaces the contents of the held list in place, keeping the same list object, then redraws
     * every item.
     */
    public void setDeviceGroups(List<DeviceGroup> groups){
        deviceGroups.clear();
        deviceGroups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Sort orders are exchanged before the swap. Moving 1 to 2 gives the group at 1 sort order
        // 2 and the group at 2 sort order 1, then the two entries trade places. Positions are
        // swapped, not shifted, so only the two groups involved change.
        deviceGroups.get(fromPosition).setSortOrder(toPosition);
        deviceGroups.get(toPosition).setSortOrder(fromPosition);
        Collections.swap(deviceGroups, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemReleased() {
        releaseListener.onReleased();
    }

    @Override
    public int getItemCount() {
        return deviceGroups.size();
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    // 0: sensor card, 1: single device or only remotes, 2: nested device list
    @Override
    public int getItemViewType(int position) {
        // Example: one sensor gives 0 and one non-sensor device gives 1. Three remotes give 1, a
        // remote plus any other device gives 2, and no devices gives -1.
        DeviceGroup group = deviceGroups.get(position);
        if(group.getSortedDevices().size() == 1){
            DeviceModel deviceModel = group.getSortedDevices().get(0);
            return utils.getDeviceUtils().isSensor(deviceModel) ? 0 : 1;
        } else if (group.getSortedDevices().isEmpty()) {
            return -1;
        } else {
            return allRemotes(group.getSortedDevices()) ? 1 : 2;
        }
    }
}
