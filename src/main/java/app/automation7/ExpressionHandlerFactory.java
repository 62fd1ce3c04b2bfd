/*
 * Dagger-style factory whose get() and newInstance return ShutterLevelTrigger objects, whatever
 * its class name says. It wires four providers: device registry, home state manager, device
 * resolver and automation copier. Each get() asks every provider for a value and constructs a new
 * trigger. newInstance does the same from resolved values, and newFactory only calls the
 * constructor.
 */
package app.automation7;

import app.automation.items.AutomationCopier;
import app.devices.values.DeviceResolver;
import analytics.HomeStateManager;
import dagger.internal.Provider;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class ExpressionHandlerFactory implements 
    dagger.internal.Factory<ShutterLevelTrigger>
{
    private final Provider<DeviceRegistry> remoteControlProvider;

    private final Provider<HomeStateManager> stateProvider;

    /**
     * Supplies the DeviceResolver, third argument of the trigger constructor.
     */
    private final Provider<DeviceResolver> helperProvider;

    private final Provider<AutomationCopier> sensorProvider;

    public ExpressionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
        Provider<HomeStateManager> stateProvider,
        Provider<DeviceResolver> helperProvider,
        Provider<AutomationCopier> sensorProvider) {
        
        this.remoteControlProvider=remoteControlProvider;
        this.stateProvider=stateProvider;
        this.helperProvider=helperProvider;
        this.sensorProvider=sensorProvider;
    }

    @Override
    public ShutterLevelTrigger get() {
        // All four providers are resolved anew on each call, so two calls give two independent
        // triggers.
        return newInstance(remoteControlProvider.get(), stateProvider.get(), helperProvider.get(), sensorProvider.get());
    }

    public static ExpressionHandlerFactory newFactory(Provider<DeviceRegistry> remoteControlProvider,
        Provider<HomeStateManager> stateProvider,
        Provider<DeviceResolver> helperProvider,
        Provider<AutomationCopier> sensorProvider) {
        
        return new ExpressionHandlerFactory(remoteControlProvider, stateProvider, helperProvider, sensorProvider);
    }

    public static ShutterLevelTrigger newInstance(DeviceRegistry remoteControl,
        HomeStateManager state,
        DeviceResolver helper,
        AutomationCopier sensor) {
        
        // Argument order is registry, state manager, resolver, copier, matching the trigger
        // constructor.
        return new ShutterLevelTrigger(remoteControl, state, helper, sensor);
    }
}
