/*
 * Shows icon names as images and reports a tapped name to a NameChangeListener. getView inflates a
 * fresh row each time, sets its image from IconRepository.getIconTint for that name, and gives the
 * row a highlighted background when the name equals the one last passed to setSelectedItem.
 * setSelectedItem only stores the name, so rows already on screen change only when they are drawn
 * again.
 */
package app.remotecontrol.adapters;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import resources.ResourceIds;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import callbacks.NameChangeListener;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;

import java.util.List;

public class IconPickerAdapter extends ArrayAdapter<String> {

    private List<String> items;
    private String selectedItem;
    private NameChangeListener listener;
    private LayoutInflater inflater;
    private final IconRepository iconRepository;

    public IconPickerAdapter(Activity context, int layoutViewResourceId, List<String> objects, NameChangeListener listener, IconRepository iconRepository) {
        super(context, layoutViewResourceId, objects);
        items = objects;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.iconRepository = iconRepository;
    }

    /**
     * With a null listener a tap does nothing.
     */
    private void notifySelected(String name, View view) {
        if (listener != null)
            listener.onNameChanged(name);
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    public void setSelectedItem(String item) {
        selectedItem = item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row; as a result a row never
        // carries the selected background over from an earlier name.
        View view = inflater.inflate(LayoutIds.icon_picker_item, parent, false);
        ImageView icon = view.findViewById(ResourceIds.icon);
        final String item = items.get(position);
        icon.setImageResource(iconRepository.getIconTint(item));
        // The comparison is exact and case-sensitive, and a null selection matches no name.
        if (item.equals(selectedItem))
            view.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.selected_icon_background));
        view.setOnClickListener(v -> notifySelected(item, v));
        return view;
    }
}
