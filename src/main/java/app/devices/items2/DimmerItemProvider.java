/*
 * Maps a dimmer model to a ToggleItem. The item shows "off", or "on" with the level percentage,
 * together with a matching icon. Its action switches the light on or off through DeviceApi, with
 * no level setting. Models of any other device type yield null.
 */
package app.devices.items2;

import io.reactivex.internal.functions.Functions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.ToggleItem;
import app.resources.ResourceIds;

import io.reactivex.disposables.Disposable;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class DimmerItemProvider extends DeviceMapper2 {
    private final DeviceApi deviceApi;

    DimmerItemProvider(Context conext, Utils utils, DeviceApi deviceApi) {
        super(conext, utils);
        this.deviceApi = deviceApi;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.DIMMER) {
            return null;
        }

        final DimmerState dimmer = (DimmerState) deviceModel;

        String label;
        // The on/off choice for the label, icon and checked state reads getLevelInt, while the
        // percentage text comes from getLevel.
        if (dimmer.getLevelInt() == 0) {
            label = context.getString(ResourceIds.ResourceIds2.dimmer_off);
        } else {
            label = context.getString(ResourceIds.ResourceIds2.dimmer_on) + " | "
                + dimmer.getLevel() + " %";
        }

        Drawable icon = context.getDrawable(dimmer.getLevelInt() != 0
                                                ? ResourceIds.DrawableIds.ic_dimmer_on
                                                : ResourceIds.DrawableIds.ic_dimmer_off);

        final ToggleItem toggle = new ToggleItem();

        toggle.setChecked(dimmer.getLevelInt() > 0);
        toggle.setSubtitleText(label);
        toggle.setIcon(icon);
        toggle.setChecked(dimmer.getLevelInt() > 0);
        // updateChecked receives true while the model is unsynced. The action passes the same
        // value when it fires.
        toggle.updateChecked(!deviceModel.isSynced());

        toggle.setAction(new DeviceItem.ItemAction() {
            @Override
            protected Disposable createDisposable() {
                // Before the request is sent, the model is flagged unsynced and the item gets
                // updateChecked(true), the state that a later remap of an unsynced model
                // reproduces.
                dimmer.setSynced(false);
                toggle.updateChecked(true);

                // Level 0 asks for on and any other level asks for off. For example, level 35
                // sends false and level 0 sends true.
                final boolean aim = dimmer.getLevelInt() == 0;

                // Success is ignored and errors go to the Sentry helper. The Disposable from
                // subscribe is handed back to ItemAction.
                return deviceApi.setLightOnOffAsync(dimmer.getUuid(), aim)
                    .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                    .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::logError);
            }
        });

        return toggle;
    }
}
