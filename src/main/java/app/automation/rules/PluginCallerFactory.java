/*
 * Dagger factory for AutomationPluginGateway. It stores the B2CPluginCaller provider, and each get
 * resolves a caller and wraps it in a new gateway.
 */
package app.automation.rules;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;

public final class PluginCallerFactory implements Factory<AutomationPluginGateway> {
    private final Provider<B2CPluginCaller> b2CPluginCaller;

    public PluginCallerFactory(Provider<B2CPluginCaller> provider) {
        this.b2CPluginCaller = provider;
    }

    public static PluginCallerFactory create(Provider<B2CPluginCaller> provider) {
        return new PluginCallerFactory(provider);
    }

    public static AutomationPluginGateway newInstance(B2CPluginCaller b2CPluginCaller) {
        return new AutomationPluginGateway(b2CPluginCaller);
    }

    /**
     * Builds a new gateway per call. Whether the caller instance is shared depends on its
     * provider's binding.
     */
    @Override
    public AutomationPluginGateway get() {
        return newInstance(this.b2CPluginCaller.get());
    }
}
