/*
 * Maps a hot-water device to a ToggleItem whose icon, subtitle and checked state all follow
 * getLoad. Its action asks DeviceApi to switch the load. A tap marks the model unsynced before the
 * async call is sent, and every mapping passes true to updateChecked while the model is unsynced.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.ToggleItem;
import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public class HotWaterDeviceMapper extends DeviceMapper2 {

    private final DeviceApi syncApi;

    HotWaterDeviceMapper(Context context, Utils utils, DeviceApi syncApi) {
        super(context, utils);
        this.syncApi = syncApi;
    }

    @Override
    public DeviceItem map(final DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.JUNKERS_HOT_WATER_DEVICE) {
            return null;
        }

        final JunkersHotWaterDevice junkersHotWaterDevice = (JunkersHotWaterDevice) deviceModel;
        Drawable drawable = context.getDrawable(junkersHotWaterDevice.getLoad()
                ? ResourceIds.DrawableIds.hot_water_loading
                : ResourceIds.DrawableIds.hot_water_idle);

        String text = String.format("%s %s", context.getString(ResourceIds.ResourceIds2.hot_water_label),
                context.getString(junkersHotWaterDevice.getLoad() ? ResourceIds.ResourceIds2.state_on
                        : ResourceIds.ResourceIds2.state_off));

        ToggleItem item = new ToggleItem();
        item.setSubtitleText(text);
        item.setIcon(drawable);
        item.setChecked(junkersHotWaterDevice.getLoad());
        // This passes true while the model is unsynced, for example after a tap whose result has
        // not yet come back.
        item.updateChecked(!junkersHotWaterDevice.isSynced());

        item.setAction(new DeviceItem.ItemAction() {
            @Override
            protected Disposable createDisposable() {
                // Because the model is marked unsynced before sending, any mapping of it before it
                // is synced again also calls updateChecked(true).
                junkersHotWaterDevice.setSynced(false);
                item.updateChecked(true);
                // getLoad is read when the action runs, not when the item was built. The requested
                // value is therefore the opposite of the model's current load: 1 if it is off, 0
                // if it is on. Success does nothing further, and errors go to the Sentry helper.
                return syncApi
                        .setJunkersAsync(junkersHotWaterDevice.getUuid(), junkersHotWaterDevice.getLoad() ? 0 : 1)
                        .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                        .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::logError);
            }
        });

        return item;
    }
}
