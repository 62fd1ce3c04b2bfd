/*
 * Offers a static create method that passes every dependency, in the same order, to the
 * package-private RemoteControlPresenterImpl constructor, so code outside the package can build
 * the presenter. It adds no logic of its own and returns a new instance on each call.
 */
package app.devicemenu;

import io.reactivex.subjects.BehaviorSubject;
import applink.AppLinkProvider;
import selection.Selection;

import androidx.lifecycle.LiveData;

import app.ui.devices.DeviceNameResolver;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent;

import io.reactivex.Observable;

import java.util.Set;

public final class RemoteControlPresenterFactory {
  public static RemoteControlPresenterImpl create(DeviceRepository repository,
      CameraManager cameraManager, Bus bus, Observable<ThingUpdatedEvent> thingUpdates,
      AppLinkProvider dataProvider, BehaviorSubject<Selection<?>> commandSubject, DeviceMenuBuilder converter,
      LiveData<Boolean> isConnected, Set<DeviceNameResolver> plugins) {
    return new RemoteControlPresenterImpl(repository, cameraManager, bus, thingUpdates, dataProvider,
        commandSubject, converter, isConnected, plugins);
  }
}
