/*
 * Renders detail rows in a RecyclerView using one layout chosen when the adapter is built.
 * getItemViewType returns that layout's ordinal for every row, and onCreateViewHolder maps the
 * number back through ViewType.values() to pick a two-line or single-line holder. Binding then
 * passes each DetailModel to its holder.
 */
package de.meldalio.smarthomeb2c.devices.things.remotecontrol;

import viewholders.DetailViewHolder;
import viewholders.SingleLineDetailViewHolder;
import viewholders.TwoLineDetailViewHolder;

import app.resources.LayoutIds;

import app.viewmodel.DetailModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

class ItemAdapter extends RecyclerView.Adapter<DetailViewHolder> {

  private final ViewType viewType;

  private List<DetailModel> items = Collections.emptyList();

  public ItemAdapter(ViewType viewType) {
    this.viewType = viewType;
  }

  @Override
  public void onBindViewHolder(DetailViewHolder holder, int position) {
    holder.bind(this.items.get(position));
  }

  @Override
  public DetailViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    Context context = parent.getContext();
    View itemView;

    // The parameter named position carries the view type: for VIEW_TYPE_SINGLE_LINE, ordinal 1
    // indexes values()[1] and picks the single-line layout, while ordinal 0 picks the two-line
    // one.
    switch (ViewType.values()[position]) {
      case VIEW_TYPE_TWO_LINES_EXTENDED:
        itemView = LayoutInflater.from(context).inflate(LayoutIds.detail_item_two_lines, parent, false);
        return new TwoLineDetailViewHolder(itemView);
      case VIEW_TYPE_SINGLE_LINE:
      default:
        itemView = LayoutInflater.from(context).inflate(LayoutIds.detail_item_single_line, parent, false);
        return new SingleLineDetailViewHolder(itemView);
    }
  }

  public void setItems(List<DetailModel> items) {
    this.items = items;
    this.notifyDataSetChanged();
  }

  // All rows share the layout chosen for the adapter
  @Override
  public int getItemViewType(int position) {
    return this.viewType.ordinal();
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public enum ViewType {
    VIEW_TYPE_TWO_LINES_EXTENDED,
    VIEW_TYPE_SINGLE_LINE
  }
}
