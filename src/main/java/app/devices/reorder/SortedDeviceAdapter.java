/*
 * Lists rooms by name with one highlighted row, caching each row's views in a holder stored on the
 * row. The constructor keeps the given order, while replaceItems sorts the incoming rooms by their
 * user-defined index before showing them. A bottom divider is shown only under the last row.
 */
package app.devices.reorder;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.meldalio.smarthome.android.data.remotecontrol.Room2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortedDeviceAdapter extends BaseAdapter {


    /**
     * Stored as the row's tag so recycled rows skip the view lookups.
     */
    static class RowHolder {
        TextView label;
        View divider;
    }


    /**
     * A private copy; only replaceItems changes its contents.
     */
    private List<Room2> items;
    private Context context;
    /**
     * A value matching no row, such as -1, leaves every row unhighlighted.
     */
    private int selectedPosition;

    public SortedDeviceAdapter(Context context, List<Room2> items, int selectedPosition) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    @Override
    public Room2 getItem(int position) {
        return items.get(position);
    }

    public void replaceItems(List<Room2> rooms) {
        items.clear();
        // Sorts the caller's list in place, ascending; for example, indexes 5, 2, 9 are shown as
        // 2, 5, 9.
        Collections.sort(rooms, (lhs, rhs) -> compareByOrder(lhs, rhs));
        items.addAll(rooms);
        notifyDataSetChanged();
    }

    private static int compareByOrder(Room2 lhs, Room2 rhs) {
        // Negative when lhs has the smaller index, so lower indexes come first.
        return lhs.getUserDefinedIndex() - rhs.getUserDefinedIndex();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a room when replaceItems reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final RowHolder holder;

        if (view == null) {
            holder = new RowHolder();
            view = LayoutInflater.from(context).inflate(LayoutIds.room_list_item, viewGroup, false);
            holder.label = (TextView) view.findViewById(ResourceIds.room_name);
            holder.divider = view.findViewById(ResourceIds.bottom_divider);
            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }

        final String name = getItem(position).getName();

        holder.label.setText(name);

        // Both branches set a colour so a recycled row never keeps a previous highlight.
        if (position == selectedPosition) {
            view.setBackgroundColor(ContextCompat.getColor(context, ColorIds.selected_background));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, ColorIds.default_background));
        }

        // True only for the last row; with 4 rooms, position 3 shows the divider.
        if (getCount() == position + 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        return view;
    }
}
