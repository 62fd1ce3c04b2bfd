/*
 * Builds toggle items by combining a DeviceBinder tile with an action that flips the device's
 * activity through NetworkingFacade. The tile supplies the name, state text, icon and switch
 * state. The model is cast to HarmonyNonAvDevice only after binding succeeds.
 */
package app.devices.items2;

import android.content.Context;

import app.ui.devices.DeviceBinder;
import app.dashboard.DeviceItem;
import app.dashboard.ToggleItem;
import app.harmony.device.HarmonyNonAvDevice;
import app.ui.devices.DeviceTileItem;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

public class HarmonyActivityItem extends DeviceMapper2 {

    private final DeviceBinder<DeviceTileItem> binder;
    private final NetworkingFacade networking;

    HarmonyActivityItem(Context context, Utils utils, NetworkingFacade networking, DeviceBinder<DeviceTileItem> binder) {
        super(context, utils);
        this.binder = binder;
        this.networking = networking;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        DeviceTileItem item = binder.bind(deviceModel, context);
        // A null tile makes the method return null before the cast below is reached.
        if (item == null) {
            return null;
        }

        ToggleItem result = new ToggleItem();
        result.setName(item.getNameText());
        result.setSubtitleText(item.getStateText());
        result.setIcon(context.getDrawable(item.getIcon()));
        result.setChecked(item.isSwitchControlChecked());
        result.updateChecked(!deviceModel.isSynced());

        HarmonyNonAvDevice harmonyNonAv = (HarmonyNonAvDevice) deviceModel;
        result.setAction(new DeviceItem.ItemAction() {

            private void updateActivity(DeviceModel device, HarmonyNonAvDevice harmonyNonAv) throws Exception {
                // Sends the negation of the value read at call time, so each run requests the
                // opposite of the model's current state.
                getNetworking(HarmonyActivityItem.this).updateHarmonyNonAvActivity(device.getUuid(), !harmonyNonAv.getValue());
            }

            @Override
            protected Disposable createDisposable() {
                // The model is marked unsynced before the request, so any later mapping of it also
                // passes true to updateChecked.
                deviceModel.setSynced(false);
                result.updateChecked(true);
                // fromAction wraps the networking call, which may throw; its exception then
                // reaches the error logger instead of the caller.
                return Completable.fromAction((() -> updateActivity(deviceModel, harmonyNonAv)))
                        .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                        .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::logError);
            }
        });

        return result;
    }

    /**
     * Static accessor the anonymous action uses to reach the networking field.
     */
    static NetworkingFacade getNetworking(HarmonyActivityItem harmonyActivityItem) {
        return harmonyActivityItem.networking;
    }
}
