/*
 * Exposes PresenterProvisionModule.createMessagePresenter as the HotWaterPresenterContract source.
 * It is built from a device repository, device API, an Otto Bus and a Utils instance.
 */
package app.di7;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import app.devicemenu.DeviceRepository;
import app.hotwater.mvp.HotWaterPresenterContract;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HotWaterPresenterFactory implements Factory<HotWaterPresenterContract> {
  @Override
  public HotWaterPresenterContract get() {
    // Always throws, since the class stores no module or providers; generated code must call the
    // static proxy with resolved values.
    throw new IllegalStateException("app.hotwater.mvp.HotWaterPresenterContract cannot be provided without an @Provides-annotated method.");
  }

  public static HotWaterPresenterContract proxyProvideHotWaterPresenter(PresenterProvisionModule instance,
      DeviceRepository deviceRepository, DeviceApi deviceApi, Bus messageBus, Utils rxUtils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMessagePresenter(deviceRepository, deviceApi, messageBus, rxUtils));
  }
}
