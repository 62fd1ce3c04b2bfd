/*
 * Maps any device model the view binder can render into a dashboard item: a ToggleItem when the
 * bound tile has a switch control, otherwise a SimpleItem, both taking name, state text and icon
 * from the tile. The toggle's action marks the model unsynced and, for wrapped devices, builds a
 * command and sends it through the networking facade on the async transformer, reporting errors to
 * Sentry. No device type is checked here; a null tile from the binder means a null item.
 */
package app.devices.items2;

import android.content.Context;

import app.automation10.Device2;
import app.automation10.DeviceCommand;
import app.automation10.DeviceCommandFactory;
import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.dashboard.ToggleItem;
import app.devices.binding.DeviceViewBinder;
import app.devices.wrapper.DeviceWrapper;
import app.ui.devices.DeviceTileItem;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

public class SwitchItemProvider extends DeviceMapper2 {

    /**
     * Turns a device model into a tile; its result decides both whether an item exists and which
     * kind.
     */
    private final DeviceViewBinder bindingFactory;
    /**
     * Carries the command map built from a wrapped device when the toggle fires.
     */
    private final NetworkingFacade networking;

    SwitchItemProvider(
            Context context,
            Utils utils,
            NetworkingFacade networking,
            DeviceViewBinder bindingFactory
    ) {
        super(context, utils);
        this.bindingFactory = bindingFactory;
        this.networking = networking;
    }

    /**
     * Builds and sends the command for a toggle tap, returning the subscription the item action
     * hands back.
     */
    private Disposable executeDevice(DeviceModel deviceModel) {
        // Models that are not DeviceWrapper instances get an already-completed dummy subscription,
        // so the action still returns a Disposable but nothing is sent.
        if (!(deviceModel instanceof DeviceWrapper)) {
            return Single.just(Functions.EMPTY_ACTION).subscribe();
        }

        Device2 device = ((DeviceWrapper) deviceModel).getDevice();
        // The factory gets null as its second argument; when it yields no command, the same dummy
        // subscription is returned.
        DeviceCommand deviceCommand =
                DeviceCommandFactory.INSTANCE.create(device, null);
        if (deviceCommand == null) {
            return Single.just(Functions.EMPTY_ACTION).subscribe();
        }

        return runCommand(deviceCommand);
    }

    private Disposable runCommand(final DeviceCommand deviceCommand) {
        // fromAction defers the network call until subscription, and any exception from it reaches
        // the error handler below instead of the caller.
        return subscribeCompletable(Completable.fromAction(() -> callCommand(deviceCommand)));
    }

    private void callCommand(DeviceCommand deviceCommand) throws Exception {
        networking.call(deviceCommand.toMap());
    }

    /**
     * Applies the shared async transformer and subscribes with a no-op on success and Sentry
     * capture on error.
     */
    private Disposable subscribeCompletable(Completable completable) {
        return completable
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::captureException);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        // A null tile means the binder cannot render this model, so no item is produced.
        DeviceTileItem deviceTileItem = bindingFactory.bind(deviceModel, context);
        if (deviceTileItem == null) return null;

        DeviceItem deviceItem;

        // Only tiles with a switch control get a tappable ToggleItem; the rest are plain
        // SimpleItems without an action.
        if (deviceTileItem.hasSwitchControl()) {
            ToggleItem toggleItem;
            deviceItem = toggleItem = new ToggleItem();

            toggleItem.setChecked(deviceTileItem.isSwitchControlChecked());
            // Called with true while the model is unsynced, the same state the action sets before
            // sending.
            toggleItem.updateChecked(!deviceModel.isSynced());

            deviceItem.setAction(new DeviceItem.ItemAction() {
                @Override
                protected Disposable createDisposable() {
                    // The captured model and toggle are reused on every tap; the model is flagged
                    // unsynced before the command goes out.
                    deviceModel.setSynced(false);
                    toggleItem.updateChecked(true);

                    return executeDevice(deviceModel);
                }
            });

        } else {
            deviceItem = new SimpleItem();
        }

        // Name, subtitle and icon come from the tile for both item kinds, so these run after the
        // branch.
        deviceItem.setName(deviceTileItem.getNameText());
        deviceItem.setSubtitleText(deviceTileItem.getStateText());
        deviceItem.setIcon(context.getDrawable(deviceTileItem.getIcon()));

        return deviceItem;
    }

}
