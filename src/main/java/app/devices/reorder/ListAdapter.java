/*
 * RecyclerView adapter that shows one ListContainer row per LorneVia entry, titled with its room
 * name. It reports taps on a row to an optional ItemClickListener. setEntries copies the given
 * list into the adapter's own list and redraws every row.
 */
package app.devices.reorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.view.ListContainer;

import java.util.ArrayList;
import java.util.List;

import app.heating.data.LorneVia;

import app.resources.LayoutIds;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

    private List<LorneVia> entries = new ArrayList<>();
    private ItemClickListener clickListener;

    public ListAdapter(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // The entry is captured here so the click listener reports the entry bound to this row.
        final LorneVia room = entries.get(position);
        holder.container.setTitle(room.getRoomName());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and taps are then ignored.
                if (null != clickListener) {
                    clickListener.onItemClick(room);
                }
            }
        });
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.listContainerItem, parent, false);
        // The cast needs the root view of the inflated layout to be a ListContainer; any other
        // root throws ClassCastException.
        ListContainer container = (ListContainer) view;

        return new ListViewHolder(container);
    }

    public void setEntries(List<LorneVia> entries) {
        // Clearing and refilling keeps the adapter's own list instance, so later changes to the
        // caller's list do not show up.
        this.entries.clear();
        this.entries.addAll(entries);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public interface ItemClickListener {
        void onItemClick(LorneVia item);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        public ListContainer container;

        public ListViewHolder(ListContainer itemView) {
            super(itemView);

            container = itemView;
        }
    }
}
