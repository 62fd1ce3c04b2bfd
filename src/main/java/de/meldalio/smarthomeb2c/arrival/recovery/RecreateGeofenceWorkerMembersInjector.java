/*
 * Dagger members injector for the recreate-geofence worker. injectMembers fetches the coming-home
 * manager and the recovery scheduler from the application's app component and writes each into the
 * worker's field through the static setters.
 */
package de.meldalio.smarthomeb2c.arrival.recovery;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import app.geofence.GeofenceRecoveryScheduler;
import de.meldalio.smarthomeb2c.arrival.ComingHomeManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;

public final class RecreateGeofenceWorkerMembersInjector implements MembersInjector<RecreateGeofenceWorker> {
  @Override
  public void injectMembers(RecreateGeofenceWorker instance) {
    // checkNotNull turns a null from the component into an immediate exception with this message,
    // instead of leaving the field null.
    injectGeofenceManager(instance, Preconditions.checkNotNull(BraderoApplication.getInstance().getAppComponent().getComingHomeManager(), "Cannot return null from a non-@Nullable component method"));
    injectGeofenceRecovery(instance, Preconditions.checkNotNull(BraderoApplication.getInstance().getAppComponent().getGeofenceRecoveryScheduler(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * These setters assign the worker's fields directly, so those fields must stay visible to this
   * package.
   */
  public static void injectGeofenceManager(RecreateGeofenceWorker instance, ComingHomeManager geofenceManager) {
    instance.geofenceManager = geofenceManager;
  }

  public static void injectGeofenceRecovery(RecreateGeofenceWorker instance,
      GeofenceRecoveryScheduler geofenceRecovery) {
    instance.geofenceRecovery = geofenceRecovery;
  }
}
