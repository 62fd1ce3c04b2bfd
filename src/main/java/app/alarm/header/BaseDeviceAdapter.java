/*
 * Holds its rows as a private list of CheckableModel and creates holders from each row's ItemType
 * ordinal. HEADER gets a TextBinding row and every other type a CheckableItemBinding row, unless a
 * subclass overrides createDeviceViewHolder. setItems swaps the list and redraws everything, while
 * updateItems first diffs old against new with MixedItemDiffCallback. A device row's binding gets
 * both the row and the adapter. handleClick toggles the row and reports it, onDeviceClick only
 * reports it, and both end in onDeviceChecked, which is empty here so subclasses can react.
 */
package app.alarm.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.DashboardItem;
import app.home.MixedItemDiffCallback;
import app.resources.LayoutIds;
import app.ui.binding.CheckableItemBinding;
import app.ui.binding.TextBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection list of headers and devices; the view type of a row is the ordinal of its ItemType.
 * Subclasses add holders for other row types in createDeviceViewHolder.
 */
public abstract class BaseDeviceAdapter extends RecyclerView.Adapter<BaseDeviceAdapter.BaseDeviceViewHolder<?>> {

    private List<CheckableModel> items = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so a caller's edit changes the rows without any notify.
     */
    public List<CheckableModel> getItems() {
        return items;
    }

    public void setItems(List<? extends CheckableModel> newItems) {
        // Copied so that later edits to the caller's list do not change the rows behind the
        // adapter's back.
        items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    /** Replaces the rows and lets DiffUtil tell the list only what changed. */
    public void updateItems(List<? extends CheckableModel> newItems) {
        List<CheckableModel> updated = new ArrayList<>(newItems);
        // The diff is computed against the current items before the field is replaced. Replacing
        // first would diff the new list against itself and report no change.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new MixedItemDiffCallback(items, updated));
        items = updated;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // createDeviceViewHolder decodes this ordinal again with ItemType.values(), so a subclass
        // adding row types must read the same ordinals.
        return items.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public BaseDeviceViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDeviceViewHolder(parent, viewType);
    }

    public BaseDeviceViewHolder<?> createDeviceViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than HEADER falls through to the device layout.
        if (DashboardItem.ItemType.values()[viewType] == DashboardItem.ItemType.HEADER) {
            TextBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.device_selection_header, parent, false);
            return new HeaderViewHolder(binding);
        }
        CheckableItemBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.device_selection_item, parent, false);
        return new DeviceViewHolder(binding);
    }

    /**
     * The unchecked cast relies on each holder having been created for its row's type, so the row
     * matches the holder's bind parameter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseDeviceViewHolder<?> holder, int position) {
        ((BaseDeviceViewHolder<CheckableModel>) holder).bind(items.get(position));
    }

    /** Called after a device row was checked or unchecked. */
    public void onDeviceChecked(DeviceViewModel deviceViewModel) {
    }

    /** A tap on a device row's box, which has already put its new check into the row: only reports it. */
    public void onDeviceClick(DeviceViewModel deviceViewModel) {
        if (deviceViewModel != null) {
            onDeviceChecked(deviceViewModel);
        }
    }

    /** A tap on a device row flips its check. */
    public void handleClick(DeviceViewModel deviceViewModel) {
        // A null row is not toggled, and onDeviceClick then drops it, so nothing is reported.
        if (deviceViewModel != null) {
            deviceViewModel.toggle();
        }
        onDeviceClick(deviceViewModel);
    }

    public abstract static class BaseDeviceViewHolder<T extends CheckableModel> extends RecyclerView.ViewHolder {

        public BaseDeviceViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }

    private static class HeaderViewHolder extends BaseDeviceViewHolder<HeaderListItem> {
        private final TextBinding binding;

        HeaderViewHolder(TextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(HeaderListItem item) {
            binding.setData(item);
            binding.executePendingBindings();
        }
    }

    private class DeviceViewHolder extends BaseDeviceViewHolder<DeviceViewModel> {
        private final CheckableItemBinding binding;

        DeviceViewHolder(CheckableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(DeviceViewModel item) {
            binding.setViewModelSingle(item);
            binding.setViewModelAlt(BaseDeviceAdapter.this);
            // The bindings apply now rather than on the next frame, so a recycled holder never
            // draws the previous row's check.
            binding.executePendingBindings();
        }
    }
}
