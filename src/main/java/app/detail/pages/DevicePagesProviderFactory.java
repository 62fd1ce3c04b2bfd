/*
 * Builds a new DeviceDetailPagesProvider on every call, passing Utils and DeviceRepository
 * straight to its package-private constructor.
 */
package app.detail.pages;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.devicemenu.DeviceRepository;

public final class DevicePagesProviderFactory {
    public static DeviceDetailPagesProvider create(Utils utils, DeviceRepository deviceRepository) {
        return new DeviceDetailPagesProvider(utils, deviceRepository);
    }
}
