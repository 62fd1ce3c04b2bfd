/*
 * Adapter for the devices inside one group card, with one row per device. setDevices stores the
 * group, builds a filtered device list from its sorted devices and redraws. getItemCount and
 * onItemMove work on that filtered list, while each row is bound from the group by its position. A
 * long press on a row starts a drag through the touch helper set up in attachTouchHelper, and the
 * end of a drag goes to the ReleaseListener.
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
import java.util.Stack;

import deviceactions.DeviceActionListener;
import touch.AutomationActionListener;
import dragdrop.ReleaseListener;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceViewHolder2> implements ItemTouchHelperAdapter,
        AutomationActionListener, ItemTouchHelperCallback.OnReleaseListener {

    private final Fragment fragment;
    private final Utils utils;
    private final ReleaseListener releaseListener;
    private DeviceGroup deviceGroups;
    private DeviceActionListener deviceCallbacks;
    private ItemTouchHelper itemTouchHelper;
    private final boolean dragEnabled;
    private List<DeviceModel> devices;

    DeviceListAdapter(Fragment fragment, boolean dragEnabled, Utils utils, ReleaseListener releaseListener) {
        this.fragment = fragment;
        this.dragEnabled = dragEnabled;
        this.utils = utils;
        this.releaseListener = releaseListener;
    }

    // removes remotes whose parent matches the last kept device
    private List<DeviceModel> removeChildDuplicates(List<DeviceModel> models) {
        // Walks the list in order and removes entries in place from the list it was given, which
        // is also the list returned; the stack top is always the last device kept. A non-remote is
        // always kept, and a remote is dropped when its parent UUID equals that of the last kept
        // device. Example: A (parent p), remote R1 (parent p), remote R2 (parent p) and B (parent
        // q) keeps A, drops R1 and R2, and keeps B.
        Stack<DeviceModel> stack = new Stack<>();
        for(int i = 0; i < models.size(); i++){
            DeviceModel model = models.get(i);
            if (stack.isEmpty()) {
                stack.push(model);
            } else {
                if (model.getType() == DeviceType.REMOTE && stack.peek().getParentUuid().equals(model.getParentUuid())){
                    // Decrementing i after the removal makes the loop revisit the same index,
                    // which now holds the next element.
                    models.remove(i--);
                } else {
                    stack.push(model);
                }
            }
        }
        return models;

    }

    private boolean onLongClick(@NonNull DeviceViewHolder2 holder, View view) {
        startDrag(holder);
        return true;
    }

    /**
     * Must run before any long press, since startDrag uses the helper created here.
     */
    void attachTouchHelper(RecyclerView recyclerView) {
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(this, dragEnabled, this);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder2 holder, int position) {
        // The holder indexes the group's sorted devices by position, not the filtered list.
        holder.bindDevice(deviceGroups, position, deviceCallbacks);
        holder.itemView.setOnLongClickListener(v -> onLongClick(holder, v));
    }

    @NonNull
    @Override
    public DeviceViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.device_list_item, parent, false);
        return new DeviceViewHolder2(fragment, itemView, this, utils);
    }

    /**
     * Must be called before the list is shown, because getItemCount reads the devices list that
     * this method builds.
     */
    public void setDevices(DeviceGroup groups, DeviceActionListener deviceCallbacks){
        deviceGroups = groups;
        devices = removeChildDuplicates(deviceGroups.getSortedDevices());
        this.deviceCallbacks = deviceCallbacks;
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The same swap as in the group adapter, applied to device indices: moving 0 to 1 gives
        // the two devices indices 1 and 0, then the entries trade places.
        devices.get(fromPosition).setIndex(toPosition);
        devices.get(toPosition).setIndex(fromPosition);
        Collections.swap(devices, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemReleased() {
        releaseListener.onReleased();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

}
