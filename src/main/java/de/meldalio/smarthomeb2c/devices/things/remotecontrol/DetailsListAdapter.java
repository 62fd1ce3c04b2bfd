/*
 * Shows a list of DetailModel rows in a RecyclerView, every row using the single layout picked by
 * the constructor's ViewType. getItemViewType reports that enum's ordinal, and onCreateViewHolder
 * maps the ordinal back through ViewType.values() to inflate either the extended two-line layout
 * or the single-line layout. setItems swaps in a new list and redraws all rows, and each holder
 * fills itself from its DetailModel in bind.
 */
package de.meldalio.smarthomeb2c.devices.things.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DetailModel;
import de.meldalio.smarthomeb2c.R;

import viewholders.DetailViewHolder;
import viewholders.SingleLineDetailViewHolder;
import viewholders.TwoLineDetailViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * Shows DetailModel rows, all with the one layout chosen at construction.
 */
class DetailsListAdapter extends RecyclerView.Adapter<DetailViewHolder> {

    public enum ViewType {
        VIEW_TYPE_TWO_LINES_EXTENDED, VIEW_TYPE_SINGLE_LINE
    }

    private final ViewType viewType;

    public DetailsListAdapter(ViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing binds before setItems is
     * called.
     */
    private List<DetailModel> items = Collections.emptyList();

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        DetailModel item = items.get(position);

        holder.bind(item);
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Turns the ordinal from getItemViewType back into the enum. Any value other than
        // VIEW_TYPE_TWO_LINES_EXTENDED falls to the single-line layout.
        switch (ViewType.values()[viewType]) {
            case VIEW_TYPE_TWO_LINES_EXTENDED:
                View skinnedExpandableCards = LayoutInflater.from(context).inflate(R.layout.item_device_levelb_detail_fragment_extended, parent, false);
                return new TwoLineDetailViewHolder(skinnedExpandableCards);
            default:
                View skinned1line = LayoutInflater.from(context).inflate(R.layout.item_device_levelb_detail_fragment, parent, false);
                return new SingleLineDetailViewHolder(skinned1line);
        }
    }

    public void setItems(List<DetailModel> items) {
        // The whole list is replaced, so notifyDataSetChanged rebinds every visible row rather
        // than animating single item changes.
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        //currently same viewType for all elements in a list
        return viewType.ordinal();
    }
}
