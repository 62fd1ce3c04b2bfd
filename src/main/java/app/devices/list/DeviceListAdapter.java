/*
 * Shows SituationTimespan entries in a RecyclerView, one ListContainer row each, titled with the
 * formatted weekdays and subtitled with the start and end times. setItems replaces the whole
 * content and redraws every row. A tap on a row reports the row's current adapter position to the
 * OnItemClickListener.
 */
package app.devices.list;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.situation.SituationTimespan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<SituationTimespan> items;
    private boolean rightIconEnabled = true;
    private DateTimeUtils dateTimeUtils;

    public DeviceListAdapter(Context context, OnItemClickListener listener, boolean rightIconEnabled, DateTimeUtils dateTimeUtils) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        this.rightIconEnabled = rightIconEnabled;
        this.dateTimeUtils = dateTimeUtils;
    }

    /**
     * Reads the position when the click happens rather than when the row was bound, so a row that
     * has moved reports its current index. A row that is being removed gives NO_POSITION and is
     * ignored.
     */
    private void onItemClick(DeviceViewHolder holder, View v) {
        int pos = holder.getBindingAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) return;
        if (listener != null) listener.onClick(pos);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListContainer lc = (ListContainer) LayoutInflater.from(parent.getContext())
            .inflate(LayoutIds.list_item, parent, false);
        // With the right icon disabled, each new row loses its right icon and takes the
        // ColorIds.a30 background. The flag is only set in the constructor, so every row of one
        // adapter looks the same.
        if (!rightIconEnabled) {
            lc.setRightIcon(null);
            lc.setCustomBackgroundColor(ColorIds.a30);
        }

        return new DeviceViewHolder(lc);
    }

    @Override
    public void onBindViewHolder(final DeviceViewHolder holder, int position) {
        SituationTimespan ts = items.get(position);
        holder.container.setTitle(dateTimeUtils.formatWeekdays(context, ts.getDays(), false));
        holder.container.setSubtitle(String.format("%s - %s", dateTimeUtils.formatMomentOfDay(context, ts.getStartTime()), dateTimeUtils.formatMomentOfDay(context, ts.getEndTime())));
        holder.container.setOnClickListener(v -> onItemClick(holder, v));

    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not shown until setItems is called again. A null list fails in addAll.
     */
    public void setItems(List<SituationTimespan> sis) {
        this.items.clear();
        this.items.addAll(sis);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {

        /**
         * Called by a selected item.
         *
         * @param index Index of the selected item.
         */
        void onClick(int index);

    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        private ListContainer container;

        public DeviceViewHolder(ListContainer container) {
            super(container);
            this.container = container;
        }

    }

}
