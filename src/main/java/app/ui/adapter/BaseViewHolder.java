package app.ui.adapter;

import app.items.ListItem;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import trigger.mapping.IndexChangedListener;

/**
 * Base {@link RecyclerView.ViewHolder} that binds a {@link ListItem} and forwards
 * its events to an {@link IndexChangedListener}.
 */
public abstract class BaseViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {

    protected IndexChangedListener callback;

    public BaseViewHolder(View itemView, IndexChangedListener callback) {
        super(itemView);
        this.callback = callback;
    }

    /**
     * Binds the given item to the {@link RecyclerView.ViewHolder}
     *
     * @param item The item to bind.
     */
    public abstract void bind(@NonNull T item);

    /**
     * Joins both parts with one space using the default locale. A null part is printed as the text
     * null instead of throwing.
     */
    public String formatDescription(@Nullable String text, @Nullable String description) {
        return String.format(Locale.getDefault(), "%s %s", text, description);
    }
}
