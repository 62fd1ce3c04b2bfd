/*
 * Shows the speakers available for grouping as a mixed list of room headers and checkable device
 * rows, reading the view model's list directly. Each item's type picks the holder kind, and
 * BaseViewHolder.bind lets one bind path serve both kinds. Ticking or unticking a row writes the
 * new state into its item, then tells the OnSelectionChangedListener.
 */
package de.meldalio.smarthomeb2c.levelb.speaker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupViewModel.SyladexGroupListItem;

import java.util.List;

import player.OnSelectionChangedListener;

import resources.R;

public class SyladexGroupAdapter extends RecyclerView.Adapter<SyladexGroupAdapter.BaseViewHolder> {

    /**
     * The list is kept, not copied, so changes made by its owner appear after a refresh or
     * notifyDataSetChanged.
     */
    private final List<SyladexGroupListItem> items;
    private final OnSelectionChangedListener listener;

    public SyladexGroupAdapter(List<SyladexGroupListItem> items, OnSelectionChangedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /** The list is the view model's own, changed in place; this redraws it. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SyladexGroupAdapter.BaseViewHolder holder, int position) {
        final int type = getItemViewType(position);
        final SyladexGroupListItem item = items.get(position);
        if(item.getType() != type)
            return;

        holder.bind(item);
    }

    @NonNull
    @Override
    public SyladexGroupAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // view type 1 is a checkable device row, 0 is a header row
        switch (viewType) {
            case 1: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_syladex_candidate, parent, false);
                return new SyladexGroupAdapter.CheckableViewHolder(view, listener);
            }
            case 0: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_syladex_candidate_header, parent, false);
                return new SyladexGroupAdapter.HeaderViewHolder(view);
            }
            default:
                // Any item type other than 0 or 1 throws here, so every item in the list must use
                // one of those two values.
                throw new RuntimeException("invalid View Type");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type chooses the holder kind, so headers and device rows can appear in
        // any order in the list.
        return items.get(position).getType();
    }

    /**
     * Common base that lets onBindViewHolder call bind without knowing which row kind it holds.
     */
    abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(SyladexGroupListItem listItem);
    }

    static class HeaderViewHolder extends BaseViewHolder {

        private final TextView titleView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.syladex_candidate_label);
        }

        @Override
        protected void bind(SyladexGroupListItem item) {
            // Header rows show only the item's room name.
            titleView.setText(item.getRoomName());
        }
    }

    static class CheckableViewHolder extends BaseViewHolder {

        private final OnSelectionChangedListener listener;
        private final TextView titleView;
        private final ImageView iconView;
        private final CheckBox checkBox;

        private CheckableViewHolder(final View itemView,
                                    final OnSelectionChangedListener listener) {
            super(itemView);

            this.listener = listener;

            titleView = itemView.findViewById(R.id.syladex_candidate_title);
            iconView = itemView.findViewById(R.id.syladex_candidate_icon);
            checkBox = itemView.findViewById(R.id.syladex_candidate_checkbox);
        }

        @Override
        protected void bind(SyladexGroupListItem item) {
            final Syladex syladexDevice = item.getDeviceModel();
            // Rows without a device model are left as they were bound before, including their
            // checkbox listener.
            if(syladexDevice == null) return;
            titleView.setText(syladexDevice.getName());

            // The previous row's listener is removed and the checked state is set before the new
            // listener is attached, so no listener fires for this bind.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isInCurrentGroup());
            checkBox.setOnCheckedChangeListener((b,c)
                    -> onCheckedChanged(item,syladexDevice, b,c));

            // The icon is set only when the item has a resource. Otherwise the view keeps its
            // previous image.
            if(item.getImageResource()!=null) {
                iconView.setImageResource(item.getImageResource());
            }

        }

        /**
         * The item is updated before the listener runs, so a refresh triggered by the listener
         * redraws the row with the new checked state.
         */
        private void onCheckedChanged(final SyladexGroupListItem product,
                                      final Syladex syladexDevice,
                                      final CompoundButton buttonView,
                                      final boolean isChecked) {
            product.setInCurrentGroup(isChecked);
            listener.onSelectionChanged(syladexDevice, isChecked);
        }


    }
}
