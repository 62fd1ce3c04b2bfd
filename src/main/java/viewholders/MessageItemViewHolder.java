package viewholders;

import app.items.ListItem;
import app.resources.DimenIds;
import app.ui.adapter.BaseViewHolder;
import app.ui.binding.CardItemBinding10;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import trigger.mapping.IndexChangedListener;

/**
 * A card row of an automation's action or summary list: the item's name, its check box and, for an
 * expanded item, a raised card. A tap on the card selects the row; a tap on the check box frame
 * toggles it and reports the new state by position.
 */
public class MessageItemViewHolder extends BaseViewHolder<ListItem> {

    private final CardItemBinding10 binding;
    @Nullable
    private final PageSelectionListener listener;
    private final int normalElevation;
    private final int expandedElevation;

    public MessageItemViewHolder(ViewBinding binding, @Nullable IndexChangedListener callback,
                                 @Nullable PageSelectionListener listener) {
        super(binding.getRoot(), callback);
        this.binding = (CardItemBinding10) binding;
        this.listener = listener;
        Resources resources = binding.getRoot().getResources();
        normalElevation = resources.getDimensionPixelSize(DimenIds.card_elevation);
        expandedElevation = resources.getDimensionPixelSize(DimenIds.elevated_card_elevation);
        this.binding.card.setOnClickListener(this::onCardClick);
        this.binding.frame.setOnClickListener(this::onToggleClick);
    }

    @Override
    public void bind(ListItem item) {
        binding.title.setText(item.getName());
        binding.checkBox.setChecked(item.isSelected());
        binding.card.setCardElevation(item.isExpanded() ? expandedElevation : normalElevation);
    }

    private void onCardClick(View view) {
        if (listener != null) {
            listener.onPageSelected(getLayoutPosition());
        }
    }

    private void onToggleClick(View view) {
        binding.checkBox.setChecked(!binding.checkBox.isChecked());
        if (callback != null) {
            callback.onIndexStateChanged(getLayoutPosition(), binding.checkBox.isChecked());
        }
    }
}
