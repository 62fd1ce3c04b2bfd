/*
 * Holds the title and image views of a card row, found once through CardImageBinding when the
 * holder is built, so binding code such as RemoteControlAdapter can set them without looking them
 * up again.
 */
package app.remotecontrol.adapters;

import app.ui.binding.CardImageBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class IconItemViewHolder extends RecyclerView.ViewHolder {

    private TextView label;
    private ImageView icon;
    private final View rootView;

    public IconItemViewHolder(View itemView) {
        super(itemView);
        CardImageBinding binding = CardImageBinding.bind(itemView);
        rootView = binding.contentLayout;
        label = binding.title;
        icon = binding.image;
    }

    public TextView getLabel() {
        return label;
    }

    public ImageView getIcon() {
        return icon;
    }

}
