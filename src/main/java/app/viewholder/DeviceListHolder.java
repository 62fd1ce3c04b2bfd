/*
 * Shows a device's title on a card and, when the card is tapped, publishes that device's type list
 * to a shared BehaviorSubject passed in by the creator.
 */
package app.viewholder;

import io.reactivex.subjects.BehaviorSubject;
import app.ui.binding.CardTextBinding2;

import android.view.View;

import app.items.BaseApi;


import de.meldalio.networking.enums.DeviceType;

import java.util.List;

public class DeviceListHolder extends BaseViewHolder<BaseApi> {

    private final CardTextBinding2 binding;
    private final BehaviorSubject<List<DeviceType>> listener;

    public DeviceListHolder(View view, BehaviorSubject<List<DeviceType>> listener) {
        super(view);
        this.listener = listener;
        this.binding = CardTextBinding2.bind(view);
    }

    private void notifySelected(BaseApi device, View view) {
        listener.onNext(device.getDeviceTypes());
    }

    @Override
    public void bind(final BaseApi device) {
        // The click listener is reset on each bind, so a recycled card reports the device bound
        // last.
        binding.card.setOnClickListener(view -> notifySelected(device, view));
        binding.cardText.setText(device.getTitle());
    }
}
