/*
 * Keeps the item list behind a RecyclerView whose pages also report selection. setItems passes
 * each new list through transformItems, an overridable hook that returns it unchanged here, and
 * then redraws. selectItem marks items by name, and onPageSelected forwards the chosen item's name
 * to the listener given at construction.
 */
package de.meldalio.smarthomeb2c.automations.summary;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ListItem;
import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;
import trigger.mapping.TextChangedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class AutomationsSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PageSelectionListener {
    List<ListItem> items = new ArrayList<>();
    private TextChangedListener selectionListener;

    AutomationsSummaryAdapter(TextChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Every item whose name equals the argument is selected, so items with duplicate names are all
     * marked, and every other item is cleared; the whole list is then redrawn.
     */
    void selectItem(String name) {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item.getName().equals(name)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        this.notifyDataSetChanged();
    }

    protected List<ListItem> transformItems(List<ListItem> items) {
        return items;
    }

    void setItems(List<ListItem> items) {
        this.items = this.transformItems(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onPageSelected(int position) {
        // position must lie within items or get throws; with no listener the page change is
        // dropped.
        ListItem item = items.get(position);
        if (selectionListener != null) {
            selectionListener.onTextChanged(item.getName());
        }
    }
}
