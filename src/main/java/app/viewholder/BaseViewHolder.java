/*
 * Base for RecyclerView holders that each bind one SummaryItem subtype; the package-private
 * constructor limits subclasses to this package.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import summaryitems.SummaryItem;

public abstract class BaseViewHolder<T extends SummaryItem> extends RecyclerView.ViewHolder {

    BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T device);
}
