/*
 * Dropdown adapter that shows each HeatingProfile2 as one text row holding the localized form of
 * the profile name. Items and ids follow the list position.
 */
package app.heating.adapters;

import app.heating.data.HeatingProfile2;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.heating.util.HeatingUtils;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<HeatingProfile2> items;

    private HeatingUtils heatingUtils;

    public TextListAdapter(Context context, List<HeatingProfile2> items, HeatingUtils heatingUtils) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is held by reference, so changes the caller makes to it appear once the adapter
        // is told to redraw.
        this.items = items;
        this.heatingUtils = heatingUtils;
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
        // Ids are positions, so they stay stable only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled row and inflates a new one only when none is given. The parent
        // supplies layout params without the row being attached to it.
        if (view == null) view = inflater.inflate(LayoutIds.popup_selector_dropdown_item, parent, false);
        TextView text = view.findViewById(ResourceIds.text);
        HeatingProfile2 heatingProfile = items.get(position);
        text.setText(heatingUtils.localizeMode(heatingProfile.getName()));
        return view;
    }

}
