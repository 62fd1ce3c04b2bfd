/*
 * Maps a garden irrigation device to a dashboard item. As a side effect of each call, it starts or
 * stops timer updates for that device in IrrigationTimerCacheUpdater. Devices of another type, or
 * without a connected valve, give null. The on/off state picks the icon and subtitle. A connected
 * device becomes a ToggleItem whose action calls setIrrigation with the opposite state; a
 * disconnected one gets a SimpleItem with no action.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.dashboard.ToggleItem;
import app.resources.ResourceIds;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.service.IrrigationTimerCacheUpdater;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import garden.device.IrrigationDevice;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public class IrrigationMapper extends DeviceMapper2 {
    /**
     * Sends the on/off command when the toggle action runs.
     */
    private final NetworkingFacade networkingFacade;
    /**
     * Updates are started while the device is ON with an end time, and stopped whenever the device
     * is not ON.
     */
    private final IrrigationTimerCacheUpdater irrigationTimerUpdater;

    IrrigationMapper(Context context, Utils utils, NetworkingFacade networkingFacade, IrrigationTimerCacheUpdater irrigationTimerUpdater) {
        super(context, utils);
        this.networkingFacade = networkingFacade;
        this.irrigationTimerUpdater = irrigationTimerUpdater;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.GARDEN_IRRIGATION) {
            return null;
        }

        IrrigationDevice irrigationDevice = (IrrigationDevice) deviceModel;
        if (!irrigationDevice.isValveConnected()) {
            return null;
        }

        String text;
        Drawable drawable;
        boolean isToggled;

        if (irrigationDevice.getOnOffState() == IrrigationDevice.OnOffState.ON) {
            if (irrigationDevice.getEndTime() != null) {
                // Updates start only when an end time exists. An ON device without one leaves the
                // updater as it is.
                irrigationTimerUpdater.startUpdates(irrigationDevice.getUuid());
            }
            drawable = context.getDrawable(ResourceIds.DrawableIds.irrigation_on);
            // getLastUpdateTime chooses the text. Below 0 gives the plain running text. Above 1
            // gives the time-left text with the value as its format argument, so 5 fills in 5.
            // Exactly 0 or 1 gives the single-unit text.
            if(irrigationDevice.getLastUpdateTime() < 0){
                text = context.getString(ResourceIds.ResourceIds2.irrigation_running);
            } else if(irrigationDevice.getLastUpdateTime() > 1){
                text = context.getString(ResourceIds.ResourceIds2.irrigation_time_left, irrigationDevice.getLastUpdateTime());
            } else {
                text = context.getString(ResourceIds.ResourceIds2.irrigation_time_left_single);
            }
            isToggled = true;
        } else {
            // Any state other than ON is treated as stopped.
            drawable = context.getDrawable(ResourceIds.DrawableIds.irrigation_off);
            text = context.getString(ResourceIds.ResourceIds2.irrigation_stopped);
            irrigationTimerUpdater.stopUpdates(irrigationDevice.getUuid());
            isToggled = false;
        }

        // Only a connected device gets a working toggle; otherwise the item is read-only.
        if (irrigationDevice.isDeviceConnected()) {
            ToggleItem item = new ToggleItem();
            item.setIcon(drawable);
            item.setSubtitleText(text);
            item.setName(irrigationDevice.getFunctionalNameOrName());
            item.setChecked(isToggled);
            item.setAction(new DeviceItem.ItemAction() {
                @Override
                protected Disposable createDisposable() {
                    item.updateChecked(true);
                    // isToggled is captured at map time, so a tap requests the opposite of the
                    // state shown when this item was built. fromAction turns the checked exception
                    // from setIrrigation into an error, which the Sentry helper logs.
                    return Completable.fromAction(() -> toggleIrrigation(irrigationDevice, isToggled))
                                      .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                                      .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::logError);
                }

                private void toggleIrrigation(IrrigationDevice irrigationDevice, boolean isToggled) throws Exception {
                    networkingFacade.setIrrigation(irrigationDevice.getUuid(), !isToggled);
                }
            });
            return item;
        } else {
            DeviceItem item = new SimpleItem();
            item.setIcon(drawable);
            item.setSubtitleText(text);
            item.setName(irrigationDevice.getFunctionalNameOrName());
            return item;
        }
    }
}
