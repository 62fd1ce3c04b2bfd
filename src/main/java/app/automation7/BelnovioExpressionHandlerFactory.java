/*
 * Dagger-style factory building BelnovioExpressionHandler from providers for the device registry,
 * the home state manager and the automation copier, in that constructor order. get() hands out a
 * new handler on every call. newInstance builds one from values already resolved, and newFactory
 * only calls the constructor.
 */
package app.automation7;

import app.automation.items.AutomationCopier;
import analytics.HomeStateManager;
import dagger.internal.Provider;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

/**
 * Dependency-injection factory for BelnovioExpressionHandler; each get() resolves the three
 * providers again.
 */
public final class BelnovioExpressionHandlerFactory implements 
    dagger.internal.Factory<BelnovioExpressionHandler>
{
    /**
     * Supplies the registry, first argument of the handler constructor.
     */
    private final Provider<DeviceRegistry> remoteControlProvider;

    private final Provider<HomeStateManager> stateProvider;

    /**
     * Supplies the AutomationCopier, the handler's third constructor argument.
     */
    private final Provider<AutomationCopier> sensorProvider;

    public BelnovioExpressionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
        Provider<HomeStateManager> stateProvider, Provider<AutomationCopier> sensorProvider) {
        
        this.remoteControlProvider=remoteControlProvider;
        this.stateProvider=stateProvider;
        this.sensorProvider=sensorProvider;
    }

    @Override
    public BelnovioExpressionHandler get() {
        // Arguments follow the handler constructor order: registry, state manager, copier; nothing
        // is cached between calls.
        return newInstance(remoteControlProvider.get(), stateProvider.get(), sensorProvider.get());
    }

    public static BelnovioExpressionHandlerFactory newFactory(
        Provider<DeviceRegistry> remoteControlProvider, Provider<HomeStateManager> stateProvider,
        Provider<AutomationCopier> sensorProvider) {
        
        return new BelnovioExpressionHandlerFactory(remoteControlProvider, stateProvider,
                                                    sensorProvider);
    }

    public static BelnovioExpressionHandler newInstance(DeviceRegistry remoteControl,
        HomeStateManager state, AutomationCopier sensor) {
        
        // Gives the same result as get(), but with dependencies the caller has already resolved.
        return new BelnovioExpressionHandler(remoteControl, state, sensor);
    }
}
