/*
 * RecyclerView adapter for a reorderable list of widget view models. It keeps its own copy of the
 * models and binds a title, an optional subtitle, a divider and an icon for each one. A tap on a
 * row passes the model's id and type to WidgetItemListener.onItemRemoved. A press on the drag
 * handle starts a drag through the touch helper. Each drag step goes through onItemMove, which
 * swaps entries in the list, so getWidgets gives back the order as the user has rearranged it.
 */
package app.devices.reorder;

import app.resources.LayoutIds;
import res.ResourceIds;
import res.StringIds;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.ui.listener.WidgetItemListener;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;
import de.meldalio.smarthomeb2c.remotecontrol.ui.listener.ItemTouchHelperAdapter;

import touch.AutomationActionListener;
import viewholder.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder> implements ItemTouchHelperAdapter {

    private final AutomationActionListener touchHelper;
    private final List<WidgetViewModel> widgets = new ArrayList<>();
    private final WidgetItemListener itemListener;
    private final IconRepository iconRepository;

    public WidgetAdapter(AutomationActionListener touchHelper,
                         List<WidgetViewModel> widgetViewModelList, WidgetItemListener itemListener, IconRepository iconRepository) {
        this.touchHelper = touchHelper;
        this.itemListener = itemListener;
        // The models are copied into the adapter's own list, so later changes to the caller's list
        // do not affect this adapter.
        this.widgets.addAll(widgetViewModelList);
        this.iconRepository = iconRepository;
    }

    private void onItemClick(WidgetViewHolder holder, View view) {
        // The position is read at click time rather than captured at bind, because drags move
        // holders to new positions; NO_POSITION is returned while the holder is removed or not yet
        // laid out.
        int position = holder.getBindingAdapterPosition();

        if (RecyclerView.NO_POSITION == position) {
            return;
        }

        WidgetViewModel item = widgets.get(position);
        itemListener.onItemRemoved(item.getId(), item.getType());
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onItemTouch(WidgetViewHolder holder, View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A drag starts on the first finger-down, without waiting for a long press.
            touchHelper.startDrag(holder);
        }

        // Returning false leaves the event unconsumed, so the handle's other touch handling still
        // runs.
        return false;
    }

    public List<WidgetViewModel> getWidgets() {
        // The live list is returned, so the caller sees swaps from dragging and can also change
        // the adapter's data directly.
        return widgets;
    }

    @Override
    public void onBindViewHolder(WidgetViewHolder holder, int position) {
        WidgetViewModel model = widgets.get(position);

        if (model != null) {
            holder.titleView.setText(model.getName());
            boolean sceneWithoutDevices = isSceneWithoutDevices(model);

            // The subtitle view is shown only when the model has a subtitle; for a scene without
            // devices that text is replaced by a fixed string, but only if a subtitle exists at
            // all.
            if (model.getSubtitle() != null) {
                holder.subtitleView.setVisibility(View.VISIBLE);
                if (sceneWithoutDevices) {
                    holder.subtitleView.setText(StringIds.sceneWithoutDevices);
                } else {
                    holder.subtitleView.setText(model.getSubtitle());
                }
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the divider's space in the layout, so row heights stay the same
            // whether or not it shows.
            holder.divider.setVisibility(sceneWithoutDevices ? View.VISIBLE : View.INVISIBLE);
            holder.iconView.setImageResource(iconRepository.getIconResId(model.getIconId()));
        }
    }

    @Override
    public WidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.widgetItem, parent, false);
        WidgetViewHolder holder = new WidgetViewHolder(v);
        // Listeners are attached once per holder here rather than on every bind; they find their
        // current item through the holder.
        holder.rowView.setOnClickListener(view -> onItemClick(holder, view));
        holder.dragHandle.setOnTouchListener((view, event) -> onItemTouch(holder, view, event));

        return holder;
    }

    private boolean isSceneWithoutDevices(WidgetViewModel model) {
        // True only for SCENE items that report no devices; every other type is false.
        return model.getType() == WidgetItemType.SCENE && !model.hasDevices();
    }

    public void setWidgets(List<WidgetViewModel> widgets) {
        this.widgets.clear();
        this.widgets.addAll(widgets);
        this.notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, for example from 1 to 2 in [A,B,C] gives [A,C,B]; notifyItemMoved
        // then animates the row without rebinding it.
        Collections.swap(widgets, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    public static class WidgetViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView dragHandle;
        public final ImageView iconView;
        public final View rowView;
        /**
         * Unlike the other view fields, this one is not final.
         */
        public View divider;

        public WidgetViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ResourceIds.widgetTitle);
            subtitleView = itemView.findViewById(ResourceIds.widgetSubtitle);
            dragHandle = itemView.findViewById(ResourceIds.dragHandle);
            iconView = itemView.findViewById(ResourceIds.widgetIcon);
            rowView = itemView.findViewById(ResourceIds.widgetRow);
            divider = itemView.findViewById(ResourceIds.widgetDivider);
        }

        @Override
        public void onItemClear() {
            // Drops the highlight that onItemSelected set once the drag or swipe ends.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }
    }
}
