/*
 * Static helper that builds StartCameraRecording from its six dependencies unchanged, giving code
 * outside the package access to the package-private constructor; each call creates a new instance.
 */
package de.meldalio.smarthomeb2c.cameras.domain.interactor;

import streaming.StreamRequestFactory;

import dagger.internal.Factory;

import android.content.Context;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

public final class StartCameraRecordingFactory {


  public static StartCameraRecording create(NetworkingFacade facade, StreamRequestFactory recordingRepository,
      CloudStorageSession cloudSession, Context context, CamerasStateStore stateStore,
      FreemiumAvailability freemiumAvailability) {
    return new StartCameraRecording(facade, recordingRepository, cloudSession, context, stateStore, freemiumAvailability);
  }
}
