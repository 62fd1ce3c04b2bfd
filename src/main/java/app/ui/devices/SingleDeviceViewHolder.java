/*
 * Card holder for a group shown as one tile, bound from the group's first device. The constructor
 * binds the card layout, builds a DeviceTileBinder over its views and has the app component inject
 * utils, which bindDevice needs to capitalize the status text. The card background changes to the
 * selected colour during a drag and back when the drag ends.
 */
package app.ui.devices;

import app.resources.ColorIds;

import app.ui.binding.CardSwitchBinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import deviceactions.DeviceActionListener;
import touch.AutomationActionListener;

public class SingleDeviceViewHolder extends BaseDeviceViewHolder {

    /**
     * Package-private so the members injector can assign it; it stays null until injection in
     * initViews.
     */
    Utils utils;
    private DeviceTileBinder binder;

    SingleDeviceViewHolder(Fragment fragment, @NonNull  View itemView, AutomationActionListener listener) {
        super(itemView, listener);
        initViews(fragment, itemView);
    }

    private void initViews(Fragment fragment, final View itemView) {
        CardSwitchBinding binding = CardSwitchBinding.bind(itemView);
        rootView = binding.getRoot();
        nameView = binding.primaryText;
        statusText = binding.secondaryText;
        iconView = binding.imageOne;
        connectedIcon = binding.imageTwo;
        batteryIcon = binding.imageThree;
        warningIcon = binding.imageFour;
        controlsLayout = binding.relativeLayout;
        switchView = binding.switchControl;
        progressBar = binding.progressBar;
        binder = new DeviceTileBinder(fragment, itemView, iconView, nameView,
                statusText, progressBar, connectedIcon, warningIcon, switchView, controlsLayout);
        // Must run before any bind, since bindDevice dereferences utils.
        BraderoApplication.getInstance().getAppComponent().injectSensorComponent(this);
    }

    @Override
    public void onItemClear() {
        super.onItemClear();
        ((CardView) rootView).setCardBackgroundColor(rootView.getContext().getResources().getColor(ColorIds.cardBackground));
    }

    void bindDevice(DeviceGroup group, DeviceActionListener deviceActionListener) {
        nameView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);

        DeviceModel deviceModel = group.getSortedDevices().get(0);
        nameView.setText(deviceModel.getName());
        // The connection icon appears only when the device is disconnected, and the battery icon
        // only when the battery is low and the device is connected.
        connectedIcon.setVisibility(deviceModel.isDeviceConnected() ? View.GONE : View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        batteryIcon.setVisibility(deviceModel.isBatteryLow() && deviceModel.isDeviceConnected() ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(View.GONE);
        switchView.setVisibility(View.GONE);
        warningIcon.setVisibility(View.GONE);
        // The binder runs after the visibility resets, and the capitalization below reads the
        // status text it leaves.
        binder.bindDevice(group, deviceModel, deviceActionListener);

        CharSequence charSequence = statusText.getText();
        if(!TextUtils.isEmpty(charSequence)){
            String text = charSequence.toString();
            text = utils.getStringUtils().capitalize(text);
            statusText.setText(text);
        }

    }

    @Override
    public void onItemSelected() {
        super.onItemSelected();
        ((CardView) rootView).setCardBackgroundColor(rootView.getContext().getResources().getColor(ColorIds.cardBackgroundSelected));
    }
}
