package viewholders;

import app.items.ListItem;
import app.remote.scene.DeviceListItem;
import app.resources.DimenIds;
import app.ui.adapter.BaseViewHolder;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardItemBinding10;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import trigger.mapping.IndexChangedListener;

/**
 * A card row of an automation's action or summary list: the item's name, its check box and, for an
 * expanded item, a raised card. A tap on the card selects the row; a tap on the check box frame
 * toggles it and reports the new state by position.
 */
public class MessageItemViewHolder extends BaseViewHolder<ListItem> {

    private final CardView card;
    private final CheckBox checkBox;
    private final TextView name;
    @Nullable
    private final TextView label; // the action list's row shows under the name what the action does (its state, message or time)
    @Nullable
    private final PageSelectionListener listener;
    private final int normalElevation;
    private final int expandedElevation;

    public MessageItemViewHolder(ViewBinding binding, @Nullable IndexChangedListener callback,
                                 @Nullable PageSelectionListener listener) {
        super(binding.getRoot(), callback);
        // The summary hands the scene card (CardItemBinding), the action list the selection list's card_item row.
        View frame;
        if (binding instanceof CardItemBinding10) {
            CardItemBinding10 row = (CardItemBinding10) binding;
            card = row.card; checkBox = row.checkBox; name = row.title; frame = row.frame; label = row.subtitle;
        } else {
            CardItemBinding row = (CardItemBinding) binding;
            card = row.card; checkBox = row.checkBox; name = row.label; frame = row.frame; label = null;
        }
        this.listener = listener;
        Resources resources = binding.getRoot().getResources();
        normalElevation = resources.getDimensionPixelSize(DimenIds.card_elevation);
        expandedElevation = resources.getDimensionPixelSize(DimenIds.elevated_card_elevation);
        card.setOnClickListener(this::onCardClick);
        frame.setOnClickListener(this::onToggleClick);
    }

    @Override
    public void bind(ListItem item) {
        name.setText(((DeviceListItem) item).getName3());
        if (label != null) label.setText(((DeviceListItem) item).getDisplayLabel());
        checkBox.setChecked(item.isExpanded()); // on, as the adapter toggles the row and the mappers build it
        card.setCardElevation(item.isExpanded() ? expandedElevation : normalElevation);
    }

    private void onCardClick(View view) {
        if (listener != null) {
            listener.onPageSelected(getLayoutPosition());
        }
    }

    private void onToggleClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
        if (callback != null) {
            callback.onIndexStateChanged(getLayoutPosition(), checkBox.isChecked());
        }
    }
}
