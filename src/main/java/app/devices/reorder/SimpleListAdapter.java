/*
 * Base RecyclerView adapter that keeps a list of items of type J and counts rows from it.
 * replaceItems copies the entries in but does not notify the RecyclerView of the change.
 */
package app.devices.reorder;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T extends RecyclerView.ViewHolder, J> extends RecyclerView.Adapter<T> {

    protected List<J> items = new ArrayList<>();

    public void replaceItems(List<J> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
