/*
 * Tells DiffUtil how two snapshots of dashboard items differ, so a RecyclerView can animate
 * changes instead of rebinding every row. Items are matched by title. A matched pair counts as
 * unchanged only when both are scenes with equal display fields, or both are devices whose device
 * objects are equal.
 */
package app.home;

import app.dashboard.DashboardItem;
import app.dashboard.DeviceRow;
import app.dashboard.SceneItem;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class ItemDiffCallback extends DiffUtil.Callback {
    private final List<DashboardItem> oldItems;
    private final List<DashboardItem> newItems;

    public ItemDiffCallback(List<DashboardItem> oldItems, List<DashboardItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DashboardItem oldItem = oldItems.get(oldItemPosition);
        DashboardItem newItem = newItems.get(newItemPosition);

        if (oldItem.getType() == DashboardItem.ItemType.SCENE && newItem.getType() == DashboardItem.ItemType.SCENE) {
            return areScenesEqual((SceneItem) oldItem, (SceneItem) newItem);
        }

        if (oldItem.getType() == DashboardItem.ItemType.DEVICE && newItem.getType() == DashboardItem.ItemType.DEVICE) {
            return areDevicesEqual((DeviceRow) oldItem, (DeviceRow) newItem);
        }

        // A scene paired with a device, or any other type, is reported as changed, so the row is
        // rebound.
        return false;
    }


    private boolean areDevicesEqual(DeviceRow oldDevice, DeviceRow newDevice) {
        return oldDevice.getDevice().equals(newDevice.getDevice());
    }

    /**
     * Objects.equals makes a null field on both sides count as equal; selected is a direct
     * comparison.
     */
    private boolean areScenesEqual(SceneItem oldScene, SceneItem newScene) {
        return Objects.equals(oldScene.title, newScene.title)
                && Objects.equals(oldScene.sortOrder, newScene.sortOrder)
                && Objects.equals(oldScene.subtitle, newScene.subtitle)
                && Objects.equals(oldScene.label, newScene.label)
                && oldScene.selected == newScene.selected;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DashboardItem oldItem = oldItems.get(oldItemPosition);
        DashboardItem newItem = newItems.get(newItemPosition);

        // Identity rests on title alone, so renaming an item shows up as a removal plus an
        // insertion rather than a content change.
        return oldItem.title.equals(newItem.title);
    }
}
