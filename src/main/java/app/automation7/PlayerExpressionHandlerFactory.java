/*
 * Dagger-style factory for PlayerExpressionHandler, holding providers for the device registry,
 * home state manager, device resolver and automation copier. get() resolves each provider once per
 * call and builds a new handler through newInstance. newFactory constructs the factory itself from
 * the same four providers.
 */
package app.automation7;

import app.automation.items.AutomationCopier;
import app.devices.values.DeviceResolver;
import analytics.HomeStateManager;
import dagger.internal.Provider;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class PlayerExpressionHandlerFactory implements 
    dagger.internal.Factory<PlayerExpressionHandler>
{
    private final Provider<DeviceRegistry> remoteControlProvider;

    private final Provider<HomeStateManager> stateProvider;

    private final Provider<DeviceResolver> helperProvider;

    private final Provider<AutomationCopier> sensorProvider;

    public PlayerExpressionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
        Provider<HomeStateManager> stateProvider,
        Provider<DeviceResolver> helperProvider,
        Provider<AutomationCopier> sensorProvider) {
        
        this.remoteControlProvider=remoteControlProvider;
        this.stateProvider=stateProvider;
        this.helperProvider=helperProvider;
        this.sensorProvider=sensorProvider;
    }

    @Override
    public PlayerExpressionHandler get() {
        // No caching: two calls give two handlers, each with freshly resolved dependencies.
        return newInstance(remoteControlProvider.get(), stateProvider.get(), helperProvider.get(), sensorProvider.get());
    }

    public static PlayerExpressionHandlerFactory newFactory(
        Provider<DeviceRegistry> remoteControlProvider, Provider<HomeStateManager> stateProvider,
        Provider<DeviceResolver> helperProvider,
        Provider<AutomationCopier> sensorProvider) {
        
        return new PlayerExpressionHandlerFactory(remoteControlProvider, stateProvider,
                                                    helperProvider, sensorProvider);
    }

    public static PlayerExpressionHandler newInstance(DeviceRegistry remoteControl,
        HomeStateManager state, DeviceResolver helper, AutomationCopier sensor) {
        
        // Argument order matches the handler constructor: registry, state manager, resolver,
        // copier.
        return new PlayerExpressionHandler(remoteControl, state, helper, sensor);
    }


}
