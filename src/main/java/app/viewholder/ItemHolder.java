/*
 * Shows a device card's icon, title and subtitle, using the bitmap for the icon when present and
 * the drawable resource otherwise.
 */
package app.viewholder;

import app.ui.binding.CardItemBinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.items.DeviceCard;

public class ItemHolder extends BaseViewHolder<DeviceCard> {

    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

    public ItemHolder(View view) {
        super(view);
        CardItemBinding5 binding = CardItemBinding5.bind(view);
        iconView = binding.icon;
        // The fields cross over: titleView holds the binding's description view and subtitleView
        // its title view, so the device title appears in the description view.
        titleView = binding.description;
        subtitleView = binding.title;
    }

    @Override
    public void bind(DeviceCard device) {
        // Prefer the bitmap when one is available, otherwise fall back to the resource.
        if (device.getImage() == null) {
            iconView.setImageResource(device.getImageRes());
        } else {
            iconView.setImageBitmap(device.getImage());
        }
        titleView.setText(device.getTitle());
        subtitleView.setText(device.getSubtitle());
    }
}
