/*
 * Dagger-style factory whose get() and newInstance return MowerExpressionConverter objects,
 * whatever its class name says. It takes providers for the device registry, home state manager and
 * automation copier. get() pulls one value from each provider per call and passes them to
 * newInstance, which builds a new converter. newFactory only wraps the constructor.
 */
package app.automation7;

import app.automation.items.AutomationCopier;
import analytics.HomeStateManager;
import dagger.internal.Provider;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class PlainExpressionHandlerFactory implements 
    dagger.internal.Factory<MowerExpressionConverter>
{
    private final Provider<DeviceRegistry> remoteControlProvider;

    private final Provider<HomeStateManager> stateProvider;

    private final Provider<AutomationCopier> sensorProvider;

    public PlainExpressionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
        Provider<HomeStateManager> stateProvider, Provider<AutomationCopier> sensorProvider) {
        
        this.remoteControlProvider=remoteControlProvider;
        this.stateProvider=stateProvider;
        this.sensorProvider=sensorProvider;
    }

    @Override
    public MowerExpressionConverter get() {
        // Resolved anew on each call; arguments go in registry, state manager, copier order.
        return newInstance(remoteControlProvider.get(), stateProvider.get(), sensorProvider.get());
    }

    public static PlainExpressionHandlerFactory newFactory(
        Provider<DeviceRegistry> remoteControlProvider, Provider<HomeStateManager> stateProvider,
        Provider<AutomationCopier> sensorProvider) {
        
        return new PlainExpressionHandlerFactory(remoteControlProvider, stateProvider,
                                                    sensorProvider);
    }

    public static MowerExpressionConverter newInstance(DeviceRegistry remoteControl,
        HomeStateManager state, AutomationCopier sensor) {
        
        // Gives the same result as get(), from dependencies the caller already holds.
        return new MowerExpressionConverter(remoteControl, state, sensor);
    }
}
