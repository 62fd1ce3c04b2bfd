/*
 * Static entry point for building CameraItem, whose constructor is package-private. It passes all
 * seven arguments through in the same order, so both parameter lists must change together.
 */
package app.devices.items2;

import android.content.Context;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecording;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

public final class CameraItemFactory {
  public static CameraItem create(Context context, Utils utils, StartCameraRecording recording,
      CloudStorageSession cloudStorage, PreferencesProvider preferencesProvider, Bus eventBus,
      FreemiumAvailability freemium) {
    return new CameraItem(context, utils, recording, cloudStorage, preferencesProvider, eventBus, freemium);
  }
}
