/*
 * Dagger factory that builds an EnergyTileProvider from a DeviceRegistry, an EnergyTile and an
 * IconRepository. Each get() call resolves all three providers on the spot, so whether the
 * EnergyTile is new or shared depends on how its provider is bound.
 */
package app.di9;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

public final class RemoteControlFactory implements Factory<EnergyTileProvider> {

    private final Provider<DeviceRegistry> remoteControl;

    private final Provider<EnergyTile> cache;

    private final Provider<IconRepository> iconRepository;

    public RemoteControlFactory(
            Provider<DeviceRegistry> remoteControl,
            Provider<EnergyTile> cache,
            Provider<IconRepository> iconRepository) {
        this.remoteControl = remoteControl;
        this.cache = cache;
        this.iconRepository = iconRepository;
    }

    public static RemoteControlFactory create(
            Provider<DeviceRegistry> remoteControl,
            Provider<EnergyTile> cache,
            Provider<IconRepository> iconRepository) {
        return new RemoteControlFactory(remoteControl, cache, iconRepository);
    }

    public static EnergyTileProvider newInstance(
            DeviceRegistry remoteControl,
            EnergyTile cache,
            IconRepository iconRepository) {
        return new EnergyTileProvider(remoteControl, cache, iconRepository);
    }

    @Override
    public EnergyTileProvider get() {
        // cache.get() runs whatever EnergyTile provider was bound; CacheFactory, for example,
        // builds a fresh tile every time.
        return newInstance(remoteControl.get(), cache.get(), iconRepository.get());
    }
}
