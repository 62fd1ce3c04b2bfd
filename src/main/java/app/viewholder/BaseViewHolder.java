package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.MigrateToPlatformTokenUsecase;

/**
 * Row holder that fills its views from one item of type T each time it is bound.
 */
public abstract class BaseViewHolder<T extends MigrateToPlatformTokenUsecase> extends RecyclerView.ViewHolder {

    BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T device);
}
