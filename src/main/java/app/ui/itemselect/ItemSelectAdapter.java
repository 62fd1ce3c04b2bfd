/*
 * RecyclerView adapter for a single-choice list of ScaleConfig entries, shown by their type text.
 * A row click goes from ItemViewHolder.onClick to the adapter's onItemClick, which disables every
 * entry, enables the clicked one, rebinds all rows and reports the position to the
 * PageSelectionListener; getSelectedId then reads the enabled flag to tell whether an index is the
 * chosen one.
 */
package app.ui.itemselect;

import app.chart.scale.ScaleConfig;
import app.devices.values.ItemClickListener;
import app.ui.binding.TitledTextBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ItemViewHolder>
    implements ItemClickListener {

  /**
   * Owned copy of the entries; setItems replaces its contents instead of keeping the caller's
   * list.
   */
  private final List<ScaleConfig> items = new ArrayList<>();
  private PageSelectionListener listener;

  @Override
  public ItemSelectAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    TitledTextBinding binding = TitledTextBinding
        .inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ItemViewHolder(binding, this);
  }

  @Override
  public void onBindViewHolder(ItemSelectAdapter.ItemViewHolder holder, int position) {
    holder.bind(items.get(position));

    // The last row has no divider below it.
    if (items.size() - 1 == position) {
      holder.getBinding().divider.setVisibility(View.GONE);
    } else {
      // Holders are recycled, so a row that was last before must get its divider back.
      holder.getBinding().divider.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onItemClick(int position) {
    // Clearing every flag first keeps at most one entry enabled.
    for (int i = 0; i < items.size(); i++) {
      items.get(i).setEnabled(false);
    }

    items.get(position).setEnabled(true);
    notifyDataSetChanged();

    if (listener != null) {
      listener.onPageSelected(position);
    }
  }

  public void setListener(PageSelectionListener listener) {
    this.listener = listener;
  }

  public void setItems(List<ScaleConfig> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Returns the key only for the enabled entry; for any other index it returns null.
   */
  public String getSelectedId(int index) {
    ScaleConfig item = items.get(index);
    return item.isEnabled() ? item.getKey() : null;
  }

  static final class ItemViewHolder extends RecyclerView.ViewHolder implements
      View.OnClickListener {

    private final TitledTextBinding binding;
    private final ItemClickListener listener;

    ItemViewHolder(TitledTextBinding binding, ItemClickListener listener) {
      super(binding.getRoot());
      this.listener = listener;
      this.binding = binding;
      itemView.setOnClickListener(this);
    }

    public void bind(ScaleConfig item) {
      binding.text.setText(item.getType());
    }

    public TitledTextBinding getBinding() {
      return binding;
    }

    @Override
    public void onClick(View v) {
      int position = getBindingAdapterPosition();
      // A row being removed or not yet laid out has no adapter position, so the click is dropped.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      listener.onItemClick(position);
    }
  }
}
