/*
 * Maps shutter-control and venetian-blind models to an ImageItem whose icon and label reflect the
 * current level. Its action drives the device to level 0 or 100 through DeviceApi. Shutters get
 * named labels at 0 and 100, a percentage in between, and an action image showing the direction
 * the action takes. Blinds always show a percentage, pick one of five level icons and get no
 * action image. Models of any other device type yield null.
 */
package app.devices.items2;

import io.reactivex.internal.functions.Functions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.dashboard.DeviceItem;
import app.dashboard.ImageItem;
import app.resources.ResourceIds;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import shutter.ShutterDevice;

public class ShutterItemProvider extends DeviceMapper2 {
    private final DeviceApi deviceApi;

    ShutterItemProvider(Context conext, Utils utils, DeviceApi deviceApi) {
        super(conext, utils);
        this.deviceApi = deviceApi;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.SHUTTER_CONTROL
            && deviceModel.getType() != DeviceType.VENETIAN_BLIND) {
            return null;
        }

        // Both accepted types are cast to ShutterDevice, so a model of either type backed by
        // another class throws ClassCastException here.
        final ShutterDevice shutter = (ShutterDevice) deviceModel;
        String label;
        // image stays null on the blind branch, so setImage receives null for blinds.
        Drawable icon, image = null;

        int shutterLevel = shutter.getLevel();

        if (deviceModel.getType() == DeviceType.SHUTTER_CONTROL) {
            if (shutterLevel <= 0) {
                // A zero or negative level takes the level-0 icon and label, paired with the
                // to-100 action image.
                icon = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_shutter_level_0);
                label = context.getString(ResourceIds.ResourceIds2.shutter_level_0);
                image = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_shutter_action_to_100);

            } else if (shutterLevel == 100) {
                // This branch is taken only for exactly 100. A level such as 120 falls into the
                // partial branch below and shows "120 %" with the to-100 image.
                icon = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_shutter_level_100);
                label = context.getString(ResourceIds.ResourceIds2.shutter_level_100);
                image = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_shutter_action_to_0);

            } else {
                icon = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_shutter_level_partial);
                // Locale.US keeps ASCII digits, so 35 becomes "35 %", and %% prints a literal
                // percent sign.
                label = String.format(Locale.US, "%d %%", shutterLevel);

                // The image matches the action's target below. Level 35 shows to-0 and targets 0,
                // while level 70 shows to-100 and targets 100.
                image = shutterLevel > 49
                    ? ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_shutter_action_to_100)
                    : ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_shutter_action_to_0);
            }

        } else {
            // Blinds always get a numeric label, even at 0 and 100, unlike the named labels for
            // shutters.
            label = String.format(Locale.US, "%d %%", shutterLevel);

            if (shutterLevel <= 0) {
                icon = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_blind_level_0);

            } else if (shutterLevel >= 1 && shutterLevel <= 49) {
                // The blind icon bands are 1 to 49 low, exactly 50 middle and 51 to 99 high. Any
                // level of 100 or above takes the final branch.
                icon = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_blind_level_low);

            } else if (shutterLevel == 50) {
                icon = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_blind_level_50);

            } else if (shutterLevel >= 51 && shutterLevel <= 99) {
                icon = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_blind_level_high);

            } else {
                icon = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_blind_level_100);
            }
        }

        final ImageItem item = new ImageItem();
        item.setSubtitleText(label);
        item.setIcon(icon);
        item.setImage(image);
        // An unsynced model passes true, the same value the action sets when it fires.
        item.updateChecked(!shutter.isSynced());

        // from level 100 or 1..49 the action moves to 0, otherwise to 100
        final int currentLevel = shutter.getLevel();
        // For example, 0 and 70 give 100, while 35 and 100 give 0. The target is fixed here at
        // mapping time, so a tap sends this value even if the model's level changes afterwards.
        final int targetLevel = currentLevel != 100 && (currentLevel <= 0 || currentLevel > 49) ? 100 : 0;

        item.setAction(new DeviceItem.ItemAction() {
            @Override
            protected Disposable createDisposable() {
                // The model is flagged unsynced and the item updated before the request goes out.
                shutter.setSynced(false);
                item.updateChecked(true);
                // Success is ignored and errors are passed to the Sentry helper.
                return deviceApi.setShutterAsync(shutter.getUuid(), targetLevel)
                    .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                    .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::logError);
            }
        });

        return item;
    }
}
