/*
 * Lists the climate control implementations of four shared device contracts: tile binding, scene
 * list items, page policy and event-driven updates. Each method takes the concrete climate control
 * class and exposes it as the interface that the rest of the app asks for.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol;

import app.remote.scene.DeviceItemBuilder;
import app.remote2.RemotePagePolicy;
import app.ui.devices.DeviceBinder;
import app.ui.devices.DeviceTileItem;

import de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent;
import de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ViewModelFactory;
import de.meldalio.smarthomeb2c.devices.climatecontrol.eventing.UpdateClimateControlFromEvent;
import de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.overview.ClimateControlBindingFactory;

public interface ClimateControlModule {
    DeviceBinder<DeviceTileItem> provideActorBindingFactory(ClimateControlBindingFactory factory);

    DeviceItemBuilder provideActionViewModelFactory(ViewModelFactory viewModelFactory);

    RemotePagePolicy provideDevicePageFactory(ClimateControlDevicePageFactory handler);

    UpdateDeviceFromEvent provideUpdateDeviceFromEvent(UpdateClimateControlFromEvent update);
}
