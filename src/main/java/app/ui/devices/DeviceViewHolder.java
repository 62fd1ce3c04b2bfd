/*
 * Binds one device of a group into a card row. It shows the device name, a setup arrow only while
 * the device is disconnected and a low-battery badge only while it is connected, and it hands the
 * icon and status text to a SensorViewBinder that writes into the same status view. Selecting or
 * clearing the row recolors the card. The constructor stores utils before calling initViews,
 * because the sensor binder is built there with it.
 */
package app.ui.devices;

import app.resources.ColorIds;

import app.ui.binding.CardItemBinding7;

import deviceactions.DeviceActionListener;

import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.List;

import touch.AutomationActionListener;

public class DeviceViewHolder extends BaseDeviceViewHolder {

    /**
     * Time in ms of the last accepted setup click. It starts at 0, so the first click always
     * passes the 500 ms check.
     */
    private long lastClickTime;

    private SensorViewBinder sensorBinder;
    private final Utils utils;

    public DeviceViewHolder(View view, AutomationActionListener automationActionListener, Utils utils) {
        super(view, automationActionListener);
        this.utils = utils;
        initViews(view);
    }

    @Override
    public void onItemSelected() {
        // The cast relies on initViews having set rootView to a CardView container; onItemClear
        // relies on it too.
        super.onItemSelected();
        ((CardView) this.rootView).setCardBackgroundColor(this.rootView.getContext().getResources().getColor(ColorIds.card_background_selected));
    }

    @Override
    public void onItemClear() {
        super.onItemClear();
        ((CardView) this.rootView).setCardBackgroundColor(this.rootView.getContext().getResources().getColor(ColorIds.card_background));
    }

    public void bind(DeviceGroup deviceGroup, int position, DeviceActionListener deviceActionListener) {
        this.nameView.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.iconView.setVisibility(View.VISIBLE);

        // position indexes the group's sorted list. The row click in SensorViewBinder recovers the
        // same index with indexOf on that list, so both must see the same order.
        List<DeviceModel> devices = deviceGroup.getSortedDevices();
        DeviceModel device = devices.get(position);

        this.nameView.setText(device.getName());

        this.connectedIcon.setOnClickListener(v -> onSetupClick(deviceActionListener, device, v));

        this.connectedIcon.setVisibility(device.isDeviceConnected() ? View.GONE : View.VISIBLE);

        boolean shouldShowBatteryLow = device.isBatteryLow() && device.isDeviceConnected();

        this.batteryIcon.setVisibility(shouldShowBatteryLow ? View.VISIBLE : View.GONE);

        // This must run before the capitalization below, because the sensor binder writes
        // statusText; swapping the order would capitalize the text left from the previous bind.
        this.sensorBinder.bind(deviceGroup, device, deviceActionListener);

        CharSequence currentStatusText = this.statusText.getText();

        if(!TextUtils.isEmpty(currentStatusText)) {

            String sanitized = currentStatusText.toString();
            sanitized = this.utils.getStringUtils().capitalize(sanitized);
            this.statusText.setText(sanitized);
        }
    }

    private void onSetupClick(DeviceActionListener deviceActionListener, DeviceModel device, View v) {
        // Debounce: a click at 1000 is accepted, one at 1400 is dropped (1400 > 1500 is false),
        // and one at 1501 is accepted.
        if (System.currentTimeMillis() > lastClickTime + 500) {
            lastClickTime = System.currentTimeMillis();

            deviceActionListener.openSetup(device.getSetupConfigUid());
        }
    }

    protected void initViews(View view) {
        CardItemBinding7 binding = CardItemBinding7.bind(view);

        this.rootView = binding.container;
        this.nameView = binding.titleText;
        this.statusText = binding.subtitleText;
        this.iconView = binding.icon;
        this.connectedIcon = binding.arrowIcon;
        this.batteryIcon = binding.badge;

        this.sensorBinder = new SensorViewBinder(this.statusText, this.iconView, view, this.utils);
    }
}
