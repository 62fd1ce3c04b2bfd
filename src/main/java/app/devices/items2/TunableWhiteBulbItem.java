/*
 * Maps tunable white bulbs to toggle items the same way BulbItem does, with two differences. The
 * icon is a fixed on or off drawable, and the note shows the colour temperature instead of the
 * hue. Level 0 counts as off.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.ToggleItem;
import app.resources.DrawableIds;
import app.resources.StringIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

public class TunableWhiteBulbItem extends DeviceMapper2 {

    private final DeviceApi commands;

    TunableWhiteBulbItem(Context context, Utils utils, DeviceApi commands) {
        super(context, utils);
        this.commands = commands;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {

        // Other types return null, guarding the cast below.
        if (deviceModel.getType() != DeviceType.TUNABLE_WHITE_BULB) {
            return null;
        }

        TunableWhiteBulbState bulb = (TunableWhiteBulbState) deviceModel;

        String subtitle;
        if (bulb.getLevel() == 0) {
            subtitle = context.getString(StringIds.lightOff);
        } else {
            // Example: level 75 yields the on text plus " | 75 %".
            subtitle = context.getString(StringIds.lightOn) + " | " + bulb.getLevel() + " %";
        }

        Drawable icon = context.getDrawable(bulb.getLevel() == 0
                ? DrawableIds.tunableWhiteOff
                : DrawableIds.tunableWhiteOn);

        ToggleItem item = new ToggleItem();
        item.setSubtitleText(subtitle);
        item.setIcon(icon);
        item.setNote(bulb.getColorTemperature());
        item.setChecked(bulb.getLevel() > 0);
        item.updateChecked(!bulb.isSynced());
        item.setAction(new DeviceItem.ItemAction() {
            @Override
            protected Disposable createDisposable() {
                bulb.setSynced(false);
                item.updateChecked(true);
                // The flag is derived from the level when the action runs. Level 0 sends true to
                // switch on and any other level sends false; failures are passed to the error
                // logger.
                return getCommands(TunableWhiteBulbItem.this)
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
    static DeviceApi getCommands(TunableWhiteBulbItem tunableWhiteBulbItem) {
        return tunableWhiteBulbItem.commands;
    }
}
