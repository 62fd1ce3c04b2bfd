/*
 * ListView adapter that shows each string in a two-line row: the string as the title and the same
 * fixed subtitle resource under every item. Row ids are simply the positions. A row view handed
 * back for reuse is filled again rather than inflated anew.
 */
package app.devices.reorder;

import app.resources.LayoutIds;
import res.ResourceIds;
import res.StringIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter showing each item with a fixed subtitle
 */
public class TwoLineAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;

    public TwoLineAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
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
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater is fetched only when no recycled view is given, so reused rows skip
            // inflation.
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            convertView = vi.inflate(LayoutIds.twoLineItem, null);
        }

        TextView itemName = convertView.findViewById(ResourceIds.titleText);
        TextView subtitle = convertView.findViewById(ResourceIds.subtitleText);
        itemName.setText(items.get(position));
        // The subtitle is set on every bind, so each row shows the same text whatever its item.
        subtitle.setText(StringIds.twoLineSubtitle);

        return convertView;
    }
}
