package app.devices.reorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;

import app.listeners2.NameCallbacks;

import app.resources.LayoutIds;
import res.ResourceIds;

/**
 * List of strings with a checkbox per row; the chosen strings are collected in selectedItems.
 */
public class ChecklistAdapter extends BaseAdapter {

    private List<String> items;
    private LayoutInflater inflater;
    private NameCallbacks listener;
    /**
     * holds the selected items
     */
    private HashSet<String> selectedItems;

    public ChecklistAdapter(Context context, List<String> items, NameCallbacks listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // Being a set, this holds each string at most once, so duplicate list entries share one
        // selection.
        this.selectedItems = new HashSet<>();
        this.listener = listener;
    }

    /**
     * Returns the live set rather than a copy.
     */
    public HashSet<String> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows have their checkbox visibility reset from selectedItems below.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.checklistItem, null);
        }

        // set the item name on the TextView
        TextView itemName = convertView.findViewById(ResourceIds.itemName);
        itemName.setText(items.get(position));

        // views toggled when the item is checked or unchecked
        final View uncheckedView = convertView.findViewById(ResourceIds.uncheckedView);
        final View selectedView = convertView.findViewById(ResourceIds.selectedView);
        boolean isSelected = selectedItems.contains(items.get(position));
        selectedView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        uncheckedView.setVisibility(isSelected ? View.GONE : View.VISIBLE);

        // set a onclick listener for when the item's checkbox is clicked
        uncheckedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // change the checkbox state
                selectedView.setVisibility(View.VISIBLE);
                uncheckedView.setVisibility(View.GONE);
                // also we need to note down which item is selected and which ones are deselected
                selectedItems.add(items.get(position));
            }
        });
        selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedView.setVisibility(View.GONE);
                uncheckedView.setVisibility(View.VISIBLE);
                selectedItems.remove(items.get(position));
            }
        });

        // set a onclick listener for when the whole row is clicked
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row goes to onNameRemoved, independent of the checkbox
                // state.
                listener.onNameRemoved(items.get(position));
            }
        });
        return convertView;
    }
}
