/*
 * Binds one device model to a set of tile views that can be bound again for another device.
 * bindDevice stores the device and resets view state that an earlier bind may have changed. It
 * then wires the click, touch and switch listeners and dispatches on device type to one per-type
 * bind method. Each per-type method casts the stored device to its model class and sets the icon,
 * the alpha (1.0 when connected, 0.25 when offline), the state text and which controls are
 * visible. Types without their own method are offered to the injected tile binders, and the first
 * DeviceTileItem they return is applied generically, while a few listed types are only reported to
 * Sentry. Switch toggles and control clicks mark the device unsynced and pass it to the listener,
 * and the progress bar shows while a device is unsynced.
 */
package app.ui.devices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bradero.client.utils.StringUtils;

import dagger.Lazy;

import app.devicemenu.DeviceRepository;
import app.resources.DrawableIds;
import app.resources.StringIds;

import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthome.android.data.remotecontrol.DoorBirdTriggerState;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.Siren;
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.TemperatureFormatter;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import deviceactions.DeviceActionListener;

public class DeviceTileBinder {
    private final static Logger logger = LoggerFactory.getLogger(DeviceTileBinder.class);
    /**
     * Time in milliseconds of the last accepted sync or setup-config click. Both click handlers
     * share it, so a click on either one blocks the other for 500 ms. It starts at 0, so the first
     * click always passes.
     */
    private long lastClickTime;
    /**
     * Device from the most recent bindDevice call. The per-type bind methods read and cast it, so
     * it must be set before they run.
     */
    private DeviceModel device;
    /**
     * The empty set is only the value before the constructor's injection call assigns the injected
     * set of binders.
     */
    @Inject Set<DeviceBinder<DeviceTileItem>> tileFactories = Collections.emptySet();
    /**
     * Wrapped in Lazy so the helper is created on the first get(), which here happens only when a
     * parse failure or an unexpected device type is reported.
     */
    @Inject Lazy<SentryHelper> sentryHelper;
    @Inject Lazy<TemperatureFormatter> temperatureFormatter;
    @Inject Lazy<DeviceUiHelper> iconBitmapLoader;
    @Inject Lazy<RxUtils> rxUtils;
    @Inject Lazy<DateTimeUtils> dateTimeUtils;
    @Inject CloudStorageSession cloudStorageSession;
    @Inject FeatureFlags featureFlags;
    @Inject RelativeTimeFormatter relativeTimeFormatter;
    @Inject DeviceRegistry deviceRepository;
    @Inject DeviceRepository navigationHelper;
    @Inject DeviceApi businessApi;

    private final CustomFontTextView nameView;
    private final ImageView iconView;
    private final View tileView;
    private final CustomFontTextView stateTextView;
    /**
     * Null when the tile layout has no config button; bindDevice then wires no setup-config click.
     */
    @Nullable private final ImageView configButton;
    private final ProgressBar progressBar;
    private final ImageView controlIcon;
    private final RelativeLayout controlContainer;
    private final SwitchCompat switchControl;
    private final CompositeDisposable disposables;
    /**
     * Used only to look up the "on" string in bindTunableWhite.
     */
    private final Fragment fragment;

    /**
     * Views arrive already inflated; the constructor only stores them and then triggers field
     * injection.
     */
    DeviceTileBinder(Fragment fragment, View tileView, ImageView iconView, CustomFontTextView nameView, CustomFontTextView stateTextView,
                     ProgressBar progressBar,
                     @Nullable ImageView configButton, ImageView controlIcon, SwitchCompat switchControl, RelativeLayout controlContainer) {

        this.fragment = fragment;
        this.tileView = tileView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.stateTextView = stateTextView;
        this.progressBar = progressBar;
        this.configButton = configButton;
        this.controlIcon = controlIcon;
        this.switchControl = switchControl;
        this.controlContainer = controlContainer;
        disposables = new CompositeDisposable();
        // Runs after the view fields are assigned and fills every @Inject field, replacing the
        // empty binder set from the field initializer.
        BraderoApplication.getInstance().getDeviceComponent().inject(this);
    }

    /**
     * State text shows only when the item asks for it. A disconnected device then shows the
     * offline string instead of the item's text, and a null item text falls back to the item's
     * default string resource. The name view is only ever made visible here: when the name is
     * empty or the item hides it, the view keeps whatever text and visibility it already had.
     */
    private void bindTextViews(DeviceTileItem item, DeviceModel device) {
        if (item.shouldShowStateText()) {
            stateTextView.setVisibility(View.VISIBLE);
            if (device.isDeviceConnected()) {
                String stateText = item.getStateText();
                if (stateText != null) {
                    if (item.shouldScrollStateText()) {
                        enableMarquee(stateTextView);
                    }
                    stateTextView.setText(stateText);
                } else {
                    // getDefaultStateText returns a string resource id, which
                    // TextView.setText(int) resolves.
                    stateTextView.setText(item.getDefaultStateText());
                }
            } else {
                stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
            }
        } else {
            stateTextView.setVisibility(View.GONE);
        }
        String nameText = item.getNameText();
        if (!StringUtils.isEmpty(nameText) && item.shouldShowNameText()) {
            nameView.setText(nameText);
            nameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the icon, status text and switch from a level. colorSelectorOpenFromDetail picks the
     * plain full-bulb icon over a hue/saturation color icon built by the icon helper, and the one
     * call here passes false. Example: level 40 gives the color icon, the text "<on> | 40 %" and a
     * checked switch, while level 0 or -5 gives the off icon, "<off>" and an unchecked switch.
     */
    private void bindBulbState(
                               ImageView iconView, TextView statusTextView, int levelInt,
                               String hue, String saturation,
                               SwitchCompat switchControl, boolean colorSelectorOpenFromDetail) {

        Context context = iconView.getContext();
        // Any level of zero or below shows the off icon and "off" text and unchecks the switch.
        if (levelInt <= 0) {
            iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_bulb_off));
        } else {
            Bitmap bitmap = colorSelectorOpenFromDetail
                    ? BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_bulb_full)
                    : iconBitmapLoader.get().createColorIcon(context, hue, saturation);
            iconView.setImageBitmap(bitmap);
        }

        statusTextView.setVisibility(View.VISIBLE);
        if (levelInt <= 0) {
            statusTextView.setText(statusTextView.getContext().getResources().getString(StringIds.state_off));
            switchControl.setChecked(false);
        } else {
            // Locale.US keeps the digits ASCII, and "%%" prints a literal percent sign.
            statusTextView.setText(String.format(Locale.US, "%s | %d %%", statusTextView.getContext().getResources().getString(StringIds.state_on), levelInt));
            switchControl.setChecked(true);
        }
    }

    /**
     * An offline bulb shows the off icon at 25% alpha and the offline text, yet its switch is
     * still checked when the last known level is above 0.
     */
    private void bindBulb() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_bulb));

        switchControl.setVisibility(View.VISIBLE);
        controlIcon.setVisibility(View.GONE);

        // Throws ClassCastException if a BULB_DEVICE model is not a BulbState.
        BulbState bulbState = (BulbState) device;
        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            bindBulbState(iconView, stateTextView, bulbState.getLevel(), bulbState.getHue(), bulbState.getSaturation(), switchControl, false);
        } else {
            iconView.setImageResource(DrawableIds.ic_bulb_off);
            stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
            iconView.setAlpha(0.25f);
            switchControl.setChecked(bulbState.getLevel() > 0);
        }
    }

    /**
     * A connected camera takes one of three states. Recording shows the recording icon with the
     * control disabled and unclickable. A camera that cannot stream has its control hidden.
     * Otherwise it is ready, with the enabled control keeping the sync click listener set in
     * bindDevice.
     */
    private void bindCamera() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_camera));

        Camera cam = (Camera) device;
        iconView.setImageResource(DrawableIds.ic_camera);

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);

            if (cam.isRecording()) {
                // setText(int) takes the string resource id directly.
                stateTextView.setText(StringIds.state_recording);
                iconView.setImageResource(DrawableIds.ic_camera_recording);
                controlIcon.setImageResource(DrawableIds.ic_control_disabled);
                // Removes the sync listener set in bindDevice, so tapping a recording camera's
                // control does nothing.
                controlContainer.setOnClickListener(null);
                controlContainer.setEnabled(false);
            } else if (!cam.canStream()) {
                stateTextView.setText(StringIds.state_stream_unavailable);
                controlContainer.setVisibility(View.GONE);
                controlIcon.setVisibility(View.GONE);
            } else {
                controlIcon.setImageResource(DrawableIds.ic_control_enabled);
                stateTextView.setText(StringIds.state_ready);
            }

            // Checked after the state branch so that it overrides a ready camera: without a cloud
            // login, only a proxied camera keeps an active control. Example: a ready, logged-out,
            // unproxied camera ends with the disabled icon and no click listener.
            if (!cloudStorageSession.isLoggedIn() && !cam.isProxied()) {
                controlIcon.setImageResource(DrawableIds.ic_control_disabled);
                controlContainer.setOnClickListener(null);
                controlContainer.setEnabled(false);
            }

        } else {
            iconView.setAlpha(0.25f);
            stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
            controlIcon.setAlpha(0.25f);
            controlIcon.setImageResource(DrawableIds.ic_control_disabled);
        }

        // Runs last and decides the final visibility. Without night vision the control area is
        // hidden in every state. With night vision the control icon is shown even where the
        // no-stream case hid it, while the container stays as the earlier steps left it.
        if (cam.isNightVision()) {
            controlIcon.setVisibility(View.VISIBLE);
        } else {
            controlContainer.setVisibility(View.GONE);
            controlIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Applies an item returned by an injected binder. The order is: control visibility, text,
     * alpha, and then the icon. The icon comes from a bitmap when the item asks for one and
     * otherwise from its drawable resource id.
     */
    private void bindTileItem(DeviceTileItem item, DeviceModel device) {

        applyControlVisibility(item);
        bindTextViews(item, device);
        applyConnectedAlpha(device);

        if (item.shouldUseBitmap()) {
            iconView.setImageBitmap(item.getIconBitmap());
        } else {
            iconView.setImageResource(item.getIcon());
        }
    }

    /**
     * Levels map to icons as follows: null or 0 and below is off, 1 to 99 is the dimmed bulb, and
     * 100 and above is the full bulb. Example: level 60 shows "<dimmed> | 60 %" with the dimmed
     * icon and a checked switch.
     */
    private void bindDimmer() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_dimmer));

        switchControl.setVisibility(View.VISIBLE);
        controlIcon.setVisibility(View.GONE);

        DimmerState dimmerState = (DimmerState) device;
        int levelInt = dimmerState.getLevelInt();
        // Set before the connection check, so an offline dimmer's switch still follows its last
        // level.
        switchControl.setChecked(levelInt > 0);

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);

            // A null level is shown as off while connected; the switch has already been set
            // from levelInt.
            if (dimmerState.getLevel() != null) {

                if (levelInt <= 0) {
                    iconView.setImageResource(DrawableIds.ic_dimmer_off);
                    stateTextView.setText(stateTextView.getContext().getResources().getString(StringIds.state_off));
                } else {

                    // Uses Locale.getDefault() rather than the Locale.US used in bindBulbState, so
                    // the digits follow the device locale.
                    stateTextView.setText(String.format(Locale.getDefault(),
                            "%s | %d %%", stateTextView.getContext().getResources().getString(StringIds.state_dimmed), levelInt));

                    if (levelInt >= 100) {
                        iconView.setImageResource(DrawableIds.ic_bulb_full);
                    } else {
                        iconView.setImageResource(DrawableIds.ic_bulb_dimmed);
                    }
                }
            } else {
                iconView.setImageResource(DrawableIds.ic_dimmer_off);
                stateTextView.setText(stateTextView.getContext().getResources().getString(StringIds.state_off));
            }
        } else {
            iconView.setAlpha(0.25f);
            stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
            iconView.setImageResource(DrawableIds.ic_dimmer_off);
        }
    }

    /**
     * Only a trigger value exactly equal to "DOORBELL" selects the doorbell icon and text. Any
     * other value, including null, is treated as a door trigger, because the literal's equals is
     * null-safe.
     */
    private void bindDoorbell() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_door_trigger));

        DoorBirdTriggerState doorBirdTriggerState = (DoorBirdTriggerState) device;
        // These starting values are what an offline device ends up showing: the offline text with
        // the door-trigger icon.
        int stateTextId = StringIds.device_offline; // fallback
        int icon = DrawableIds.ic_door_trigger; // default

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);

            if ("DOORBELL".equals(doorBirdTriggerState.getTriggerValue())) {
                stateTextId = StringIds.state_doorbell;
                icon = DrawableIds.ic_doorbell;
            } else {
                stateTextId = StringIds.state_door_trigger;
                icon = DrawableIds.ic_door_trigger;
            }
        } else {
            iconView.setAlpha(0.25f);
        }

        stateTextView.setText(stateTextId);
        iconView.setImageResource(icon);

        controlContainer.setVisibility(View.GONE);
    }

    /**
     * Hot-circuit tiles have no controls. The state text works as follows: a null temperature
     * shows the label with "--" and a degree sign, and a parsed 0 shows inactive. A parse failure
     * shows offline at 25% alpha. Any other value, for example "42.5", shows the label followed by
     * the formatter's Celsius text for 42.5.
     */
    private void bindHotCircuit() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_hot_circuit));

        JunkersHotWaterState hotWaterState = (JunkersHotWaterState) device;
        switchControl.setVisibility(View.GONE);
        controlIcon.setVisibility(View.GONE);
        controlContainer.setVisibility(View.GONE);

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            String temperature = hotWaterState.getTemperature();

            if (temperature != null) {
                // -1.0 marks a value that was not parsed. It stays -1.0 when parseFloat throws,
                // which makes the branch below show offline.
                double temp = -1.0;
                try {
                    // The float widens to double, and the exact comparisons below hold for 0 and
                    // -1 because both are exactly representable.
                    temp = Float.parseFloat(temperature);
                } catch (NumberFormatException | NullPointerException e) {
                    sentryHelper.get().captureExceptionWithMessage(e, "Failed to parse temperature HotCircuitDevice");
                }

                if (temp == 0) {
                    stateTextView.setText(stateTextView.getContext().getResources().getString(StringIds.state_inactive));
                } else if (temp == -1.0) {
                    iconView.setAlpha(0.25f);
                    stateTextView.setText(stateTextView.getContext().getResources().getString(StringIds.device_offline));
                } else {
                    String tempString = temperatureFormatter.get().formatWithCelsius(temp);
                    stateTextView.setText(String.format("%s %s", stateTextView.getContext().getString(StringIds.label_temperature), tempString));
                }
            } else {
                stateTextView.setText(String.format("%s %s %sC", stateTextView.getContext().getString(StringIds.label_temperature), "--", stateTextView.getContext().getResources().getString(StringIds.degree_sign)));
            }

        } else {
            iconView.setAlpha(0.25f);
            stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
        }
        // Set after every branch, so all states share one icon.
        iconView.setImageResource(DrawableIds.ic_hot_circuit);
    }

    /**
     * The switch mirrors getLoad() in every case, including offline. The icon and the
     * active/inactive text follow it only while the device is connected.
     */
    private void bindHotWater() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_hot_water));

        // This local shadows the field; this.device is used below for the connection check.
        JunkersHotWaterDevice device = (JunkersHotWaterDevice) this.device;
        switchControl.setVisibility(View.VISIBLE);
        controlIcon.setVisibility(View.GONE);
        switchControl.setEnabled(true);

        if (this.device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);

            if (device.getLoad()) {
                iconView.setImageResource(DrawableIds.ic_hot_water_on);
                stateTextView.setText(String.format("%s %s", stateTextView.getContext().getString(StringIds.label_hot_water), stateTextView.getContext().getResources().getString(StringIds.state_active)));
            } else {
                iconView.setImageResource(DrawableIds.ic_hot_water_off);
                stateTextView.setText(String.format("%s %s", stateTextView.getContext().getString(StringIds.label_hot_water), stateTextView.getContext().getResources().getString(StringIds.state_inactive)));
            }

        } else {
            iconView.setAlpha(0.25f);
            stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
            iconView.setImageResource(DrawableIds.ic_hot_water_off);
        }
        switchControl.setChecked(device.getLoad());
    }

    /**
     * The switch follows isOn() whether or not the device is connected, while the icon and the
     * on/off text follow it only while connected.
     */
    private void bindPlug() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_plug));

        Plug plug = (Plug) device;
        switchControl.setVisibility(View.VISIBLE);
        controlIcon.setVisibility(View.GONE);
        switchControl.setChecked(plug.isOn());

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            if (plug.isOn()) {
                iconView.setImageResource(DrawableIds.ic_plug_on);
                stateTextView.setText(stateTextView.getContext().getResources().getString(StringIds.state_on));
            } else {
                iconView.setImageResource(DrawableIds.ic_plug_off);
                stateTextView.setText(stateTextView.getContext().getResources().getString(StringIds.state_off));
            }
        } else {
            iconView.setAlpha(0.25f);
            stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
            iconView.setImageResource(DrawableIds.ic_plug_off);
        }
    }

    /**
     * Lint's SetTextI18n warning is suppressed because the state text is built by concatenating
     * the label with the time string.
     */
    @SuppressLint("SetTextI18n")
    private void bindRemote() {

        // The tile shows the newest update among all remotes that share this device's parent uuid.
        // Example: buttons updated at 100 and 250 give 250. The start value is -1, so an empty
        // list passes -1 to the formatter.
        long lastUpdateTime = -1;
        List<? extends DeviceModel> remotes = deviceRepository.getRemotesByParent(device.getParentUuid());
        for (DeviceModel model : remotes) {
            // Each model is cast to VirtualButton, so a model of another kind throws
            // ClassCastException.
            VirtualButton button = (VirtualButton) model;
            if (button.getLastUpdated() > lastUpdateTime) {
                lastUpdateTime = button.getLastUpdated();
            }
        }

        String displayTime = relativeTimeFormatter.formatRelativeTime(lastUpdateTime, 0L);
        stateTextView.setText(stateTextView.getContext().getString(StringIds.label_last_update) + displayTime);
        iconView.setImageResource(DrawableIds.ic_remote);
        iconView.setAlpha(1.0f);
        // Remote tiles clear the content description and are never dimmed, since connection state
        // is not checked here.
        tileView.setContentDescription(null);
        controlContainer.setVisibility(View.GONE);
    }

    /**
     * The icon is the same in every state: a connected siren shows active or ready, and an offline
     * one is dimmed with the offline text.
     */
    private void bindSiren() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_siren));

        Siren siren = (Siren) device;
        iconView.setImageResource(DrawableIds.ic_siren);

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            stateTextView.setText(siren.getActive() ? stateTextView.getContext().getString(StringIds.state_siren_active) : stateTextView.getContext().getString(StringIds.state_ready));
        } else {
            stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
            iconView.setAlpha(0.25f);
        }
        controlContainer.setVisibility(View.GONE);
    }

    /**
     * The cast happens only in the connected branch, so an offline device is never read as a
     * Thermostat. Its temperature value goes straight to formatStringWithCelsius.
     */
    private void bindThermostat() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_thermostat));

        iconView.setImageResource(DrawableIds.ic_thermostat);
        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            Thermostat thermostat = (Thermostat) device;
            stateTextView.setText(String.format(Locale.getDefault(),
                    "%s %s", stateTextView.getContext().getString(StringIds.label_temperature),
                    temperatureFormatter.get().formatStringWithCelsius(thermostat.getTemperature())));
        } else {
            iconView.setAlpha(0.25f);
            stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
        }
        controlContainer.setVisibility(View.GONE);
    }

    /**
     * A level of -1 returns early with the off icon and off text. Other levels use the same
     * thresholds as bindDimmer: 0 and below is off, 1 to 99 is dimmed, and 100 and above is full.
     * Example: 75 shows "<on> | 75 %" with the dimmed icon.
     */
    private void bindTunableWhite() {

        tileView.setContentDescription(stateTextView.getContext().getString(StringIds.content_description_tunable_white));

        TunableWhiteBulbState bulbState = (TunableWhiteBulbState) device;
        switchControl.setVisibility(View.VISIBLE);
        controlIcon.setVisibility(View.GONE);

        // Set before the connection check, so an offline bulb's switch still follows its level,
        // and -1 leaves it unchecked.
        switchControl.setChecked(bulbState.getLevel() > 0);

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            int levelInt = bulbState.getLevel();
            int level = bulbState.getLevel();

            // An unknown level is shown as off.
            if (levelInt == -1) {
                iconView.setImageResource(DrawableIds.ic_dimmer_off);
                stateTextView.setText(stateTextView.getContext().getResources().getString(StringIds.state_off));
                return;
            }

            if (level <= 0) {
                iconView.setImageResource(DrawableIds.ic_dimmer_off);
                stateTextView.setText(stateTextView.getContext().getResources().getString(StringIds.state_off));
            } else {

                // No Locale is passed, so the number is formatted with the default locale.
                stateTextView.setText(String.format(fragment.getString(StringIds.state_on) + " | %d %%", level));

                if (level >= 100) {
                    iconView.setImageResource(DrawableIds.ic_bulb_full);
                } else {
                    iconView.setImageResource(DrawableIds.ic_bulb_dimmed);
                }
            }
        } else {
            iconView.setImageResource(DrawableIds.ic_dimmer_off);
            iconView.setAlpha(0.25f);
            stateTextView.setText(stateTextView.getContext().getString(StringIds.device_offline));
        }
    }

    /**
     * Debounces clicks at 500 ms. Example: with lastClickTime at 1000, a click at 1400 is dropped
     * (1400 > 1500 is false). A click at 1501 marks the device unsynced and asks the listener to
     * sync it.
     */
    private void onSyncClick(DeviceModel device, DeviceActionListener listener, View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime > lastClickTime + 500) {
            lastClickTime = System.currentTimeMillis();
            // Marked unsynced before syncDevice, so a later bindDevice for this device shows the
            // progress bar.
            device.setSynced(false);
            listener.syncDevice(device);
        }
    }

    /**
     * Records that the user touched the switch. Returning false lets the switch still handle the
     * touch and toggle.
     */
    private static boolean onSwitchTouch(AtomicBoolean statusChanged, View v, MotionEvent event) {
        statusChanged.set(true);
        return false;
    }

    /**
     * Syncs only when a touch came before the change, which filters out the setChecked calls made
     * while binding. The flag is cleared afterwards, so a later programmatic change does not sync
     * unless the switch is touched again.
     */
    private static void onSwitchChanged(AtomicBoolean statusChanged, DeviceModel device, DeviceActionListener listener, CompoundButton buttonView, boolean isChecked) {
        if (statusChanged.get()) {
            statusChanged.set(false);
            device.setSynced(false);
            listener.syncDevice(device);
        }
    }

    /**
     * Uses the same 500 ms debounce and shares lastClickTime with onSyncClick; an accepted click
     * opens the setup configuration by the device's setup config uid.
     */
    private void onSetupConfigClick(DeviceActionListener listener, DeviceModel device, View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime > lastClickTime + 500) {
            lastClickTime = System.currentTimeMillis();
            listener.openSetupConfig(device.getSetupConfigUid());
        }
    }

    /**
     * Passes the device's position in the group's sorted list; List.indexOf gives -1 when the
     * device is not in that list.
     */
    private static void onItemClick(DeviceActionListener listener, DeviceGroup deviceGroup, DeviceModel device, View v) {
        listener.selectItem(deviceGroup, deviceGroup.getSortedDevices().indexOf(device));
    }

    /**
     * Follows the same 1.0 / 0.25 alpha convention as the per-type methods, applied to both the
     * icon and the control icon.
     */
    private void applyConnectedAlpha(DeviceModel device) {
        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            controlIcon.setAlpha(1.0f);
        } else {
            iconView.setAlpha(0.25f);
            controlIcon.setAlpha(0.25f);
        }
    }

    /**
     * Each of the three controls is shown or hidden on its own, as the item says. The switch is
     * also re-enabled and given its checked state, which the bind-time listener ignores because no
     * touch came before it.
     */
    private void applyControlVisibility(DeviceTileItem item) {
        if (item.hasSwitchControl()) {
            switchControl.setVisibility(View.VISIBLE);
            switchControl.setEnabled(true);
            switchControl.setChecked(item.isSwitchControlChecked());
        } else {
            switchControl.setVisibility(View.GONE);
        }

        if (item.hasDeviceControl()) {
            controlIcon.setVisibility(View.VISIBLE);
            controlIcon.setImageResource(item.getControlIcon());
        } else {
            controlIcon.setVisibility(View.GONE);
        }

        if (item.hasDeviceControlContainer()) {
            controlContainer.setVisibility(View.VISIBLE);
        } else {
            controlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Marquee scrolling needs single-line text and a selected view, and a repeat limit of -1
     * repeats indefinitely.
     */
    private void enableMarquee(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setSelected(true);
    }

    /**
     * Order matters here. The device field is set first because the per-type methods read it.
     * Shared view state is then reset and the listeners are wired, the type-specific bind runs
     * next, and the tile click is attached last.
     */
    public void bindDevice(DeviceGroup deviceGroup, DeviceModel device, DeviceActionListener listener) {

        this.device = device;
        // The progress bar shows while the device is unsynced, for example after a switch toggle
        // or a sync click has marked it so.
        progressBar.setVisibility(device.isSynced() ? View.GONE : View.VISIBLE);
        // Resets state that an earlier bind may have changed (alpha, visibility, enabled, click
        // listener) on a previous device.
        controlIcon.setAlpha(1.0f);
        controlContainer.setVisibility(View.VISIBLE);
        controlContainer.setEnabled(true);
        // The default control action is a debounced sync; bindCamera may remove it.
        controlContainer.setOnClickListener(v -> onSyncClick(device, listener, v));

        // A fresh flag for each bind is captured by both switch listeners and links a touch to the
        // next checked change. The listeners are attached before the per-type methods call
        // setChecked, which is why the flag is needed.
        AtomicBoolean statusChanged = new AtomicBoolean(false);
        switchControl.setOnTouchListener((v, event) -> onSwitchTouch(statusChanged, v, event));
        switchControl.setOnCheckedChangeListener((view, isChecked) ->
                onSwitchChanged(statusChanged, device, listener, view, isChecked));

        if (configButton != null) {
            configButton.setOnClickListener(v -> onSetupConfigClick(listener, device, v));
        }

        iconView.setColorFilter(null);

        switch (device.getType()) {
            case CAMERA:
                bindCamera();
                break;
            case BULB_DEVICE:
                bindBulb();
                break;
            case THERMOSTAT:
                bindThermostat();
                break;
            case PLUG:
                bindPlug();
                break;
            case SIRENE:
                bindSiren();
                break;
            case JUNKERS_HOT_WATER_DEVICE:
                bindHotWater();
                break;
            case JUNKERS_HOT_CIRCUIT_DEVICE:
                bindHotCircuit();
                break;
            case DOOR_BIRD_TRIGGER:
                bindDoorbell();
                break;
            case DIMMER:
                bindDimmer();
                break;
            case TUNABLE_WHITE_BULB:
                bindTunableWhite();
                break;
            case REMOTE:
                bindRemote();
                break;
            //Not Supported:
            case COFFEE_MACHINE:
            case OVEN:
            case WASHING_MACHINE:
            case DISHWASHER:
            case WASH_DRYER:
            case TUMBLE_DRYER:
                sentryHelper.get().captureMessage("Encountered unexpected device type: " + device.getType());
                break;

            default:
                // The first binder that returns an item renders the tile
                for (DeviceBinder<DeviceTileItem> factory : tileFactories) {
                    // Each binder gets the device and the tile's context and returns null to
                    // decline. If every binder declines, the tile keeps only the reset state.
                    DeviceTileItem item = factory.bind(device, tileView.getContext());
                    if (item != null) {
                        bindTileItem(item, device);
                        break;
                    }
                }
                break;
        }

        // Attached for every type, including the unsupported ones.
        tileView.setOnClickListener(v -> onItemClick(listener, deviceGroup, device, v));
    }
}
