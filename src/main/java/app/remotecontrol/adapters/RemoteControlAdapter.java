/*
 * Lists VirtualButton objects as rows, each showing the button's functional name beside a remote
 * button icon; the items list comes from SimpleListAdapter and is read by position when a row is
 * bound.
 */
package app.remotecontrol.adapters;

import app.devices.reorder.SimpleListAdapter;
import app.resources.DrawableIds;
import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;

public class RemoteControlAdapter extends SimpleListAdapter<IconItemViewHolder, VirtualButton> {

    @Override
    public IconItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.remote_button_item, parent, false);
        return new IconItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(IconItemViewHolder holder, int position) {
        VirtualButton button = items.get(position);
        holder.getLabel().setText(button.getFunctionalName());
        // Every row gets the same drawable, so nothing about the button changes its icon.
        holder.getIcon().setImageResource(DrawableIds.remote_button_icon);
    }
}
