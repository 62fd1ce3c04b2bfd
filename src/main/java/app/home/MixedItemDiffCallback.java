/*
 * Diff callback for lists that mix scene cards, device rows and headers, all typed as
 * CheckableModel. Rows are matched by item type only, and contents are compared per type. Scenes
 * compare title, position, subtitle and on state, devices compare title, device name and on state,
 * and headers compare name. Before any comparison the new item takes the old item's on state, so
 * the on state shown in the list is carried over a refresh.
 */
package app.home;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.alarm.header.CheckableModel;
import app.alarm.header.DeviceViewModel;
import app.alarm.header.HeaderListItem;
import app.dashboard.DashboardItem;
import app.scenes.CardItemModel;

public class MixedItemDiffCallback extends DiffUtil.Callback {
    private List<CheckableModel> oldItems;
    private List<CheckableModel> newItems;

    public MixedItemDiffCallback(List<CheckableModel> oldItems, List<CheckableModel> newItems) {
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
        CheckableModel oldItem = oldItems.get(oldItemPosition);
        CheckableModel newItem = newItems.get(newItemPosition);

        // This writes into the new list while diffing. It also makes the on state checks in
        // areDevicesEqual and areScenesEqual compare equal values, so a change in on state alone
        // does not mark a row as changed.
        newItem.state.setOn(oldItem.state.isOn());
        if (oldItem.getType() == DashboardItem.ItemType.SCENE && newItem.getType() == DashboardItem.ItemType.SCENE) {
            return areScenesEqual((CardItemModel) oldItem, (CardItemModel) newItem);
        }

        if (oldItem.getType() == DashboardItem.ItemType.DEVICE && newItem.getType() == DashboardItem.ItemType.DEVICE) {
            return areDevicesEqual((DeviceViewModel) oldItem, (DeviceViewModel) newItem);
        }

        if (oldItem.getType() == DashboardItem.ItemType.HEADER && newItem.getType() == DashboardItem.ItemType.HEADER) {
            return areHeadersEqual((HeaderListItem) oldItem, (HeaderListItem) newItem);
        }

        // Pairs of different or other types count as unchanged here, unlike ItemDiffCallback,
        // which reports them as changed.
        return true;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DashboardItem oldItem = oldItems.get(oldItemPosition);
        DashboardItem newItem = newItems.get(newItemPosition);
        // Any two items of the same type count as the same row, so pairing depends on type only,
        // and the content checks decide whether each pair is rebound.
        return oldItem.getType() == newItem.getType();
    }

    private boolean areHeadersEqual(HeaderListItem oldHeader, HeaderListItem newHeader) {
        return oldHeader.getName().equals(newHeader.getName());
    }

    private boolean areDevicesEqual(DeviceViewModel oldDevice, DeviceViewModel newDevice) {
        return Objects.equals(oldDevice.title, newDevice.title)
                && Objects.equals(oldDevice.getDevice().getName(), newDevice.getDevice().getName())
                && oldDevice.state.isOn() == newDevice.state.isOn();
    }

    private boolean areScenesEqual(CardItemModel oldScene, CardItemModel newScene) {
        return Objects.equals(oldScene.title, newScene.title)
                && Objects.equals(oldScene.position, newScene.position)
                && Objects.equals(oldScene.subtitle, newScene.subtitle)
                && oldScene.state.isOn() == newScene.state.isOn();
    }

}
