package app.remotecontrol.adapters;

import app.ui.binding.CardImageBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the label and icon for one icon item row.
 */
public class IconItemViewHolder extends RecyclerView.ViewHolder {

    private TextView label;
    private ImageView icon;
    private final View rootView;

    public IconItemViewHolder(View itemView) {
        super(itemView);
        // Only rootView is taken from the binding; label and icon are never assigned here.
        CardImageBinding binding = CardImageBinding.bind(itemView);
        rootView = binding.contentLayout;
    }

    /**
     * Returns null, because label is never set.
     */
    public TextView getLabel() {
        return label;
    }

    public ImageView getIcon() {
        return icon;
    }

}
