package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DetailModel;

/**
 * A row of an item's detail list: a label with its value, in the layout the subclass was made for.
 */
public abstract class DetailViewHolder extends RecyclerView.ViewHolder {

    public DetailViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(DetailModel model);
}
