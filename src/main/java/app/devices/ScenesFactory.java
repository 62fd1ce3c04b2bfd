/*
 * Builds SceneMapper instances for Dagger from five providers. Each get asks every provider for
 * its current value and passes the values, in constructor order, to a new SceneMapper, so this
 * factory caches no instance. create only builds the factory, and newInstance performs the same
 * construction from values that are already resolved.
 */
package app.devices;

import app.remote.scene.DeviceModelConverter;
import app.remote.scene.SceneDeviceController;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.scenes.SceneMapper;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import dagger.internal.Factory;

import java.util.Set;

public final class ScenesFactory implements Factory<SceneMapper> {
    /**
     * The providers are kept instead of their values, so dependencies are resolved at each get and
     * not once at construction.
     */
    private final Provider<DeviceRegistry> remoteProvider;

    private final Provider<Utils> utilsProvider;

    private final Provider<RelativeTimeFormatter> settingsProvider;

    private final Provider<Set<SceneDeviceController>> handlersProvider;

    private final Provider<Set<DeviceModelConverter>> listenersProvider;

    public ScenesFactory(Provider<DeviceRegistry> remoteProvider,
        Provider<Utils> utilsProvider,
        Provider<RelativeTimeFormatter> settingsProvider,
        Provider<Set<SceneDeviceController>> handlersProvider,
        Provider<Set<DeviceModelConverter>> listenersProvider) {
        this.remoteProvider = remoteProvider;
        this.utilsProvider = utilsProvider;
        this.settingsProvider = settingsProvider;
        this.handlersProvider = handlersProvider;
        this.listenersProvider = listenersProvider;
    }

    @Override
    public SceneMapper get() {
        // The provider calls run left to right as the arguments are evaluated, and their results
        // go straight to newInstance.
        return newInstance(remoteProvider.get(), utilsProvider.get(), settingsProvider.get(),
            handlersProvider.get(), listenersProvider.get());
    }

    public static ScenesFactory create(Provider<DeviceRegistry> remoteProvider,
        Provider<Utils> utilsProvider, Provider<RelativeTimeFormatter> settingsProvider,
        Provider<Set<SceneDeviceController>> handlersProvider,
        Provider<Set<DeviceModelConverter>> listenersProvider) {
        return new ScenesFactory(remoteProvider, utilsProvider, settingsProvider, handlersProvider,
            listenersProvider);
    }

    /**
     * Static, so code that already holds the resolved values can build a SceneMapper without a
     * factory; each call returns a new object.
     */
    public static SceneMapper newInstance(DeviceRegistry remote, Utils utils,
        RelativeTimeFormatter settings, Set<SceneDeviceController> handlers,
        Set<DeviceModelConverter> listeners) {
        return new SceneMapper(remote, utils, settings, handlers, listeners);
    }
}
