/*
 * Maps bulb device models to toggle items whose subtitle, icon and checked state follow the
 * brightness level, and whose action switches the bulb through DeviceApi. A level of 0 counts as
 * off. Any other level shows as on with its percentage and a colour icon built from hue and
 * saturation.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.ToggleItem;
import app.resources.DrawableIds;
import app.resources.StringIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

public class BulbItem extends DeviceMapper2 {

    private final DeviceApi commands;

    BulbItem(Context context, Utils utils, DeviceApi commands) {
        super(context, utils);
        this.commands = commands;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {

        // Only BULB_DEVICE models are handled; any other type returns null, which also guards the
        // cast below.
        if (deviceModel.getType() != DeviceType.BULB_DEVICE) {
            return null;
        }

        BulbState bulb = (BulbState) deviceModel;

        String subtitle;

        if (bulb.getLevel() == 0) {
            subtitle = context.getString(StringIds.lightOff);
        } else {
            // Example: level 40 gives the on text followed by " | 40 %".
            subtitle = context.getString(StringIds.lightOn) + " | " + bulb.getLevel() + " %";
        }

        Drawable icon;

        if (bulb.getLevel() == 0) {
            icon = context.getDrawable(DrawableIds.bulbOff);
        } else {
            Bitmap bitmap = utils.getDeviceUiHelper().createColorIcon(this.context, bulb.getHue(), bulb.getSaturation());
            icon = new BitmapDrawable(this.context.getResources(), bitmap);
        }

        ToggleItem item = new ToggleItem();
        item.setSubtitleText(subtitle);
        item.setIcon(icon);
        item.setNote(bulb.getHue());
        item.setChecked(bulb.getLevel() > 0);
        // Passes true while the model is unsynced; the action below sets that flag before sending
        // its command.
        item.updateChecked(!bulb.isSynced());
        item.setAction(new DeviceItem.ItemAction() {
            @Override
            protected Disposable createDisposable() {
                bulb.setSynced(false);
                item.updateChecked(true);
                // The flag is computed when the action runs. Level 0 sends true (switch on) and
                // any other level sends false. Errors go to utils.getSentryHelper()::logError, and
                // success is ignored.
                return getCommands(BulbItem.this)
                        .setLightOnOffAsync(bulb.getUuid(), bulb.getLevel() == 0)
                        .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                        .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::logError);
            }
        });

        return item;
    }

    /**
     * Static accessor the anonymous action uses to reach the commands field.
     */
    static DeviceApi getCommands(BulbItem bulbItem) {
        return bulbItem.commands;
    }
}
