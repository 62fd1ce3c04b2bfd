/*
 * Maps tunable white colour bulbs to toggle items, choosing between two cards. The repository is
 * searched for a LifxCleanDevice among devices sharing the bulb's parent. If one exists with a
 * positive duration, a clean-air card with a fixed colour icon is built; otherwise a regular card
 * driven by level and colour temperature is built. Both cards get the same action, which toggles
 * the bulb itself through DeviceApi.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import app.device.lifx.LifxCleanDevice;
import app.dashboard.DeviceItem;
import app.dashboard.ToggleItem;
import app.devicemenu.DeviceRepository;
import app.resources.DrawableIds;
import app.resources.StringIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import io.reactivex.internal.functions.Functions;

public class TunableWhiteColorItem extends DeviceMapper2 {

    private final DeviceApi commands;
    private final DeviceRepository repository;

    TunableWhiteColorItem(Context context, Utils utils, DeviceApi commands, DeviceRepository repository) {
        super(context, utils);
        this.commands = commands;
        this.repository = repository;
    }

    @Override
    public DeviceItem map(DeviceModel device) {

        if (device.getType() != DeviceType.TUNABLE_WHITE_COLOR_BULB) {
            return null;
        }

        TunableWhiteBelnoVexState bulb = (TunableWhiteBelnoVexState) device;

        boolean isAirPureLight = false;

        // A LIFX Clean device under the same parent with a running duration switches to the clean-air card
        LifxCleanDevice lifxCleanDevice = findCleanAirParent(device);
        // No such device, or a duration of 0 or less, keeps the regular card.
        if (lifxCleanDevice != null) {
            if (lifxCleanDevice.getDuration() > 0) {
                isAirPureLight = true;
            }
        }

        ToggleItem item;

        if (isAirPureLight) {
            item = buildLightCard(lifxCleanDevice, bulb);
        } else {
            item = buildCard(bulb);
        }
        return item;
    }

    private ToggleItem buildLightCard(LifxCleanDevice airDevice, TunableWhiteBelnoVexState bulb) {

        // Locale.US fixes only the formatting of the pattern; the two parts are localized resource
        // strings joined by " | ".
        String subtitle = String.format(Locale.US, "%s | %s", context.getString(StringIds.lightOn),
                context.getString(StringIds.lifxClean));

        ToggleItem item = new ToggleItem();
        item.setSubtitleText(subtitle);

        // Hue "200" and saturation "100" are passed as strings, in the same argument order
        // BulbItem uses, so this icon does not follow the bulb's own colour.
        Bitmap icon = utils.getDeviceUiHelper().createColorIcon(this.context, "200", "100");

        BitmapDrawable drawable = new BitmapDrawable(this.context.getResources(), icon);
        item.setIcon(drawable);
        // This card is built only for a positive duration, so the toggle shows as checked; its
        // action still toggles the bulb, not the clean device.
        item.setChecked(airDevice.getDuration() > 0);
        item.updateChecked(!bulb.isSynced());
        attachSyncAction(bulb, item);

        return item;
    }

    private ToggleItem buildCard(TunableWhiteBelnoVexState bulb) {

        String subtitle;

        if (bulb.getLevel() == 0) {
            subtitle = context.getString(StringIds.lightOff);
        } else {
            subtitle = context.getString(StringIds.lightOn) + " | " + bulb.getLevel() + " %";
        }

        Bitmap bitmap;
        // Colour-temperature-only bulbs use the tunable white on/off drawables. Other bulbs use
        // the plain off drawable at level 0, and otherwise a bitmap generated from the colour
        // temperature string and its integer value.
        if (bulb.isColorTemperatureOnly()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), bulb.getLevel() == 0 ? DrawableIds.tunableWhiteOff : DrawableIds.tunableWhiteOn);
        } else {
            if (bulb.getLevel() == 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.bulbOff);
            } else {
                bitmap = utils.getDeviceUiHelper().createBitmap(this.context,
                        bulb.getColorTemperature(),
                        bulb.getColorTemperatureInt());
            }
        }

        BitmapDrawable drawable = new BitmapDrawable(this.context.getResources(), bitmap);

        ToggleItem bulbToggleItem = new ToggleItem();
        bulbToggleItem.setIcon(drawable);
        // The note joins the colour temperature with the bulb's own suffix, whereas
        // TunableWhiteBulbItem shows the bare value.
        bulbToggleItem.setNote(bulb.getColorTemperature() + bulb.getColorTemperatureSuffix());
        bulbToggleItem.setSubtitleText(subtitle);
        bulbToggleItem.setChecked(bulb.getLevel() > 0);
        bulbToggleItem.updateChecked(!bulb.isSynced());

        attachSyncAction(bulb, bulbToggleItem);

        return bulbToggleItem;
    }


    /**
     * Returns the first LIFX_CLEAN model in the list the repository gives for this device's parent
     * UUID; an empty list or no match returns null.
     */
    private LifxCleanDevice findCleanAirParent(DeviceModel device) {
        final String deviceParent = device.getParentUuid();
        final java.util.List<DeviceModel> devicesOfDeviceParentList = repository.getDevicesOfParent(deviceParent);

        for (DeviceModel deviceModel : devicesOfDeviceParentList) {
            if (DeviceType.LIFX_CLEAN.equals(deviceModel.getType())) {
                return (LifxCleanDevice) deviceModel;
            }
        }

        return null;
    }

    /**
     * Shared by both cards. It marks the bulb unsynced and updates the item, then sends level == 0
     * as the on/off flag read when the action runs (level 0 sends true). Errors go to the logger.
     */
    private void attachSyncAction(final TunableWhiteBelnoVexState bulb, final ToggleItem item) {
        item.setAction(new DeviceItem.ItemAction() {
            @Override
            protected Disposable createDisposable() {
                bulb.setSynced(false);
                item.updateChecked(true);
                return getCommands(TunableWhiteColorItem.this)
                        .setLightOnOffAsync(bulb.getUuid(), bulb.getLevel() == 0)
                        .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                        .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::logError);
            }
        });
    }

    /**
     * Static accessor the anonymous action uses to reach the commands field.
     */
    static DeviceApi getCommands(TunableWhiteColorItem tunableWhiteColorItem) {
        return tunableWhiteColorItem.commands;
    }
}
