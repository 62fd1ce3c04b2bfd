/*
 * Maps camera device models to dashboard items, choosing between a plain status item and an image
 * item with a record button. Cameras without night vision get a SimpleItem with an idle or
 * unavailable subtitle and no action. The others get an ImageItem whose message, icon and record
 * image come from recording state, cloud login, proxying, connection and streaming, with later
 * checks overriding earlier ones. Its action exists only for connected, streamable cameras and
 * either posts a freemium event on the Otto bus or starts a recording.
 */
package app.devices.items2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.squareup.otto.Bus;

import app.dashboard.DeviceItem;
import app.dashboard.ImageItem;
import app.dashboard.SimpleItem;
import app.resources.DrawableIds;
import app.resources.StringIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecording;
import de.meldalio.smarthomeb2c.commons.event.common.ShowCamerasFreemiumEvent;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CameraItem extends DeviceMapper2 {

    private final StartCameraRecording recording;
    private final CloudStorageSession cloudStorage;
    private final Bus eventBus;
    private final FreemiumAvailability freemium;

    CameraItem(Context context, Utils utils, StartCameraRecording recording, CloudStorageSession cloudStorage, PreferencesProvider preferencesProvider, Bus eventBus, FreemiumAvailability freemium) {
        super(context, utils);
        this.recording = recording;
        this.cloudStorage = cloudStorage;
        this.eventBus = eventBus;
        this.freemium = freemium;
    }

    @Override
    public DeviceItem map(DeviceModel device) {

        // Non-camera types return null, which also guards the cast to Camera.
        if (device.getType() != DeviceType.CAMERA) {
            return null;
        }

        Camera camera = (Camera) device;

        if (!camera.isNightVision()) {
            DeviceItem item = new SimpleItem();
            Drawable wakeUpDrawable = context.getDrawable(DrawableIds.cameraIdle);
            item.setIcon(wakeUpDrawable);
            // Only canStream picks the subtitle for this kind of item; recording and connection
            // state are not consulted.
            String message = camera.canStream()
                    ? context.getString(StringIds.cameraIdle)
                    : context.getString(StringIds.cameraUnavailable);
            item.setSubtitleText(message);
            return item;
        } else {


            String message;
            Drawable icon;
            Drawable image;
            if (camera.isRecording()) {
                message = context.getString(StringIds.cameraRecording);
                icon = context.getDrawable(DrawableIds.cameraRecording);
                image = context.getDrawable(DrawableIds.recordDisabled);
            } else {
                icon = context.getDrawable(DrawableIds.cameraIdle);
                message = context.getString(StringIds.cameraIdle);
                // While idle, the record image is enabled only when cloud storage is logged in or
                // the camera is proxied; the same pair of conditions gates the recording start in
                // the action.
                if (!cloudStorage.isLoggedIn() && !camera.isProxied()) {
                    image = context.getDrawable(DrawableIds.recordDisabled);
                } else {
                    image = context.getDrawable(DrawableIds.recordEnabled);
                }
            }

            // These two checks run after the recording branch so that they override its image.
            // Example: a recording camera that cannot stream ends with the unavailable message,
            // the recording icon and the disabled image.
            if (!camera.isDeviceConnected()) {
                image = context.getDrawable(DrawableIds.recordDisabled);
            }

            if (!camera.canStream()) {
                message = context.getString(StringIds.cameraUnavailable);
                image = context.getDrawable(DrawableIds.recordDisabled);
            }


            ImageItem item = new ImageItem();
            item.setIcon(icon);
            item.setSubtitleText(message);
            item.setImage(image);
            item.updateChecked(!camera.isSynced());
            // Connected, streamable cameras get the real action; all others get one that completes
            // at once without doing anything.
            item.setAction(camera.isDeviceConnected() && camera.canStream() ? new DeviceItem.ItemAction() {
                @Override
                protected Disposable createDisposable() {
                    // With freemium active only the freemium event is posted, no recording is started
                    if (getFreemium(CameraItem.this).isFreemiumEnabled()) {
                        getEventBus(CameraItem.this).post(new ShowCamerasFreemiumEvent());
                        return Observable.empty().subscribe();
                    } else {
                        // Login and recording state are read again when the action runs, not taken
                        // from the values used to draw the item. If no recording is started,
                        // control falls through to the empty subscription below.
                        if (getCloudStorage(CameraItem.this).isLoggedIn() || camera.isProxied()) {
                            if (!camera.isRecording()) {
                                // Both callbacks are empty, so a failed start leaves no trace
                                // here.
                                return getRecording(CameraItem.this).startRecording(camera.getUuid())
                                        .subscribe(result -> { }, error -> { });
                            }
                        }
                    }
                    return Observable.empty().subscribe();
                }
            } : new DeviceItem.ItemAction() {
                @Override
                protected Disposable createDisposable() {
                    return Observable.empty().subscribe();
                }
            });

            return item;
        }
    }

    /**
     * Static accessors used by the anonymous action to reach this mapper's fields.
     */
    static StartCameraRecording getRecording(CameraItem cameraItem) {
        return cameraItem.recording;
    }

    static CloudStorageSession getCloudStorage(CameraItem cameraItem) {
        return cameraItem.cloudStorage;
    }

    static Bus getEventBus(CameraItem cameraItem) {
        return cameraItem.eventBus;
    }

    static FreemiumAvailability getFreemium(CameraItem cameraItem) {
        return cameraItem.freemium;
    }
}
