/*
 * Binds a DeviceListItem to a card with an icon, title, subtitle, checkbox and separator, and
 * routes taps to an IndexChangedListener or a PageSelectionListener. A device that is grouped but
 * not the group master counts as selected: it shows checked with a separator, and any tap on it
 * only shows a toast. For other devices, a tap on the frame flips the checkbox and reports the
 * position, and a tap on the card reports a page selection.
 */
package app.remotecontrol.adapters;

import app.resources.DimenIds;
import app.resources.ResourceIds2;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.remote.scene.DeviceListItem;
import app.remote.scene.LogicalGroupingInfo;
import app.ui.adapter.BaseViewHolder;
import app.ui.binding.CardItemBinding10;

import com.squareup.picasso.Picasso;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;
import de.meldalio.uikit.CustomToast;

import trigger.mapping.IndexChangedListener;

public class SelectableItemViewHolder extends BaseViewHolder<DeviceListItem> implements View.OnClickListener {

    private final CardItemBinding10 binding;
    private final PageSelectionListener listener;
    private boolean selected;
    private final boolean selectable;

    public SelectableItemViewHolder(ViewBinding binding, IndexChangedListener callback, PageSelectionListener listener, boolean selectable) {
        super(binding.getRoot(), callback);
        // The cast throws ClassCastException unless the binding passed in is a CardItemBinding10.
        this.binding = (CardItemBinding10) binding;
        this.listener = listener;
        this.selectable = selectable;
        binding.getRoot().setOnClickListener(this);
        this.binding.frame.setOnClickListener(this::onToggleClick);
    }

    private void onToggleClick(View view) {
        onCheckedToggle();
    }

    @Override
    public void bind(DeviceListItem item) {
        LogicalGroupingInfo detail = item.getDetail();
        selected = detail.isGrouped() && !detail.isGroupMaster();
        ImageView icon = binding.icon;
        // The icon source is chosen in order: a non-null subtitle2 is loaded through Picasso,
        // otherwise a non-null bitmap is used, otherwise the resource id.
        if (item.getSubtitle2() != null) {
            Picasso.get().load(item.getSubtitle2()).into(icon);
        } else if (item.getIcon() != null) {
            icon.setImageBitmap(item.getIcon());
        } else {
            icon.setImageResource(item.getIconRes());
        }

        binding.title.setText(item.getName3());
        binding.subtitle.setText(item.getDisplayLabel());

        if (selectable) {
            // The box is checked when the item is expanded or is a grouped non-master, so such a
            // group member always appears checked.
            binding.checkBox.setChecked(item.isExpanded() || selected);
        } else {
            // selectable is final, so a holder built as not selectable keeps its frame hidden for
            // every item it binds.
            binding.frame.setVisibility(View.GONE);
        }

        Resources resources = binding.getRoot().getResources();
        int elevatedHeight = resources.getDimensionPixelSize(DimenIds.elevated_card_elevation);
        int normalHeight = resources.getDimensionPixelSize(DimenIds.card_elevation);
        CardView card = binding.card;
        // A checked row (expanded, as SelectionListAdapter toggles it) is raised.
        if (item.isExpanded()) {
            card.setCardElevation(elevatedHeight);
        } else {
            card.setCardElevation(normalHeight);
        }

        binding.separator.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    void onCheckedToggle() {
        if (selected) {
            CustomToast.makeText(binding.card.getContext(), ResourceIds2.grouped_item_message, Toast.LENGTH_LONG).show();
        } else {
            binding.checkBox.setChecked(!binding.checkBox.isChecked());
            // The checkbox is flipped here first, and then the callback gets the row's layout
            // position.
            callback.onIndexStateChanged(getLayoutPosition(), false);
        }
    }

    @Override
    public void onClick(View view) {
        if (selected) {
            CustomToast.makeText(binding.card.getContext(), ResourceIds2.grouped_item_message, Toast.LENGTH_LONG).show();
        } else if (listener != null) {
            listener.onPageSelected(getLayoutPosition());
        }
    }
}
