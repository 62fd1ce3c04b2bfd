/*
 * Static setters write the camera manager, bus and utils straight into a DownloadRecordDialog, one
 * field per method. They can reach bus and utils only because those fields are package-private and
 * this class sits in the same package.
 */
package de.meldalio.smarthomeb2c.cameras.view.dialog;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class DownloadRecordDialogMembersInjector {
    public static void injectCameraManager(final DownloadRecordDialog instance, final CameraManager cameraManager) {
        instance.cameraManager = cameraManager;
    }

    public static void injectBus(final DownloadRecordDialog instance, final Bus bus) {
        instance.bus = bus;
    }

    public static void injectUtils(final DownloadRecordDialog instance, final Utils utils) {
        instance.utils = utils;
    }
}
