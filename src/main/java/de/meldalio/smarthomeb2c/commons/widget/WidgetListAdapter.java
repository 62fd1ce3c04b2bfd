/*
 * Fills a list view with widget items, one row per WidgetViewModel, showing each row's icon, name
 * and subtitle. A row also gets a warning when it is a scene with no devices. When a
 * WidgetItemListener is given, tapping a row reports that item's id and type to it. refreshItems
 * swaps the whole list and tells the view to redraw.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import app.resources.LayoutIds;
import resources.ResourceIds;
import resources.StringIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.ui.listener.WidgetItemListener;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

import java.util.ArrayList;
import java.util.List;

public class WidgetListAdapter extends BaseAdapter {

    /**
     * Owned copy of the caller's list, so later changes to the caller's list do not reach the
     * adapter until refreshItems is called.
     */
    private final List<WidgetViewModel> favorites;
    private final LayoutInflater inflater;
    private final IconRepository iconRepository;
    /**
     * Stays null when the three-argument constructor is used, and then rows do not react to taps.
     */
    private WidgetItemListener listener;

    public WidgetListAdapter(Context context, List<WidgetViewModel> favorites, WidgetItemListener listener, IconRepository iconRepository) {
        this.favorites = new ArrayList<>();
        this.favorites.addAll(favorites);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.iconRepository = iconRepository;
    }

    public WidgetListAdapter(Context context, List<WidgetViewModel> favorites, IconRepository iconRepository) {
        this.favorites = new ArrayList<>();
        this.favorites.addAll(favorites);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.iconRepository = iconRepository;
    }

    /**
     * hasDevices comes from WidgetMapper, which copies the scene's favorite flag into it.
     */
    private boolean shouldShowWarning(WidgetViewModel model) {
        return model.getType() == WidgetItemType.SCENE && !model.hasDevices();
    }

    @Override
    public int getCount() {
        return this.favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return this.favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(LayoutIds.widget_list_item, parent, false);

        WidgetViewModel model = this.favorites.get(position);

        ImageView imageView = view.findViewById(ResourceIds.widget_item_icon);
        // The icon resource is looked up through IconRepository from the model's icon id rather
        // than set from the id directly.
        imageView.setImageResource(this.iconRepository.getIconTint(model.getIconId()));

        TextView label = view.findViewById(ResourceIds.widget_item_name);
        TextView description = view.findViewById(ResourceIds.widget_item_subtitle);
        ImageView warning = view.findViewById(ResourceIds.widget_item_warning);

        boolean showWarning = shouldShowWarning(model);

        label.setText(model.getName());

        // A null subtitle hides the text line even when the warning applies; the warning icon
        // below is still shown then.
        if (model.getSubtitle() != null) {
            if (showWarning) {
                description.setText(StringIds.widget_warning_subtitle);
            } else {
                description.setText(model.getSubtitle());
            }

            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        warning.setVisibility(showWarning ? View.VISIBLE : View.GONE);

        if (this.listener != null) {
            // Captures this row's model, so the callback gets the id with its ON or OFF suffix, as
            // WidgetMapper built it.
            view.setOnClickListener(view1 -> listener.onItemAdded(model.getId(), model.getType()));
        }

        return view;
    }

    /**
     * Copies the new list into the existing one instead of keeping the caller's reference.
     */
    public void refreshItems(List<WidgetViewModel> favorites) {
        this.favorites.clear();
        this.favorites.addAll(favorites);

        notifyDataSetChanged();
    }
}
