/*
 * Static factory that passes its twelve arguments unchanged, in the same order, to the
 * package-private RoomControlPresenter constructor, so code outside app.devicemenu can build a
 * presenter.
 */
package app.devicemenu;

import app.heating.ConfigStore;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecording;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.business.api.StartIrrigationCommand;
import de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.service.IntervalTicker;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import io.reactivex.Observable;

import java.util.Set;

public final class RoomControlPresenterFactory {
  /**
   * The returned presenter is not started: the caller still has to invoke dismiss before any bus
   * events or stream updates reach it.
   */
  public static RoomControlPresenter create(final DeviceRepository repository,
      final ConfigStore thermostatService, final DeviceApi deviceCommands,
      final StartCameraRecording cameraService, final StartIrrigationCommand gardenService,
      final Bus eventBus, final Utils utils, final IntervalTicker ticker,
      final Set<DeviceFilter> deviceHandlers, final Observable<ItemUpdatedEvent> itemUpdates,
      final Observable<DeviceSyladexChangedEvent> syladexChanges, final FreemiumAvailability freemium) {
    return new RoomControlPresenter(repository, thermostatService, deviceCommands, cameraService, gardenService, eventBus, utils, ticker, deviceHandlers, itemUpdates, syladexChanges, freemium);
  }
}
