/*
 * WorkManager job that re-registers the coming-home geofence. The constructor fills the injected
 * fields from the application's component and builds an error callback. doWork asks the manager to
 * rearm with that callback only when the feature is enabled, so a failed rearm schedules another
 * recovery through the scheduler.
 */
package de.meldalio.smarthomeb2c.arrival.recovery;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.geofence.GeofenceRecoveryScheduler;
import de.meldalio.smarthomeb2c.arrival.ComingHomeManager;
import de.meldalio.smarthomeb2c.arrival.GeofenceManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import logging.Logger2;

import javax.inject.Inject;

public class RecreateGeofenceWorker extends Worker {
  private static final Logger2 logger = Logger2.forClass(RecreateGeofenceWorker.class);

  @Inject
  GeofenceRecoveryScheduler geofenceRecovery;
  @Inject
  ComingHomeManager geofenceManager;

  private GeofenceManager.GeofenceCallback arrivalCallback;

  public RecreateGeofenceWorker(Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams);

    BraderoApplication.getInstance().getAppComponent().injectRecreateGeofenceWorker(this);

    arrivalCallback = new GeofenceManager.GeofenceCallback() {
      @Override
      public void onError(Exception e) {
        // Reads the injected field at call time, so it relies on the injection in the constructor
        // having already run.
        geofenceRecovery.scheduleRecovery();
      }
    };
  }

  @NonNull
  @Override
  public Result doWork() {
    if (geofenceManager.isEnabled()) {
      logger.info("rearm comming home from recovery worker");
      geofenceManager.rearm("RecreateGeofenceWorker", arrivalCallback);
    }
    // Success is returned whether or not rearming was attempted; a rearm error is handled through
    // the callback, not by a retry result.
    return Result.success();
  }
}
