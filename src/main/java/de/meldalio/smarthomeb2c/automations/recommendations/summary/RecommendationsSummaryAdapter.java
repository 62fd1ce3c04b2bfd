/*
 * RecyclerView adapter for summary items. Each item's SummaryViewType ordinal is used as its view
 * type, and onCreateViewHolder maps it back to a header, button or component holder. Header and
 * button holders share one BehaviorSubject of device type lists, which subscribers read through
 * observeSelections. Items can be replaced wholesale or prepended at the top.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.summary;

import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import summaryitems.SummaryItem;
import de.meldalio.smarthomeb2c.automations.recommendations.summary.model.SummaryViewType;

import app.viewholder.BaseViewHolder;
import app.viewholder.DeviceListHolder;
import app.viewholder.DeviceToggleHolder;
import app.viewholder.ItemHolder;

import io.reactivex.subjects.BehaviorSubject;

import de.meldalio.networking.enums.DeviceType;

import io.reactivex.Observable;

import java.util.List;

public class RecommendationsSummaryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<SummaryItem> items;

    /**
     * A BehaviorSubject replays the latest list to each new subscriber, so a late subscriber still
     * receives the last selection.
     */
    private final BehaviorSubject<List<DeviceType>> subject = BehaviorSubject.create();

    RecommendationsSummaryAdapter(List<SummaryItem> items) {
        this.items = items;
    }

    void prependItems(List<SummaryItem> items) {
        // The adapter keeps the caller's list instance, so that list must be mutable and is
        // changed in place.
        this.items.addAll(0, items);

        // Example: with 3 items shown, prepending 2 reports positions 0 and 1 as inserted, and the
        // old items move to positions 2 to 4.
        notifyItemRangeInserted(0, items.size());
    }

    Observable<List<DeviceType>> observeSelections() {
        // hide() exposes only the Observable side, so callers cannot push values into the subject.
        return subject.hide();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder = null;
        View view;
        // Indexing values() works because getItemViewType returns the ordinal of the same enum.
        SummaryViewType summaryViewType = SummaryViewType.values()[viewType];
        switch (summaryViewType) {
            case HEADER_VIEW_TYPE:
                view = inflater.inflate(LayoutIds.item_summary_header, parent, false);
                viewHolder = new DeviceToggleHolder(view, subject);
                break;
            case BUTTON_VIEW_TYPE:
                view = inflater.inflate(LayoutIds.item_summary_button, parent, false);
                viewHolder = new DeviceListHolder(view, subject);
                break;
            case COMPONENT_VIEW_TYPE:
                view = inflater.inflate(LayoutIds.item_summary_component, parent, false);
                viewHolder = new ItemHolder(view);
                break;
        }
        return viewHolder;
    }

    public void replaceItems(List<SummaryItem> items) {
        this.items = items;
        // The whole list changes at once, so a full refresh is signalled rather than a ranged
        // change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType().ordinal();
    }

}
