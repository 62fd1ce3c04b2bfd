/*
 * Binds a DeviceItem to a card row built from one of several binding layouts and turns clicks into
 * a checkbox toggle or a page selection. The constructor wires the card click for the two known
 * binding types and reads two elevation sizes. bind looks views up by id, fills text, image and
 * state, and raises the card when the item is selected. onClick does nothing unless a
 * PageSelectionListener was given.
 */
package app.ui.adapter;

import app.items.DeviceItem;

import app.resources.DimenIds;
import app.resources.ResourceIds;

import app.ui.binding.CardItemBinding10;
import app.ui.binding.CheckableItemBinding3;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;


import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import trigger.mapping.IndexChangedListener;

public class DeviceViewHolder extends BaseViewHolder<DeviceItem> implements View.OnClickListener {

    private final ViewBinding binding;
    private final PageSelectionListener listener;

    /**
     * Pixel elevations read once in the constructor; bind picks one of them for each item.
     */
    public int normalElevation;
    public int selectedElevation;

    public DeviceViewHolder(@NonNull ViewBinding binding, IndexChangedListener callback, @Nullable PageSelectionListener listener) {
        super(binding.getRoot(), callback);
        this.binding = binding;
        this.listener = listener;

        // No card click listener is set here for any other binding type.
        if (binding instanceof CardItemBinding10) {
            CardView compoundButton = ((CardItemBinding10) binding).card;
            compoundButton.setOnClickListener(this);
        } else if (binding instanceof CheckableItemBinding3) {
            CardView compoundButton = ((CheckableItemBinding3) binding).cardView;
            compoundButton.setOnClickListener(this);
        }

        Resources resources = binding.getRoot().getContext().getResources();
        normalElevation = resources.getDimensionPixelSize(DimenIds.common_normal_elevation);
        selectedElevation = resources.getDimensionPixelSize(DimenIds.common_big_elevation);
    }

    @Override
    public void bind(DeviceItem item) {
        // Views are found by id because the binding's concrete type varies. checkBox and layout
        // may be absent and are null-checked, while text, image, state and card views are used
        // without a check and must exist in every layout used here.
        TextView text = binding.getRoot().findViewById(ResourceIds.text);
        ImageView imageView = binding.getRoot().findViewById(ResourceIds.image);
        TextView stateView = binding.getRoot().findViewById(ResourceIds.state);
        CheckBox checkBox = binding.getRoot().findViewById(ResourceIds.checkbox);
        View layout = binding.getRoot().findViewById(ResourceIds.layout);
        CardView cardView = binding.getRoot().findViewById(ResourceIds.card_layout);

        String text1 = item.getDescription();
        String details = item.getDetails();
        // Underscores in the details become spaces in the spoken description: description "Lamp"
        // with details "LIVING_ROOM" gives "Lamp LIVING ROOM". The details must be non-null,
        // because replace is called on them.
        String description = formatDescription(text1, details.replace("_", " "));

        text.setContentDescription(description);
        text.setText(text1);
        imageView.setImageResource(item.getStateValue());
        stateView.setText(item.getState().getText());
        if (checkBox != null && layout != null) {
            checkBox.setChecked(item.isActive());
            // The row listener is attached on every bind, so onClick can receive the layout view
            // for rows that have a checkbox.
            layout.setOnClickListener(this);
        }

        // Both branches set the elevation, so a recycled holder does not keep the raised height
        // left by a previously bound selected item.
        if (item.isSelected()) {
            cardView.setCardElevation(selectedElevation);
        } else {
            cardView.setCardElevation(normalElevation);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // A layout click on a CardItemBinding10 flips its checkbox and notifies the callback
            // with this position and false. Every other click, including a card click, selects the
            // page at this layout position. Both paths require a non-null listener.
            if (v.getId() == ResourceIds.layout && binding instanceof CardItemBinding10) {
                CompoundButton checkBox = ((CardItemBinding10) binding).checkBox;
                checkBox.setChecked(!checkBox.isChecked());
                callback.onIndexStateChanged(getLayoutPosition(), false);
            } else {
                listener.onPageSelected(getLayoutPosition());
            }
        }
    }
}
