/*
 * RecyclerView adapter that shows VehicleItem rows in one layout, each with a title, a subtitle
 * and an icon. Holders look up their three views once, and bind fills them from an item, using a
 * string subtitle when present and its resource id otherwise.
 */
package de.meldalio.smarthomeb2c.remotecontrol.vehicle;

import app.resources.ResourceIds;
import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

class VehicleAdapter
        extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {

    /**
     * The list is kept as passed in, not copied; the row count is read from it each time.
     */
    private final List<VehicleItem> items;

    VehicleAdapter(List<VehicleItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the layout params resolve.
        View view = layoutInflater.inflate(LayoutIds.j6, parent, false);
        return new VehicleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VehicleViewHolder
            extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView iconView;

        /**
         * View lookups happen once per holder, so rebinding a recycled row does no searching.
         */
        public VehicleViewHolder(View view) {
            super(view);
            titleView = view.findViewById(ResourceIds.L8);
            subtitleView = view.findViewById(ResourceIds.I8);
            iconView = view.findViewById(ResourceIds.J8);
        }

        public void bind(VehicleItem vehicle) {
            titleView.setText(vehicle.getTitle());

            // The string subtitle wins; the resource id is shown only when the subtitle is null,
            // for example when the item has no timestamp.
            if(vehicle.getSubtitle() != null) {
                subtitleView.setText(vehicle.getSubtitle());
            } else {
                subtitleView.setText(vehicle.getSubtitleResId());
            }

            iconView.setImageResource(vehicle.getIconResId());
        }
    }
}
