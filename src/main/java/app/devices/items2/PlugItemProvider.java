/*
 * Maps a plug device model to a dashboard ToggleItem whose subtitle, icon and checked state follow
 * the plug's on/off state. Its action marks the plug unsynced and asks DeviceApi to switch it to
 * the opposite state, with errors reported to Sentry. Non-plug models map to null.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.ToggleItem;
import app.resources.ResourceIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

public class PlugItemProvider extends DeviceMapper2 {

    /**
     * Used only by the toggle action to send the new plug state.
     */
    private DeviceApi deviceApi;

    PlugItemProvider(Context context,
                     Utils utils,
                     DeviceApi deviceApi) {
        super(context, utils);
        this.deviceApi = deviceApi;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.PLUG) return null;

        Plug plug = (Plug) deviceModel;
        String subtitle = context.getString(plug.isOn()
                ? ResourceIds.ResourceIds2.plug_state_on
                : ResourceIds.ResourceIds2.plug_state_off);
        Drawable icon = context.getDrawable(plug.isOn()
                ? ResourceIds.DrawableIds.ic_plug_on
                : ResourceIds.DrawableIds.ic_plug_off);

        ToggleItem toggleItem = new ToggleItem();
        toggleItem.setSubtitleText(subtitle);
        toggleItem.setIcon(icon);
        toggleItem.setChecked(plug.isOn());
        // Called with true while the plug is still unsynced, the same state the action sets when a
        // toggle starts.
        toggleItem.updateChecked(!plug.isSynced());
        toggleItem.setAction(new DeviceItem.ItemAction() {
            @Override
            protected Disposable createDisposable() {
                // Marks the plug unsynced and flags the item before the request leaves, so a remap
                // during the call keeps the pending look.
                plug.setSynced(false);
                toggleItem.updateChecked(true);

                // Sends 0 when the plug is on and 1 when off, the inverse of its state; isOn() is
                // read when the action runs, not when the item was mapped. The call runs on the
                // async transformer, success does nothing and errors go to Sentry.
                return deviceApi
                        .setPlugStateAsync(plug.getUuid(), (plug.isOn() ? 0 : 1))
                        .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                        .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::captureException);
            }
        });

        return toggleItem;
    }

}
