/*
 * Builds a CameraTimelinePresenter from its collaborators, including the shared selection subject
 * and the plugin caller. The constructor is package-private, so outside callers go through the
 * static create method. It passes the bus, camera manager, stream loader, date utilities,
 * sentryHelper, subject and caller on in that order.
 */
package app.camera.timeline;


import io.reactivex.subjects.BehaviorSubject;
import app.inject.ObjectFactory;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import cameras.RecordingStreamLoader;

import selection.Selection;

public final class CameraTimelinePresenterFactory implements ObjectFactory<CameraTimelinePresenter> {
  public static CameraTimelinePresenter create(Bus bus, CameraManager cameraManager,
      RecordingStreamLoader cloudStorageSession, DateTimeUtils dateTimeUtils,
      SentryHelper sentryHelper, BehaviorSubject<Selection<?>> selectionSubject,
      B2CPluginCaller pluginCaller) {
    return new CameraTimelinePresenter(bus, cameraManager, cloudStorageSession, dateTimeUtils, sentryHelper, selectionSubject, pluginCaller);
  }
}
