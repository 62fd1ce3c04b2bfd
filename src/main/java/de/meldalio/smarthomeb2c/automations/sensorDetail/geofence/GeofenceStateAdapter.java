/*
 * Shows a list of ScaleConfig entries as rows, each with a title and a checkbox, and makes the
 * list behave like a single-choice group. The adapter passes itself to every view holder as the
 * click listener. A tap sends the row's bound item back to onItemClicked, which rewrites the
 * enabled flag of every entry and rebinds all rows. getSelectedItem then reads the choice back
 * from those same flags.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.geofence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.chart.scale.ScaleConfig;

import java.util.List;

class GeofenceStateAdapter extends RecyclerView.Adapter<GeofenceStateAdapter.ItemViewHolder> implements GeofenceItemClickListener {

    /**
     * Held by reference and not copied, so onItemClicked changes the enabled flags on the caller's
     * own ScaleConfig objects.
     */
    private final List<ScaleConfig> items;

    public GeofenceStateAdapter(List<ScaleConfig> items) {
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View contactView = inflater.inflate(LayoutIds.item_geofence_state, parent, false);
        return new ItemViewHolder(contactView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull GeofenceStateAdapter.ItemViewHolder holder,
                               int position) {
        ScaleConfig item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemClicked(ScaleConfig scaleConfig) {
        for (ScaleConfig item : items) {
            // Enables only entries whose key equals the tapped one. For example, with keys A, B
            // and C, tapping B leaves A off, B on and C off. Two entries with the same key would
            // both be enabled.
            item.setEnabled(isSameTrigger(item, scaleConfig));
        }
        // A full refresh is used because any row's checkbox may have changed, not just the tapped
        // one.
        notifyDataSetChanged();
    }

    private boolean isSameTrigger(ScaleConfig t1, ScaleConfig t2) {
        // The key of the list entry must not be null, because equals is called on it.
        return t1.getKey().equals(t2.getKey());
    }

    public ScaleConfig getSelectedItem() {
        // Returns the first enabled entry. It returns null when no entry is enabled, such as
        // before any tap if none started enabled.
        for (ScaleConfig item : items) {
            if (item.isEnabled()) {
                return item;
            }
        }
        return null;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final CheckBox checkBox;
        /**
         * Set by bind. Holders are recycled, so this always refers to the entry most recently
         * bound to this row, and that entry is what a click reports.
         */
        private ScaleConfig item;

        public ItemViewHolder(View itemView, GeofenceItemClickListener clickListener) {
            super(itemView);
            titleView = itemView.findViewById(ResourceIds.geofence_state_title);
            checkBox = itemView.findViewById(ResourceIds.geofence_state_checkbox);
            itemView.setOnClickListener(view -> onRowClicked(clickListener, view));
        }

        private void onRowClicked(GeofenceItemClickListener clickListener, View v) {
            clickListener.onItemClicked(item);
        }

        public void bind(ScaleConfig scaleConfig) {
            this.item = scaleConfig;
            titleView.setText(scaleConfig.getType());
            checkBox.setChecked(scaleConfig.isEnabled());
        }
    }
}
