/*
 * Dagger factory producing a RuleCountReporter from a tracker provider and a user-property
 * recorder provider; get() resolves both and builds a new reporter on every call.
 */
package analytics;

import app.analytics2.UserPropertyRecorder;
import dagger.internal.Provider;
import de.meldalio.smarthomeb2c.commons.util.MoEngageTracker;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class DeviceHolderFactory implements Factory<RuleCountReporter> {
    private final Provider<MoEngageTracker> helperProvider;

    private final Provider<UserPropertyRecorder> metadataProvider;

    public DeviceHolderFactory(Provider<MoEngageTracker> helperProvider, Provider<UserPropertyRecorder> metadataProvider) {
        this.helperProvider = helperProvider;
        this.metadataProvider = metadataProvider;
    }

    public static DeviceHolderFactory create(Provider<MoEngageTracker> helperProvider, Provider<UserPropertyRecorder> metadataProvider) {
        return new DeviceHolderFactory(helperProvider, metadataProvider);
    }

    /**
     * Passes the two dependencies straight to the constructor in its order, for callers that
     * already hold instances.
     */
    public static RuleCountReporter newInstance(MoEngageTracker helper, UserPropertyRecorder metadata) {
        return new RuleCountReporter(helper, metadata);
    }

    @Override
    public RuleCountReporter get() {
        return newInstance(helperProvider.get(), metadataProvider.get());
    }
}
