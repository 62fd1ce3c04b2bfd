/*
 * Base RecyclerView view holder that binds one type of list item to its view.
 */
package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list2.ListItem;

public abstract class BaseViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called with the item to show each time the holder is bound or rebound.
     */
    public abstract void bind(T item);
}
