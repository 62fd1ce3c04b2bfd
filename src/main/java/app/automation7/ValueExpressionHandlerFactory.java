/*
 * Dagger-style factory for ValueExpressionHandler, holding six providers: device registry, home
 * state manager, device resolver, automation copier, value expression mapper and the set of device
 * state mappers. get() resolves all six on every call and builds a new handler through
 * newInstance, so nothing is cached. newFactory only constructs the factory. The contents of the
 * state-mapper set decide which per-type mappers the handler consults.
 */
package app.automation7;

import app.automation.items.AutomationCopier;
import app.automation.mapping.ValueExpressionMapper;
import app.devices.values.DeviceResolver;
import analytics.HomeStateManager;
import dagger.internal.Provider;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

import java.util.Set;

public final class ValueExpressionHandlerFactory implements 
    dagger.internal.Factory<ValueExpressionHandler>
{
    private final Provider<DeviceRegistry> remoteControlProvider;

    private final Provider<HomeStateManager> stateProvider;

    private final Provider<DeviceResolver> helperProvider;

    private final Provider<AutomationCopier> sensorProvider;

    /**
     * Supplies the mapper whose result ValueExpressionHandler.convert hands on to
     * convertWithDevice.
     */
    private final Provider<ValueExpressionMapper> attributeResolverProvider;

    /**
     * Supplies the per-type state mappers; the set's iteration order decides which mapper wins
     * when several support one type.
     */
    private final Provider<Set<DeviceStateMapper>> stateHandlersProvider;

    public ValueExpressionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
        Provider<HomeStateManager> stateProvider,
        Provider<DeviceResolver> helperProvider,
        Provider<AutomationCopier> sensorProvider,
        Provider<ValueExpressionMapper> attributeResolverProvider,
        Provider<Set<DeviceStateMapper>> stateHandlersProvider) {
        
        this.remoteControlProvider=remoteControlProvider;
        this.stateProvider=stateProvider;
        this.helperProvider=helperProvider;
        this.sensorProvider=sensorProvider;
        this.attributeResolverProvider=attributeResolverProvider;
        this.stateHandlersProvider=stateHandlersProvider;
    }

    @Override
    public ValueExpressionHandler get() {
        // Arguments follow the handler constructor order exactly; the last two are the expression
        // mapper and the state-mapper set.
        return newInstance(remoteControlProvider.get(), stateProvider.get(), helperProvider.get(), sensorProvider.get(), attributeResolverProvider.get(), stateHandlersProvider.get());
    }

    public static ValueExpressionHandlerFactory newFactory(
        Provider<DeviceRegistry> remoteControlProvider, Provider<HomeStateManager> stateProvider,
        Provider<DeviceResolver> helperProvider,
        Provider<AutomationCopier> sensorProvider,
        Provider<ValueExpressionMapper> attributeResolverProvider,
        Provider<Set<DeviceStateMapper>> stateHandlersProvider) {
        
        return new ValueExpressionHandlerFactory(remoteControlProvider, stateProvider,
                                                    helperProvider, sensorProvider,
                                                    attributeResolverProvider, stateHandlersProvider);
    }

    public static ValueExpressionHandler newInstance(DeviceRegistry remoteControl,
        HomeStateManager state, DeviceResolver helper, AutomationCopier sensor,
        ValueExpressionMapper attributeResolver,
        Set<DeviceStateMapper> stateHandlers) {
        
        // Gives the same result as get(), but from values the caller already resolved, bypassing
        // the providers.
        return new ValueExpressionHandler(remoteControl, state, helper, sensor, attributeResolver, stateHandlers);
    }
}
