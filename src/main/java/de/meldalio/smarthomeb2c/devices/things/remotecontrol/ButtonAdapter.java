/*
 * Shows one button per command entry in a RecyclerView and reports taps back through a
 * ModelCallback. The adapter hands its callback to every view holder it creates. Each holder
 * remembers the entry it was last bound to, so a tap reports the entry it currently shows even
 * after the view has been recycled. setItems swaps in a new list and redraws every row.
 */
package de.meldalio.smarthomeb2c.devices.things.remotecontrol;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonViewHolder> {

  private ModelCallback listener;

  /**
   * Starts empty, so the list shows no rows until setItems is first called.
   */
  private List<ItemViewModel.ItemEntry> items = Collections.emptyList();

  public static class ButtonViewHolder extends RecyclerView.ViewHolder {

    private final Button button;

    private ItemViewModel.ItemEntry item;

    public ButtonViewHolder(View itemView, final ModelCallback listener) {
      super(itemView);

      this.button = itemView.findViewById(ResourceIds.commandButton);
      // The listener is fixed at creation, while the reported entry comes from the item field,
      // which each bind replaces.
      this.button.setOnClickListener(view -> this.onButtonClick(listener, view));
    }

    private void onButtonClick(ModelCallback listener, View view) {
      listener.onModelUpdated(this.item);
    }

    public void bind(ItemViewModel.ItemEntry entry) {
      this.item = entry;
      this.button.setText(entry.getSubtitle());
    }
  }

  ButtonAdapter(ModelCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(ButtonAdapter.ButtonViewHolder holder, int position) {
    holder.bind(this.items.get(position));
  }

  @Override
  public ButtonAdapter.ButtonViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(LayoutIds.command_button_item, parent, false);
    return new ButtonViewHolder(itemView, this.listener);
  }

  public void setItems(List<ItemViewModel.ItemEntry> items) {
    this.items = items;
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }
}
