/*
 * Shows a device's title and an action view that appears only when the device allows it; tapping
 * that action publishes the device's type list to a shared BehaviorSubject.
 */
package app.viewholder;

import io.reactivex.subjects.BehaviorSubject;
import app.ui.binding.TwoTextBinding;

import android.view.View;

import app.items.BasePresenter;


import de.meldalio.networking.enums.DeviceType;

import java.util.List;

public class DeviceToggleHolder extends BaseViewHolder<BasePresenter> {

    private final TwoTextBinding binding;
    private final BehaviorSubject<List<DeviceType>> listener;

    public DeviceToggleHolder(View view, BehaviorSubject<List<DeviceType>> listener) {
        super(view);
        this.listener = listener;
        this.binding = TwoTextBinding.bind(view);
    }

    private void notifyToggled(BasePresenter device, View view) {
        listener.onNext(device.getDeviceTypes());
    }

    @Override
    public void bind(final BasePresenter device) {
        // The title goes into subtitleView, while titleView serves as the action, hidden with GONE
        // when isActionVisible is false.
        binding.subtitleView.setText(device.getTitle());
        binding.titleView.setVisibility(device.isActionVisible() ? View.VISIBLE : View.GONE);
        binding.titleView.setOnClickListener(view -> notifyToggled(device, view));
    }
}
