package app.devices.reorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;

import java.util.List;

/**
 * Lists box locations for picking one: the location's name, and its zip code and city below it.
 */
public class LocationAdapter extends BaseAdapter {

    private final Context context;
    private final List<BoxLocation> locations;

    public LocationAdapter(Context context, List<BoxLocation> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.twoLineItem, parent, false);
        }
        BoxLocation location = locations.get(position);
        TextView title = convertView.findViewById(ResourceIds.titleText);
        TextView subtitle = convertView.findViewById(ResourceIds.subtitleText);
        title.setText(location.getName());
        subtitle.setText(location.getZipCode() + " " + location.getCity());
        return convertView;
    }
}
