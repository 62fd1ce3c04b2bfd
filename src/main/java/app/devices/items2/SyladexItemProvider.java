/*
 * Builds an ImageItem from a Syladex model. The subtitle says whether it is playing, the icon
 * shows the group mode and play state, an optional image offers play or pause, and the name
 * depends on the group type. Each helper reads the model's connection, group type, coordinator and
 * playing flags. map combines their results and attaches an action that sends PLAY or PAUSE
 * through DeviceApi. Models of any other device type yield null.
 */
package app.devices.items2;

import io.reactivex.internal.functions.Functions;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.dashboard.DeviceItem;
import app.dashboard.ImageItem;
import app.resources.ResourceIds;

import io.reactivex.disposables.Disposable;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Maps a Syladex player to an image item whose action sends play or pause.
 */
public class SyladexItemProvider extends DeviceMapper2 {
    private final DeviceApi deviceApi;

    SyladexItemProvider(Context conext, Utils utils, DeviceApi deviceApi) {
        super(conext, utils);
        this.deviceApi = deviceApi;
    }

    // returns 0 when no action image is shown
    private int getStatusIcon(Syladex syladex) {
        boolean connected = syladex.isDeviceConnected();
        // A disconnected device gets the play image whatever its playing flag says.
        if (!connected) {
            return ResourceIds.DrawableIds.ic_syladex_action_play;
        }

        // When connected, only an ADHOC member that is not the coordinator differs: it gets 0
        // whether or not it is playing. Every other connected device gets pause while playing and
        // play otherwise.
        boolean preset = Syladex.SyladexGroupType.PRESET == syladex.getGroupType(),
                adhoc = Syladex.SyladexGroupType.ADHOC == syladex.getGroupType(),
                coordinator = syladex.getCoordinator(),
                playing = syladex.getPlaying();

        if (playing) {
            if (preset) {
                return ResourceIds.DrawableIds.ic_syladex_action_pause;

            } else if (adhoc && !coordinator) {
                return 0;

            } else {
                return ResourceIds.DrawableIds.ic_syladex_action_pause;
            }
        }

        if (preset) {
            return ResourceIds.DrawableIds.ic_syladex_action_play;

        } else if (adhoc && !coordinator) {
            return 0;

        } else {
            return ResourceIds.DrawableIds.ic_syladex_action_play;
        }
    }

    /**
     * This follows the same flag order as getStatusIcon. A disconnected device gets the plain
     * icon. Otherwise the device falls into preset, ADHOC non-coordinator or any other case, and
     * each has a playing and an idle variant.
     */
    private int getModeIcon(Syladex syladex) {
        boolean connected = syladex.isDeviceConnected();
        if (!connected) {
            return ResourceIds.DrawableIds.ic_syladex;
        }

        boolean preset = Syladex.SyladexGroupType.PRESET == syladex.getGroupType();
        boolean adhoc = Syladex.SyladexGroupType.ADHOC == syladex.getGroupType();
        boolean coordinator = syladex.getCoordinator();
        boolean playing = syladex.getPlaying();

        if (playing) {
            if (preset) {
                return ResourceIds.DrawableIds.ic_syladex_preset_playing;

            } else if (adhoc && !coordinator) {
                return ResourceIds.DrawableIds.ic_syladex_group_member_playing;

            } else {
                return ResourceIds.DrawableIds.ic_syladex_playing;
            }

        } else {
            if (preset) {
                return ResourceIds.DrawableIds.ic_syladex_preset;

            } else if (adhoc && !coordinator) {
                return ResourceIds.DrawableIds.ic_syladex_group_member;

            } else {
                return ResourceIds.DrawableIds.ic_syladex;
            }
        }
    }

    /**
     * ADHOC groups show the functional name, and every other group type shows the device name.
     */
    private String getDisplayName(Syladex syladex) {
        if (Syladex.SyladexGroupType.ADHOC == syladex.getGroupType()) {
            return syladex.getFunctionalName();

        } else {
            return syladex.getName();
        }
    }

    /**
     * Playing counts only when the device is connected, so a disconnected device that reports
     * playing reads as not playing.
     */
    private int getStatusText(Syladex syladex) {
        return syladex.isDeviceConnected() && syladex.getPlaying()
            ? ResourceIds.ResourceIds2.syladex_playing
            : ResourceIds.ResourceIds2.syladex_not_playing;
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.SYLADEX_DEVICE) {
            return null;
        }

        final Syladex syladex = (Syladex) deviceModel;
        final ImageItem item = new ImageItem();
        // This is fixed at mapping time from getPlaying alone: true captures "PAUSE" and false
        // captures "PLAY". The connection and group flags do not affect which command the action
        // sends.
        final String playState = syladex.getPlaying() ? "PAUSE" : "PLAY";

        item.setSubtitleText(context.getString(getStatusText(syladex)));
        item.setIcon(ContextCompat.getDrawable(context, getModeIcon(syladex)));
        // Zero means no action image, so setImage is not called for an ADHOC non-coordinator.
        int statusIcon = getStatusIcon(syladex);
        if (statusIcon != 0) {
            item.setImage(ContextCompat.getDrawable(context, statusIcon));
        }
        // An unsynced model passes true, the same value the action sets before sending.
        item.updateChecked(!syladex.isSynced());
        item.setName(getDisplayName(syladex));
        item.setAction(new DeviceItem.ItemAction() {
            @Override
            protected Disposable createDisposable() {
                // The request carries the playState captured above. Success is ignored and errors
                // reach the Sentry helper.
                syladex.setSynced(false);
                item.updateChecked(true);

                return deviceApi.setSyladexControlAsync(syladex.getUuid(), playState)
                    .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                    .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::logError);
            }
        });

        return item;
    }
}
