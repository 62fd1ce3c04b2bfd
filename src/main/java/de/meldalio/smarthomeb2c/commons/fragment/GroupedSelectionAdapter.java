/*
 * Shows devices in a grid, grouped under headline rows, and lets the user tick devices on and off.
 * setData takes a sorted map from group name to devices, plus a selection set, and flattens them
 * into one list that mixes header strings and DeviceModel entries while recording which positions
 * are headers. View type, span size, binding and click handling all read that flat list and header
 * set. Every selection change reports the new count to the SelectionListener, and the adapter
 * shows nothing until setData has run.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import resources.ResourceIds;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider;
import de.meldalio.uikit.HeadlineView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GroupedSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Flat list read by position, where String entries are headers and DeviceModel entries are
     * devices.
     */
    private List<Object> items;
    private TreeMap<String, List<DeviceModel>> groups;
    private Set<Integer> headerPositions;
    /**
     * Replaced by setSelectedItems and then toggled in place by onItemClick, so a set passed in
     * from outside is changed directly; getSelectedItems returns this same set.
     */
    private Set<DeviceModel> selectedItems;
    private SelectionListener listener;
    private DeviceLimitProvider iconMapper;

    public GroupedSelectionAdapter(Context context, RecyclerView recyclerView, SelectionListener listener, DeviceLimitProvider mapper) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.iconMapper = mapper;

        // The cast throws ClassCastException if another kind of layout manager is set; with no
        // manager yet, no span lookup is installed.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers take two spans and devices take one, so in a two-column grid each
                    // header fills a whole row.
                    if (getItemViewType(position) == 0) {
                        return 2;
                    } else
                        return 1;
                }
            });
        }

        items = new ArrayList<>();
        selectedItems = new HashSet<>();
        headerPositions = new HashSet<>();
    }

    public void setData(TreeMap<String, List<DeviceModel>> groups, Set<DeviceModel> selectedItems) {
        this.groups = groups;
        // The selection must be in place before rebuildItems, because rebuildItems reports its
        // size.
        setSelectedItems(selectedItems);
        rebuildItems();
        notifyDataSetChanged();
    }

    public Set<DeviceModel> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(Set<DeviceModel> selectedItems) {
        this.selectedItems = selectedItems;
    }

    private void rebuildItems() {
        items.clear();
        headerPositions.clear();

        // Iteration follows the TreeMap's key order. With natural ordering, Kitchen={d2,d3} and
        // Bath={d1} give items [Bath, d1, Kitchen, d2, d3] and header positions {0, 2}. An empty
        // group still adds its header.
        for (Map.Entry<String, List<DeviceModel>> entry : groups.entrySet()) {
            items.add(entry.getKey());
            headerPositions.add(items.size() - 1);
            items.addAll(entry.getValue());
        }

        // Runs on every setData, so the listener learns the starting count before any click.
        listener.onSelectionChanged(selectedItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (headerPositions.contains(position)) {
            return 0;
        } else
            return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(new HeadlineView(context));
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ITEM_SELECTABLE_DEVICE, parent, false);
            // The listener is attached once per created view, and the position is looked up at
            // click time, so a recycled view toggles the device it currently shows.
            v.setOnClickListener(view -> onItemClick(view));
            return new ItemViewHolder(v);
        }
    }

    /**
     * Selecting or deselecting a item
     *
     * @param view on screen where user has clicked
     */
    private void onItemClick(View view) {
        int pos = recyclerView.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the view has no
        // adapter position; such clicks are ignored, and so are positions past the end of the
        // list.
        if (pos > -1 && items.size() > pos) {
            // Only device rows get this click listener, so this position holds a DeviceModel.
            DeviceModel device = (DeviceModel) items.get(pos);

            if (selectedItems.contains(device)) {
                selectedItems.remove(device);
            } else {
                selectedItems.add(device);
            }

            listener.onSelectionChanged(selectedItems.size());

            // Rebinds every row so that the checkbox icons match the selection.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            String headline = (String) items.get(position);
            ((HeaderViewHolder) holder).headline.setText(headline);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            DeviceModel device = (DeviceModel) items.get(position);

            itemHolder.subtitle.setVisibility(View.GONE);
            itemHolder.title.setText(device.getName());
            // The drawable id comes from iconMapper.getDeviceLimit for the device's type.
            itemHolder.icon.setImageResource(iconMapper.getDeviceLimit(device.getType()));

            if (selectedItems.contains(device)) {
                itemHolder.selectionIcon.setImageResource(DrawableIds.CHECKBOX_SELECTED);
            } else {
                itemHolder.selectionIcon.setImageResource(DrawableIds.CHECKBOX_UNSELECTED);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeadlineView headline;

        HeaderViewHolder(View itemView) {
            super(itemView);

            headline = (HeadlineView) itemView;
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView selectionIcon;
        ImageView icon;
        TextView title;
        TextView subtitle;

        ItemViewHolder(View itemView) {
            super(itemView);

            selectionIcon = (ImageView) itemView.findViewById(ResourceIds.SELECTION_ICON);
            icon = (ImageView) itemView.findViewById(ResourceIds.ICON);
            title = (TextView) itemView.findViewById(ResourceIds.TITLE);
            subtitle = (TextView) itemView.findViewById(ResourceIds.SUBTITLE);
        }
    }

    public interface SelectionListener {
        /**
         * Receives the size of the selection set after each setData and after each toggle.
         */
        void onSelectionChanged(int numberOfSelectedItems);
    }
}
