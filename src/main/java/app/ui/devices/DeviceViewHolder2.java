/*
 * Row holder for a single device inside a group card's nested list. The constructor binds the card
 * layout, reads the active and inactive text colours and sizes, and creates two binders over the
 * same views: one for sensors and one for other devices. bindDevice resets visibility, picks one
 * of three branches by device kind, then styles and capitalizes whatever status text the binder
 * wrote. While the row is dragged the divider view is hidden, and it is shown again when the drag
 * ends.
 */
package app.ui.devices;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import app.ui.binding.CardSwitchLayoutBinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import deviceactions.DeviceActionListener;
import touch.AutomationActionListener;

public class DeviceViewHolder2 extends BaseDeviceViewHolder {

    /**
     * Chosen on each bind from the name view's visibility: the active values when a name is shown,
     * the inactive ones otherwise.
     */
    private final float activeTextSize;
    private final float inactiveTextSize;
    private final int activeTextColor;
    private final int inactiveTextColor;
    private SensorViewBinder itemBinder;
    private DeviceTileBinder binder;
    private final Utils utils;
    /**
     * Time in ms of the last click that was passed on; it starts at 0, so the first click always
     * passes.
     */
    private long lastClickTime;
    private final CardSwitchLayoutBinding binding;


    DeviceViewHolder2(Fragment fragment, @NonNull  View itemView, AutomationActionListener listener, Utils utils) {
        super(itemView, listener);
        binding = CardSwitchLayoutBinding.bind(itemView);
        Resources resources = itemView.getResources();
        this.activeTextColor = resources.getColor(ColorIds.activeText);
        inactiveTextColor = resources.getColor(ColorIds.inactiveText);

        this.activeTextSize = resources.getDimension(DimenIds.activeTextSize);
        inactiveTextSize = resources.getDimension(DimenIds.inactiveTextSize);
        this.utils = utils;
        initViews(fragment, itemView);
    }


    private void initViews(Fragment fragment, @NonNull  View itemView) {
        rootView = binding.getRoot();
        detailsView = binding.cardDivider;
        nameView = binding.cardTitle;
        statusText = binding.cardSubtitle;
        iconView = binding.cardIcon;
        warningIcon = binding.cardStatusIcon;
        switchView = binding.cardSwitch;
        connectedIcon = binding.cardEndIcon;
        controlsLayout = binding.cardIconContainer;
        progressBar = binding.cardProgress;
        // The connected-icon slot is given null here, and bindDevice hides connectedIcon itself.
        binder = new DeviceTileBinder(fragment, itemView, iconView, nameView,
                statusText, progressBar, null, warningIcon, switchView, controlsLayout);
        itemBinder = new SensorViewBinder(statusText, iconView, itemView, utils);
    }

    private void onDeviceClick(DeviceActionListener deviceActionListener, DeviceModel deviceModel, View view) {
        // ignores clicks that follow the previous one within 500 ms
        if(System.currentTimeMillis() > lastClickTime + 500){
            this.lastClickTime = System.currentTimeMillis();
            deviceActionListener.onDeviceClicked(deviceModel);
        }
    }

    @Override
    public void onItemClear() {
        super.onItemClear();
        detailsView.setVisibility(View.VISIBLE);
    }


    void bindDevice(DeviceGroup group, int index, DeviceActionListener deviceActionListener) {
        // Visibility is reset first because a recycled row may still show another device's state.
        detailsView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        DeviceModel deviceModel = group.getSortedDevices().get(index);

        connectedIcon.setVisibility(View.GONE);

        // Sensors hide the controls and keep the switch and warning icon. Remotes get a fixed
        // label and icon with no status text. Every other device drops its name and shows the
        // controls.
        if(utils.getDeviceUtils().isSensor(deviceModel)){
            progressBar.setVisibility(View.GONE);
            switchView.setVisibility(View.VISIBLE);
            warningIcon.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.GONE);
            itemBinder.bind(group, deviceModel, deviceActionListener);
            // Only rain sensors, the second checked sensor group and water detectors get a label;
            // any other sensor hides its name. A type that no inner switch matches keeps the text
            // the view already had, yet is still shown.
            boolean visible = false;
            if(utils.getDeviceUtils().isRainSensor(deviceModel)){
                switch (deviceModel.getType()) {
                    case RAIN_SENSOR_CURRENT:
                        nameView.setText(ResourceIds2.rainSensorCurrentLabel);
                        break;
                    case RAIN_SENSOR:
                        nameView.setText(ResourceIds2.rainSensorLabel);
                        break;
                    case RAIN_SENSOR_24HOURS:
                        nameView.setText(ResourceIds2.rainSensor24HoursLabel);
                        break;
                }
                visible = true;
            } else if(utils.getDeviceUtils().isTalveRa(deviceModel)){
                switch (deviceModel.getType()) {
                    case WIND_SENSOR:
                        nameView.setText(ResourceIds2.talveRaLabel);
                        break;
                    case GUST_SENSOR:
                        nameView.setText(ResourceIds2.gustSensorLabel);
                        break;
                }
                visible = true;
            } else if (DeviceType.WATER_DETECTOR.equals(deviceModel.getType())) {
                nameView.setText(ResourceIds2.waterDetectorLabel);
                visible = true;
            }
            nameView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (deviceModel.getType() == DeviceType.REMOTE) {
            nameView.setText(ResourceIds2.remoteLabel);
            iconView.setImageResource(DrawableIds.remoteIcon);
            nameView.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            binder.bindDevice(group, deviceModel, deviceActionListener);
        } else {
            nameView.setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);
            warningIcon.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.VISIBLE);
            binder.bindDevice(group, deviceModel, deviceActionListener);
        }

        // Example: a water detector shows its name, so the status text gets the active colour and
        // size, while an ordinary device hides its name and gets the inactive ones. The size is
        // set in pixels because getDimension returns pixels.
        int textColor = nameView.getVisibility() == View.VISIBLE ?
                activeTextColor : inactiveTextColor;
        float textSize = nameView.getVisibility() == View.VISIBLE ?
                activeTextSize : inactiveTextSize;
        statusText.setTextColor(textColor);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if(controlsLayout != null){
            // Taps on the controls area reach the listener through the 500 ms filter in
            // onDeviceClick.
            controlsLayout.setOnClickListener(view -> onDeviceClick(deviceActionListener, deviceModel, view));
        }
        // Runs last so it capitalizes the status text the binder wrote above; empty text is left
        // as it is.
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
        detailsView.setVisibility(View.GONE);
    }
}
