/*
 * Binds a DeviceViewItem to a card with a title, an icon, a subtitle and a checkbox. A tap on the
 * frame toggles the checkbox and reports the change to the listener.
 */
package ui.device;

import app.ui.binding.CardItemBinding10;

import app.device2.DeviceViewItem;

import android.graphics.Bitmap;
import android.view.View;

import app.ui.adapter.BaseViewHolder;

import trigger.mapping.IndexChangedListener;

public class DeviceViewHolder extends BaseViewHolder<DeviceViewItem> {

    private final CardItemBinding10 binding;

    public DeviceViewHolder(CardItemBinding10 binding, IndexChangedListener indexChangedListener) {
        super(binding.getRoot(), indexChangedListener);
        this.binding = binding;
        binding.frame.setOnClickListener(this::onItemClicked);
    }

    private void onItemClicked(View view) {
        toggleChecked();
    }

    @Override
    public void bind(DeviceViewItem item) {
        binding.title.setText(item.getSummary());
        Bitmap icon = item.getIcon();
        if (icon != null) {
            binding.icon.setImageBitmap(icon);
        } else {
            // Without a bitmap, the getCount() value is used as the drawable resource ID.
            binding.icon.setImageResource(item.getCount());
        }
        binding.subtitle.setText(item.getSubtitle3());
        // Each rebind overwrites any earlier toggle with isExpanded().
        binding.checkBox.setChecked(item.isExpanded());
    }

    void toggleChecked() {
        binding.checkBox.setChecked(!binding.checkBox.isChecked());
        // Reports the adapter position, which is NO_POSITION (-1) if the holder is no longer bound
        // to an item, together with false.
        callback.onIndexStateChanged(getBindingAdapterPosition(), false);
    }
}
