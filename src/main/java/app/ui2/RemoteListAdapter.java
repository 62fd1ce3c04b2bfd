/*
 * Lists device models in a ListView adapter, showing each one's name and room in a row that is
 * inflated once and then reused with its views cached in the tag.
 */
package app.ui2;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.List;

public class RemoteListAdapter extends BaseAdapter {
    private Context context;
    private final List<DeviceModel> items;

    public RemoteListAdapter(Context context, List<DeviceModel> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when items move.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A null convertView means no row to reuse: inflate one and cache its two text views in a
        // RowHolder tag; a reused row gets its holder back from the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(LayoutIds.remote_list_item, parent, false);
            holder = new RowHolder();
            holder.nameView = convertView.findViewById(ResourceIds.nameText);
            holder.roomView = convertView.findViewById(ResourceIds.roomText);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        // The name is shown followed by two spaces and a dash.
        holder.nameView.setText(items.get(position).getName() + "  -");
        holder.roomView.setText(items.get(position).getRoomName());
        return convertView;
    }

    private class RowHolder {
        TextView nameView;
        TextView roomView;
    }
}
